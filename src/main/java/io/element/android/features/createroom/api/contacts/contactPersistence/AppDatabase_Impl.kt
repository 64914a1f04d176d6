/*
 * Backs AppDatabase with a Room open delegate that creates, drops and checks two tables,
 * device_contacts and network_contacts, at schema version 1. When Room opens the file it uses
 * createAllTables for a new database, runs onPreMigrate before any migration, and then checks
 * through onValidateSchema that the tables on disk match the expected column definitions. onOpen
 * starts change tracking for the same two tables that createInvalidationTracker names. The single
 * ContactDao_Impl is built lazily and shared through contactDao().
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(
    "ClassName",
    "CanBeParameter",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "unused",
)
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first contactDao() call, so every later call returns the same instance; Kotlin's
   * default lazy is synchronized, so concurrent first calls still share one instance.
   */
  private val _contactDao: Lazy<ContactDao_Impl> = lazy {
    ContactDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string must stay identical to the value written into room_master_table below,
    // because both record the same schema identity.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "19f7155143e37c76650a7f2eb19be1ec", "ac160580015c128693310dfe05f265a9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Each table's key is a single TEXT column, and photoUri and lastOnline are the only
        // nullable columns; these flags must match the notNull flags checked in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_contacts` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `phoneNumbers` TEXT NOT NULL, `photoUri` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `network_contacts` (`userId` TEXT NOT NULL, `deviceContactId` TEXT NOT NULL, `serverName` TEXT NOT NULL, `matchedPhoneNumber` TEXT NOT NULL, `lastOnline` TEXT, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, so repeating this does
        // not add duplicates.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19f7155143e37c76650a7f2eb19be1ec')")
      }

      // Only the two entity tables are dropped; room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `device_contacts`")
        connection.execSQL("DROP TABLE IF EXISTS `network_contacts`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that observers of the tables registered in
        // createInvalidationTracker receive change notifications.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop the FTS content sync triggers before migrating
        val _triggers: List<String> = buildList {
          connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
            while (_stmt.step()) {
              add(_stmt.getText(0))
            }
          }
        }
        for (_trigger in _triggers) {
          // Only triggers with this prefix are dropped; if no name matches, nothing changes.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS " + _trigger)
          }
        }
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what read() finds in the
      // file. Column arguments are name, type, notNull, primary-key position (1 means first key
      // column, 0 means not a key) and a null default. For example, a photoUri column stored as
      // NOT NULL would differ in the notNull flag and fail validation.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDeviceContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeviceContacts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceContacts.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceContacts.put("phoneNumbers", TableInfo.Column("phoneNumbers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceContacts.put("photoUri", TableInfo.Column("photoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeviceContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDeviceContacts: TableInfo = TableInfo("device_contacts", _columnsDeviceContacts, _foreignKeysDeviceContacts, _indicesDeviceContacts)
        val _existingDeviceContacts: TableInfo = read(connection, "device_contacts")
        if (!_infoDeviceContacts.equals(_existingDeviceContacts)) {
          // The failure message shows both the expected and the found table description so the
          // mismatch can be read directly.
          return RoomOpenDelegate.ValidationResult(false, """
              |device_contacts(io.element.android.features.createroom.api.contacts.contactPersistence.DeviceContactEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceContacts + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceContacts)
        }
        // network_contacts is checked only after device_contacts has passed, so the first mismatch
        // found is the only one reported.
        val _columnsNetworkContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNetworkContacts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkContacts.put("deviceContactId", TableInfo.Column("deviceContactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkContacts.put("serverName", TableInfo.Column("serverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkContacts.put("matchedPhoneNumber", TableInfo.Column("matchedPhoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkContacts.put("lastOnline", TableInfo.Column("lastOnline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNetworkContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNetworkContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNetworkContacts: TableInfo = TableInfo("network_contacts", _columnsNetworkContacts, _foreignKeysNetworkContacts, _indicesNetworkContacts)
        val _existingNetworkContacts: TableInfo = read(connection, "network_contacts")
        if (!_infoNetworkContacts.equals(_existingNetworkContacts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |network_contacts(io.element.android.features.createroom.api.contacts.contactPersistence.NetworkContactEntity).
              | Expected:
              |""".trimMargin() + _infoNetworkContacts + """
              |
              | Found:
              |""".trimMargin() + _existingNetworkContacts)
        }
        // Both tables matched, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because there are no shadow tables or views, so only the two named
    // tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_contacts", "network_contacts")
  }

  public override fun clearAllTables() {
    // Removes the rows of both entity tables; room_master_table is not listed and keeps its
    // identity row.
    super.performClear(false, "device_contacts", "network_contacts")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // ContactDao_Impl is registered with no type converters.
    _typeConvertersMap.put(ContactDao_Impl::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // There are no auto-migration specs and no auto-migrations, so the schema has no automatic
    // upgrade path beyond version 1.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared lazily built DAO.
   */
  public override fun contactDao(): ContactDao_Impl = _contactDao.value
}

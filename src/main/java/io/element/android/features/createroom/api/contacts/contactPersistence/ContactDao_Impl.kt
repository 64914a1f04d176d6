package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ContactDao_Impl(
  __db: RoomDatabase,
) {
  val __db: RoomDatabase

  val __converters: Converters = Converters()

  val __insertAdapterOfDeviceContactEntity: EntityInsertAdapter<DeviceContactEntity>

  val __insertAdapterOfNetworkContactEntity: EntityInsertAdapter<NetworkContactEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDeviceContactEntity = object : EntityInsertAdapter<DeviceContactEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `device_contacts` (`id`,`displayName`,`phoneNumbers`,`photoUri`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceContactEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.displayName)
        val _tmp: String = entity.phoneNumbers.joinToString(",")
        statement.bindText(3, _tmp)
        val _tmpPhotoUri: String? = entity.photoUri
        if (_tmpPhotoUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhotoUri)
        }
      }
    }
    this.__insertAdapterOfNetworkContactEntity = object : EntityInsertAdapter<NetworkContactEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `network_contacts` (`userId`,`deviceContactId`,`serverName`,`matchedPhoneNumber`,`lastOnline`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NetworkContactEntity) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.deviceContactId)
        statement.bindText(3, entity.serverName)
        statement.bindText(4, entity.matchedPhoneNumber)
        val _tmpLastOnline: String? = entity.lastOnline
        if (_tmpLastOnline == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLastOnline)
        }
      }
    }
  }

  suspend fun insertDeviceContact(contact: DeviceContactEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeviceContactEntity.insert(_connection, contact)
  }

  suspend fun insertNetworkContact(contact: NetworkContactEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNetworkContactEntity.insert(_connection, contact)
  }

  fun getContactsWithRelation(): List<NetworkContactWithDevice> {
    val _sql: String = "SELECT * FROM network_contacts"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDeviceContactId: Int = getColumnIndexOrThrow(_stmt, "deviceContactId")
        val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "serverName")
        val _columnIndexOfMatchedPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "matchedPhoneNumber")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _collectionDevices: ArrayMap<String, DeviceContactEntity?> = ArrayMap<String, DeviceContactEntity?>()
        while (_stmt.step()) {
          val _key: String?
          if (_stmt.isNull(_columnIndexOfDeviceContactId)) {
            _key = null
          } else {
            _key = _stmt.getText(_columnIndexOfDeviceContactId)
          }
          if (_key != null) {
            _collectionDevices.put(_key, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipdeviceContactsAsioElementAndroidFeaturesCreateroomApiContactsContactPersistenceDeviceContactEntity(_connection, _collectionDevices)
        val _result: MutableList<NetworkContactWithDevice> = ArrayList<NetworkContactWithDevice>()
        while (_stmt.step()) {
          val _item: NetworkContactWithDevice
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpDeviceContactId: String
          _tmpDeviceContactId = _stmt.getText(_columnIndexOfDeviceContactId)
          val _tmpServerName: String
          _tmpServerName = _stmt.getText(_columnIndexOfServerName)
          val _tmpMatchedPhoneNumber: String
          _tmpMatchedPhoneNumber = _stmt.getText(_columnIndexOfMatchedPhoneNumber)
          val _tmpLastOnline: String?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmpLastOnline = null
          } else {
            _tmpLastOnline = _stmt.getText(_columnIndexOfLastOnline)
          }
          val _tmpDevice: NetworkContactEntity = NetworkContactEntity(_tmpUserId, _tmpDeviceContactId, _tmpServerName, _tmpMatchedPhoneNumber, _tmpLastOnline)
          val _tmpDevice_1: DeviceContactEntity?
          val _key_1: String
          if (_stmt.isNull(_columnIndexOfDeviceContactId)) {
            _key_1 = ""
          } else {
            _key_1 = _stmt.getText(_columnIndexOfDeviceContactId)
          }
          _tmpDevice_1 = _collectionDevices.get(_key_1)
          _item = NetworkContactWithDevice(_tmpDevice, _tmpDevice_1)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  suspend fun getContact(mxUserId: String): NetworkContactWithDevice? {
    val _sql: String = "SELECT * FROM network_contacts WHERE userId = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, mxUserId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDeviceContactId: Int = getColumnIndexOrThrow(_stmt, "deviceContactId")
        val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "serverName")
        val _columnIndexOfMatchedPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "matchedPhoneNumber")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _collectionDevices: ArrayMap<String, DeviceContactEntity?> = ArrayMap<String, DeviceContactEntity?>()
        while (_stmt.step()) {
          val _key: String?
          if (_stmt.isNull(_columnIndexOfDeviceContactId)) {
            _key = null
          } else {
            _key = _stmt.getText(_columnIndexOfDeviceContactId)
          }
          if (_key != null) {
            _collectionDevices.put(_key, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipdeviceContactsAsioElementAndroidFeaturesCreateroomApiContactsContactPersistenceDeviceContactEntity(_connection, _collectionDevices)
        val _result: NetworkContactWithDevice?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpDeviceContactId: String
          _tmpDeviceContactId = _stmt.getText(_columnIndexOfDeviceContactId)
          val _tmpServerName: String
          _tmpServerName = _stmt.getText(_columnIndexOfServerName)
          val _tmpMatchedPhoneNumber: String
          _tmpMatchedPhoneNumber = _stmt.getText(_columnIndexOfMatchedPhoneNumber)
          val _tmpLastOnline: String?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmpLastOnline = null
          } else {
            _tmpLastOnline = _stmt.getText(_columnIndexOfLastOnline)
          }
          val _tmpDevice: NetworkContactEntity = NetworkContactEntity(_tmpUserId, _tmpDeviceContactId, _tmpServerName, _tmpMatchedPhoneNumber, _tmpLastOnline)
          val _tmpDevice_1: DeviceContactEntity?
          val _key_1: String
          if (_stmt.isNull(_columnIndexOfDeviceContactId)) {
            _key_1 = ""
          } else {
            _key_1 = _stmt.getText(_columnIndexOfDeviceContactId)
          }
          _tmpDevice_1 = _collectionDevices.get(_key_1)
          if (_tmpDevice_1 == null && !_stmt.isNull(_columnIndexOfDeviceContactId)) {
            error("Relationship item 'device' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'deviceContactId' and entityColumn named 'id'.")
          }
          _result = NetworkContactWithDevice(_tmpDevice, _tmpDevice_1)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  fun __fetchRelationshipdeviceContactsAsioElementAndroidFeaturesCreateroomApiContactsContactPersistenceDeviceContactEntity(connection: SQLiteConnection, _map: ArrayMap<String, DeviceContactEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipdeviceContactsAsioElementAndroidFeaturesCreateroomApiContactsContactPersistenceDeviceContactEntity(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`displayName`,`phoneNumbers`,`photoUri` FROM `device_contacts` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_key)) {
          val _item_1: DeviceContactEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(1)
          val _tmp: String
          _tmp = _stmt.getText(2)
          val _tmpPhoneNumbers: List<String>
          _tmpPhoneNumbers = if (_tmp.isEmpty()) emptyList() else _tmp.split(",")
          val _tmpPhotoUri: String?
          if (_stmt.isNull(3)) {
            _tmpPhotoUri = null
          } else {
            _tmpPhotoUri = _stmt.getText(3)
          }
          _item_1 = DeviceContactEntity(_tmpId, _tmpDisplayName, _tmpPhoneNumbers, _tmpPhotoUri)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }
}

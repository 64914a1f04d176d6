/*
 * Abstract Room database whose only accessor returns the contact DAO.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    /**
     * Abstract, so Room's generated database subclass supplies the body.
     */
    abstract fun contactDao(): ContactDao_Impl
}

package io.element.android.features.createroom.api.contacts.contactPersistence

/**
 * The type converters the DAO holds. It converts nothing: the phone numbers are joined and split
 * where they are bound and read, and the database declares no converters.
 */
class Converters

/*
 * Value type pairing a drawer menu entry's id and label with an Int icon.
 */
package io.element.android.features.roomlist.impl

data class DrawerItemMenu(
    val id: Int,
    val label: String,
    val icon: Int
)

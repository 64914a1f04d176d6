/*
 * Holds a title and value and renders them as either a DetailRow or SectionText, chosen by
 * isDetailRow.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.runtime.Composable

class DeviceTextContent(
    private val title: String,
    private val value: String,
    private val isDetailRow: Boolean,
) {
    @Composable
    fun Content() {
        if (isDetailRow) {
            DetailRow(title, value)
        } else {
            SectionText(title, value)
        }
    }
}

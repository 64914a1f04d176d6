/*
 * Lays out buttons in a column 16 dp apart, leaving width and alignment to the caller's modifier
 * and content.
 */
package io.element.android.libraries.designsystem.atomic.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Buttons stacked one above the other. */
@Composable
fun ButtonColumnMolecule(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy puts the gap only between children, with none before the first or after the last.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), content = content)
}

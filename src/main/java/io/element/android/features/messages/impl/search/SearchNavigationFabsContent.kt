/*
 * Builds the content lambda for an animated visibility block that shows two stacked round buttons:
 * up for the previous search result and down for the next. The caller supplies both click
 * handlers. The returned lambda only lays out the buttons and forwards their clicks, and it keeps
 * no state of its own.
 */
package io.element.android.features.messages.impl.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.tokens.generated.CompoundIcons

/**
 * Content of the animated search navigation buttons: one button to go to the previous result, one to go to the next.
 */
internal fun searchNavigationFabsContent(
    onPrevious: () -> Unit,
    onNext: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The upper button calls onPrevious, and its size, shape, colors and elevation match the
        // lower button so the pair looks alike.
        FloatingActionButton(
            onClick = onPrevious,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            containerColor = ElementTheme.colors.bgActionPrimaryRest,
            contentColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp),
        ) {
            // A chevron pointing up marks the move to the previous result.
            Icon(
                imageVector = CompoundIcons.ChevronUp(),
                contentDescription = null,
            )
        }
        // The lower button calls onNext and sits 8 dp below the upper one because of the column's
        // spacedBy arrangement.
        FloatingActionButton(
            onClick = onNext,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            containerColor = ElementTheme.colors.bgActionPrimaryRest,
            contentColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp),
        ) {
            // A chevron pointing down marks the move to the next result.
            Icon(
                imageVector = CompoundIcons.ChevronDown(),
                contentDescription = null,
            )
        }
    }
}

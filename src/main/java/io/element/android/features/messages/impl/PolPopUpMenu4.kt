/*
 * Draws a full-screen backdrop that calls hide when tapped anywhere, with an optional header
 * centered above a colored, rounded card that holds the supplied content. The class is itself a
 * composable function value: callers build it with its settings, then invoke it inside
 * composition.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PolPopUpMenu4(
    private val hide : () -> Unit,
    private val headerContent : (@Composable () -> Unit)?,
    private val minHeight : Float,
    private val containerColor : Color,
    private val cornerRadius : Float,
    private val content : @Composable () -> Unit,
) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // The Box fills the screen so its click area covers the whole backdrop; the Column below
        // overrides the TopStart alignment with its own center alignment.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = hide),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null header is skipped, but the 12 dp spacer still follows, so the card always
                // keeps that gap at its top.
                headerContent?.invoke()
                Spacer(modifier = Modifier.padding(top = 12.dp))
                // minHeight and cornerRadius are plain floats read as dp (for example 200f becomes
                // 200.dp). The background sits inside the end padding with fixed 4 dp corners,
                // apart from the card's own cornerRadius shape.
                Card(
                    modifier = Modifier.heightIn(min = minHeight.dp).padding(end=12.dp).background(containerColor, RoundedCornerShape(4.dp)).shadow(8.dp),
                    shape = RoundedCornerShape(cornerRadius.dp),
                    colors = CardDefaults.cardColors().copy(containerColor = containerColor),
                    content = { content() }
                )
            }

        }
    }
}

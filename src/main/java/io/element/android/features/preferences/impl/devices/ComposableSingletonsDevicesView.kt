/*
 * Top-level composable lambdas that supply fixed slot content for a devices screen: title text, a
 * refresh icon, list section headers and button labels. Each is a top-level val, so it is built
 * once when the file loads and the same instance is passed on every recomposition. The receiver
 * type decides where each can go: plain `() -> Unit` fits generic slots, `LazyItemScope` fits lazy
 * list `item` blocks, and `RowScope` fits row-based content such as Material3 button bodies.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * White titleMedium text, so it assumes a dark or coloured background behind it.
 */
val lambda_1: @Composable () -> Unit = {
    Text(
        text = "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0645\u062a\u0635\u0644",
        color = Color.White,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The content description gives the refresh icon an accessible label, and the tint keeps it white
 * to match the title.
 */
val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = "\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0645\u062c\u062f\u062f",
        tint = Color.White,
    )
}

val lambda_3: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("\u0646\u0634\u0633\u062a \u0641\u0639\u0644\u06cc")
}

val lambda_4: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u067e\u0627\u06cc\u0627\u0646 \u062a\u0645\u0627\u0645 \u0646\u0634\u0633\u062a\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * The 8dp spacer sits above the header to separate this section from the list items before it.
 */
val lambda_5: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
    SectionHeader("\u0646\u0634\u0633\u062a\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644")
}

/**
 * Without its own style or colour, this text takes the text style and content colour of the slot
 * it is placed in.
 */
val lambda_6: @Composable RowScope.() -> Unit = {
    Text("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f")
}

val lambda_7: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u0628\u0644\u0647\u060c \u0647\u0645\u0647 \u0646\u0634\u0633\u062a\u200c\u0647\u0627 \u0631\u0627 \u0628\u0628\u0646\u062f",
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Matches lambda_10 but is a separate instance, so each slot gets its own lambda.
 */
val lambda_8: @Composable RowScope.() -> Unit = {
    Text("\u0627\u0646\u0635\u0631\u0627\u0641")
}

val lambda_9: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u0628\u0644\u0647\u060c \u067e\u0627\u06cc\u0627\u0646 \u0646\u0634\u0633\u062a",
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

val lambda_10: @Composable RowScope.() -> Unit = {
    Text("\u0627\u0646\u0635\u0631\u0627\u0641")
}

/**
 * Bold labelMedium keeps this label smaller than the body-sized texts above.
 */
val lambda_11: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u062e\u0631\u0648\u062c",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}

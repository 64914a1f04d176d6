/*
 * Holds fixed Compose content blocks as properties of a singleton object, so each lambda is built
 * once and the same instance is handed over on every recomposition. Three of them (lambda_1,
 * lambda_2, lambda_8) take a RowScope receiver and can only be invoked where such a receiver
 * exists; the rest are plain composables. None keeps state of its own, and only the current
 * MaterialTheme can change what they draw.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Static content lambdas used by DevicesView.
object ComposableSingletons {

    /**
     * Reads the error color from MaterialTheme during composition, so the text follows whatever
     * theme encloses the caller.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            "\u0628\u0644\u0647\u060c \u067e\u0627\u06cc\u0627\u0646 \u0646\u0634\u0633\u062a",
            color = MaterialTheme.colorScheme.error,
        )
    }

    val lambda_2: @Composable RowScope.() -> Unit = {
        Text("\u0627\u0646\u0635\u0631\u0627\u0641")
    }

    val lambda_3: @Composable () -> Unit = {
        Text("\u067e\u0627\u06cc\u0627\u0646 \u0646\u0634\u0633\u062a")
    }

    val lambda_4: @Composable () -> Unit = {
        Text("\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u06cc\u0646 \u0646\u0634\u0633\u062a \u0631\u0627 \u0628\u0628\u0646\u062f\u06cc\u062f\u061f \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0627\u0632 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u062e\u0627\u0631\u062c \u062e\u0648\u0627\u0647\u062f \u0634\u062f.")
    }

    val lambda_5: @Composable () -> Unit = {
        Text("\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0645\u062a\u0635\u0644")
    }

    /**
     * The escaped string becomes the icon's contentDescription, which accessibility services
     * announce in place of the image.
     */
    val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "\u0628\u0627\u0632\u06af\u0634\u062a")
    }

    val lambda_7: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Refresh,
            contentDescription = "\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0645\u062c\u062f\u062f",
        )
    }

    val lambda_8: @Composable RowScope.() -> Unit = {
        Text("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f")
    }

    /**
     * The tint uses the same theme error color as lambda_1's text, so the two match under any
     * color scheme.
     */
    val lambda_9: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            contentDescription = "\u067e\u0627\u06cc\u0627\u0646 \u0646\u0634\u0633\u062a",
            tint = MaterialTheme.colorScheme.error,
        )
    }
}

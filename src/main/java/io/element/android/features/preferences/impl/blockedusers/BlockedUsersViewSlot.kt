/*
 * Renders the blocked-users screen content from a BlockedUsersState, with classId choosing the
 * body. classId 0 receives the scaffold padding. If the list is empty it draws
 * EmptyBlockedUsersView filling the screen; otherwise it draws a LazyColumn whose items come from
 * a remembered HashLambda over the state. Any other classId draws a rounded card item whose
 * content is a remembered MessagesNodeViewLambda over the same state.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import coil3.util.EmptyBlockedUsersView
import coil3.util.LazyColumn

import com.horcrux.svg.ViewBox

import io.element.android.compound.theme.ElementTheme
import io.element.android.features.messages.impl.MessagesNodeViewLambda
import io.element.android.libraries.core.hash.HashLambda

class BlockedUsersViewSlot(
    private val state: BlockedUsersState,
    private val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
 override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (classId) {
   0 -> {
      val padding = p1 as PaddingValues
      val composer = p2 as ComposerImpl
      val `$force` = (p3 as Number).toInt()
      var `$dirty` = `$force`

      // If the caller has not already set the padding's change bits (mask 6), they are worked out
      // here: 4 means the padding changed and 2 means it did not.
      if (`$force` and 6 == 0) `$dirty` = `$dirty` or (if (composer.changed(padding)) 4 else 2)
      // Example: force = 16 with unchanged padding gives dirty 18, and 18 and 0x13 = 18, so a
      // skipping composer skips. Changed padding gives 20, which masks to 16, so the content
      // recomposes.
      if (`$dirty` and 0x13 != 18 || !composer.skipping) {
        when {
          state.blockedUsers.isEmpty() -> {
            // The empty and list branches use separate replace-group keys, so neither reuses the
            // other's slots when the list crosses zero entries.
            composer.startReplaceGroup(1679997489)
            EmptyBlockedUsersView(Modifier.fillMaxSize().padding(padding), composer, 0)
            composer.endReplaceGroup()
          }
          else -> {
            composer.startReplaceGroup(1680295988)
            val modifier = Modifier.padding(padding)
            // The list content only changes with the state
            composer.startReplaceGroup(1855321655)
            val changed = composer.changed(state)
            var content = composer.rememberedValue()
            // The content lambda is rebuilt only when state differs or nothing has been stored
            // yet. Otherwise the stored instance is passed to LazyColumn again.
            if (changed || content == Composer.Empty) {
              content = HashLambda(5, state)
              composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            val function = content as Function1<LazyListScope, Unit>
            composer.endReplaceGroup()
            LazyColumn(modifier, null, null, false, null, null, null, false, function, composer, 0, 0b11111110)
            composer.endReplaceGroup()
          }
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
   else -> {
      val scope = p1 as LazyItemScopeImpl
      val composer = p2 as ComposerImpl
      val `$dirty` = (p3 as Number).toInt()
      if (`$dirty` and 0x11 != 16 || !composer.skipping) {
        val modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp)
        composer.startReplaceGroup(-195046976)
        // The light theme uses plain white for the card; other themes use the theme's
        // bgSubtleSecondary color.
        val color =
          if (ElementTheme.isLightTheme(composer)) Color.White else ElementTheme.getColors(composer).bgSubtleSecondary
        composer.endReplaceGroup()
        ViewBox.Card_F_jzlyU(modifier, RoundedCornerShape(12.dp), color, 1,
          rememberComposableLambda(-817704839, MessagesNodeViewLambda(27, state), composer), composer, 1769478, 24)
      } else {
        composer.skipToGroupEnd()
      }
    }
  }
}

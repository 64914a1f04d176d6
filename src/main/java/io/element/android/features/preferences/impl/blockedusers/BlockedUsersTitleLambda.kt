/*
 * Supplies three composable bodies for the blocked-users screen, chosen by classId. classId 0
 * draws the white screen title, 1 shows a loading indicator labelled with the unblocking string,
 * and 2 shows a failure indicator. Each body reads its string resource through the composer and
 * uses the same skip check. INSTANCE1 and INSTANCE2 are wrapped elsewhere so they can be enqueued
 * on an AsyncIndicatorState.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.camera.core.Logger
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.async.AsyncIndicator

import ir.lannoren.messenger.R

import kotlin.Text_7emL0lc

import okhttp3.Headers

class BlockedUsersTitleLambda(
private val classId: Int) : Function2<Any?, Any?, Unit> {
 override operator fun invoke(p1: Any?, p2: Any?): Unit = when (classId) {
   1 -> {
      val composer = p1 as ComposerImpl
      val changed = (p2 as Number).toInt()
      // A skipping composer skips only when the two low bits of changed equal 0b10. For example,
      // changed = 2 skips, while changed = 0 or 3 masks to 0 or 3 and always renders.
      if (changed and 0b0011 != 0b0010 || !composer.skipping) {
        AsyncIndicator.Loading(Logger.stringResource(R.string.screen_blocked_users_unblocking, composer), null, composer, 384)
      } else {
        composer.skipToGroupEnd()
      }
    }
   2 -> {
      val composer = p1 as ComposerImpl
      val changed = (p2 as Number).toInt()
      if (changed and 0b0011 != 0b0010 || !composer.skipping) {
        AsyncIndicator.Failure(Logger.stringResource(R.string.common_failed, composer), null, composer, 384)
      } else {
        composer.skipToGroupEnd()
      }
    }
   else -> {
      val composer = p1 as ComposerImpl
      val changed = (p2 as Number).toInt()
      if (changed and 0b0011 != 0b0010 || !composer.skipping) {
        val text = Logger.stringResource(R.string.common_blocked_users, composer)
        val aliasScreenTitle: TextStyle = Headers.Companion.getAliasScreenTitle(ElementTheme.typography)
        Text_7emL0lc(text, null, Color.White, null, null, null, 0, false, 0, 0, null,
             aliasScreenTitle,
             composer,
             384,
             0,
             2042)
      } else {
        composer.skipToGroupEnd()
      }
    }
  }

  /**
   * Each classId has one shared instance, so every wrapper reuses the same function object rather
   * than allocating a new one.
   */
  companion object {
    @JvmField
    val INSTANCE = BlockedUsersTitleLambda(0)

    @JvmField
    val INSTANCE1 = BlockedUsersTitleLambda(1)

    @JvmField
    val INSTANCE2 = BlockedUsersTitleLambda(2)
  }
}

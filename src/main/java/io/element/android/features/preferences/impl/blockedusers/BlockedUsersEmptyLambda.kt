/*
 * Holds two composable bodies chosen by classId. The default instance (classId 0) shows a fixed
 * text in the theme's secondary text color with 16dp padding, inside a lazy item scope. classId 1
 * draws nothing, inside a column scope. blockedUsersViewLambda2 wraps INSTANCE and
 * blockedUsersViewLambda5 wraps INSTANCE1.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens

import kotlin.Text_7emL0lc

class BlockedUsersEmptyLambda(
private val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
 override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (classId) {
   1 -> {
      val scope = p1 as ColumnScopeInstance
      val composer = p2 as ComposerImpl
      val changed = (p3 as Number).toInt()
      // If the masked changed bits read 0b010000 and the composer is skipping, the group is
      // skipped. Otherwise the branch does nothing, so this body never emits UI.
      if (changed and 0b010001 == 0b010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
      }
    }
   else -> {
      val scope = p1 as LazyItemScopeImpl
      val composer = p2 as ComposerImpl
      val changed = (p3 as Number).toInt()
      // Example: changed = 16 gives 16 and 17 = 16, so a skipping composer jumps to the group end.
      // changed = 17 masks to 17, so the text is always emitted.
      if (changed and 0b010001 != 0b010000 || !composer.skipping) {
        Text_7emL0lc("کاربران مسدود شده نمی‌توانند برای شما پیام ارسال کنند یا شما را به گروه‌ها اضافه کنند. آن‌ها عکس پروفایل، استوری‌ها، وضعیت آنلاین و آخرین بازدید شما را نخواهند دید.",
             Modifier.padding(16.dp, 16.dp),
             ElementTheme.getColors(composer).textSecondary,
             null,
             null,
             null,
             0,
             false,
             0,
             0,
             null,
             CustomTypographyTokens.fontBodyMdRegular,
             composer,
             0b0110110,
             0,
             2040)
      } else {
        composer.skipToGroupEnd()
      }
    }
  }

  companion object {
    @JvmField
    val INSTANCE = BlockedUsersEmptyLambda(0)

    @JvmField
    val INSTANCE1 = BlockedUsersEmptyLambda(1)
  }
}

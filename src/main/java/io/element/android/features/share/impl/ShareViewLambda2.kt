/*
 * Packages one delayed call to a composable target, picked by a fixed id, so that the call can
 * later run given only a composer and an Int. The constructor captures a flag word, the id and two
 * arguments. Each invoke casts the composer, derives fresh flags from the stored word, and then
 * passes the two stored values, the composer and those flags to the target the id selects. Ids 0
 * to 28 each name one target, and any other id falls through to the last branch. Each instance
 * must be built with values whose runtime types match its id, or invoke throws a
 * ClassCastException.
 */
package io.element.android.features.share.impl

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import io.element.android.features.logout.impl.Buttons
import io.element.android.features.messages.impl.ItemRow
import io.element.android.features.messages.impl.RecoveryKeyStaticContent
import io.element.android.features.poll.api.pollcontent.PollAnswerItem
import io.element.android.features.poll.impl.create.CreatePollState
import io.element.android.features.poll.impl.create.CreatePollView
import io.element.android.features.preferences.impl.language.LanguageSettingState
import io.element.android.features.preferences.impl.language.SelectLanguageView
import io.element.android.features.rageshake.api.crash.CrashDetectionState
import io.element.android.features.rageshake.api.detection.RageshakeDetectionState
import io.element.android.features.rageshake.api.preferences.RageshakePreferencesState
import io.element.android.features.roomdetails.impl.RoomDetailsState
import io.element.android.features.roomdetails.impl.VoiceBadge
import io.element.android.features.roomlist.impl.SignedOutView
import io.element.android.features.roomlist.impl.components.LastMessageAndIndicatorRow
import io.element.android.features.roomlist.impl.filters.RoomListFiltersState
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableState
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyState
import io.element.android.features.securebackup.impl.setup.views.RecoveryKeyViewState
import io.element.android.features.signedout.impl.SignedOutState
import io.element.android.features.userprofile.api.UserProfileState
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationState
import io.element.android.features.viewfolder.impl.model.Item
import io.element.android.libraries.androidutils.hash.BlockUserSection
import io.element.android.libraries.androidutils.hash.RoomListFiltersView
import io.element.android.libraries.androidutils.ui.BlockedUserItem
import io.element.android.libraries.androidutils.ui.Buttons
import io.element.android.libraries.designsystem.ContentInitial
import io.element.android.libraries.designsystem.IncomingVerificationView
import io.element.android.libraries.designsystem.SearchItem
import io.element.android.libraries.designsystem.atomic.atoms.MatrixBadgeAtom
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.components.ButtonCombinationPreview
import io.element.android.libraries.designsystem.theme.components.ButtonSize
import io.element.android.libraries.designsystem.theme.components.ButtonStyle
import io.element.android.libraries.designsystem.theme.components.InvisibleButton
import io.element.android.libraries.designsystem.theme.components.PreviewItems
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.di.SessionScope
import io.element.android.libraries.matrix.api.room.EmojiItemView
import io.element.android.libraries.matrix.api.room.VerificationContentVerifying
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.api.verification.SessionVerificationData
import io.element.android.libraries.matrix.api.verification.VerificationEmoji
import io.element.android.libraries.matrix.api.verification.VerificationRequest
import io.element.android.libraries.matrix.impl.poll.RageshakePreferencesView
import io.element.android.libraries.matrix.ui.components.SavedMessageHeader
import io.element.android.libraries.mediaviewer.impl.gallery.ui.CurrentPlayingState
import kotlinx.collections.immutable.ImmutableList

/**
 * $id fixes the branch for the instance's whole life, since it is a val read only in invoke.
 * $owner_image and $owner are kept as Any? and only get a type at the cast in the matching branch,
 * which lets one class carry argument pairs of unrelated types. $changed is the stored flag word
 * that every call rebuilds its flags from.
 */
class ShareViewLambda2(
    val `$changed`: Int,
    val `$id`: Int,
    val `$owner_image`: Any?,
    val `$owner`: Any?,
) : Function2<Any?, Any?, Any?> {
  /**
   * p0 must be a ComposerImpl and p1 an Int. p1 is checked by the cast, but its value feeds no
   * call, so the outcome depends only on the stored fields and the composer. Calling invoke twice
   * on one instance repeats the same call with the same derived flags, because nothing stored is
   * changed.
   */
  override operator fun invoke(p0: Any?, p1: Any?): Any? {
    // The when serves only as a statement: branch results are dropped and Unit is returned after
    // it.
    when (`$id`) {
      0 -> {
        // Used as a bare statement, this cast smart-casts p0 to ComposerImpl for the call below.
        // It also throws before any target runs if p0 has another type.
        p0 as ComposerImpl
        p1 as Int
        // The local shadows the property of the same name, so the call gets the derived value
        // while the stored field stays as built. Or-ing with 1 sets the lowest bit before the word
        // goes through updateChangedFlags: a stored 6 becomes 7, and a stored 1 or 7 is left as it
        // is because that bit is already set.
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Casts to function types check only that $owner is a function taking one argument, not
        // its parameter or return types. A callback of the wrong shape therefore passes here and
        // fails later, when it is invoked.
        ShareView(`$owner_image` as ShareState, `$owner` as ((Any?) -> Unit), p0, `$changed`)
      }
      1 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        RoomScope.PollAnswerView(`$owner_image` as PollAnswerItem, `$owner` as Modifier, p0, `$changed`)
      }
      2 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // At runtime only the raw ImmutableList type is checked. A list holding something other
        // than PollAnswerItem passes this cast and fails only when an element is read as a
        // PollAnswerItem.
        SessionScope.PollAnswers(`$owner_image` as ImmutableList<PollAnswerItem>, `$owner` as
            ((Any?) -> Unit), p0, `$changed`)
      }
      3 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        CreatePollView(`$owner_image` as CreatePollState, `$owner` as Modifier, p0, `$changed`)
      }
      4 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        BlockedUserItem(`$owner_image` as MatrixUser, `$owner` as ((Any?) -> Unit), p0, `$changed`)
      }
      5 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // A zero-argument function type is likewise checked only by arity. Any () -> R stored here
        // passes, and its result is ignored by the Unit-typed parameter.
        SelectLanguageView(`$owner_image` as LanguageSettingState, `$owner` as (() -> Unit), p0,
            `$changed`)
      }
      6 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        RoomScope.CrashDetectionView(`$owner_image` as CrashDetectionState, `$owner` as (() -> Unit), p0,
            `$changed`)
      }
      7 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        SessionScope.RageshakeDetectionView(`$owner_image` as RageshakeDetectionState, `$owner` as (() -> Unit),
            p0, `$changed`)
      }
      8 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        RageshakePreferencesView(`$owner_image` as RageshakePreferencesState, `$owner` as Modifier,
            p0, `$changed`)
      }
      9 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        VoiceBadge(`$owner_image` as CurrentPlayingState, `$owner` as ((Any?) -> Unit), p0,
            `$changed`)
      }
      10 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        SavedMessageHeader(`$owner_image` as RoomDetailsState, `$owner` as (() -> Unit), p0,
            `$changed`)
      }
      11 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        SessionScope.HamBurgerMenu(`$owner_image` as AvatarData, `$owner` as (() -> Unit), p0, `$changed`)
      }
      12 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Ids 12 and 14 both read a RoomListRoomSummary from $owner_image. Id 12 pairs it with a
        // Modifier, while id 14 pairs it with a one-argument callback.
        LastMessageAndIndicatorRow(`$owner_image` as RoomListRoomSummary, `$owner` as Modifier, p0,
            `$changed`)
      }
      13 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        RoomListFiltersView(`$owner_image` as RoomListFiltersState, `$owner` as Modifier, p0,
            `$changed`)
      }
      14 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        SearchItem(`$owner_image` as RoomListRoomSummary, `$owner` as ((Any?) -> Unit), p0,
            `$changed`)
      }
      15 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Ids 15 and 16 call the same name with the same kind of first value. The overload that
        // runs is fixed at compile time by the type the second value is cast to, so storing the
        // other branch's state type makes the cast throw instead of reaching the other overload.
        Buttons(`$owner_image` as ColumnScopeInstance, `$owner` as SecureBackupDisableState, p0, `$changed`)
      }
      16 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        Buttons(`$owner_image` as ColumnScopeInstance, `$owner` as SecureBackupEnterRecoveryKeyState, p0,
            `$changed`)
      }
      17 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        RecoveryKeyStaticContent(`$owner_image` as RecoveryKeyViewState, `$owner` as (() -> Unit),
            p0, `$changed`)
      }
      18 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        SignedOutView(`$owner_image` as SignedOutState, `$owner` as Modifier, p0, `$changed`)
      }
      19 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Ids 19 and 20 both read a UserProfileState. Id 19 pairs it with a no-argument callback
        // and id 20 with a Modifier.
        SessionScope.VerifyUserSection(`$owner_image` as UserProfileState, `$owner` as (() -> Unit), p0,
            `$changed`)
      }
      20 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        BlockUserSection(`$owner_image` as UserProfileState, `$owner` as Modifier, p0, `$changed`)
      }
      21 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        IncomingVerificationView(`$owner_image` as IncomingVerificationState, `$owner` as Modifier,
            p0, `$changed`)
      }
      22 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Both casts target nested types. Storing the outer IncomingVerificationState, a different
        // Step, or a VerificationRequest that is not Incoming fails the cast.
        ContentInitial(`$owner_image` as IncomingVerificationState.Step.Initial, `$owner` as
            VerificationRequest.Incoming, p0, `$changed`)
      }
      23 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        EmojiItemView(`$owner_image` as VerificationEmoji, `$owner` as Modifier, p0, `$changed`)
      }
      24 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        VerificationContentVerifying(`$owner_image` as SessionVerificationData, `$owner` as
            Modifier, p0, `$changed`)
      }
      25 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        ItemRow(`$owner_image` as Item, `$owner` as (() -> Unit), p0, `$changed`)
      }
      // Here $owner_image is the receiver of View rather than its first argument. The stored
      // object itself must therefore be a MatrixBadgeAtom, and $owner supplies the badge data.
      26 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        (`$owner_image` as MatrixBadgeAtom).View(`$owner` as MatrixBadgeAtom.MatrixBadgeData, p0,
            `$changed`)
      }
      27 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        ButtonCombinationPreview(`$owner_image` as ButtonStyle, `$owner` as ButtonSize, p0,
            `$changed`)
      }
      28 -> {
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        // Unlike most branches, the Modifier is the first stored value here and ButtonSize the
        // second, so whatever builds id 28 must store them in that order.
        InvisibleButton(`$owner_image` as Modifier, `$owner` as ButtonSize, p0, `$changed`)
      }
      else -> {
        // Any id outside 0 to 28, negatives included, ends up here, and the stored pair is read as
        // a PreviewItems receiver and a ComposableLambdaImpl. An unexpected id therefore surfaces
        // as a ClassCastException only when its stored values do not have those types.
        p0 as ComposerImpl
        p1 as Int
        val `$changed` = AnchoredGroupPath.updateChangedFlags(`$changed` or 1)
        (`$owner_image` as PreviewItems).EnabledDisabledElementThemedPreview(`$owner` as
            ComposableLambdaImpl, p0, `$changed`)
      }
    }
    // Every branch reaches this line, so the result is Unit whichever target ran, which satisfies
    // the Any? return type of Function2.
    return Unit
  }
}

/*
 * Supplies three fixed composable bodies in one Function2 class and chooses among them by
 * $r8$classId: a white group-add icon, a progress dialog with the starting-chat text, and a white
 * search icon. Each branch first checks the changed flags and skips emitting when the composer
 * allows it. ComposableSingletons$CreateRoomRootViewKt wraps the three shared instances as
 * lambda_1 to lambda_3.
 */
package io.element.android.features.createroom.impl.root;

import androidx.camera.core.Logger;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.element.android.libraries.designsystem.components.async.AsyncActionViewDefaults;

import ir.lannoren.messenger.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

public final class ComposableSingletons$CreateRoomRootViewKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$CreateRoomRootViewKt$lambda_1$1 INSTANCE = new ComposableSingletons$CreateRoomRootViewKt$lambda_1$1(0);
    public static final ComposableSingletons$CreateRoomRootViewKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$CreateRoomRootViewKt$lambda_1$1(1);
    public static final ComposableSingletons$CreateRoomRootViewKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$CreateRoomRootViewKt$lambda_1$1(2);
    // Selects which of the merged composable lambdas this instance runs
    public final int $r8$classId;

    public ComposableSingletons$CreateRoomRootViewKt$lambda_1$1(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Id 0 belongs to INSTANCE and id 1 to INSTANCE$1, and any other id, such as the 2 of
        // INSTANCE$2, runs the default branch.
        switch (this.$r8$classId) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the low two changed bits equal 2, for example 2 & 3 = 2, and the composer
                // is skipping, the earlier output stays and nothing new is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Jsoup.Icon_ww6aTOc(Validate.vectorResource(R.drawable.group_add, 6, composerImpl), Logger.stringResource(R.string.contact, composerImpl), null, Color.White, composerImpl, 3072, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The dialog text is looked up from a string resource each time this branch
                    // composes, and it is passed along with the composer and zero flags.
                    AsyncActionViewDefaults.INSTANCE.ProgressDialog(Logger.stringResource(R.string.common_starting_chat, composerImpl), composerImpl, 0, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only the search branch wraps its vector lookup in a replaceable group, and
                    // that group must close with end(false) before the icon call.
                    composerImpl.startReplaceGroup(1636376237);
                    ImageVector vector = Validate.vectorResource(R.drawable.ic_compound_search, 6, composerImpl);
                    composerImpl.end(false);
                    Jsoup.Icon_ww6aTOc(vector, Logger.stringResource(R.string.action_search, composerImpl), null, Color.White, composerImpl, 3072, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

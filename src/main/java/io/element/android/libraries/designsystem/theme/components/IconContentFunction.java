/*
 * Re-runs one of two captured calls: Jsoup.Icon_FU0evQE with an ImageVector, an AndroidImageBitmap
 * and an Integer, or DecodeUtils.InfoListItemMolecule_T042LqI with content, a position and a
 * Function2. Each constructor sets classId itself, so an instance always takes the branch that
 * matches the argument types it was given. The shared slots imageOrContent, bitmapOrPosition and
 * integerOrFunction are cast back per branch. invoke casts the composer to ComposerImpl, unboxes
 * the flags only as a type check, and passes the changed mask with its low bit set through
 * AnchoredGroupPath.updateChangedFlags.
 */
package io.element.android.libraries.designsystem.theme.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;

import coil3.decode.DecodeUtils;

import io.element.android.libraries.designsystem.atomic.molecules.InfoListItemPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jsoup.Jsoup;

public final class IconContentFunction implements Function2 {
    public final int classId;
    public final Object imageOrContent;
    public final Object bitmapOrPosition;
    public final long color;
    public final Modifier modifier;
    public final Object integerOrFunction;
    public final int changed;

    /**
     * Sets classId to 1, so invoke takes the default branch and casts the slots back to
     * ComposableLambdaImpl, InfoListItemPosition and Function2.
     */
    public IconContentFunction(ComposableLambdaImpl content, InfoListItemPosition position, long color, Modifier modifier, Function2 function, int changed) {
        this.classId = 1;
        this.imageOrContent = content;
        this.bitmapOrPosition = position;
        this.color = color;
        this.modifier = modifier;
        this.integerOrFunction = function;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Only the two constructors assign classId, so it is always 0 or 1 here, and the default
        // branch serves exactly classId 1.
        switch (this.classId) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                Jsoup.Icon_FU0evQE(this.modifier, this.color, (ImageVector) this.imageOrContent, (AndroidImageBitmap) this.bitmapOrPosition, (Integer) this.integerOrFunction, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                ((Integer) changedFlags).intValue();
                DecodeUtils.InfoListItemMolecule_T042LqI((ComposableLambdaImpl) this.imageOrContent, (InfoListItemPosition) this.bitmapOrPosition, this.color, this.modifier, (Function2) this.integerOrFunction, composerImpl2, AnchoredGroupPath.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets classId to 0; invoke casts the number back to Integer without unboxing it, so a null
     * Integer reaches Jsoup.Icon_FU0evQE unchanged.
     */
    public IconContentFunction(Modifier modifier, long color, ImageVector imageVector, AndroidImageBitmap bitmap, Integer number, int changed) {
        this.classId = 0;
        this.modifier = modifier;
        this.color = color;
        this.imageOrContent = imageVector;
        this.bitmapOrPosition = bitmap;
        this.integerOrFunction = number;
        this.changed = changed;
    }
}

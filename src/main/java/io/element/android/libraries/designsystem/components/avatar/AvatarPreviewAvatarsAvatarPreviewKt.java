/*
 * Builds, once when the class first loads, a static list of preview entries derived from the
 * AvatarSize values. Each size is mapped to a group of entries, the groups are flattened in enum
 * order, and the result passes through a filtering iterator and a generator step before toList
 * collects it.
 */
package io.element.android.libraries.designsystem.components.avatar;

import com.bumble.appyx.core.integration.NodeHostKt$$ExternalSyntheticLambda4;

import io.element.android.libraries.architecture.BindingsKt$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.sequences.FilteringSequence$iterator$1;
import kotlin.sequences.FlatteningSequence;
import kotlin.sequences.GeneratorSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class AvatarPreviewAvatarsAvatarPreviewKt {
    public static final List AvatarPreviewAvatarsAvatarPreview;

    static {
        // The sizes come from AvatarSize.values(), so the groups follow the enum's declaration
        // order and one is produced for each constant.
        FlatteningSequence sequence = SequencesKt.flatten(SequencesKt.map(ArraysKt.asSequence(AvatarSize.values()), new BindingsKt$$ExternalSyntheticLambda0(16)));
        Sequence sequence1 = SequencesKt.asSequence(new FilteringSequence$iterator$1(sequence));
        // toList walks the whole chain eagerly here, so any exception from the mapping functions
        // surfaces as a class initialisation error rather than later.
        AvatarPreviewAvatarsAvatarPreview = SequencesKt.toList(new GeneratorSequence(sequence1, new NodeHostKt$$ExternalSyntheticLambda4(16)));
    }
}

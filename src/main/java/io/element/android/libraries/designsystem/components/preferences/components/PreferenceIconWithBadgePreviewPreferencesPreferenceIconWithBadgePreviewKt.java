/*
 * Builds a static list once, when the class is first loaded, from every value of a newly created
 * ImageVectorProvider combined with the lambda constructed with 19. It matches the plain preview
 * list, which uses 18.
 */
package io.element.android.libraries.designsystem.components.preferences.components;

import com.bumble.appyx.core.integration.NodeHostKt$$ExternalSyntheticLambda4;

import java.util.List;

import kotlin.sequences.GeneratorSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class PreferenceIconWithBadgePreviewPreferencesPreferenceIconWithBadgePreviewKt {

    public static final List PreferenceIconWithBadgePreviewPreferencesPreferenceIconWithBadgePreview;

    // Preview parameters built from every ImageVectorProvider value
    static {
        Sequence sequence = new GeneratorSequence(
                SequencesKt.asSequence(new ImageVectorProvider().getValues().iterator()),
                new NodeHostKt$$ExternalSyntheticLambda4(19));
        // The sequence is consumed in full here, so the provider's values are read once per class
        // load.
        PreferenceIconWithBadgePreviewPreferencesPreferenceIconWithBadgePreview = SequencesKt.toList(sequence);
    }
}

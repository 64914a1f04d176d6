/*
 * Builds a static list once, when the class is first loaded. It wraps every value of a newly
 * created ImageVectorProvider as a sequence and combines it with the lambda constructed with 18.
 */
package io.element.android.libraries.designsystem.components.preferences.components;

import com.bumble.appyx.core.integration.NodeHostKt$$ExternalSyntheticLambda4;

import java.util.List;

import kotlin.sequences.GeneratorSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class PreferenceIconPreviewPreferencesPreferenceIconPreviewKt {

    public static final List PreferenceIconPreviewPreferencesPreferenceIconPreview;

    // Preview parameters built from every ImageVectorProvider value
    static {
        Sequence sequence = new GeneratorSequence(
                SequencesKt.asSequence(new ImageVectorProvider().getValues().iterator()),
                new NodeHostKt$$ExternalSyntheticLambda4(18));
        // toList walks the whole sequence at once, so the list is fixed after class initialization
        // and reflects the provider's values only as they were then.
        PreferenceIconPreviewPreferencesPreferenceIconPreview = SequencesKt.toList(sequence);
    }
}

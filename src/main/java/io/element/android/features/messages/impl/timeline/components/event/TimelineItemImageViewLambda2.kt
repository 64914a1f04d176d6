/*
 * Acts as a no-argument Boolean function over the given sequence, and an empty sequence yields
 * false.
 */
package io.element.android.features.messages.impl.timeline.components.event

// True when the text starts with a right-to-left character.
public class TimelineItemImageViewLambda2(
    private val sequence: CharSequence,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Only the first character is examined, so a leading digit or space returns false even
        // when Arabic text follows.
        return sequence.isNotEmpty() && listOf(
            Character.DIRECTIONALITY_RIGHT_TO_LEFT,
            Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
            Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
            Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE,
        ).contains(
            Character.getDirectionality(sequence.first()),
        )
    }
}

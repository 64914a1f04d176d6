/*
 * Dispatches one Compose function object to one of thirty fixed bodies, chosen by the integer
 * given at construction. The runtime calls invoke with a ComposerImpl and a changed bitmask. Each
 * body tests the low two bits of that mask together with composer.skipping to decide whether to
 * run or to jump to the end of the current group. Branch 0 draws nothing, while every other branch
 * forwards to one list-item preview on AppScope, passing 0 and the composer. Because classId is
 * fixed at construction, a given instance always takes the same branch.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.ComposerImpl
import io.element.android.libraries.di.AppScope

// Shared body of several composable lambdas; classId selects the one that runs.
class ListSectionHeaderLambda1(
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The result is always Unit; the work is the effect on the composer. p1 is the composer to
     * draw into and p2 is the caller's changed mask, of which only bits 0 and 1 are read.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit {
        // Matches the stored classId against the literals 0 to 28. Any other value, such as 29 or
        // -1, falls into the else branch rather than failing.
        when (this.classId) {
            // ListSectionHeaderSingletons.lambda_1 uses this branch. It has no content of its own,
            // so it only decides whether to skip the group.
            0 -> {
                val composer = p1
                val changed = p2
                // Skips only when the masked bits equal 0b10 and the composer reports skipping.
                // For example, p2 = 6 gives 6 and 3 = 2, so with skipping true the group end is
                // reached at once. With p2 = 1 the masked value is 1, so nothing is emitted either
                // way.
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                // Each branch returns directly, so no later branch can run after this one.
                return Unit
            }
            // Branches 1 to 28 and else share one shape and differ only in the preview they call.
            // Their guard is the negation of branch 0's test, so the preview runs unless both skip
            // conditions hold.
            1 -> {
                val composer = p1
                val changed = p2
                // Runs when the masked bits differ from 0b10 or the composer is not skipping. For
                // example, p2 = 0 masks to 0, not 2, so the preview is called even while skipping
                // is true.
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    // Called with 0 and the same composer; the caller's changed mask p2 is not
                    // forwarded.
                    AppScope.ListItemThreeLinesLeadingCheckboxPreview(
                        0,
                        composer,
                    )
                } else {
                    // Reached only when p2 and 3 equals 2 and composer.skipping is true, which
                    // leaves the group's earlier output in place instead of calling the preview.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same guard as branch 1; only the three-line leading icon preview differs.
            2 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesLeadingIconPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // With p2 = 2 and skipping false, the radio button preview still runs, because both
            // skip conditions must hold.
            3 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesLeadingRadioButtonPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same guard; p2 = 3 masks to 3, so this switch preview is called whatever
            // composer.skipping reports.
            4 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesLeadingSwitchPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The three-line simple preview, guarded the same way as the branches above.
            5 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesSimplePreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Trailing checkbox variant; the skip path is identical to branch 1.
            6 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesTrailingCheckBoxPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // With p2 = 10 the mask gives 2, so this branch skips exactly when the composer is
            // skipping.
            7 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesTrailingIconPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesTrailingRadioButtonPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The last three-line branch; branches from 10 onward call two-line previews.
            9 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemThreeLinesTrailingSwitchPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The first two-line branch, calling the error-state preview with both icons, with the
            // shared guard.
            10 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesBothIconsErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesBothIconsPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The leading checkbox error preview; the guard still reads only the low two bits of
            // p2.
            12 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingCheckboxErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingCheckboxPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The leading icon error preview; a mask such as p2 = 4 gives 0, so it runs.
            14 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingIconErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingIconPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The leading radio button error preview, with the same run-or-skip decision.
            16 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingRadioButtonErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingRadioButtonPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The leading switch error preview, guarded like the others.
            18 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingSwitchErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesLeadingSwitchPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The simple two-line error preview; the skip branch below mirrors every other branch.
            20 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesSimpleErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesSimplePreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The trailing checkbox error preview, using the shared guard.
            22 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingCheckBoxErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingCheckBoxPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The trailing icon error preview, using the shared guard.
            24 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingIconErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingIconPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The trailing radio button error preview, using the shared guard.
            26 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingRadioButtonErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingRadioButtonPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branch 28 is the highest literal; any classId above it ends up in the else branch
            // below.
            28 -> {
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingSwitchErrorPreview(
                        0,
                        composer,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The catch-all branch, taken for classId values outside 0 to 28, calls the
                // two-line trailing switch preview.
                val composer = p1
                val changed = p2
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    AppScope.ListItemTwoLinesTrailingSwitchPreview(
                        0,
                        composer,
                    )
                } else {
                    // As in every other branch, this is reached only when p2 and 3 equals 2 and
                    // the composer is skipping.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

package org.gallarel.rustcomponents.sdk

/**
 * A message draft kept for a room (Room.saveComposerDraft, loadComposerDraft). No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class ComposerDraft {
    companion object
}

package org.matrix.rustcomponents.sdk

/**
 * One entry of a restricted join rule's allow list (JoinRule.Restricted, KnockRestricted). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class AllowRule {
    ;

    companion object
}

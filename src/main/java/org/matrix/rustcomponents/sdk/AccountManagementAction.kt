package org.matrix.rustcomponents.sdk

/**
 * Which page of the account management site accountUrl should point at. No caller names a
 * variant yet, so the only value passed is null (the site's main page).
 */
enum class AccountManagementAction {
    ;

    companion object
}

package io.element.android.features.createroom.impl.userlist

data class UserListPresenterArgs(
    val selectionMode: SelectionMode,
)

enum class SelectionMode {
    Single,
}

/** What the search query is matched against: user names, or a mobile number on the panel. */
enum class SearchMode {
    User,
    PhoneNumber,
}

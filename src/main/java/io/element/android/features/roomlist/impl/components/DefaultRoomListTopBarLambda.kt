/*
 * Forwards ten captured values unchanged to DefaultRoomListTopBar, so callers can hold the top bar
 * as an object and call it like a function inside a composition.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.element.android.features.roomlist.impl.filters.RoomListFilter
import io.element.android.features.roomlist.impl.filters.RoomListFiltersState
import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * Re-invokes [DefaultRoomListTopBar] with the captured arguments when it has to be recomposed.
 */
internal class DefaultRoomListTopBarLambda(
    private val user: MatrixUser,
    private val showNavigationIcon: Boolean,
    private val showSearch: Boolean,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onOpenSettings: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onFilterClick: (RoomListFilter) -> Unit,
    private val displayFilters: Boolean,
    private val filtersState: RoomListFiltersState,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Each field maps to the parameter of the same name. A new parameter on
        // DefaultRoomListTopBar needs both a field and an argument here before it can be passed
        // through.
        DefaultRoomListTopBar(
            user = user,
            showNavigationIcon = showNavigationIcon,
            showSearch = showSearch,
            scrollBehavior = scrollBehavior,
            onOpenSettings = onOpenSettings,
            onSearchClick = onSearchClick,
            onFilterClick = onFilterClick,
            displayFilters = displayFilters,
            filtersState = filtersState,
            modifier = modifier,
        )
    }
}

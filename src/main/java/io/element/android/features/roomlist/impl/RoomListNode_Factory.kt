/*
 * Holds a presenter factory and providers for the invite use case and analytics service.
 */
package io.element.android.features.roomlist.impl

import javax.inject.Provider

class RoomListNode_Factory(
    val presenter: RoomListPresenter_Factory,
    val inviteFriendsUseCase: Provider<InviteFriendsUseCase>,
    val analyticsService: dagger.internal.Provider<AnalyticsService>,
)

/*
 * Assembles DefaultUserListPresenter instances. The shared services come in once through the
 * constructor, while each create call adds the screen's own arguments, user repository and
 * selection store.
 */
package io.element.android.features.createroom.impl.userlist

import android.content.SharedPreferences
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.permissions.api.PermissionsPresenter
import io.element.android.libraries.usersearch.impl.MatrixUserRepository

/** Builds a DefaultUserListPresenter for the arguments, repository and data store of one screen. */
class DefaultUserListPresenter_DefaultUserListFactory_Impl(
    private val networkContactsService: DefaultNetworkContactsService,
    private val sharedPreferences: SharedPreferences,
    private val retrofitService: RetrofitService,
    private val permissionsFactory: PermissionsPresenter.Factory,
    private val matrixClient: MatrixClient,
    private val buildMeta: BuildMeta,
) {
    /**
     * Returns a new presenter on every call. Passing one UserListDataStore to several presenters
     * gives them the same selection.
     */
    fun create(args: UserListPresenterArgs, userRepository: MatrixUserRepository, userListDataStore: UserListDataStore) =
        DefaultUserListPresenter(
            args, userRepository, userListDataStore, networkContactsService, sharedPreferences, retrofitService,
            permissionsFactory, matrixClient, buildMeta,
        )
}

/*
 * Builds one of twelve dependency types on demand for a dagger Provider, choosing which one by the
 * integer classId fixed at construction. Each instance holds three injected providers that are
 * read in a fixed order: the first, second and third provider supply the first, second and third
 * dependency of whichever type is built, so the field names fit only case 0. The get method calls
 * the chosen constructor afresh on every invocation and casts each provider's result to the
 * parameter type. A provider wired to the wrong classId therefore fails with a ClassCastException
 * inside get, not when the factory is constructed.
 */
package io.element.android.features.call.impl.utils

import android.content.Context

import androidx.media3.extractor.`ExtractorOutput$1`

import com.google.android.gms.iid.zzac

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.securebackup.impl.reset.ResetIdentityFlowManager
import io.element.android.features.viewfolder.impl.file.DefaultFileShare
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.dateformatter.impl.DateFormatterMonth
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.verification.RustSessionVerificationService
import io.element.android.libraries.mediaviewer.impl.local.AndroidLocalMediaActions
import io.element.android.libraries.permissions.impl.DefaultPermissionStateProvider
import io.element.android.libraries.permissions.impl.action.AndroidPermissionActions
import io.element.android.libraries.push.impl.DefaultPushService
import io.element.android.libraries.push.impl.notifications.NotificationActionIds
import io.element.android.libraries.push.impl.notifications.factories.action.AcceptInvitationActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.MarkAsReadActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.QuickReplyActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.RejectInvitationActionFactory
import io.element.android.libraries.push.impl.troubleshoot.DiagnosticPushHandler
import io.element.android.libraries.push.impl.troubleshoot.PushLoopbackTest
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushCurrentUserPushConfigProvider
import io.element.android.libraries.pushproviders.unifiedpush.SharedPreferencesUnifiedPushStore
import io.element.android.libraries.pushproviders.unifiedpush.troubleshoot.UnifiedPushTest
import io.element.android.libraries.pushstore.impl.clientsecret.DefaultPushClientSecret
import io.element.android.services.appnavstate.impl.DefaultAppNavigationStateService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import kotlinx.coroutines.CoroutineScope

// Shared factory: classId selects which binding get() builds from the three providers.
public class JitsiCallManager_Factory(
    public val activeCallManager: javax.inject.Provider<*>,
    public val matrixClientProvider: javax.inject.Provider<*>,
    public val jitsiCallEventStore: javax.inject.Provider<*>,
    private val classId: Int,
) : Provider<Any> {
    /**
     * Dispatches on classId: values 0 to 10 each pick a specific type, and any other value,
     * negative or above 10, falls through to the else branch that builds the UnifiedPush config
     * provider. The arguments are evaluated in the order written, so each provider's get() is
     * called once per build, in parameter order.
     */
    override fun `get`(): Any = when (classId) {
        // For classId 0 the field names match their use: the providers yield a
        // DefaultActiveCallManager, a MatrixSessionCache and a DefaultJitsiCallEventStore.
        0 -> JitsiCallManager(
            activeCallManager = activeCallManager.get() as DefaultActiveCallManager,
            matrixClientProvider = matrixClientProvider.get() as MatrixSessionCache,
            jitsiCallEventStore = jitsiCallEventStore.get() as DefaultJitsiCallEventStore,
        )

        // Here the first provider must yield a MatrixClient and the second a CoroutineScope, so
        // the same factory class also serves bindings unrelated to calls.
        1 -> ResetIdentityFlowManager(
            matrixClient = activeCallManager.get() as MatrixClient,
            sessionCoroutineScope = matrixClientProvider.get() as CoroutineScope,
            sessionVerificationService = jitsiCallEventStore.get() as RustSessionVerificationService,
        )

        // Cases 2 and 4 expect the same three provider types (Context, CoroutineDispatchers,
        // BuildMeta), so one provider triple could back either.
        2 -> DefaultFileShare(
            context = activeCallManager.get() as Context,
            dispatchers = matrixClientProvider.get() as CoroutineDispatchers,
            buildMeta = jitsiCallEventStore.get() as BuildMeta,
        )

        // The first provider must return the concrete AndroidStringProvider, not just some other
        // implementation of a wider type, or the cast throws.
        3 -> DateFormatterMonth(
            stringProvider = activeCallManager.get() as AndroidStringProvider,
            localDateTimeProvider = matrixClientProvider.get() as LocalDateTimeProvider,
            dateFormatters = jitsiCallEventStore.get() as DateFormatters,
        )

        4 -> AndroidLocalMediaActions(
            context = activeCallManager.get() as Context,
            coroutineDispatchers = matrixClientProvider.get() as CoroutineDispatchers,
            buildMeta = jitsiCallEventStore.get() as BuildMeta,
        )

        // Besides the three injected values, a fourth argument is constructed here on each call
        // from a fixed constant and passed positionally between the named ones.
        5 -> UnifiedPushTest(
            permissionStateProvider = activeCallManager.get() as DefaultPermissionStateProvider,
            `ExtractorOutput$1`(21),
            permissionActions = matrixClientProvider.get() as AndroidPermissionActions,
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
        )

        // Cases 6 to 9 share one shape. Each takes a Context, NotificationActionIds and
        // AndroidStringProvider from the providers, plus a locally built zzac(21) as the last
        // argument.
        6 -> AcceptInvitationActionFactory(
            context = activeCallManager.get() as Context,
            actionIds = matrixClientProvider.get() as NotificationActionIds,
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
            zzac(21),
        )

        // Same provider types and extra argument as case 6; only the action factory being
        // constructed differs.
        7 -> MarkAsReadActionFactory(
            context = activeCallManager.get() as Context,
            actionIds = matrixClientProvider.get() as NotificationActionIds,
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
            zzac(21),
        )

        // Again the same four inputs as cases 6 and 7, building the quick-reply action factory
        // instead.
        8 -> QuickReplyActionFactory(
            context = activeCallManager.get() as Context,
            actionIds = matrixClientProvider.get() as NotificationActionIds,
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
            zzac(21),
        )

        // Last of the four action factories sharing the case-6 argument layout.
        9 -> RejectInvitationActionFactory(
            context = activeCallManager.get() as Context,
            actionIds = matrixClientProvider.get() as NotificationActionIds,
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
            zzac(21),
        )

        // Here the locally built zzac(21) sits third, before the string provider that is drawn
        // from the third injected provider.
        10 -> PushLoopbackTest(
            pushService = activeCallManager.get() as DefaultPushService,
            diagnosticPushHandler = matrixClientProvider.get() as DiagnosticPushHandler,
            zzac(21),
            stringProvider = jitsiCallEventStore.get() as AndroidStringProvider,
        )

        else -> DefaultUnifiedPushCurrentUserPushConfigProvider(
            pushClientSecret = activeCallManager.get() as DefaultPushClientSecret,
            unifiedPushStore = matrixClientProvider.get() as SharedPreferencesUnifiedPushStore,
            appNavigationStateService = jitsiCallEventStore.get() as DefaultAppNavigationStateService,
        )
    }
}

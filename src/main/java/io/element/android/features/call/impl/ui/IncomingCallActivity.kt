/*
 * Shows the ringing screen for one incoming call, reading that call from the CallNotificationData
 * in its intent. The call is keyed as a room call from the data's session and room. While the
 * activity is alive, it watches DefaultActiveCallManager and closes once the manager's active call
 * is any other value. Answering starts the Jitsi call as callee. Declining rejects the call
 * through JitsiCallManager, then releases it in the manager.
 */
package io.element.android.features.call.impl.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.call.impl.di.CallBindings
import io.element.android.features.call.impl.notifications.CallNotificationData
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.JitsiCallManager
import io.element.android.features.enterprise.impl.DefaultEnterpriseService
import io.element.android.libraries.architecture.bindings
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.theme.ElementThemeApp
import io.element.android.libraries.preferences.impl.store.DefaultAppPreferencesStore
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Rings for an incoming call and shows it: answering opens the call screen, declining rejects the
 * call; it closes when the call is no longer the one this device rings for.
 */
class IncomingCallActivity : AppCompatActivity() {
    /**
     * These are set by the inject call in onCreate. Reading any of them before that throws,
     * because they are lateinit.
     */
    @Inject lateinit var activeCallManager: DefaultActiveCallManager
    @Inject lateinit var appPreferencesStore: DefaultAppPreferencesStore
    @Inject lateinit var buildMeta: BuildMeta
    @Inject lateinit var elementCallEntryPoint: DefaultElementCallEntryPoint
    @Inject lateinit var enterpriseService: DefaultEnterpriseService
    @Inject lateinit var jitsiCallManager: JitsiCallManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings<CallBindings>().inject(this)
        // Without the call data there is nothing to show, so the activity closes before building
        // any UI.
        val notificationData = IntentCompat.getParcelableExtra(intent, EXTRA_NOTIFICATION_DATA, CallNotificationData::class.java)
            ?: return finish()
        val callType = CallType.RoomCall(notificationData.sessionId, notificationData.roomId)
        // The call ended (its caller hung up, say): the ringing stops.
        lifecycleScope.launch {
            // On a StateFlow, first returns as soon as the current value passes the test. If the
            // manager is not holding this call when the activity opens, it closes at once. The
            // coroutine is cancelled with the activity's lifecycle.
            activeCallManager.activeCall.first { it != callType }
            finish()
        }
        setContent {
            ElementThemeApp(appPreferencesStore, enterpriseService, buildMeta) {
                IncomingCallScreen(
                    notificationData = notificationData,
                    onAnswer = {
                        elementCallEntryPoint.startJitsiCall(callType, notificationData.isVideo, isCallee = true)
                        finish()
                    },
                    onDecline = {
                        jitsiCallManager.rejectCall(callType)
                        activeCallManager.hungUpCall(callType)
                        finish()
                    },
                )
            }
        }
    }

    companion object {
        const val EXTRA_NOTIFICATION_DATA = "extra_notification_data"
    }
}

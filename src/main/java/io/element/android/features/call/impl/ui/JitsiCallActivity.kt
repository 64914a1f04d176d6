/*
 * Runs a room call in an activity that shows an embedded Jitsi conference view with a Compose
 * screen drawn over it. onCreate checks the intent extras, requests audio focus and turns the
 * Matrix room ID into a Jitsi room name. It then builds the conference options, registers a local
 * receiver for every Jitsi event, starts the foreground service, lays out the views and joins.
 * Events reach the presenter through currentState, which each composition refreshes and which back
 * press and picture-in-picture also read. hangUp, the leave events and an Ended status all close
 * the task, and onDestroy releases what onCreate acquired.
 */
package io.element.android.features.call.impl.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.modules.core.PermissionListener
import io.element.android.features.call.api.CallType
import io.element.android.features.call.impl.di.CallBindings
import io.element.android.features.call.impl.services.CallForegroundService
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.call.impl.utils.JitsiCallManager
import io.element.android.features.enterprise.impl.DefaultEnterpriseService
import io.element.android.libraries.architecture.bindings
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.theme.ElementThemeApp
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.preferences.impl.store.DefaultAppPreferencesStore
import java.net.URL
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetActivityInterface
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo
import org.jitsi.meet.sdk.JitsiMeetView
import timber.log.Timber

/**
 * Video/voice call screen hosting an inline JitsiMeetView.
 */
class JitsiCallActivity : AppCompatActivity(), JitsiMeetActivityInterface {

    /**
     * Created in onCreate and nulled in onDestroy after dispose, so joinConference does nothing
     * once the activity is destroyed or when onCreate returned early.
     */
    private var jitsiMeetView: JitsiMeetView? = null
    private var broadcastReceiver: JitsiBroadcastReceiver? = null
    /**
     * Backed by Compose state and null until the first composition. Until then back press only
     * moves the task back, picture-in-picture is skipped and Jitsi events reach no presenter.
     */
    private var currentState by mutableStateOf<JitsiCallScreenState?>(null)
    /**
     * Guards hangUp, since several leave events, for example CONFERENCE_WILL_LEAVE followed by
     * CONFERENCE_TERMINATED, can each call it.
     */
    private var hangUpTriggered = false

    /**
     * Only one of these two is set, chosen by API level in onCreate, and onDestroy abandons focus
     * with that same object.
     */
    private var audiofocusRequest: AudioFocusRequest? = null
    private var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Assigned in onCreate only after both required extras are present; onDestroy reads it only
     * through a non-null focus request or listener, so an early return leaves it unread.
     */
    private lateinit var audioManager: AudioManager

    private lateinit var callType: CallType.RoomCall
    /**
     * Built once in onCreate and reused by every joinConference call, so a rejoin uses the same
     * room, server and flags.
     */
    private lateinit var options: JitsiMeetConferenceOptions

    @Inject lateinit var activeCallManager: DefaultActiveCallManager
    @Inject lateinit var appPreferencesStore: DefaultAppPreferencesStore
    @Inject lateinit var buildMeta: BuildMeta
    @Inject lateinit var enterpriseService: DefaultEnterpriseService
    @Inject lateinit var jitsiCallEventStore: DefaultJitsiCallEventStore
    @Inject lateinit var jitsiCallManager: JitsiCallManager

    /**
     * Sends HANG_UP via LocalBroadcastManager, marks the call as hung up and closes the task.
     * Only the first invocation has an effect.
     */
    fun hangUp() {
        if (hangUpTriggered) return
        hangUpTriggered = true
        Timber.d("JitsiCallActivity: hangUp() invoked")
        // A failed broadcast is only logged, so the call is still marked hung up and the task
        // still closes.
        runCatching {
            val intent = Intent("org.jitsi.meet.HANG_UP")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }.onFailure {
            Timber.w(it, "JitsiCallActivity: HANG_UP broadcast failed")
        }
        activeCallManager.hungUpCall(callType)
        finishAndRemoveTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back press keeps the call running: in video mode on API 26+ it shrinks to a 9:16
        // portrait window, otherwise the whole task goes to the background. Only the screen's own
        // back action, wired to hangUp, ends the call.
        val isVideoMode = currentState?.callMode == CallMode.Video
        if (isVideoMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(9, 16))
                .build()
            enterPictureInPictureMode(params)
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before setContent and before the presenter is created, since both
        // read the injected managers and stores.
        bindings<CallBindings>().inject(this)

        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the length of the call.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
        )
        window.statusBarColor = android.graphics.Color.parseColor("#33000000")

        // Without either required ID the activity finishes before audio focus, the receiver or the
        // service is set up, and onDestroy skips whatever was never created.
        val roomId = intent.getStringExtra(EXTRA_ROOM_ID) ?: run {
            Timber.w("JitsiCallActivity: missing EXTRA_ROOM_ID, finishing")
            finish(); return
        }
        val sessionId = intent.getStringExtra(EXTRA_SESSION_ID) ?: run {
            Timber.w("JitsiCallActivity: missing EXTRA_SESSION_ID, finishing")
            finish(); return
        }
        // Defaults when extras are missing: display name "User", video on, remote name "Unknown",
        // no avatar, not a DM, not the callee.
        val displayName = intent.getStringExtra(EXTRA_DISPLAY_NAME) ?: "User"
        val isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO, true)
        val remoteDisplayName = intent.getStringExtra(EXTRA_REMOTE_DISPLAY_NAME) ?: "Unknown"
        val remoteAvatarUrl = intent.getStringExtra(EXTRA_REMOTE_AVATAR_URL)
        val isDm = intent.getBooleanExtra(EXTRA_IS_DM, false)
        val isCallee = intent.getBooleanExtra(EXTRA_IS_CALLEE, false)

        // The session ID becomes the UserId of the call type that hangUp and onDestroy pass to
        // activeCallManager.
        callType = CallType.RoomCall(UserId(sessionId), RoomId(roomId))

        /// Request audio focus
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // API 26+ uses an AudioFocusRequest with voice-communication usage and permanent gain;
        // older versions use the stream-based call with transient exclusive gain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build()
            val audiofocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .build()
            audioManager.requestAudioFocus(audiofocusRequest)
            this.audiofocusRequest = audiofocusRequest
        } else {
            // The listener ignores focus changes; it is kept in the field so onDestroy can abandon
            // focus with the same object.
            audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
            )
        }
        
        // Created before the options and layout; it is attached to the root view later and joined
        // as the last step of onCreate.
        jitsiMeetView = JitsiMeetView(this)

        // Lowercases the room ID and drops every character outside a-z and 0-9, for example
        // "!AbC:host.org" becomes "abchostorg".
        val rawRoomName = Pattern.compile("[^a-z0-9]").matcher(roomId.lowercase()).replaceAll("")
        // A room ID with none of those characters, such as "!:-", yields an empty name, which is
        // replaced by "defaultroom".
        val jitsiRoom = rawRoomName.ifEmpty { "defaultroom" }
        Timber.d("JitsiCallActivity: joining Jitsi room '$jitsiRoom' for Matrix roomId=$roomId")

        val serverUrl = URL("https://stage-jitsi.example/")
        val userInfo = JitsiMeetUserInfo().apply { this.displayName = displayName }

        val showPrivateChatTiles = !isDm

        // Video starts muted for audio-only calls and audio starts unmuted. lastN is 1 in a DM and
        // -1, meaning no limit, otherwise. Filmstrip and tile view appear only outside DMs, while
        // toolbox, chat, invite and the other listed features are switched off.
        options = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverUrl)
            .setRoom(jitsiRoom)
            .setVideoMuted(!isVideo)
            .setAudioMuted(false)
            .setUserInfo(userInfo)
            .setConfigOverride("resolution", 720)
            .setConfigOverride("disableAudioLevels", true)
            .setConfigOverride("startWithAudioMuted", false)
            .setConfigOverride("lastN", if (isDm) 1 else -1)
            .setFeatureFlag("toolbox.enabled", false)
            .setFeatureFlag("filmstrip.enabled", showPrivateChatTiles)
            .setFeatureFlag("chat.enabled", false)
            .setFeatureFlag("invite.enabled", false)
            .setFeatureFlag("add-people.enabled", false)
            .setFeatureFlag("prejoinpage.enabled", false)
            .setFeatureFlag("reactions.enabled", false)
            .setFeatureFlag("raise-hand.enabled", false)
            .setFeatureFlag("tile-view.enabled", showPrivateChatTiles)
            .setFeatureFlag("overflow-menu.enabled", false)
            .setFeatureFlag("notifications.enabled", false)
            .setFeatureFlag("conference-timer.enabled", false)
            .setFeatureFlag("meeting-name.enabled", false)
            .setFeatureFlag("meeting-password.enabled", false)
            .setFeatureFlag("video-share.enabled", false)
            .setFeatureFlag("recording.enabled", false)
            .setFeatureFlag("live-streaming.enabled", false)
            .setFeatureFlag("calendar.enabled", false)
            .setFeatureFlag("close-captions.enabled", false)
            .setFeatureFlag("help.enabled", false)
            .setFeatureFlag("pip.enabled", false)
            .setFeatureFlag("welcomepage.enabled", false)
            .setFeatureFlag("security-options.enabled", false)
            .setFeatureFlag("settings.enabled", false)
            .setFeatureFlag("kick-out.enabled", false)
            .setFeatureFlag("lobby-mode.enabled", false)
            .setFeatureFlag("server-url-change.enabled", false)
            .setFeatureFlag("unsafe-room-warning.enabled", false)
            .setFeatureFlag("toolbox.alwaysVisible", false)
            .build()

        // Register broadcast receiver for all Jitsi events.
        broadcastReceiver = JitsiBroadcastReceiver { event ->
            val type = event.type
            // The presenter follows the conference: its status, participants and mute states.
            currentState?.eventSink?.invoke(JitsiCallScreenEvents.OnJitsiBroadcast(type, event.data))
            // Any of these three events ends the call from the activity's side; the guard in
            // hangUp turns repeats into no-ops.
            if (type == BroadcastEvent.Type.READY_TO_CLOSE ||
                type == BroadcastEvent.Type.CONFERENCE_WILL_LEAVE ||
                type == BroadcastEvent.Type.CONFERENCE_TERMINATED
            ) {
                Timber.d("JitsiCallActivity: broadcast event type=$type, hangUp triggered")
                hangUp()
            }
        }
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            broadcastReceiver!!,
            IntentFilter().apply {
                // Adds one action per BroadcastEvent.Type, so the receiver gets every event the
                // SDK broadcasts locally.
                BroadcastEvent.Type.values().forEach { addAction(it.action) }
            },
        )
        Timber.d("JitsiBroadcastReceiver: registered for all Jitsi events")

        // Started after the receiver is registered and stopped with stopService in onDestroy.
        CallForegroundService.start(this)

        val rootView = FrameLayout(this)
        // The margin is 56dp converted to pixels with the screen density, for example 154px at
        // density 2.75. This leaves bands at the top and bottom where only the Compose layer
        // draws.
        val vParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).also {
            // 56dp margins above and below the Jitsi view
            val padding = (56 * rootView.resources.displayMetrics.density).toInt()
            it.topMargin = padding
            it.bottomMargin = padding
        }
        rootView.addView(jitsiMeetView, vParams)

        val composeView = ComposeView(this)
        composeView.setContent {
            ElementThemeApp(
                appPreferencesStore = appPreferencesStore,
                enterpriseService = enterpriseService,
                buildMeta = buildMeta,
            ) {
                // remember keeps one presenter across recompositions; it captures the extras read
                // above and the injected managers.
                val presenter = remember {
                    JitsiCallScreenPresenter(
                        context = this,
                        callType = callType,
                        initialIsVideo = isVideo,
                        remoteDisplayName = remoteDisplayName,
                        remoteAvatarUrl = remoteAvatarUrl,
                        activeCallManager = activeCallManager,
                        jitsiCallManager = jitsiCallManager,
                        jitsiCallEventStore = jitsiCallEventStore,
                        isDm = isDm,
                        isCallee = isCallee,
                    )
                }
                val state = presenter.present()
                // Written on every composition, so the receiver, back press and picture-in-picture
                // callbacks see the latest state and event sink.
                currentState = state

                // Once the call has ended, wait 800ms before closing the screen
                LaunchedEffect(state.connectionStatus) {
                    // Keyed on the status, so if it moves away from Ended within the 800ms the
                    // effect is cancelled and the screen stays open.
                    if (state.connectionStatus == ConnectionStatus.Ended) {
                        delay(800)
                        finishAndRemoveTask()
                    }
                }

                JitsiCallScreen(
                    state = state,
                    onBackClick = ::hangUp,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Added after the Jitsi view, so the full-size Compose layer draws on top of it.
        rootView.addView(
            composeView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ),
        )

        setContentView(rootView)
        // Joined last, after the receiver is registered and the view is attached to the content.
        joinConference()
    }

    /** Joins the call's conference; again after a failure, to reconnect. */
    fun joinConference() {
        // Uses the options built in onCreate; calling it before they are built would throw,
        // because options is lateinit.
        jitsiMeetView?.join(options)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first keeps further events from reaching the presenter or hangUp while the
        // view is torn down.
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
            Timber.d("JitsiBroadcastReceiver: unregistered")
        }
        broadcastReceiver = null
        JitsiMeetActivityDelegate.onHostDestroy(this)
        jitsiMeetView?.dispose()
        jitsiMeetView = null

        // Abandons focus with whichever object onCreate stored for this API level; both are null
        // after an early return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audiofocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioFocusChangeListener?.let { audioManager.abandonAudioFocus(it) }
        }
        // callType is not set when onCreate finished early because of missing extras
        if (::callType.isInitialized) {
            activeCallManager.hungUpCall(callType)
        }
        // Stops the service started in onCreate; this also runs after an early return, when the
        // service was never started.
        stopService(Intent(this, CallForegroundService::class.java))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forwarded to the SDK delegate, like activity results, permission results and host
        // lifecycle changes, so its React Native host follows this activity.
        JitsiMeetActivityDelegate.onNewIntent(intent)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Tells the presenter when the window enters or leaves picture-in-picture; nothing is sent
        // if no composition has run yet.
        currentState?.eventSink?.invoke(JitsiCallScreenEvents.OnPiPModeChanged(isInPictureInPictureMode))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        JitsiMeetActivityDelegate.onHostResume(this)
    }

    override fun onStop() {
        super.onStop()
        // Pause is reported in onStop rather than onPause. In picture-in-picture, where the
        // activity is paused but still visible, the conference host therefore stays resumed.
        JitsiMeetActivityDelegate.onHostPause(this)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Home or recents, with no state yet or in audio mode, the task goes to the
            // background without picture-in-picture.
            val state = currentState ?: return
            if (state.callMode == CallMode.Video) {
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(9, 16))
                    .build()
                enterPictureInPictureMode(params)
            }
        }
    }

    override fun requestPermissions(permissions: Array<String>?, requestCode: Int, listener: PermissionListener?) {
        // Implements the SDK's permission hook with the platform request, passing an empty array
        // for null. Results return through onRequestPermissionsResult, which forwards them to the
        // delegate.
        requestPermissions(permissions ?: emptyArray(), requestCode)
    }

    companion object {
        /**
         * Intent extra keys read in onCreate: EXTRA_ROOM_ID and EXTRA_SESSION_ID must be present,
         * and the rest fall back to defaults.
         */
        const val EXTRA_SESSION_ID = "extra_session_id"
        const val EXTRA_ROOM_ID = "extra_room_id"
        const val EXTRA_DISPLAY_NAME = "extra_display_name"
        const val EXTRA_IS_VIDEO = "extra_is_video"
        const val EXTRA_REMOTE_DISPLAY_NAME = "extra_remote_display_name"
        const val EXTRA_REMOTE_AVATAR_URL = "extra_remote_avatar_url"
        const val EXTRA_IS_DM = "extra_is_dm"
        const val EXTRA_IS_CALLEE = "extra_is_callee"
    }
}

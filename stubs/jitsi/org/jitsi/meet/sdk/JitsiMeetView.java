/*
 * Part of the Jitsi Meet SDK stand-in (see BroadcastEvent): a plain view in place of the
 * conference's video, showing the room's name. join() takes part in the room through the stand-in
 * ConferenceServer after a moment's connecting, and the conference's events go out as the SDK's
 * local broadcasts: joined, participant joined and left, terminated, and the mute changes that the
 * app asks for with the SDK's actions (SET_AUDIO_MUTED, SET_VIDEO_MUTED, HANG_UP).
 */
package org.jitsi.meet.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.Map;

public class JitsiMeetView extends FrameLayout implements ConferenceServer.Participant {
    /** How long joining takes, as a conference takes a moment to connect. */
    private static final long CONNECT_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private final String id = "local-" + System.identityHashCode(this);
    private JitsiMeetConferenceOptions options;
    private boolean inConference;
    private boolean listening;

    private final Runnable connect = () -> {
        send(BroadcastEvent.Type.CONFERENCE_JOINED, url());
        ConferenceServer.join(options.getRoom(), id, this);
    };

    private final BroadcastReceiver actions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("org.jitsi.meet.HANG_UP".equals(action)) {
                if (leave()) send(BroadcastEvent.Type.CONFERENCE_TERMINATED, url());
            } else if ("org.jitsi.meet.SET_AUDIO_MUTED".equals(action)) {
                send(BroadcastEvent.Type.AUDIO_MUTED_CHANGED, muted(intent));
            } else if ("org.jitsi.meet.SET_VIDEO_MUTED".equals(action)) {
                send(BroadcastEvent.Type.VIDEO_MUTED_CHANGED, muted(intent));
            }
            // TOGGLE_CAMERA: the stand-in has no camera to turn.
        }
    };

    public JitsiMeetView(Context context) {
        super(context);
        setBackgroundColor(0xFF1B1D22);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Joins the conference that [options] name, leaving the one this view is in. */
    public void join(JitsiMeetConferenceOptions options) {
        leave();
        this.options = options;
        inConference = true;
        label.setText(options.getRoom());
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("org.jitsi.meet.HANG_UP");
            filter.addAction("org.jitsi.meet.SET_AUDIO_MUTED");
            filter.addAction("org.jitsi.meet.SET_VIDEO_MUTED");
            filter.addAction("org.jitsi.meet.TOGGLE_CAMERA");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(actions, filter);
            listening = true;
        }
        handler.postDelayed(connect, CONNECT_MILLIS);
    }

    /** Leaves the conference without a word to the host, which is going away. */
    public void dispose() {
        leave();
        if (listening) LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actions);
        listening = false;
    }

    @Override
    public void participantJoined(String id) {
        send(BroadcastEvent.Type.PARTICIPANT_JOINED, Collections.singletonMap("participantId", id));
    }

    @Override
    public void participantLeft(String id) {
        send(BroadcastEvent.Type.PARTICIPANT_LEFT, Collections.singletonMap("participantId", id));
    }

    @Override
    public void conferenceEnded() {
        inConference = false;
        send(BroadcastEvent.Type.CONFERENCE_TERMINATED, url());
    }

    /** Leaves the conference, or stops joining it; false when this view is in none. */
    private boolean leave() {
        if (!inConference) return false;
        inConference = false;
        handler.removeCallbacks(connect);
        ConferenceServer.leave(options.getRoom(), id);
        return true;
    }

    private Map<String, ?> url() {
        return Collections.singletonMap("url", options.getServerURL() + options.getRoom());
    }

    private static Map<String, ?> muted(Intent intent) {
        return Collections.singletonMap("muted", intent.getBooleanExtra("muted", false));
    }

    private void send(BroadcastEvent.Type type, Map<String, ?> data) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(BroadcastEvent.intent(type, data));
    }
}

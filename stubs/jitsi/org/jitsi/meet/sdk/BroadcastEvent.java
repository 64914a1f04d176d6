/*
 * Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), which no reachable registry serves: the
 * members that the app calls, no React Native or WebRTC behind them. A conference's events reach
 * the app as local broadcasts, one action per type; JitsiMeetView sends them.
 */
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BroadcastEvent {
    public enum Type {
        CONFERENCE_JOINED,
        CONFERENCE_TERMINATED,
        CONFERENCE_WILL_LEAVE,
        AUDIO_MUTED_CHANGED,
        VIDEO_MUTED_CHANGED,
        PARTICIPANT_JOINED,
        PARTICIPANT_LEFT,
        READY_TO_CLOSE;

        public String getAction() {
            return "org.jitsi.meet." + name();
        }

        static Type forAction(String action) {
            for (Type type : values()) {
                if (type.getAction().equals(action)) return type;
            }
            return null;
        }
    }

    private final Type type;
    private final HashMap<String, Object> data = new HashMap<>();

    /** Reads an event from its broadcast; the type is null for an action that isn't an event. */
    public BroadcastEvent(Intent intent) {
        type = Type.forAction(intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) data.put(key, extras.get(key));
        }
    }

    public Type getType() {
        return type;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    static Intent intent(Type type, Map<String, ?> data) {
        Intent intent = new Intent(type.getAction());
        for (Map.Entry<String, ?> e : data.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Boolean) intent.putExtra(e.getKey(), (Boolean) value);
            else intent.putExtra(e.getKey(), String.valueOf(value));
        }
        return intent;
    }
}

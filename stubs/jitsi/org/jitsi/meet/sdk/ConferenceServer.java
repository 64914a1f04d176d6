/*
 * Part of the Jitsi Meet SDK stand-in (see BroadcastEvent): the conference server, which can't be
 * had here. It keeps each room's participants in memory, in this process, and tells each one who
 * joins and leaves. A JitsiMeetView takes part through it; so may whoever stands for another
 * user's device, by id.
 */
package org.jitsi.meet.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConferenceServer {
    /** What a participant hears of its conference. */
    public interface Participant {
        void participantJoined(String id);

        void participantLeft(String id);

        void conferenceEnded();
    }

    private static final Map<String, Map<String, Participant>> rooms = new LinkedHashMap<>();

    private ConferenceServer() {
    }

    /** Adds [id] to [room]: the others hear of it, and it hears of each one already there. */
    public static synchronized void join(String room, String id, Participant participant) {
        Map<String, Participant> members = rooms.computeIfAbsent(room, r -> new LinkedHashMap<>());
        for (Map.Entry<String, Participant> other : members.entrySet()) {
            if (other.getValue() != null) other.getValue().participantJoined(id);
            if (participant != null) participant.participantJoined(other.getKey());
        }
        members.put(id, participant);
    }

    /** Takes [id] out of [room]; the others hear of it. */
    public static synchronized void leave(String room, String id) {
        Map<String, Participant> members = rooms.get(room);
        if (members == null || !members.containsKey(id)) return;
        members.remove(id);
        for (Participant other : members.values()) {
            if (other != null) other.participantLeft(id);
        }
        if (members.isEmpty()) rooms.remove(room);
    }

    /** Ends the conference in [room] for everyone in it. */
    public static synchronized void end(String room) {
        Map<String, Participant> members = rooms.remove(room);
        if (members == null) return;
        for (Participant participant : members.values()) {
            if (participant != null) participant.conferenceEnded();
        }
    }
}

/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state): what
 * each user keeps for themselves, as the FFI functions of the app's bindings reach it. Room
 * notification modes: a room has the default mode (all messages) until the user sets one, and
 * unmuting drops the user's own rule; each change is told to the delegates of the user's clients.
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeserverUserSettings {

    /** What the bindings hold as NotificationSettings: one client's view of its user's settings. */
    record NotificationSettings(Homeserver.Client client) {}

    static final int ALL_MESSAGES = 1, MUTE = 2;

    final Homeserver hs;
    final Ffi ffi;
    /** Each user's own notification mode of a room, by room id. */
    final Map<String, Map<String, Integer>> roomModes = new HashMap<>();
    /** The delegates that hear of each user's changes. */
    final Map<String, List<Ffi.Callback>> delegates = new HashMap<>();

    HomeserverUserSettings(Homeserver hs) {
        this.hs = hs;
        this.ffi = hs.ffi;
        ffi.register("method_client_get_notification_settings", call ->
                call.returnPointer(ffi.put(new NotificationSettings(call.object(Homeserver.Client.class).loggedIn()))));
        // The delegate, optional: none stops this client's telling
        ffi.register("method_notificationsettings_set_delegate", call -> {
            String userId = call.object(NotificationSettings.class).client().userId;
            Ffi.Reader delegate = call.record();
            List<Ffi.Callback> listeners = delegates.computeIfAbsent(userId, u -> new ArrayList<>());
            if (delegate.has()) listeners.add(ffi.new Callback(call.process, "notificationsettingsdelegate", delegate.i64()));
        });
        // RoomNotificationSettings: mode (all messages 1, mute 2), is default; room id, is encrypted, is one to one
        ffi.register("method_notificationsettings_get_room_notification_settings", call -> {
            String userId = call.object(NotificationSettings.class).client().userId;
            Integer mode = roomModes.getOrDefault(userId, Map.of()).get(room(call.str()));
            call.returnBuffer(new Ffi.Writer().i32(mode == null ? ALL_MESSAGES : mode).bool(mode == null));
        });
        ffi.register("method_notificationsettings_set_room_notification_mode", call -> {
            String userId = call.object(NotificationSettings.class).client().userId;
            String roomId = room(call.str());
            roomModes.computeIfAbsent(userId, u -> new HashMap<>()).put(roomId, call.record().i32());
            changed(userId);
        });
        ffi.register("method_notificationsettings_unmute_room", call -> {
            String userId = call.object(NotificationSettings.class).client().userId;
            roomModes.getOrDefault(userId, new HashMap<>()).remove(room(call.str()));
            changed(userId);
        });
    }

    String room(String roomId) {
        if (!hs.rooms.containsKey(roomId)) throw new Ffi.Error("M_NOT_FOUND: Unknown room " + roomId);
        return roomId;
    }

    void changed(String userId) {
        System.out.println("notification settings of " + userId + ": " + roomModes.get(userId));
        for (Ffi.Callback delegate : delegates.getOrDefault(userId, List.of())) delegate.send(0, "");
    }
}

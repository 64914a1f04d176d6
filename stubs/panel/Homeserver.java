/*
 * Stand-in for the Matrix homeserver, which can't be had here, in the panel stand-in's process:
 * the one place that keeps its state (sessions, rooms with their members, messages and each
 * user's flags on them), reached both by the app's bindings through the stand-in native library
 * (FFI calls, see Ffi.java; the room and sync functions are in HomeserverRooms.java) and by REST
 * calls of the client-server API (HomeserverRest.java). In memory: a restart forgets it all.
 * Accounts are the panel's: a password login takes the panel user's name and, as password, the
 * code of that user's last login there, as the app logs in with it. "alice" is "@alice:<server>",
 * the server being the one the clients name (localhost:<port>). Each user's ignore list is kept
 * here too, with display names, avatars and the media (HomeserverMedia.java), by mxc URL.
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Homeserver {

    /** A client of the bindings: where it points, and the session logged in on it. */
    static final class Client {
        final String homeserverUrl;
        final String serverName;
        boolean loggedIn;
        String userId;
        String deviceId;
        /** The name the login gave the device, and when it logged in (ms). */
        String deviceName;
        long lastSeen;
        String accessToken;
        boolean sendQueuesEnabled = true;

        Client(String homeserverUrl) {
            this.homeserverUrl = homeserverUrl;
            String rest = homeserverUrl.substring(homeserverUrl.indexOf("://") + 3);
            int slash = rest.indexOf('/');
            this.serverName = slash < 0 ? rest : rest.substring(0, slash);
        }

        Client loggedIn() {
            if (!loggedIn) throw new Ffi.Error("M_UNKNOWN_TOKEN: not logged in");
            return this;
        }
    }

    /** A room: its state, members by user id (in the order they came), and messages. */
    static final class Room {
        final String id;
        final String creator;
        String name;
        String topic;
        String avatarUrl;
        boolean isDirect;
        boolean isPublic;
        final long createdAt = System.currentTimeMillis();
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Event> events = new ArrayList<>();
        /** Messages not sent: failed (with their error) or on their way (an attachment), each seen by its sender alone. */
        final List<Event> failedEchoes = new ArrayList<>();
        final List<String> pinnedEventIds = new ArrayList<>();
        /** Each user's own flags on the room (tags, unread mark, read marker). */
        final Map<String, UserFlags> flags = new HashMap<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        String membership(String userId) {
            Member member = members.get(userId);
            return member == null ? "leave" : member.membership;
        }

        UserFlags flags(String userId) {
            return flags.computeIfAbsent(userId, u -> new UserFlags());
        }

        long lastActivity() {
            return events.isEmpty() ? createdAt : events.get(events.size() - 1).timestamp;
        }
    }

    /** A user's membership in a room: join, invite, leave or ban, and who invited. */
    static final class Member {
        final String userId;
        String membership;
        String inviter;

        Member(String userId, String membership, String inviter) {
            this.userId = userId;
            this.membership = membership;
            this.inviter = inviter;
        }
    }

    /**
     * A message in a room's timeline: its content (msgtype, body, the message it answers under
     * m.relates_to, ...) as edited last, emptied when removed; and its reactions (each key's senders,
     * in order). A message that failed to send has no event id but the sender's transaction id and
     * the error; only its sender sees it.
     */
    static final class Event {
        final String eventId;
        final String sender;
        final long timestamp;
        final Map<String, Object> content;
        boolean edited;
        boolean redacted;
        final Map<String, List<String>> reactions = new LinkedHashMap<>();
        String txnId;
        String error;

        Event(String eventId, String sender, long timestamp, Map<String, Object> content) {
            this.eventId = eventId;
            this.sender = sender;
            this.timestamp = timestamp;
            this.content = content;
        }

        String body() {
            return String.valueOf(content.getOrDefault("body", ""));
        }

        /** The id of the message this one answers (content's m.relates_to.m.in_reply_to), or null. */
        String inReplyTo() {
            Object relatesTo = content.get("m.relates_to");
            Object reply = relatesTo instanceof Map<?, ?> relation ? relation.get("m.in_reply_to") : null;
            return reply instanceof Map<?, ?> to && to.get("event_id") instanceof String id ? id : null;
        }
    }

    /** What one user keeps on one room: favourite and low-priority tags, the unread mark, how
     *  many of the room's events the user has read, and the composer's draft. */
    static final class UserFlags {
        boolean favourite;
        boolean lowPriority;
        boolean markedUnread;
        int readUpTo;
        /** The composer's draft, as the bindings' ComposerDraft record, or null. */
        byte[] draft;
    }

    final PanelServer panel;
    final Ffi ffi;
    final String serverName;
    final Map<String, Client> sessionsByToken = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Each user's display name and avatar (an mxc URL of media) when set. */
    final Map<String, String> displayNames = new HashMap<>();
    final Map<String, String> avatarUrls = new HashMap<>();
    /** Uploaded media by mxc URL. */
    final Map<String, byte[]> media = new HashMap<>();
    /** Each user's rooms opened lately, the latest first. */
    final Map<String, List<String>> recentlyVisitedRooms = new HashMap<>();
    final HomeserverRooms roomFunctions;
    final HomeserverTimelines timelines;
    final HomeserverMedia mediaFunctions;
    /** Each user's ignored users. */
    final Map<String, List<String>> ignoredUsers = new HashMap<>();
    long devices;

    Homeserver(PanelServer panel, String serverName) {
        this.panel = panel;
        this.ffi = new Ffi(panel);
        this.serverName = serverName;
        clientFunctions();
        roomFunctions = new HomeserverRooms(this);
        timelines = new HomeserverTimelines(this);
        mediaFunctions = new HomeserverMedia(this);
        new HomeserverMembers(this);
        new HomeserverUserSettings(this);
        // The announcement channel that the app joins (AnnouncementRoomJoiner names its id), run
        // by the server's own user.
        Room channel = createRoom("!REUsfFIwTNzCoybSFg:server.example", "@announcements:" + serverName);
        channel.name = "اطلاعیه‌ها";
        channel.topic = "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024";
        channel.isPublic = true;
    }

    /** The user id of a panel user's name on this server. */
    String userId(String localpart) {
        return "@" + localpart + ":" + serverName;
    }

    /** The panel user behind a user id of this server, or null. */
    PanelServer.User user(String userId) {
        if (!userId.startsWith("@") || !userId.endsWith(":" + serverName)) return null;
        return panel.usersByName.get(userId.substring(1, userId.length() - serverName.length() - 1));
    }

    /** A new room with its creator joined. */
    Room createRoom(String id, String creator) {
        Room room = new Room(id, creator);
        room.members.put(creator, new Member(creator, "join", null));
        rooms.put(id, room);
        return room;
    }

    String newRoomId() {
        return "!" + panel.token().substring(0, 18) + ":" + serverName;
    }

    /** Sets userId's membership in room; the room lists of the clients that sync see it. */
    void setMembership(Room room, String userId, String membership, String inviter) {
        Member member = room.members.get(userId);
        if (member == null) {
            room.members.put(userId, new Member(userId, membership, inviter));
        } else {
            member.membership = membership;
            if (inviter != null) member.inviter = inviter;
        }
        System.out.println("membership " + userId + " " + membership + " " + room.id);
        roomFunctions.publish();
    }

    /** Joins userId to the room, as a join call asks; the error says why it can't. */
    void join(Room room, String roomId, String userId) {
        long joined = room == null ? 0 : room.members.values().stream().filter(m -> m.membership.equals("join")).count();
        if (joined == 0) {
            throw new Ffi.Error("M_UNKNOWN: Can't join remote room because no servers that are in the room have been provided: " + roomId);
        }
        String membership = room.membership(userId);
        if (membership.equals("ban")) throw new Ffi.Error("M_FORBIDDEN: You are banned from the room");
        if (!room.isPublic && !membership.equals("invite") && !membership.equals("join")) {
            throw new Ffi.Error("M_FORBIDDEN: You are not invited to this room.");
        }
        setMembership(room, userId, "join", null);
    }

    /** A message from sender; the sender has read its own message. */
    Event send(Room room, String sender, Map<String, Object> content) {
        return send(room, sender, content, System.currentTimeMillis());
    }

    /** A message from sender, stamped with timestamp (milliseconds). */
    Event send(Room room, String sender, Map<String, Object> content, long timestamp) {
        Event event = new Event("$" + panel.token().substring(0, 20), sender, timestamp, content);
        room.events.add(event);
        room.flags(sender).readUpTo = room.events.size();
        roomFunctions.publish();
        timelines.publish(room);
        return event;
    }

    /** The logged-in sessions of userId, one a device, in the order they logged in. */
    List<Client> devicesOf(String userId) {
        Map<String, Client> byDevice = new LinkedHashMap<>();
        sessionsByToken.values().stream().filter(c -> c.loggedIn && userId.equals(c.userId))
                .sorted(java.util.Comparator.comparingLong(c -> c.lastSeen)).forEach(c -> byDevice.putIfAbsent(c.deviceId, c));
        return new ArrayList<>(byDevice.values());
    }

    /** Keeps [data] as media of this server and returns its mxc URL. */
    String storeMedia(byte[] data) {
        String url = "mxc://" + serverName + "/" + panel.token().substring(0, 24);
        media.put(url, data);
        return url;
    }

    /** Forgets what this server keeps for userId's account (a deleted one). */
    void forget(String userId) {
        endSessions(userId, null);
        displayNames.remove(userId);
        media.remove(avatarUrls.remove(userId));
        ignoredUsers.remove(userId);
    }

    /** Ends userId's sessions on deviceId (all of them when deviceId is null); false if none. */
    boolean endSessions(String userId, String deviceId) {
        List<Client> ended = sessionsByToken.values().stream()
                .filter(c -> userId.equals(c.userId) && (deviceId == null || deviceId.equals(c.deviceId))).toList();
        for (Client client : ended) {
            client.loggedIn = false;
            sessionsByToken.remove(client.accessToken);
        }
        return !ended.isEmpty();
    }

    void clientFunctions() {
        // ClientBuilder.build, from the native library: homeserver URL, user name?, data path?, cache path?
        ffi.register("method_clientbuilder_build", call -> {
            Ffi.Reader in = call.record();
            call.returnPointer(ffi.put(new Client(in.str())));
        });
        ffi.register("method_client_login", call -> {
            Client client = call.object(Client.class);
            String name = call.str();
            String password = call.str();
            String deviceName = call.record().optStr();
            String wantedDevice = call.record().optStr();
            String local = name.startsWith("@") ? name.substring(1) : name;
            local = local.contains(":") ? local.substring(0, local.indexOf(':')) : local;
            if (local.isEmpty()) throw new Ffi.Error("M_INVALID_USERNAME: Invalid user name");
            PanelServer.User user = panel.usersByName.get(local);
            if (user == null || user.lastCode == null || !user.lastCode.equals(password)) {
                throw new Ffi.Error("M_FORBIDDEN: Invalid username or password");
            }
            client.userId = userId(local);
            client.deviceId = wantedDevice != null ? wantedDevice : "STUBDEVICE" + (++devices);
            client.deviceName = deviceName;
            client.lastSeen = System.currentTimeMillis();
            client.accessToken = panel.token();
            client.loggedIn = true;
            sessionsByToken.put(client.accessToken, client);
        });
        ffi.register("method_client_restore_session", call -> {
            Client client = call.object(Client.class);
            Ffi.Reader session = call.record();
            String token = session.str();
            session.optStr(); // refresh token
            String userId = session.str();
            String deviceId = session.str();
            if (token.isEmpty() || !userId.startsWith("@")) throw new Ffi.Error("malformed session");
            client.accessToken = token;
            client.userId = userId;
            client.deviceId = deviceId;
            client.loggedIn = true;
            Client before = sessionsByToken.put(token, client);
            if (before != null) {
                client.deviceName = before.deviceName;
                client.lastSeen = before.lastSeen;
            }
        });
        ffi.register("method_client_logout", call -> {
            Client client = call.object(Client.class).loggedIn();
            client.loggedIn = false;
            sessionsByToken.remove(client.accessToken);
            client.accessToken = null;
        });
        // Session: accessToken, refreshToken?, userId, deviceId, homeserverUrl
        ffi.register("method_client_session", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.returnBuffer(new Ffi.Writer().str(client.accessToken).optStr(null).str(client.userId)
                    .str(client.deviceId).str(client.homeserverUrl));
        });
        ffi.register("method_client_user_id", call -> call.returnString(call.object(Client.class).loggedIn().userId));
        ffi.register("method_client_device_id", call -> call.returnString(call.object(Client.class).loggedIn().deviceId));
        ffi.register("method_client_user_id_server_name", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.returnString(client.userId.substring(client.userId.indexOf(':') + 1));
        });
        ffi.register("method_client_ignored_users", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.returnBuffer(new Ffi.Writer().strs(ignoredUsers.getOrDefault(client.userId, List.of())));
        });
        ffi.register("method_client_ignore_user", call -> {
            Client client = call.object(Client.class).loggedIn();
            String ignored = call.str();
            List<String> list = ignoredUsers.computeIfAbsent(client.userId, u -> new ArrayList<>());
            if (!list.contains(ignored)) list.add(ignored);
        });
        ffi.register("method_client_unignore_user", call -> {
            Client client = call.object(Client.class).loggedIn();
            ignoredUsers.getOrDefault(client.userId, new ArrayList<>()).remove(call.str());
        });
        ffi.register("method_client_set_display_name", call -> {
            Client client = call.object(Client.class).loggedIn();
            displayNames.put(client.userId, call.str());
            roomFunctions.publish();
        });
        // upload_avatar: mime type, then the bytes (length + bytes)
        ffi.register("method_client_upload_avatar", call -> {
            Client client = call.object(Client.class).loggedIn();
            call.str();
            Ffi.Reader data = call.record();
            byte[] bytes = new byte[data.i32()];
            data.in.get(bytes);
            media.remove(avatarUrls.put(client.userId, storeMedia(bytes)));
            roomFunctions.publish();
        });
        ffi.register("method_client_remove_avatar", call -> {
            Client client = call.object(Client.class).loggedIn();
            media.remove(avatarUrls.remove(client.userId));
            roomFunctions.publish();
        });
        ffi.register("method_client_homeserver", call -> call.returnString(call.object(Client.class).homeserverUrl));
    }
}

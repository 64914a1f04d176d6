/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state):
 * the FFI functions over rooms that the app's bindings call, and the sync that brings each
 * client its room list. A client's sync service, once started, sends every room list of that
 * client its entries (the rooms the user is joined to or invited to, latest activity first) and
 * sends them again whenever they change, until the service stops; a list's loading state turns
 * Loaded when its client's sync first runs.
 */

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeserverRooms {

    static final class SyncService {
        final Homeserver.Client client;
        final RoomListService roomListService;
        boolean running;
        boolean ranOnce;

        SyncService(Homeserver.Client client) {
            this.client = client;
            this.roomListService = new RoomListService(this);
        }
    }

    static final class RoomListService {
        final SyncService syncService;
        final RoomList allRooms = new RoomList(this);
        final Set<String> subscribedRooms = new HashSet<>();

        RoomListService(SyncService syncService) {
            this.syncService = syncService;
        }
    }

    static final class RoomList {
        final RoomListService service;
        final List<Ffi.Callback> entryListeners = new ArrayList<>();
        final List<Ffi.Callback> loadingListeners = new ArrayList<>();
        byte[] lastEntries;
        /** The loading state last sent: Loaded carries the number of rooms, which the SDK updates as it changes. */
        byte[] lastLoadingState;

        RoomList(RoomListService service) {
            this.service = service;
        }
    }

    /** What the bindings hold as a Room: one room seen by one client. */
    record RoomHandle(Homeserver.Client client, String roomId) {}

    /** A room seen from outside (a pending invite). */
    record Preview(Homeserver.Client client, String roomId) {}

    /** A running listener; cancel stops it. */
    record TaskHandle(Runnable cancel) {}

    static final int INVITED = 1, JOINED = 2, LEFT = 3, BANNED = 5;

    final Homeserver hs;
    final Ffi ffi;
    final List<SyncService> syncServices = new ArrayList<>();

    HomeserverRooms(Homeserver hs) {
        this.hs = hs;
        this.ffi = hs.ffi;
        syncFunctions();
        clientRoomFunctions();
        roomFunctions();
    }

    Homeserver.Room room(RoomHandle handle) {
        Homeserver.Room room = hs.rooms.get(handle.roomId());
        if (room == null) throw new Ffi.Error("M_NOT_FOUND: Unknown room " + handle.roomId());
        return room;
    }

    void syncFunctions() {
        ffi.register("method_client_sync_service", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            call.returnPointer(ffi.put(client));
        });
        // The builder is the client it came from; the client has one sync service.
        ffi.register("method_syncservicebuilder_finish", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            SyncService service = syncServices.stream().filter(s -> s.client == client).findFirst().orElse(null);
            if (service == null) {
                service = new SyncService(client);
                syncServices.add(service);
            }
            call.returnPointer(ffi.put(service));
        });
        ffi.register("method_syncservice_room_list_service", call ->
                call.returnPointer(ffi.put(call.object(SyncService.class).roomListService)));
        ffi.register("method_syncservice_start", call -> {
            SyncService service = call.object(SyncService.class);
            service.client.loggedIn();
            service.running = true;
            service.ranOnce = true;
            System.out.println("sync of " + service.client.userId + " started");
            publish();
        });
        ffi.register("method_syncservice_stop", call -> {
            SyncService service = call.object(SyncService.class);
            service.running = false;
            System.out.println("sync of " + service.client.userId + " stopped");
        });
        ffi.register("method_roomlistservice_all_rooms", call ->
                call.returnPointer(ffi.put(call.object(RoomListService.class).allRooms)));
        ffi.register("method_roomlistservice_subscribe_to_rooms", call -> {
            RoomListService service = call.object(RoomListService.class);
            for (String roomId : call.record().strs()) {
                if (!hs.rooms.containsKey(roomId)) throw new Ffi.Error("M_NOT_FOUND: Unknown room " + roomId);
                service.subscribedRooms.add(roomId);
            }
        });
        // RoomListLoadingStateResult: the state now, then the task handle of the listener
        ffi.register("method_roomlist_loading_state", call -> {
            RoomList list = call.object(RoomList.class);
            Ffi.Callback listener = call.callback("roomlistloadingstatelistener");
            list.loadingListeners.add(listener);
            long task = ffi.put(new TaskHandle(() -> list.loadingListeners.remove(listener)));
            call.returnBuffer(loadingState(new Ffi.Writer(), list).i64(task));
        });
        ffi.register("method_roomlist_entries", call -> {
            RoomList list = call.object(RoomList.class);
            Ffi.Callback listener = call.callback("roomlistentrieslistener");
            list.entryListeners.add(listener);
            if (list.service.syncService.running) listener.send(0, "B", entries(list.service.syncService.client));
            call.returnPointer(ffi.put(new TaskHandle(() -> list.entryListeners.remove(listener))));
        });
        ffi.register("method_taskhandle_cancel", call -> call.object(TaskHandle.class).cancel().run());
    }

    void clientRoomFunctions() {
        ffi.register("method_client_get_room", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            Homeserver.Room room = hs.rooms.get(call.str());
            boolean known = room != null && List.of("join", "invite").contains(room.membership(client.userId));
            call.returnBuffer(known ? new Ffi.Writer().i8(1).i64(ffi.put(new RoomHandle(client, room.id))) : new Ffi.Writer().i8(0));
        });
        ffi.register("method_client_join_room_by_id", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            String roomId = call.str();
            hs.join(hs.rooms.get(roomId), roomId, client.userId);
            call.returnPointer(ffi.put(new RoomHandle(client, roomId)));
        });
        // CreateRoomParameters: name?, topic?, avatarUrl?, isDirect, invite (user ids); an unknown
        // invitee fails the call before the room is made. The answer waits until the creator's
        // process has its room lists' update, so the room is listed when the call returns.
        ffi.register("method_client_create_room", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            Ffi.Reader params = call.record();
            String name = params.optStr(), topic = params.optStr(), avatarUrl = params.optStr();
            boolean isDirect = params.bool();
            List<String> invite = params.strs();
            for (String userId : invite) {
                if (hs.user(userId) == null) throw new Ffi.Error("M_NOT_FOUND: Unknown user " + userId);
            }
            Homeserver.Room room = hs.createRoom(hs.newRoomId(), client.userId);
            room.name = name;
            room.topic = topic;
            room.avatarUrl = avatarUrl;
            room.isDirect = isDirect;
            for (String userId : invite) hs.setMembership(room, userId, "invite", client.userId);
            hs.roomFunctions.publish();
            call.answerAfterEvents();
            call.returnString(room.id);
        });
        // The user directory: the users whose name holds the term (any case), the caller left
        // out, by name, at most limit of them. UserSearchResults: UserProfiles, limited.
        ffi.register("method_client_search_users", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            String term = call.str().toLowerCase();
            long limit = call.i64();
            List<String> found = new ArrayList<>();
            for (PanelServer.User user : hs.panel.usersByName.values()) {
                String userId = hs.userId(user.username);
                if (user.username.toLowerCase().contains(term) && !userId.equals(client.userId)) found.add(userId);
            }
            found.sort(null);
            Ffi.Writer w = new Ffi.Writer().i32((int) Math.min(found.size(), limit));
            for (String userId : found.subList(0, (int) Math.min(found.size(), limit))) profile(w, userId);
            call.returnBuffer(w.bool(found.size() > limit));
        });
        // UserProfile: userId, displayName?, avatarUrl?
        ffi.register("method_client_get_profile", call -> {
            call.object(Homeserver.Client.class).loggedIn();
            String userId = call.str();
            if (hs.user(userId) == null) throw new Ffi.Error("M_NOT_FOUND: Profile not found");
            call.returnBuffer(profile(new Ffi.Writer(), userId));
        });
        ffi.register("method_client_get_room_preview_from_room_id", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            String roomId = call.str();
            call.record(); // via servers: this server knows every room it has
            if (!hs.rooms.containsKey(roomId)) throw new Ffi.Error("M_NOT_FOUND: Unknown room " + roomId);
            call.returnPointer(ffi.put(new Preview(client, roomId)));
        });
        ffi.register("method_roompreview_leave", call -> {
            Preview preview = call.object(Preview.class);
            leave(hs.rooms.get(preview.roomId()), preview.client().userId);
        });
        ffi.register("method_client_enable_all_send_queues", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            client.sendQueuesEnabled = call.bool();
            System.out.println("send queues of " + client.userId + (client.sendQueuesEnabled ? " enabled" : " disabled"));
        });
        ffi.register("method_client_track_recently_visited_room", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            String roomId = call.str();
            List<String> recent = hs.recentlyVisitedRooms.computeIfAbsent(client.userId, u -> new ArrayList<>());
            recent.remove(roomId);
            recent.add(0, roomId);
            if (recent.size() > 20) recent.remove(20);
        });
        ffi.register("method_client_get_recently_visited_rooms", call -> {
            Homeserver.Client client = call.object(Homeserver.Client.class).loggedIn();
            call.returnBuffer(new Ffi.Writer().strs(hs.recentlyVisitedRooms.getOrDefault(client.userId, List.of())));
        });
        // No delegate of the app's listens yet: nothing to run, no task handle.
        ffi.register("method_client_set_delegate", call -> {
            call.object(Homeserver.Client.class);
            call.returnBuffer(new Ffi.Writer().i8(0));
        });
    }

    void roomFunctions() {
        ffi.register("method_room_id", call -> call.returnString(call.object(RoomHandle.class).roomId()));
        ffi.register("method_room_room_info", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            call.returnBuffer(roomInfo(new Ffi.Writer(), room(handle), handle.client().userId));
        });
        ffi.register("method_room_leave", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            leave(room(handle), handle.client().userId);
        });
        // Receipt types (read, private read, fully read) all move the read marker to the end.
        ffi.register("method_room_mark_as_read", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            Homeserver.Room room = room(handle);
            Homeserver.UserFlags flags = room.flags(handle.client().userId);
            flags.readUpTo = room.events.size();
            flags.markedUnread = false;
            publish();
        });
        ffi.register("method_room_set_unread_flag", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            room(handle).flags(handle.client().userId).markedUnread = call.bool();
            publish();
        });
        ffi.register("method_room_set_is_favourite", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            Homeserver.UserFlags flags = room(handle).flags(handle.client().userId);
            flags.favourite = call.bool();
            if (flags.favourite) flags.lowPriority = false;
            publish();
        });
        // The event cache is the SDK's, on the device; this library keeps none, so there is
        // nothing to clear beyond checking the room.
        ffi.register("method_room_clear_event_cache_storage", call -> room(call.object(RoomHandle.class)));
        ffi.register("method_room_enable_send_queue", call -> call.object(RoomHandle.class));
        // ComposerDraft (plain text, HTML?, draft type): kept as it came, for the user
        ffi.register("method_room_save_composer_draft", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            room(handle).flags(handle.client().userId).draft = call.buf();
        });
        ffi.register("method_room_load_composer_draft", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            byte[] draft = room(handle).flags(handle.client().userId).draft;
            call.returnBuffer(draft == null ? new Ffi.Writer().i8(0) : new Ffi.Writer().i8(1).raw(draft));
        });
        ffi.register("method_room_clear_composer_draft", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            room(handle).flags(handle.client().userId).draft = null;
        });
        // Members may send; a message's sender may remove it, the creator of a group room anyone's;
        // the creator pins, and in a DM both members do.
        ffi.register("method_room_can_user_send_message", call -> can(call, (room, user) -> room.membership(user).equals("join")));
        ffi.register("method_room_can_user_redact_own", call -> can(call, (room, user) -> room.membership(user).equals("join")));
        ffi.register("method_room_can_user_redact_other", call -> can(call, (room, user) -> !room.isDirect && room.creator.equals(user)));
        ffi.register("method_room_can_user_pin_unpin", call ->
                can(call, (room, user) -> room.membership(user).equals("join") && (room.isDirect || room.creator.equals(user))));
        // A message of the given type (Room.sendRaw names m.room.message) with its content as JSON
        ffi.register("method_room_send_raw", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            Homeserver.Room room = joinedRoom(handle);
            call.str(); // event type
            hs.send(room, handle.client().userId, PanelServer.asObject(new PanelServer.Json(call.str()).value()));
        });
        // Nobody holds a call membership in a room here (calls are the Jitsi stand-in's), so no call is
        // ever going on and the notification is always needed. Nothing here rings devices: it is printed.
        ffi.register("method_room_send_call_notification_if_needed", call -> {
            RoomHandle handle = call.object(RoomHandle.class);
            System.out.println("call notification " + handle.client().userId + " " + joinedRoom(handle).id);
        });
    }

    /** Answers whether the user (the call's string argument) may do something in the handle's room. */
    void can(Ffi.Call call, java.util.function.BiPredicate<Homeserver.Room, String> rule) {
        Homeserver.Room room = room(call.object(RoomHandle.class));
        call.result.i8(rule.test(room, call.str()) ? 1 : 0);
    }

    Homeserver.Room joinedRoom(RoomHandle handle) {
        Homeserver.Room room = room(handle);
        if (!room.membership(handle.client().userId).equals("join")) throw new Ffi.Error("M_FORBIDDEN: You are not in this room");
        return room;
    }

    void leave(Homeserver.Room room, String userId) {
        if (room == null || room.membership(userId).equals("leave")) throw new Ffi.Error("M_FORBIDDEN: You are not in this room");
        hs.setMembership(room, userId, "leave", null);
    }

    /** Sends each syncing client's room lists what changed for them. */
    void publish() {
        for (SyncService service : syncServices) {
            if (!service.running || !service.client.loggedIn) continue;
            RoomList list = service.roomListService.allRooms;
            byte[] entries = entries(service.client);
            byte[] loading = loadingState(new Ffi.Writer(), list).bytes();
            if (!Arrays.equals(loading, list.lastLoadingState)) {
                list.lastLoadingState = loading;
                for (Ffi.Callback listener : list.loadingListeners) listener.send(0, "B", loading);
            }
            if (list.lastEntries != null && Arrays.equals(entries, list.lastEntries)) continue;
            list.lastEntries = entries;
            for (Ffi.Callback listener : list.entryListeners) listener.send(0, "B", entries);
        }
    }

    /** RoomListLoadingState: NotLoaded (1), or Loaded (2) with the number of rooms. */
    Ffi.Writer loadingState(Ffi.Writer w, RoomList list) {
        if (!list.service.syncService.ranOnce) return w.i32(1);
        return w.i32(2).i8(1).i32(visibleRooms(list.service.syncService.client.userId).size());
    }

    List<Homeserver.Room> visibleRooms(String userId) {
        List<Homeserver.Room> out = new ArrayList<>();
        for (Homeserver.Room room : hs.rooms.values()) {
            if (List.of("join", "invite").contains(room.membership(userId))) out.add(room);
        }
        out.sort((a, b) -> Long.compare(b.lastActivity(), a.lastActivity()));
        return out;
    }

    /** A sequence of RoomListEntry: the room's info, then its latest message's sender, body,
     *  time, event id and content (JSON), each optional. */
    byte[] entries(Homeserver.Client client) {
        List<Homeserver.Room> rooms = visibleRooms(client.userId);
        Ffi.Writer w = new Ffi.Writer().i32(rooms.size());
        for (Homeserver.Room room : rooms) {
            roomInfo(w, room, client.userId);
            Homeserver.Event last = room.events.isEmpty() ? null : room.events.get(room.events.size() - 1);
            w.optStr(last == null ? null : last.sender).optStr(last == null ? null : last.body());
            if (last == null) w.i8(0); else w.i8(1).i64(last.timestamp);
            w.optStr(last == null ? null : last.eventId).optStr(last == null ? null : PanelServer.Json.write(last.content));
        }
        return w.bytes();
    }

    /**
     * RoomInfo: id, display name?, name?, topic?, avatar URL?, is direct, is public, favourite,
     * low priority, marked unread, membership (invited 1, joined 2, left 3, banned 5), inviter
     * (UserProfile)?, heroes (UserProfiles), joined count, invited count (i64 each), and the
     * unread messages, notifications and mentions (i64 each).
     */
    Ffi.Writer roomInfo(Ffi.Writer w, Homeserver.Room room, String userId) {
        List<String> heroes = new ArrayList<>();
        long joined = 0, invited = 0;
        for (Homeserver.Member member : room.members.values()) {
            if (member.membership.equals("join")) joined++;
            if (member.membership.equals("invite")) invited++;
            if (!member.userId.equals(userId) && List.of("join", "invite").contains(member.membership) && heroes.size() < 5) {
                heroes.add(member.userId);
            }
        }
        String displayName = room.name != null ? room.name
                : heroes.isEmpty() ? "Empty Room"
                : String.join(", ", heroes.stream().map(this::displayName).toList());
        Homeserver.UserFlags flags = room.flags(userId);
        long unread = 0, mentions = 0;
        for (int i = flags.readUpTo; i < room.events.size(); i++) {
            Homeserver.Event event = room.events.get(i);
            if (event.sender.equals(userId)) continue;
            unread++;
            if (event.body().contains(displayName(userId))) mentions++;
        }
        Homeserver.Member self = room.members.get(userId);
        String membership = room.membership(userId);
        w.str(room.id).optStr(displayName).optStr(room.name).optStr(room.topic).optStr(room.avatarUrl)
                .bool(room.isDirect).bool(room.isPublic).bool(flags.favourite).bool(flags.lowPriority).bool(flags.markedUnread)
                .i32(switch (membership) { case "invite" -> INVITED; case "join" -> JOINED; case "ban" -> BANNED; default -> LEFT; });
        if (self != null && membership.equals("invite") && self.inviter != null) profile(w.i8(1), self.inviter); else w.i8(0);
        w.i32(heroes.size());
        for (String hero : heroes) profile(w, hero);
        return w.i64(joined).i64(invited).i64(unread).i64(unread).i64(mentions).strs(room.pinnedEventIds);
    }

    String displayName(String userId) {
        if (hs.displayNames.containsKey(userId)) return hs.displayNames.get(userId);
        PanelServer.User user = hs.user(userId);
        return user != null ? user.username : userId.substring(1, userId.contains(":") ? userId.indexOf(':') : userId.length());
    }

    /** UserProfile: user id, display name?, avatar URL? */
    Ffi.Writer profile(Ffi.Writer w, String userId) {
        return w.str(userId).optStr(displayName(userId)).optStr(hs.avatarUrls.get(userId));
    }
}

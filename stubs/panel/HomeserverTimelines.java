/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state): room
 * timelines as the app's bindings see them. A timeline is one client's view of one room: a window
 * of the room's messages (the last 20 at first, older ones paged in), without the senders that the
 * client's user ignores, then the user's own messages that failed to send, with a day divider
 * before the first message of each day (this machine's time zone). Its listeners hear each change
 * of those items as a diff: the new item at the end (push back), one item replaced (set), or all
 * items anew (reset). Messages are sent, edited, removed, reacted to, pinned and read here.
 */

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeserverTimelines {

    /** What the bindings hold as a Timeline. */
    static final class Timeline {
        final Homeserver.Client client;
        final String roomId;
        int start;
        final List<Ffi.Callback> listeners = new ArrayList<>();
        /** The items as the listeners last heard them. */
        List<Item> sent = new ArrayList<>();

        Timeline(Homeserver.Client client, String roomId) {
            this.client = client;
            this.roomId = roomId;
        }
    }

    /**
     * A timeline item: a message (event) seen by a viewer, or the start of a day (event null).
     * signature tells whether two items show the same.
     */
    record Item(String uniqueId, String signature, Homeserver.Client viewer, Homeserver.Event event, long day) {}

    record Diff(int change, List<Item> items, Item item, int index) {}

    /** A message's content, made from Markdown (the text as it is: no formatting is kept). */
    record Content(String body) {}

    record ReplyDetails(String eventId) {}

    record LazyProvider() {}

    static final int RESET = 1, PUSH_BACK = 2, SET = 3;

    final Homeserver hs;
    final Ffi ffi;
    final List<Timeline> timelines = new ArrayList<>();
    long transactions;

    HomeserverTimelines(Homeserver hs) {
        this.hs = hs;
        this.ffi = hs.ffi;
        timelineFunctions();
        itemFunctions();
    }

    void timelineFunctions() {
        ffi.register("method_room_timeline", call -> {
            HomeserverRooms.RoomHandle handle = call.object(HomeserverRooms.RoomHandle.class);
            Homeserver.Room room = hs.roomFunctions.room(handle);
            Timeline timeline = new Timeline(handle.client(), room.id);
            timeline.start = Math.max(0, room.events.size() - 20);
            timelines.add(timeline);
            call.returnPointer(ffi.put(timeline));
        });
        ffi.register("method_timeline_add_listener", call -> {
            Timeline timeline = call.object(Timeline.class);
            Ffi.Callback listener = call.callback("timelinelistener");
            timeline.listeners.add(listener);
            List<Item> items = items(timeline);
            timeline.sent = items;
            listener.send(0, "B", diffs(new Diff(RESET, items, null, 0)));
            call.returnPointer(ffi.put(new HomeserverRooms.TaskHandle(() -> timeline.listeners.remove(listener))));
        });
        // u16 how many, answers u32 how many were paged in (0: the start was reached)
        ffi.register("method_timeline_paginate_backwards", call -> {
            Timeline timeline = call.object(Timeline.class);
            int wanted = call.args.i16() & 0xffff;
            int from = Math.max(0, timeline.start - wanted);
            int count = timeline.start - from;
            timeline.start = from;
            publish(room(timeline));
            call.result.i32(count);
        });
        ffi.register("func_message_event_content_from_markdown", call -> call.returnPointer(ffi.put(new Content(call.str()))));
        ffi.register("method_timeline_send", call -> {
            Timeline timeline = call.object(Timeline.class);
            Object content = ffi.get(call.ptr(), Object.class);
            if (content instanceof HomeserverMedia.Content media) hs.mediaFunctions.sendContent(timeline, media.content());
            else send(timeline, ((Content) content).body(), null);
            call.returnPointer(ffi.put(new Object()));
        });
        ffi.register("method_timeline_send_reply", call -> {
            Timeline timeline = call.object(Timeline.class);
            String body = call.object(Content.class).body();
            send(timeline, body, call.str());
        });
        // EventOrTransactionId, then EditedContent (RoomMessage 1: the content's pointer)
        ffi.register("method_timeline_edit", call -> {
            Timeline timeline = call.object(Timeline.class);
            Homeserver.Event event = event(timeline, call.record());
            Ffi.Reader edited = call.record();
            if (edited.i32() != 1) throw new Ffi.Error("unknown edited content");
            String body = ffi.get(edited.i64(), Content.class).body();
            if (!event.sender.equals(timeline.client.userId) || event.redacted) {
                throw new Ffi.Error("M_FORBIDDEN: You can edit only your own messages");
            }
            event.content.put("body", body);
            event.edited = event.eventId != null;
            hs.roomFunctions.publish();
            publish(room(timeline));
        });
        // EventOrTransactionId, reason?; the sender, or the creator of a group room
        ffi.register("method_timeline_redact_event", call -> {
            Timeline timeline = call.object(Timeline.class);
            Homeserver.Room room = room(timeline);
            Homeserver.Event event = event(timeline, call.record());
            String user = timeline.client.userId;
            if (event.eventId == null) {
                room.failedEchoes.remove(event);
            } else if (event.sender.equals(user) || (!room.isDirect && room.creator.equals(user))) {
                event.redacted = true;
                event.content.clear();
                event.reactions.clear();
                room.pinnedEventIds.remove(event.eventId);
            } else {
                throw new Ffi.Error("M_FORBIDDEN: You can't remove this message");
            }
            hs.roomFunctions.publish();
            publish(room);
        });
        // EventOrTransactionId, key: adds the user's reaction with key, or takes it back
        ffi.register("method_timeline_toggle_reaction", call -> {
            Timeline timeline = call.object(Timeline.class);
            Homeserver.Event event = event(timeline, call.record());
            String key = call.str();
            List<String> senders = event.reactions.computeIfAbsent(key, k -> new ArrayList<>());
            if (!senders.remove(timeline.client.userId)) senders.add(timeline.client.userId);
            if (senders.isEmpty()) event.reactions.remove(key);
            publish(room(timeline));
        });
        ffi.register("method_timeline_pin_event", call -> pin(call, true));
        ffi.register("method_timeline_unpin_event", call -> pin(call, false));
        // ReceiptType, event id: the user has read up to that event
        ffi.register("method_timeline_send_read_receipt", call -> {
            Timeline timeline = call.object(Timeline.class);
            call.record();
            String eventId = call.str();
            Homeserver.Room room = room(timeline);
            Homeserver.UserFlags flags = room.flags(timeline.client.userId);
            for (int i = 0; i < room.events.size(); i++) {
                if (room.events.get(i).eventId.equals(eventId)) flags.readUpTo = Math.max(flags.readUpTo, i + 1);
            }
            hs.roomFunctions.publish();
        });
    }

    void itemFunctions() {
        ffi.register("method_timelineitem_unique_id", call -> call.returnBuffer(new Ffi.Writer().str(call.object(Item.class).uniqueId())));
        ffi.register("method_timelineitem_as_event", call -> {
            Item item = call.object(Item.class);
            call.returnBuffer(item.event() == null ? new Ffi.Writer().i8(0) : eventItem(new Ffi.Writer().i8(1), item));
        });
        // VirtualTimelineItem: DateDivider (1) with its time in ms
        ffi.register("method_timelineitem_as_virtual", call -> {
            Item item = call.object(Item.class);
            call.returnBuffer(item.event() != null ? new Ffi.Writer().i8(0) : new Ffi.Writer().i8(1).i32(1).i64(item.day()));
        });
        ffi.register("method_timelinediff_change", call -> call.returnBuffer(new Ffi.Writer().i32(call.object(Diff.class).change())));
        ffi.register("method_timelinediff_reset", call -> {
            Diff diff = call.object(Diff.class);
            if (diff.change() != RESET) {
                call.returnBuffer(new Ffi.Writer().i8(0));
                return;
            }
            Ffi.Writer w = new Ffi.Writer().i8(1).i32(diff.items().size());
            for (Item item : diff.items()) w.i64(ffi.put(item));
            call.returnBuffer(w);
        });
        ffi.register("method_timelinediff_push_back", call -> {
            Diff diff = call.object(Diff.class);
            call.returnBuffer(diff.change() != PUSH_BACK ? new Ffi.Writer().i8(0) : new Ffi.Writer().i8(1).i64(ffi.put(diff.item())));
        });
        ffi.register("method_timelinediff_set", call -> {
            Diff diff = call.object(Diff.class);
            call.returnBuffer(diff.change() != SET ? new Ffi.Writer().i8(0)
                    : new Ffi.Writer().i8(1).i32(diff.index()).i64(ffi.put(diff.item())));
        });
        ffi.register("method_inreplytodetails_event_id", call -> call.returnString(call.object(ReplyDetails.class).eventId()));
    }

    Homeserver.Room room(Timeline timeline) {
        Homeserver.Room room = hs.rooms.get(timeline.roomId);
        if (room == null) throw new Ffi.Error("M_NOT_FOUND: Unknown room " + timeline.roomId);
        return room;
    }

    /** A message of the timeline's room named by an EventOrTransactionId (EventId 1, TransactionId 2). */
    Homeserver.Event event(Timeline timeline, Ffi.Reader id) {
        Homeserver.Room room = room(timeline);
        int kind = id.i32();
        String value = id.str();
        for (Homeserver.Event event : kind == 1 ? room.events : room.failedEchoes) {
            if (value.equals(kind == 1 ? event.eventId : event.txnId)) return event;
        }
        throw new Ffi.Error("M_NOT_FOUND: Event not found: " + value);
    }

    /** A joined sender's message goes to the room; anyone else's fails, seen by its sender alone. */
    void send(Timeline timeline, String body, String inReplyTo) {
        Homeserver.Room room = room(timeline);
        String user = timeline.client.userId;
        Map<String, Object> content = PanelServer.map("msgtype", "m.text", "body", body);
        if (inReplyTo != null) content.put("m.relates_to", PanelServer.map("m.in_reply_to", PanelServer.map("event_id", inReplyTo)));
        if (room.membership(user).equals("join")) {
            hs.send(room, user, content);
        } else {
            Homeserver.Event echo = new Homeserver.Event(null, user, System.currentTimeMillis(), content);
            echo.txnId = "txn" + (++transactions);
            echo.error = "M_FORBIDDEN: You are not in this room";
            room.failedEchoes.add(echo);
            publish(room);
        }
    }

    /** Pins or unpins an event: the room's creator may, and in a DM both members; answers whether it changed. */
    void pin(Ffi.Call call, boolean pin) {
        Timeline timeline = call.object(Timeline.class);
        String eventId = call.str();
        Homeserver.Room room = room(timeline);
        String user = timeline.client.userId;
        if (!room.membership(user).equals("join") || (!room.isDirect && !room.creator.equals(user))) {
            throw new Ffi.Error("M_FORBIDDEN: You can't pin messages in this room");
        }
        boolean changed = pin ? !room.pinnedEventIds.contains(eventId) && room.pinnedEventIds.add(eventId) : room.pinnedEventIds.remove(eventId);
        hs.roomFunctions.publish();
        call.result.i8(changed ? 1 : 0);
    }

    /** Tells the listening timelines of room what changed for them. */
    void publish(Homeserver.Room room) {
        for (Timeline timeline : timelines) {
            if (!timeline.roomId.equals(room.id) || timeline.listeners.isEmpty()) continue;
            List<Item> was = timeline.sent;
            List<Item> now = items(timeline);
            timeline.sent = now;
            Diff diff = diff(was, now);
            if (diff == null) continue;
            byte[] diffs = diffs(diff);
            for (Ffi.Callback listener : timeline.listeners) listener.send(0, "B", diffs);
        }
    }

    /** Tells every listening timeline of the client what changed (its user's ignore list did). */
    void publish(Homeserver.Client client) {
        for (Timeline timeline : new ArrayList<>(timelines)) {
            if (timeline.client == client && hs.rooms.containsKey(timeline.roomId)) publish(hs.rooms.get(timeline.roomId));
        }
    }

    static Diff diff(List<Item> was, List<Item> now) {
        int same = 0;
        while (same < Math.min(was.size(), now.size()) && was.get(same).signature().equals(now.get(same).signature())) same++;
        if (same == was.size() && same == now.size()) return null;
        if (same == was.size() && now.size() == was.size() + 1) return new Diff(PUSH_BACK, null, now.get(same), same);
        if (was.size() == now.size() && was.subList(same + 1, was.size()).stream().map(Item::signature).toList()
                .equals(now.subList(same + 1, now.size()).stream().map(Item::signature).toList())) {
            return new Diff(SET, null, now.get(same), same);
        }
        return new Diff(RESET, now, null, 0);
    }

    byte[] diffs(Diff diff) {
        return new Ffi.Writer().i32(1).i64(ffi.put(diff)).bytes();
    }

    List<Item> items(Timeline timeline) {
        Homeserver.Room room = room(timeline);
        Homeserver.Client viewer = timeline.client;
        List<String> ignored = hs.ignoredUsers.getOrDefault(viewer.userId, List.of());
        List<Homeserver.Event> events = new ArrayList<>();
        for (Homeserver.Event event : room.events.subList(Math.min(timeline.start, room.events.size()), room.events.size())) {
            if (!ignored.contains(event.sender)) events.add(event);
        }
        for (Homeserver.Event echo : room.failedEchoes) {
            if (echo.sender.equals(viewer.userId)) events.add(echo);
        }
        List<Item> items = new ArrayList<>();
        String lastDay = null;
        for (Homeserver.Event event : events) {
            String day = Instant.ofEpochMilli(event.timestamp).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            if (!day.equals(lastDay)) {
                items.add(new Item("day:" + day, "day:" + day, viewer, null, event.timestamp));
                lastDay = day;
            }
            String id = event.eventId != null ? "ev:" + event.eventId : "tx:" + event.txnId;
            String signature = id + "|" + event.body() + "|" + event.edited + "|" + event.redacted + "|" + event.reactions + "|" + event.error;
            items.add(new Item(id, signature, viewer, event, 0));
        }
        return items;
    }

    /**
     * EventTimelineItem: is remote, EventOrTransactionId, sender, ProfileDetails (Ready 2: name?,
     * ambiguous, avatar?), is own, is editable, TimelineItemContent (Message 1: MessageContent of
     * type Text 1 with its body, Other 2 with its msgtype and body, or a media or location type (HomeserverMedia), body, InReplyToDetails?, edited; RedactedMessage 2), time (ms),
     * reactions (key, senders), EventSendState? (NotSentYet 1; SendingFailed 2: error, recoverable), created at?,
     * read receipts (none), origin?, can be replied to, LazyTimelineItemProvider.
     */
    Ffi.Writer eventItem(Ffi.Writer w, Item item) {
        Homeserver.Event event = item.event();
        boolean remote = event.eventId != null;
        boolean own = event.sender.equals(item.viewer().userId);
        w.bool(remote);
        if (remote) w.i32(1).str(event.eventId); else w.i32(2).str(event.txnId);
        w.str(event.sender).i32(2).optStr(hs.roomFunctions.displayName(event.sender)).bool(false).optStr(null);
        w.bool(own).bool(own && remote && !event.redacted);
        if (event.redacted) {
            w.i32(2);
        } else {
            Object msgtype = event.content.getOrDefault("msgtype", "m.text");
            w.i32(1);
            if (msgtype.equals("m.text")) w.i32(1).str(event.body());
            else if (!hs.mediaFunctions.messageType(w, event.content)) w.i32(2).str(String.valueOf(msgtype)).str(event.body());
            w.str(event.body());
            if (event.inReplyTo() == null) w.i8(0); else w.i8(1).i64(ffi.put(new ReplyDetails(event.inReplyTo())));
            w.bool(event.edited);
        }
        w.i64(event.timestamp).i32(event.reactions.size());
        event.reactions.forEach((key, senders) -> w.str(key).strs(senders));
        if (event.error != null) w.i8(1).i32(2).str(event.error).bool(false); else if (!remote) w.i8(1).i32(1); else w.i8(0);
        return w.i8(0).i32(0).i8(0).bool(remote && !event.redacted).i64(ffi.put(new LazyProvider()));
    }
}

/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state):
 * the client-server REST API over the same accounts and rooms, as far as callers use it: password
 * login and logout, room creation (name, topic, is_direct, invite, preset), invite, join, kick, leave, joined members,
 * sending a message (ts= sets its time) and reading a room's messages, room tags (m.favourite, m.lowpriority), and searching messages. Requests carry the access token as
 * "Authorization: Bearer <token>"; errors answer {"errcode", "error"}.
 */

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeserverRest {

    static final class Failure extends RuntimeException {
        final int status;
        final String errcode;

        Failure(int status, String errcode, String message) {
            super(message);
            this.status = status;
            this.errcode = errcode;
        }
    }

    final Homeserver hs;

    HomeserverRest(Homeserver hs) {
        this.hs = hs;
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> in = body.isBlank() ? new HashMap<>() : PanelServer.asObject(new PanelServer.Json(body).value());
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (hs.panel) {
                String query = exchange.getRequestURI().getRawQuery();
                // Only a query that begins with next_batch= (or ts=) is read here, so either is
                // ignored when another parameter comes first, unlike a real homeserver, which
                // takes query parameters in any order.
                String nextBatch = query == null || !query.startsWith("next_batch=") ? null : URLDecoder.decode(query.substring(11), StandardCharsets.UTF_8);
                // A send's ts= stamps the message with that time, as the spec lets an application service do.
                Long ts = query == null || !query.startsWith("ts=") ? null : Long.valueOf(query.substring(3));
                answer = call(exchange.getRequestMethod(), List.of(path).subList(Math.min(4, path.length), path.length), auth, in, nextBatch, ts);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = PanelServer.map("errcode", failure.errcode, "error", failure.getMessage());
        } catch (Ffi.Error error) {
            status = 403;
            answer = PanelServer.map("errcode", error.getMessage().split(":")[0], "error", error.getMessage());
        } catch (RuntimeException broken) {
            status = 400;
            answer = PanelServer.map("errcode", "M_BAD_JSON", "error", String.valueOf(broken));
        }
        byte[] out = PanelServer.Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** search (the one call with a query: next_batch), or the others. */
    Object call(String method, List<String> path, String auth, Map<String, Object> in, String nextBatch, Long ts) {
        return method.equals("POST") && path.equals(List.of("search")) ? search(session(auth).userId, in, nextBatch) : route(method, path, auth, in, ts);
    }

    /**
     * The room events whose body holds the search term (any case), in the rooms of the filter that
     * the user is in (all of them without one), newest first, a page of the filter's limit at a
     * time; next_batch is where the next page starts.
     */
    @SuppressWarnings("unchecked")
    Object search(String user, Map<String, Object> in, String nextBatch) {
        Map<String, Object> criteria = (Map<String, Object>) ((Map<String, Object>) in.get("search_categories")).get("room_events");
        String term = String.valueOf(criteria.get("search_term")).toLowerCase();
        Map<String, Object> filter = criteria.get("filter") instanceof Map<?, ?> f ? (Map<String, Object>) f : Map.of();
        List<?> rooms = filter.get("rooms") instanceof List<?> list ? list : null;
        int limit = filter.get("limit") instanceof Number n ? n.intValue() : 10;
        List<Object[]> hits = new ArrayList<>();
        for (Homeserver.Room room : hs.rooms.values()) {
            if (!room.membership(user).equals("join") || (rooms != null && !rooms.contains(room.id))) continue;
            for (Homeserver.Event event : room.events) {
                if (!event.redacted && event.body().toLowerCase().contains(term)) hits.add(new Object[] {room, event});
            }
        }
        hits.sort((a, b) -> Long.compare(((Homeserver.Event) b[1]).timestamp, ((Homeserver.Event) a[1]).timestamp));
        int from = nextBatch == null ? 0 : Integer.parseInt(nextBatch);
        int to = Math.min(hits.size(), from + limit);
        List<Object> results = new ArrayList<>();
        for (Object[] hit : hits.subList(Math.min(from, to), to)) {
            Homeserver.Event event = (Homeserver.Event) hit[1];
            // Every hit gets rank 1.0, and hits are ordered newest first; a real homeserver ranks
            // results by relevance unless recent order is asked for. Each result's type is always
            // m.room.message here rather than the event's own type.
            results.add(PanelServer.map("rank", 1.0, "result", PanelServer.map("event_id", event.eventId, "sender", event.sender,
                    "origin_server_ts", event.timestamp, "type", "m.room.message", "room_id", ((Homeserver.Room) hit[0]).id, "content", event.content)));
        }
        Map<String, Object> roomEvents = PanelServer.map("count", hits.size(), "results", results);
        if (to < hits.size()) roomEvents.put("next_batch", String.valueOf(to));
        return PanelServer.map("search_categories", PanelServer.map("room_events", roomEvents));
    }

    Homeserver.Client session(String auth) {
        Homeserver.Client session = auth == null ? null : hs.sessionsByToken.get(auth.replaceFirst("^Bearer ", ""));
        if (session == null || !session.loggedIn) throw new Failure(401, "M_UNKNOWN_TOKEN", "Invalid access token");
        return session;
    }

    /** path: the parts after /_matrix/client/v3/; ts: a send's time, if it names one */
    Object route(String method, List<String> path, String auth, Map<String, Object> in, Long ts) {
        String call = method + " " + String.join("/", path.stream().map(p -> p.startsWith("!") || p.startsWith("@") || p.startsWith("$") ? "*" : p).toList());
        if (call.equals("POST login")) return login(in);
        Homeserver.Client session = session(auth);
        String user = session.userId;
        PanelServer.User panelUser = hs.user(user);
        if (panelUser != null) panelUser.lastSeen = System.currentTimeMillis();
        switch (call) {
            case "POST logout": {
                session.loggedIn = false;
                hs.sessionsByToken.remove(session.accessToken);
                return PanelServer.map();
            }
            case "POST createRoom": {
                Homeserver.Room room = hs.createRoom(hs.newRoomId(), user);
                room.name = (String) in.get("name");
                room.topic = (String) in.get("topic");
                room.isDirect = Boolean.TRUE.equals(in.get("is_direct"));
                room.isPublic = "public_chat".equals(in.get("preset"));
                Object invites = in.get("invite");
                if (invites instanceof List<?> list) for (Object invitee : list) hs.setMembership(room, invitee.toString(), "invite", user);
                hs.roomFunctions.publish();
                return PanelServer.map("room_id", room.id);
            }
            case "POST rooms/*/invite": {
                Homeserver.Room room = joinedRoom(path.get(1), user);
                hs.setMembership(room, String.valueOf(in.get("user_id")), "invite", user);
                return PanelServer.map();
            }
            case "POST rooms/*/join":
            case "POST join/*": {
                String roomId = path.get(1);
                hs.join(hs.rooms.get(roomId), roomId, user);
                return PanelServer.map("room_id", roomId);
            }
            case "GET rooms/*/joined_members": {
                Homeserver.Room room = joinedRoom(path.get(1), user);
                Map<String, Object> joined = new java.util.LinkedHashMap<>();
                // Each joined member maps to an empty object in this stub, whereas the spec's
                // joined_members answer gives each member's display_name and avatar_url.
                room.members.values().stream().filter(m -> m.membership.equals("join")).forEach(m -> joined.put(m.userId, PanelServer.map()));
                return PanelServer.map("joined", joined);
            }
            case "POST rooms/*/kick": {
                Homeserver.Room room = joinedRoom(path.get(1), user);
                String kicked = String.valueOf(in.get("user_id"));
                // Only the room's creator may kick in this stub. The Matrix spec instead compares
                // the sender's power level with the room's kick level and with the target's level.
                if (!room.creator.equals(user)) throw new Failure(403, "M_FORBIDDEN", "Only the room's creator can kick");
                hs.roomFunctions.leave(room, kicked);
                return PanelServer.map();
            }
            case "POST rooms/*/leave": {
                hs.roomFunctions.leave(hs.rooms.get(path.get(1)), user);
                return PanelServer.map();
            }
            default:
                break;
        }
        if (method.equals("PUT") && path.size() == 5 && path.get(0).equals("rooms") && path.get(2).equals("send")) {
            Homeserver.Room room = joinedRoom(path.get(1), user);
            PanelServer.required(in, "body");
            return PanelServer.map("event_id", (ts == null ? hs.send(room, user, in) : hs.send(room, user, in, ts)).eventId);
        }
        // The room's messages, the latest first (as dir=b asks), for a member
        if (call.equals("GET rooms/*/messages")) {
            Homeserver.Room room = joinedRoom(path.get(1), user);
            // All of the room's events come back in one chunk, newest first, with no start or end
            // token. The spec's /messages pages through events by from, dir and limit, which are
            // all ignored here.
            List<Object> chunk = new ArrayList<>();
            for (Homeserver.Event event : room.events) {
                chunk.add(0, PanelServer.map("event_id", event.eventId, "sender", event.sender, "origin_server_ts", event.timestamp,
                        "type", "m.room.message", "room_id", room.id, "content", event.content));
            }
            return PanelServer.map("chunk", chunk);
        }
        if (path.size() == 6 && path.get(0).equals("user") && path.get(1).equals(user) && path.get(4).equals("tags")) {
            Homeserver.UserFlags flags = joinedRoom(path.get(3), user).flags(user);
            boolean set = method.equals("PUT");
            switch (path.get(5)) {
                case "m.favourite" -> flags.favourite = set;
                case "m.lowpriority" -> flags.lowPriority = set;
                default -> throw new Failure(400, "M_INVALID_PARAM", "Unknown tag " + path.get(5));
            }
            hs.roomFunctions.publish();
            return PanelServer.map();
        }
        throw new Failure(404, "M_UNRECOGNIZED", "Unrecognized request: " + method + " " + String.join("/", path));
    }

    Homeserver.Room joinedRoom(String roomId, String user) {
        Homeserver.Room room = hs.rooms.get(roomId);
        if (room == null || !room.membership(user).equals("join")) {
            throw new Failure(403, "M_FORBIDDEN", user + " is not in room " + roomId);
        }
        return room;
    }

    /** m.login.password with a user name (or identifier.user) and the code of its last login. */
    Object login(Map<String, Object> in) {
        Object identifier = in.get("identifier");
        Object name = identifier instanceof Map<?, ?> id ? id.get("user") : in.get("user");
        String local = String.valueOf(name).replaceFirst("^@", "").replaceFirst(":.*$", "");
        PanelServer.User user = hs.panel.usersByName.get(local);
        if (user == null || user.lastCode == null || !user.lastCode.equals(in.get("password"))) {
            throw new Failure(403, "M_FORBIDDEN", "Invalid username or password");
        }
        Homeserver.Client session = new Homeserver.Client("http://" + hs.serverName);
        session.userId = hs.userId(local);
        session.deviceId = "RESTDEVICE" + (++hs.devices);
        session.deviceName = (String) in.get("initial_device_display_name");
        session.lastSeen = System.currentTimeMillis();
        session.accessToken = hs.panel.token();
        session.loggedIn = true;
        hs.sessionsByToken.put(session.accessToken, session);
        return PanelServer.map("user_id", session.userId, "access_token", session.accessToken, "device_id", session.deviceId);
    }
}

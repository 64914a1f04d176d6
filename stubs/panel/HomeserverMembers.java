/*
 * Part of the stand-in for the Matrix homeserver (see Homeserver.java, which keeps the state): the
 * FFI functions over a room's members. A room's creator has power level 100 and may kick and ban;
 * everyone else has 0. Joined members may invite.
 */

import java.util.ArrayList;
import java.util.List;

final class HomeserverMembers {

    /** Room.members: the members handed out in chunks. */
    static final class MembersIterator {
        final Homeserver.Room room;
        final List<Homeserver.Member> members;
        int next;

        MembersIterator(Homeserver.Room room, List<Homeserver.Member> members) {
            this.room = room;
            this.members = members;
        }
    }

    final Homeserver hs;
    final Ffi ffi;

    HomeserverMembers(Homeserver hs) {
        this.hs = hs;
        this.ffi = hs.ffi;
        HomeserverRooms rooms = hs.roomFunctions;
        // Members are those joined or invited.
        ffi.register("method_room_members", call -> call.returnPointer(ffi.put(iterator(rooms.room(call.object(HomeserverRooms.RoomHandle.class))))));
        ffi.register("method_room_members_no_sync", call -> call.returnPointer(ffi.put(iterator(rooms.room(call.object(HomeserverRooms.RoomHandle.class))))));
        ffi.register("method_roommembersiterator_len", call -> call.result.i32(call.object(MembersIterator.class).members.size()));
        // Option<Vec<RoomMember>>: the next chunk, none once all were handed out
        ffi.register("method_roommembersiterator_next_chunk", call -> {
            MembersIterator iterator = call.object(MembersIterator.class);
            int size = call.i32();
            if (iterator.next >= iterator.members.size()) {
                call.returnBuffer(new Ffi.Writer().i8(0));
                return;
            }
            List<Homeserver.Member> chunk = iterator.members.subList(iterator.next, Math.min(iterator.members.size(), iterator.next + size));
            iterator.next += chunk.size();
            Ffi.Writer w = new Ffi.Writer().i8(1).i32(chunk.size());
            for (Homeserver.Member member : chunk) member(w, iterator.room, member);
            call.returnBuffer(w);
        });
        ffi.register("method_room_member", call -> {
            Homeserver.Room room = rooms.room(call.object(HomeserverRooms.RoomHandle.class));
            String userId = call.str();
            Homeserver.Member member = room.members.get(userId);
            if (member == null) throw new Ffi.Error("M_NOT_FOUND: " + userId + " is not a member of " + room.id);
            call.returnBuffer(member(new Ffi.Writer(), room, member));
        });
        ffi.register("method_room_can_user_invite", call -> rooms.can(call, (room, user) -> room.membership(user).equals("join")));
        ffi.register("method_room_can_user_kick", call -> rooms.can(call, (room, user) -> powerLevel(room, user) >= 50));
        ffi.register("method_room_can_user_ban", call -> rooms.can(call, (room, user) -> powerLevel(room, user) >= 50));
    }

    MembersIterator iterator(Homeserver.Room room) {
        List<Homeserver.Member> members = new ArrayList<>();
        for (Homeserver.Member member : room.members.values()) {
            if (member.membership.equals("join") || member.membership.equals("invite")) members.add(member);
        }
        return new MembersIterator(room, members);
    }

    long powerLevel(Homeserver.Room room, String userId) {
        return room.creator.equals(userId) && room.membership(userId).equals("join") ? 100 : 0;
    }

    /** RoomMember: user id, display name?, avatar URL?, membership (invited 1, joined 2, left 3, knocked 4, banned 5), power level (i64). */
    Ffi.Writer member(Ffi.Writer w, Homeserver.Room room, Homeserver.Member member) {
        int membership = switch (member.membership) {
            case "invite" -> HomeserverRooms.INVITED;
            case "join" -> HomeserverRooms.JOINED;
            case "ban" -> HomeserverRooms.BANNED;
            default -> HomeserverRooms.LEFT;
        };
        return w.str(member.userId).optStr(hs.roomFunctions.displayName(member.userId)).optStr(null).i32(membership)
                .i64(powerLevel(room, member.userId));
    }
}

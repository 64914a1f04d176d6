/*
 * A PopUpRoomEvent subtype with no fields, offered as five separately constructed static instances
 * that callers reach by field name.
 */
package io.element.android.features.messages.impl;

public final class PopUpRoomEvent$Leave extends PopUpRoomEvent {
    /**
     * Each field holds its own object, so two different fields never refer to the same instance.
     */
    public static final PopUpRoomEvent$Leave INSTANCE$1 = new PopUpRoomEvent$Leave();
    public static final PopUpRoomEvent$Leave INSTANCE$2 = new PopUpRoomEvent$Leave();
    public static final PopUpRoomEvent$Leave INSTANCE = new PopUpRoomEvent$Leave();
    public static final PopUpRoomEvent$Leave INSTANCE$3 = new PopUpRoomEvent$Leave();
    public static final PopUpRoomEvent$Leave INSTANCE$4 = new PopUpRoomEvent$Leave();
}

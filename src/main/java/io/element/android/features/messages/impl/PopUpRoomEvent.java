/*
 * Declares an empty abstract base class with no fields or methods.
 */
package io.element.android.features.messages.impl;

public abstract class PopUpRoomEvent {
}

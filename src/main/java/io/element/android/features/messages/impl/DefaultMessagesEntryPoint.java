package io.element.android.features.messages.impl;

/**
 * Declares no members, so it holds no state and carries only its type.
 */
public final class DefaultMessagesEntryPoint {
}

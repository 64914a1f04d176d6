/*
 * Declares an empty private class with no members or behaviour.
 */
package io.element.android.features.messages.impl

private class MessagesPresenterOnPauseOrDispose

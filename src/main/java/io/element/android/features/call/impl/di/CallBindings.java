/*
 * Declares injection entry points so that each of the two call activities receives its
 * dependencies through its own inject overload.
 */
package io.element.android.features.call.impl.di;

import io.element.android.features.call.impl.ui.IncomingCallActivity;
import io.element.android.features.call.impl.ui.JitsiCallActivity;

public interface CallBindings {
    void inject(IncomingCallActivity incomingCallActivity);
    void inject(JitsiCallActivity jitsiCallActivity);
}

/*
 * Serves two kinds of objects through one Provider class. get builds a new
 * DefaultCurrentCallService when $r8$classId is 0 and a new DefaultJitsiCallEventStore for any
 * other id.
 */
package io.element.android.features.call.impl.utils;

import dagger.internal.Provider;

public final class DefaultCurrentCallService_Factory implements Provider {
    public static final DefaultCurrentCallService_Factory INSTANCE = new DefaultCurrentCallService_Factory(0);
    public static final DefaultCurrentCallService_Factory INSTANCE$1 = new DefaultCurrentCallService_Factory(1);
    // Selects which of the merged providers this instance serves
    public final int $r8$classId;

    public DefaultCurrentCallService_Factory(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                return new DefaultCurrentCallService();
            // Any id other than 0 lands in this branch, such as the 1 held by INSTANCE$1.
            default:
                return new DefaultJitsiCallEventStore();
        }
    }
}

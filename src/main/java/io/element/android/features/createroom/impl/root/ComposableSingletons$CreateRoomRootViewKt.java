/*
 * Wraps five composable bodies as ComposableLambdaImpl singletons that are created at class load,
 * each under a fixed key. lambda_1 to lambda_3 reuse the three shared instances of the lambda_1$1
 * class in order, and lambda_4 and lambda_5 reuse two instances from
 * CreateRoomRootViewKt$CreateRoomRootView$9.
 */
package io.element.android.features.createroom.impl.root;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$CreateRoomRootViewKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(ComposableSingletons$CreateRoomRootViewKt$lambda_1$1.INSTANCE, false, -1418813872);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(ComposableSingletons$CreateRoomRootViewKt$lambda_1$1.INSTANCE$1, false, 502060393);
    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(ComposableSingletons$CreateRoomRootViewKt$lambda_1$1.INSTANCE$2, false, 492826880);
    public static final ComposableLambdaImpl lambda_4 = new ComposableLambdaImpl(CreateRoomRootViewKt$CreateRoomRootView$9.INSTANCE$1, false, 329992485);
    public static final ComposableLambdaImpl lambda_5 = new ComposableLambdaImpl(CreateRoomRootViewKt$CreateRoomRootView$9.INSTANCE$2, false, -989776477);
}

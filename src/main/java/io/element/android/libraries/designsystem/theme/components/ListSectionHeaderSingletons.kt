/*
 * Keeps seven composable lambdas as static fields of a single object, so each instance is built
 * once and then reused. The first wraps ListSectionHeaderLambda1 with classId 0, which emits
 * nothing. The other six wrap MediumTopAppBarLambda1 with selectors 1 to 6.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ListSectionHeaderSingletons {
    /**
     * Each field pairs its own constant key with tracked set to false. Fields are created when the
     * object is first accessed.
     */
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 839914993,
        tracked = false,
        block = ListSectionHeaderLambda1(0),
    )

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 245836156,
        tracked = false,
        block = MediumTopAppBarLambda1(1),
    )

    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -2118081533,
        tracked = false,
        block = MediumTopAppBarLambda1(2),
    )

    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -860279008,
        tracked = false,
        block = MediumTopAppBarLambda1(3),
    )

    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1245106342,
        tracked = false,
        block = MediumTopAppBarLambda1(4),
    )

    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -2092048766,
        tracked = false,
        block = MediumTopAppBarLambda1(5),
    )

    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -861155192,
        tracked = false,
        block = MediumTopAppBarLambda1(6),
    )
}

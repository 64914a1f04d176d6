/*
 * Exposes the four composable lambdas of ComposableSingletonsOsmSendLocationViewKtLambda1 as
 * top-level values lambda1 to lambda4, in the same order.
 */
package io.element.android.features.location.impl.send

internal val lambda1 = ComposableSingletonsOsmSendLocationViewKtLambda1.instance0
internal val lambda2 = ComposableSingletonsOsmSendLocationViewKtLambda1.instance1
internal val lambda3 = ComposableSingletonsOsmSendLocationViewKtLambda1.instance2
internal val lambda4 = ComposableSingletonsOsmSendLocationViewKtLambda1.instance3

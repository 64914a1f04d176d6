/*
 * Wraps each singleton body in a ComposableLambdaImpl with its own fixed key and false as the
 * second argument. Lambda 1 is the title, 2 the padded text, 3 loading, 4 failure and 5 the empty
 * column body.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.runtime.internal.ComposableLambdaImpl

val blockedUsersViewLambda1: ComposableLambdaImpl = ComposableLambdaImpl(BlockedUsersTitleLambda.INSTANCE, false, -1815649988)
val blockedUsersViewLambda2: ComposableLambdaImpl = ComposableLambdaImpl(BlockedUsersEmptyLambda.INSTANCE, false, 1998033491)
val blockedUsersViewLambda3: ComposableLambdaImpl = ComposableLambdaImpl(BlockedUsersTitleLambda.INSTANCE1, false, 2022799827)
val blockedUsersViewLambda4: ComposableLambdaImpl = ComposableLambdaImpl(BlockedUsersTitleLambda.INSTANCE2, false, -853496516)
val blockedUsersViewLambda5: ComposableLambdaImpl = ComposableLambdaImpl(BlockedUsersEmptyLambda.INSTANCE1, false, 666460528)

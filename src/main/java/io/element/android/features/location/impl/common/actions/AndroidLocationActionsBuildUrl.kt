/*
 * Percent-encodes a string with Uri.encode, so a space becomes %20.
 */
package io.element.android.features.location.impl.common.actions

import android.net.Uri

internal class AndroidLocationActionsBuildUrl : (String) -> String {
    override fun invoke(value: String): String = Uri.encode(value)
}

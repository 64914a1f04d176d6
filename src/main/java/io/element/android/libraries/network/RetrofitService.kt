/*
 * Builds RetrofitApis by asking RetrofitFactory for a client rooted at buildMeta.panelBaseUrl,
 * then calling create with RetrofitApis on it.
 */
package io.element.android.libraries.network

import io.element.android.libraries.core.meta.BuildMeta
import javax.inject.Inject

class RetrofitService @Inject constructor(
    private val retrofitFactory: RetrofitFactory,
    private val buildMeta: BuildMeta,
) {
    fun makeService(): RetrofitApis {
        return retrofitFactory
            .create(buildMeta.panelBaseUrl)
            .create(RetrofitApis::class.java)
    }
}

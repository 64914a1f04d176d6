/*
 * Holds a WebView as a public read-only property, with no other behaviour.
 */
package io.element.android.features.call.impl.utils

import android.webkit.WebView

class WebViewPipController(val webView: WebView)

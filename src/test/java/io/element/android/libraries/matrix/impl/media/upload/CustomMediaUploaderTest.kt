package io.element.android.libraries.matrix.impl.media.upload

import io.element.android.libraries.network.NetworkModule_ProvidesJsonFactory
import ir.lannoren.messenger.PanelStandIn
import ir.lannoren.messenger.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The large-media uploader against the homeserver stand-in's media API. */
@RunWith(RobolectricTestRunner::class)
class CustomMediaUploaderTest {
    @Test
    fun `an upload that the homeserver refuses as too large fails at once, without the retries of a server error`() = PanelStandIn().use { panel ->
        val token = panel.newMatrixUser("09120000301", "uploader1")
        panel.post("_standin/media", """{"max_upload_bytes":10}""")
        val homeserver = RuntimeEnvironment.getApplication().getString(R.string.matrix_base_url)
        val uploader = CustomMediaUploader({ CustomMediaUploader.UploadSessionInfo(homeserver, token) }, OkHttpClient(), NetworkModule_ProvidesJsonFactory.get(), 3)
        val file = File.createTempFile("large", ".mp4").apply { writeBytes(ByteArray(100)) }
        val started = System.currentTimeMillis()
        // runCatching keeps the thrown exception so its type and message can be checked below.
        val failure = runCatching { runBlocking { uploader.upload("video/mp4", file, null) } }.exceptionOrNull()
        assertTrue("$failure", failure is IOException && "413" in failure.message.orEmpty())
        // A retry would wait 2 s first.
        assertTrue(System.currentTimeMillis() - started < 2_000)
        assertTrue(runBlocking { uploader.serverMaxUploadSizeBytes() } == 10L)
    }
}

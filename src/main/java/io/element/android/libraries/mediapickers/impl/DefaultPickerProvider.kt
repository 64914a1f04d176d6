/*
 * Registers Activity Result launchers from Compose and wraps each one in a PickerLauncher, which
 * the UI calls to open the picker. Camera launchers first make a content URI for a new cache file
 * named with the prefix, an underscore, the current time in milliseconds and the extension. They
 * remember that URI in composition state and hand it to the camera. The result callback reports
 * the URI only when the camera says it saved something, and null otherwise. Gallery and file
 * launchers pass the chosen URI straight through.
 */
package io.element.android.libraries.mediapickers.impl

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.FileProvider
import io.element.android.libraries.mediapickers.api.PickerLauncher
import java.io.File

/**
 * The system's pickers: the camera, which writes its photo or video into the app's cache, the
 * gallery and the files.
 */
class DefaultPickerProvider(private val context: Context) {
    @Composable
    fun registerCameraPhotoPicker(onResult: (Uri?) -> Unit): PickerLauncher {
        // Holds the URI of the latest launch, so the result callback, which only gets a boolean,
        // knows which file was written.
        val photoUri = remember { mutableStateOf<Uri?>(null) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            onResult(if (taken) photoUri.value else null)
        }
        // Keyed on the launcher, so the PickerLauncher is rebuilt only when the registration
        // changes; each launch makes a new, timestamped file.
        return remember(launcher) { PickerLauncher { launcher.launch(cacheFileUri("photo", "jpg").also { photoUri.value = it }) } }
    }

    @Composable
    fun registerGalleryImagePicker(onResult: (Uri?) -> Unit): PickerLauncher {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onResult)
        return remember(launcher) {
            PickerLauncher { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
        }
    }

    /** Images and videos; the result comes with its type, when the resolver knows it. */
    @Composable
    fun registerGalleryPicker(onResult: (uri: Uri?, mimeType: String?) -> Unit): PickerLauncher {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onResult(uri, uri?.let { context.contentResolver.getType(it) })
        }
        return remember(launcher) {
            PickerLauncher { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }
        }
    }

    /** Any file of [mimeType]. */
    @Composable
    fun registerFilePicker(mimeType: String, onResult: (Uri?) -> Unit): PickerLauncher {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onResult)
        // GetContent uses the MIME type as its filter, so "application/pdf" offers only PDFs.
        return remember(launcher) { PickerLauncher { launcher.launch(mimeType) } }
    }

    @Composable
    fun registerCameraVideoPicker(onResult: (Uri?) -> Unit): PickerLauncher {
        val videoUri = remember { mutableStateOf<Uri?>(null) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { taken ->
            onResult(if (taken) videoUri.value else null)
        }
        // Works like the photo picker, writing an .mp4 file for CaptureVideo.
        return remember(launcher) { PickerLauncher { launcher.launch(cacheFileUri("video", "mp4").also { videoUri.value = it }) } }
    }

    /** A new file in the cache for the camera to write, shared through the app's FileProvider. */
    private fun cacheFileUri(prefix: String, extension: String): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.$extension"))
}

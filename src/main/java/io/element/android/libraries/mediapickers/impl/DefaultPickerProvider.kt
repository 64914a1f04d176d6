package io.element.android.libraries.mediapickers.impl

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.content.FileProvider
import io.element.android.libraries.mediapickers.api.PickerLauncher
import java.io.File

/** The system's pickers: the camera, which writes its photo into the app's cache, and the gallery. */
class DefaultPickerProvider(private val context: Context) {
    @Composable
    fun registerCameraPhotoPicker(onResult: (Uri?) -> Unit): PickerLauncher {
        val photoUri = remember {
            val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            onResult(if (taken) photoUri else null)
        }
        return remember(launcher) { PickerLauncher { launcher.launch(photoUri) } }
    }

    @Composable
    fun registerGalleryImagePicker(onResult: (Uri?) -> Unit): PickerLauncher {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onResult)
        return remember(launcher) {
            PickerLauncher { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
        }
    }
}

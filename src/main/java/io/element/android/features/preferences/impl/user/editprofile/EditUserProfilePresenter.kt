/*
 * Runs the Compose presenter behind the profile editing screen, holding the display name, bio and
 * avatar URI as saveable state seeded from the given user. On first composition it fetches the
 * current bio from a Retrofit service, using an access token read from default shared preferences.
 * Camera or gallery images go through uCrop before they replace the avatar URI. Save launches a
 * coroutine that sends only the changed fields and reports the combined outcome through an
 * AsyncAction state. A camera request made before the permission is granted is remembered in a
 * field and replayed once the grant arrives.
 */
package io.element.android.features.preferences.impl.user.editprofile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import com.yalantis.ucrop.UCrop
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.element.android.libraries.androidutils.file.DefaultTemporaryUriDeleter
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.di.ApplicationContext
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.mediapickers.impl.DefaultPickerProvider
import io.element.android.libraries.mediaupload.api.MediaPreProcessor
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.permissions.api.PermissionsEvents
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.libraries.matrix.ui.media.AvatarAction
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.SetBioRequest
import timber.log.Timber
import java.io.File

/**
 * The assisted matrixUser is the baseline for every change check, and the injected services carry
 * out the saves.
 */
class EditUserProfilePresenter @AssistedInject constructor(
    @Assisted private val matrixUser: MatrixUser,
    private val matrixClient: MatrixClient,
    private val mediaPickerProvider: DefaultPickerProvider,
    private val mediaPreProcessor: MediaPreProcessor,
    private val temporaryUriDeleter: DefaultTemporaryUriDeleter,
    private val retrofitService: RetrofitService,
    @ApplicationContext private val context: Context,
    cameraPermissionPresenterFactory: DefaultPermissionsPresenter_Factory_Impl,
) : Presenter<EditUserProfileState> {

    /**
     * Presented inside present() on each composition, so its state follows the camera permission
     * as it is granted or denied.
     */
    private val cameraPermissionPresenter = cameraPermissionPresenterFactory.create(Manifest.permission.CAMERA)

    // Set when the camera was requested before the permission was granted
    private var pendingPermissionRequest = false

    @Composable
    override fun present(): EditUserProfileState {
        // Holds the remote avatar URL, a cropped local file URI, or null after Remove, and
        // survives configuration changes.
        var userAvatarUri: Uri? by rememberSaveable { mutableStateOf(matrixUser.avatarUrl?.toUri()) }

        // Receives the image cropped by uCrop
        val cropLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // A successful crop without an output URI leaves the current avatar unchanged.
                val resultUri = result.data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                if (resultUri != null) {
                    userAvatarUri = resultUri
                }
            }
        }

        val cameraPermissionState = cameraPermissionPresenter.present()

        var userDisplayName by rememberSaveable { mutableStateOf(matrixUser.displayName) }
        // Both bio values stay empty until the fetch below completes, so no bio change is seen
        // before then.
        var userBio by rememberSaveable { mutableStateOf("") }
        var initialBio by rememberSaveable { mutableStateOf("") }

        val scope = rememberCoroutineScope()

        // Keyed on Unit, so it runs once per entry into composition, and the work is cancelled
        // with the composition scope.
        LaunchedEffect(Unit) {
            scope.launch(Dispatchers.IO) {
                try {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                    val accessToken = prefs.getString("access_token", null)

                    // Without a token the fetch is skipped and the bio stays empty.
                    if (accessToken.isNullOrEmpty()) {
                        Timber.w("No access token found for bio fetch")
                        return@launch
                    }

                    // The cast throws for any client that is not a RustMatrixClient, and the catch
                    // below logs that.
                    val matrixId = (matrixClient as RustMatrixClient).sessionId
                    val service = retrofitService.makeService()

                    // The service knows users by the localpart of their Matrix id.
                    val response = service.getUsersLastSeen(
                        accessToken = accessToken,
                        page = 10,
                        name = null,
                        names = listOf(matrixId.value.removePrefix("@").substringBefore(":")),
                        mobileNumbers = null,
                        type = null,
                    )

                    // Needs an HTTP success and a non-empty list, and only the first user in it is
                    // used.
                    if (response.raw().isSuccessful && response.body()?.isNotEmpty() == true) {
                        val userInfo = response.body()?.firstOrNull()
                        val fetchedBio = userInfo?.bio ?: ""
                        // Keeps an edit the user made before the response arrived. If they typed
                        // "hi" while both values were "", userBio is kept, and initialBio takes
                        // the fetched value, so "hi" still counts as a change.
                        if (userBio == initialBio) {
                            userBio = fetchedBio
                        }
                        initialBio = fetchedBio
                        Timber.d("Bio fetched successfully: $userBio")
                    } else {
                        Timber.e("Failed to fetch bio: ${response.raw().code}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching bio")
                }
            }
        }

        // Shadows the application context with the composition's context, which the cropper uses
        // to build its intent.
        val context = LocalContext.current

        // A null URI, from a cancelled capture, is ignored.
        val cameraLauncher = mediaPickerProvider.registerCameraPhotoPicker(
            onResult = { uri ->
                if (uri != null) {
                    launchCropper(context, cropLauncher, uri)
                }
            },
        )
        val galleryLauncher = mediaPickerProvider.registerGalleryImagePicker(
            onResult = { uri ->
                if (uri != null) {
                    // Let the user crop the chosen image before using it
                    launchCropper(context, cropLauncher, uri)
                }
            }
        )

        // Remove is offered only while there is an avatar to remove.
        val avatarActions by remember(userAvatarUri) {
            derivedStateOf {
                listOfNotNull(
                    AvatarAction.TakePhoto,
                    AvatarAction.ChoosePhoto,
                    AvatarAction.Remove.takeIf { userAvatarUri != null },
                ).toImmutableList()
            }
        }

        // Fires when the grant flag changes. Clearing the pending flag first makes the camera open
        // only once per request.
        LaunchedEffect(cameraPermissionState.permissionGranted) {
            if (cameraPermissionState.permissionGranted && pendingPermissionRequest) {
                pendingPermissionRequest = false
                cameraLauncher.launch()
            }
        }

        // Plain remember, so the save status resets when the presenter is recreated.
        val saveAction = remember {
            mutableStateOf<AsyncAction<Unit>>(AsyncAction.Uninitialized)
        }

        // A bio counts as a change when it differs from the fetched value. Names are
        // compared after trimming, so "Ann " matches "Ann".
        val hasUnsavedChanges = remember(userDisplayName, userBio, initialBio, userAvatarUri) {
            // Both avatar sides pass through toUri().toString(), so an untouched remote URL
            // compares equal, while any cropped file URI differs.
            val hasChanges = userDisplayName?.trim() != matrixUser.displayName?.trim() ||
                userAvatarUri?.toString()?.trim() != matrixUser.avatarUrl?.toUri()?.toString()?.trim() ||
                userBio != initialBio

            // A blank name blocks saving whatever else changed: "  " gives false.
            userDisplayName?.isNotBlank() == true && hasChanges
        }

        fun handleEvents(events: EditUserProfileEvents) {
            when (events) {
                is EditUserProfileEvents.Save ->
                    scope.saveChanges(
                        action = saveAction,
                        displayName = userDisplayName,
                        bio = userBio,
                        initialBio = initialBio,
                        avatarURLString = userAvatarUri,
                        currentUser = matrixUser,
                    )

                is EditUserProfileEvents.UpdateDisplayName -> userDisplayName = events.name
                is EditUserProfileEvents.UpdateBio -> userBio = events.bio
                is EditUserProfileEvents.HandleAvatarAction -> {
                    when (events.action) {
                        AvatarAction.Remove -> {
                            // Deletes the current URI through the temporary URI deleter before it
                            // is dropped.
                            temporaryUriDeleter.delete(userAvatarUri)
                            userAvatarUri = null
                        }
                        AvatarAction.TakePhoto -> {
                            if (cameraPermissionState.permissionGranted) {
                                cameraLauncher.launch()
                            } else {
                                // The flag makes the effect above open the camera once the request
                                // is granted.
                                pendingPermissionRequest = true
                                cameraPermissionState.eventSink(PermissionsEvents.RequestPermissions)
                            }
                        }
                        AvatarAction.ChoosePhoto -> galleryLauncher.launch()
                    }
                }
                EditUserProfileEvents.CancelSaveChanges -> {
                    // Only resets the shown status; the save job is not kept, so a running save
                    // continues.
                    saveAction.value = AsyncAction.Uninitialized
                }
            }
        }

        // Saving is possible only with valid changes and while no save is in progress.
        return EditUserProfileState(
            userId = matrixUser.userId,
            userDisplayName = userDisplayName.orEmpty(),
            userBio = userBio,
            userAvatarUri = userAvatarUri,
            avatarActions = avatarActions,
            saveButtonIsEnabled = hasUnsavedChanges && saveAction.value !is AsyncAction.Loading,
            saveAction = saveAction.value,
            cameraPermissionState = cameraPermissionState,
            eventSink = ::handleEvents,
        )
    }

    /**
     * Arguments are captured when the Save event is handled, so later edits do not affect a save
     * already running.
     */
    private fun CoroutineScope.saveChanges(
        action: MutableState<AsyncAction<Unit>>,
        displayName: String?,
        bio: String,
        initialBio: String,
        avatarURLString: Uri?,
        currentUser: MatrixUser,
    ) = launch {
        val results = mutableListOf<Result<Unit>>()
        val save = suspend {
            // An empty or null name is never sent. The comparison trims both sides, but the name
            // is sent untrimmed.
            if (!displayName.isNullOrEmpty() && displayName.trim() != currentUser.displayName.orEmpty().trim()) {
                val displayNameResult = matrixClient.setDisplayName(displayName)
                displayNameResult.onFailure {
                    Timber.e(it, "Failed to set user's display name")
                }
                results.add(displayNameResult)
            }

            // A changed bio is sent, an emptied one too, so that it is cleared on the server.
            if (bio != initialBio) {
                val bioResult = updateBio(bio)
                bioResult.onFailure {
                    Timber.e(it, "Failed to update user's bio")
                }
                results.add(bioResult)
            }

            // Compares the URI string with the raw avatar URL, so an unchanged remote URL is not
            // uploaded again.
            if (avatarURLString?.toString()?.trim() != currentUser.avatarUrl?.trim()) {
                val avatarResult = updateAvatar(avatarURLString)
                avatarResult.onFailure {
                    Timber.e(it, "Failed to update user's avatar")
                }
                results.add(avatarResult)
            }

            // Every step runs even after an earlier one fails, and then the first failure is
            // rethrown. If the name fails and the bio succeeds, the save ends as a Failure
            // carrying the name error.
            results.firstOrNull { it.isFailure }?.getOrThrow()
        }

        // Loading disables the save button until the result is set below.
        action.value = AsyncAction.Loading
        val result: AsyncAction<Unit> = runCatching { save() }.fold(
            onSuccess = { AsyncAction.Success(Unit) },
            onFailure = { AsyncAction.Failure(it) }
        )

        action.value = result
    }

    /**
     * A non-null URI is converted to JPEG and its bytes are uploaded; null removes the avatar on
     * the server. Either call's failure is rethrown, so it comes back as a failed Result.
     */
    private suspend fun updateAvatar(avatarURLString: Uri?): Result<Unit> {
        return runCatching {
            if (avatarURLString != null) {
                val preprocessed = mediaPreProcessor.process(
                    uri = avatarURLString,
                    mimeType = "image/jpeg",
                    deleteOriginal = false
                ).getOrThrow()

                // The whole processed file is read into memory before the upload.
                matrixClient.uploadAvatar("image/jpeg", preprocessed.file.readBytes()).getOrThrow()
            } else {
                matrixClient.removeAvatar().getOrThrow()
            }
        }.onFailure {
            Timber.e(it, "Unable to update avatar")
        }
    }

    /**
     * Runs on the IO dispatcher with the token from shared preferences. A missing token or a
     * non-success HTTP code becomes an exception inside runCatching; a 401, for example, yields
     * "Failed to update bio: 401".
     */
    private suspend fun updateBio(bio: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val accessToken = sharedPreferences.getString("access_token", null)
                if (accessToken.isNullOrEmpty()) {
                    throw Exception("Access token not found")
                }

                val service = retrofitService.makeService()
                val response = service.setBio(
                    SetBioRequest(bio, accessToken)
                )

                if (!response.raw().isSuccessful) {
                    throw Exception("Failed to update bio: ${response.raw().code}")
                }
                Timber.d("Bio updated successfully")
            }
        }.onFailure {
            Timber.e(it, "Unable to update bio")
        }
    }

    /** Makes the presenter of one user's profile. */
    fun interface Factory {
        fun create(matrixUser: MatrixUser): EditUserProfilePresenter
    }

    companion object {
        // Opens uCrop with a 1:1 circular crop, writing the result to the cache directory
        private fun launchCropper(
            context: Context,
            cropLauncher: androidx.activity.result.ActivityResultLauncher<Intent>,
            sourceUri: Uri
        ) {
            // The timestamp gives each crop a new file and URI, so cropping again always counts as
            // an avatar change. These cache files are deleted only through the Remove path.
            val destUri = Uri.fromFile(File(context.cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))

            val options = Bundle().apply {
                // The circular dimmed overlay is shown, and the crop frame and grid are hidden.
                putBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, true)
                putBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, false)
                putBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, false)
            }

            // A 1:1 ratio keeps the crop square to fit the circular overlay.
            val intent = UCrop.of(sourceUri, destUri)
                .withAspectRatio(1f, 1f)
                .withOptions(UCrop.Options().apply {
                    // uCrop reads these settings from its options bundle, so the bundle above is
                    // merged into it.
                    optionBundle.putAll(options)
                })
                .getIntent(context)

            // The result returns to the crop launcher in present(), which stores the output URI as
            // the avatar.
            cropLauncher.launch(intent)
        }
    }
}

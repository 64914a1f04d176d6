/*
 * Supplies the app-wide objects: storage paths, resources, a private preferences file, a fixed
 * build type, an emoji provider, build metadata, coroutine dispatchers, an app scope and a
 * snackbar dispatcher. Each function is a plain factory that keeps no state, so every call builds
 * a new result unless the platform hands back its own object. The build metadata combines a given
 * BuildType, which would come from providesBuildType, with package info and string resources.
 */
package ir.lannoren.messenger.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import io.element.android.features.enterprise.api.EnterpriseService
import io.element.android.features.messages.impl.timeline.components.customreaction.DefaultEmojibaseProvider
import io.element.android.features.messages.impl.timeline.components.customreaction.EmojibaseProvider
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.core.meta.BuildType
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import ir.lannoren.messenger.R
import java.io.File
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus

/** The app-wide objects that the generated AppModule_* factories hand out. */
object AppModule {
    /**
     * The File is only a path to a "sessions" folder under internal storage; nothing here creates
     * the folder.
     */
    fun providesBaseDirectory(context: Context): File = File(context.filesDir, "sessions")

    fun providesCacheDirectory(context: Context): File = context.cacheDir

    fun providesResources(context: Context): Resources = context.resources

    /**
     * The name is the package name plus "_preferences", so package "a.b" gives "a.b_preferences",
     * the same file the platform's default preferences use.
     */
    fun providesSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Always RELEASE, so providesBuildMeta sets isDebuggable to false when it is fed this value.
     */
    fun providesBuildType(): BuildType = BuildType.RELEASE

    fun providesEmojibaseProvider(context: Context): EmojibaseProvider = DefaultEmojibaseProvider(context)

    /** The panel's and the homeserver's addresses are settings, in res/values/config.xml. */
    fun providesBuildMeta(context: Context, buildType: BuildType, enterpriseService: EnterpriseService): BuildMeta {
        val applicationName = context.getString(R.string.app_name)
        // This reads the app's own package with no flags; versionName can be null and then becomes
        // an empty string.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return BuildMeta(
            buildType = buildType,
            isDebuggable = buildType == BuildType.DEBUG,
            applicationName = applicationName,
            productionApplicationName = applicationName,
            desktopApplicationName = applicationName,
            applicationId = context.packageName,
            versionName = packageInfo.versionName ?: "",
            versionCode = packageInfo.longVersionCode,
            gitRevision = "",
            gitBranchName = "",
            flavorDescription = if (enterpriseService.isEnterpriseBuild) "enterprise" else "",
            flavorShortDescription = "",
            panelBaseUrl = context.getString(R.string.panel_base_url),
            matrixBaseUrl = context.getString(R.string.matrix_base_url),
            inviteDownloadUrl = context.getString(R.string.invite_download_url),
        )
    }

    /**
     * IO is for blocking calls, Default for CPU work and Main for UI updates.
     */
    fun providesCoroutineDispatchers(): CoroutineDispatchers = CoroutineDispatchers(
        io = Dispatchers.IO,
        computation = Dispatchers.Default,
        main = Dispatchers.Main,
    )

    /**
     * MainScope holds a SupervisorJob on the Main dispatcher, so a failed child does not cancel
     * the scope. Each call makes a new scope.
     */
    fun providesAppCoroutineScope(): CoroutineScope = MainScope() + CoroutineName("App scope")

    fun provideSnackbarDispatcher(): SnackbarDispatcher = SnackbarDispatcher()
}

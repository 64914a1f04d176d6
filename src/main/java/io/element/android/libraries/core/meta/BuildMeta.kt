package io.element.android.libraries.core.meta

/** What the app knows of its own build, and where its servers are. */
data class BuildMeta(
    val buildType: BuildType,
    val isDebuggable: Boolean,
    val applicationName: String,
    val productionApplicationName: String,
    val desktopApplicationName: String,
    val applicationId: String,
    val versionName: String,
    val versionCode: Long,
    val gitRevision: String,
    val gitBranchName: String,
    val flavorDescription: String,
    val flavorShortDescription: String,
    val panelBaseUrl: String,
    val matrixBaseUrl: String,
    val inviteDownloadUrl: String,
)

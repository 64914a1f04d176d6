/*
 * Hosts the app's single activity. It keeps the splash screen up for at least 500 ms, then
 * composes themed, localized content. That content shows the migration screen until the migration
 * succeeds, and after that it hosts the main node. The main node is captured when it reports
 * ready, and it handles the launch intent at that point. A receiver is registered in onCreate and
 * removed in onDestroy; it forwards the expand-video broadcast to the node once the node exists.
 * Theme and language are read from preference flows, and both start as null.
 */
package ir.lannoren.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.bumble.appyx.core.integration.NodeHost
import com.bumble.appyx.core.integrationpoint.NodeActivity
import com.bumble.appyx.core.plugin.NodeReadyObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.theme.isDark
import io.element.android.compound.theme.mapToTheme
import io.element.android.libraries.architecture.bindings
import io.element.android.libraries.core.log.logger.LoggerTag
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.utils.snackbar.LocalSnackbarDispatcher
import io.element.android.services.analytics.compose.LocalAnalyticsService
import ir.lannoren.messenger.di.AppBindings
import ir.lannoren.messenger.intent.SafeUriHandler
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The tag used when logging that the main node has been initialised.
 */
private val loggerTag = LoggerTag("MainActivity")

class MainActivity : NodeActivity() {

    // Written only by the NodeReadyObserver in MainNodeHost. Readers must check isInitialized
    // first, as the receiver does.
    private lateinit var mainNode: MainNode

    // Reacts only to the expand-video action and ignores any other intent it might be given.
    private val expandVideoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.example.app.EXPAND_VIDEO") {
                val timber = Timber.tag("FloatingVideo")
                timber.d("Received expand video broadcast")
                setIntent(intent)
                // mainNode is assigned only in the NodeReadyObserver below; until then the intent
                // set above is handled when the main node becomes ready.
                if (::mainNode.isInitialized) {
                    mainNode.handleIntent(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the core splash screen
        val splashScreen = installSplashScreen()

        // Enable Edge to Edge
        enableEdgeToEdge()

        // Keeps the splash screen visible while true
        val keepSplash = Ref.BooleanRef()
        // Set before the keep-on-screen condition is installed, so the first check of that
        // condition already sees true.
        keepSplash.element = true

        // Keep the splash shown for at least 500 ms
        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first. After
            // 500 ms it clears the flag, and the next poll of the condition releases the splash.
            delay(500)
            // We can remove the splash now
            keepSplash.element = false
        }

        // installSplashScreen runs before this call, as the AndroidX splash screen library
        // requires.
        super.onCreate(savedInstanceState)

        // Keep the splash screen visible while `keepSplash` is true
        splashScreen.setKeepOnScreenCondition {
            // The splash screen re-evaluates this lambda, so it is dismissed on the first check
            // after the coroutine has cleared the flag.
            keepSplash.element
        }

        // Resolved once per onCreate and captured by the composition below, so recomposition does
        // not look the bindings up again.
        val appBindings = bindings<AppBindings>()

        // Set the content
        setContent {
            // Update the theme color
            val defaultToolbarColor = ElementAppColors.ToolbarColorLight
            // Always passes the light toolbar colour, whatever the theme.
            StatusBarColorUpdater(toolbarColor = defaultToolbarColor)

            MainContent(appBindings)
        }

        // The app's own floating video sends this to bring its video back in the app.
        ContextCompat.registerReceiver(
            this, expandVideoReceiver, IntentFilter("com.example.app.EXPAND_VIDEO"), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onDestroy() {
        // Pairs with the registration at the end of onCreate, so the receiver does not outlive
        // this activity instance.
        unregisterReceiver(expandVideoReceiver)
        super.onDestroy()
    }

    @Composable
    private fun StatusBarColorUpdater(toolbarColor: Color) {
        val systemUiController = rememberSystemUiController()
        // Keyed on the controller and the colour, so the bars are repainted only when one of them
        // changes. The status bar gets light icons (false) and the navigation bar gets dark icons
        // (true).
        LaunchedEffect(systemUiController, toolbarColor) {
            systemUiController.setStatusBarColor(toolbarColor, false)
            systemUiController.setNavigationBarColor(ElementAppColors.NavigationBarColorLight, true)
        }
    }

    @Composable
    private fun MainContent(appBindings: AppBindings) {
        val migrationState = appBindings.migrationEntryPoint().present()
        // remember keeps a single flow across recompositions. Until the first value arrives, theme
        // is null and mapToTheme receives null.
        val theme by remember { appBindings.appPreferencesStore().getThemeFlow() }.collectAsState(initial = null)
        // A null language, seen before the first emission, makes WithLanguage keep the system
        // locale.
        val language by remember { appBindings.appPreferencesStore().language() }.collectAsState(initial = null)
        WithLanguage(language) {
            ElementTheme(darkTheme = theme.mapToTheme().isDark(isSystemInDarkTheme())) {
                // Inject the required CompositionLocal
                CompositionLocalProvider(
                    LocalSnackbarDispatcher provides appBindings.snackbarDispatcher(),
                    LocalUriHandler provides SafeUriHandler(this),
                    LocalAnalyticsService provides appBindings.analyticsService(),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ElementTheme.colors.bgCanvasDefault),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The main node, and with it intent handling, is created only once the
                        // migration action reports success. Until then the migration entry point
                        // renders its own UI.
                        if (migrationState.migrationAction.isSuccess()) {
                            MainNodeHost()
                        } else {
                            appBindings.migrationEntryPoint().Render(migrationState, Modifier)
                        }
                    }
                }
            }
        }
    }

    /**
     * The content in the stored language: its resources, configuration and layout direction follow
     * [language] (a language tag); "AUTO", or none yet, keeps the system's.
     */
    @Composable
    private fun WithLanguage(language: String?, content: @Composable () -> Unit) {
        // The same locals are provided for every value, so a change keeps the content's state.
        val system = language == null || language.equals("AUTO", ignoreCase = true)
        val context = LocalContext.current
        // A copy is made, so setting the locale never changes the ambient configuration object.
        val configuration = Configuration(LocalConfiguration.current)
        if (!system) configuration.setLocale(Locale.forLanguageTag(language))
        // Rebuilt only when the context or the language changes. The wrapper overrides only
        // getResources, so anything resolving strings through LocalContext uses the chosen locale,
        // while every other call goes to the original context.
        val localized = remember(context, language) {
            if (system) return@remember context
            val resources = context.createConfigurationContext(configuration).resources
            object : ContextWrapper(context) {
                override fun getResources(): Resources = resources
            }
        }
        CompositionLocalProvider(
            LocalConfiguration provides configuration,
            LocalContext provides localized,
            LocalLayoutDirection provides when {
                system -> LocalLayoutDirection.current
                // For example, a tag of "fa" sets a Persian locale. The configuration then reports
                // an RTL layout direction, which maps to LayoutDirection.Rtl.
                configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL -> LayoutDirection.Rtl
                else -> LayoutDirection.Ltr
            },
            content = content,
        )
    }

    @Composable
    private fun MainNodeHost() {
        // appyxV1IntegrationPoint is supplied by NodeActivity and links the node tree to this
        // activity's lifecycle.
        NodeHost(integrationPoint = appyxV1IntegrationPoint) {
            MainNode(
                buildContext = it,
                plugins = listOf(
                    object : NodeReadyObserver<MainNode> {
                        // mainNode is assigned before the launch intent is handled. Any
                        // expand-video broadcast arriving afterwards goes straight to the node.
                        // One that arrived earlier has already replaced the activity's intent, so
                        // it is handled here.
                        override fun init(node: MainNode) {
                            Timber.tag(loggerTag.value).w("onMainNodeInit")
                            mainNode = node
                            // Handle the intent the activity was started with
                            node.handleIntent(intent)
                        }
                    }
                ),
            )
        }
    }
}

/*
 * Supplies React Native with native modules and view managers. The set it hands out depends only
 * on classId, which is fixed at construction. createNativeModules and createViewManagers branch on
 * the same classId, so one instance always answers for the same slot in both lists. Every call
 * builds new module and manager objects and keeps nothing between calls.
 */
package com.zmxv.RNSound

import com.calendarevents.RNCalendarEvents
import com.corbt.keepawake.KCKeepAwake
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.kevinresol.react_native_default_preference.RNDefaultPreferenceModule
import com.learnium.RNDeviceInfo.RNDeviceModule
import com.oblador.performance.PerformanceModule
import com.ocetnik.timer.BackgroundTimerModule
import com.oney.WebRTCModule.RTCVideoViewManager
import com.oney.WebRTCModule.WebRTCModule
import com.reactnativecommunity.clipboard.ClipboardModule
import com.reactnativecommunity.netinfo.NetInfoModule
import com.reactnativecommunity.slider.ReactSliderManager
import com.reactnativepagerview.PagerViewViewManager
import com.rnimmersivemode.RNImmersiveModeModule
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager
import com.swmansion.gesturehandler.react.RNGestureHandlerModule
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager
import com.swmansion.rnscreens.ScreenContainerViewManager
import com.swmansion.rnscreens.ScreenStackHeaderConfigViewManager
import com.swmansion.rnscreens.ScreenStackHeaderSubviewManager
import com.swmansion.rnscreens.ScreenStackViewManager
import com.swmansion.rnscreens.ScreenViewManager
import com.swmansion.rnscreens.SearchBarManager
import java.util.Arrays
import java.util.Collections
import org.linusu.RNGetRandomValuesModule
import org.wonday.orientation.OrientationModule

// classId selects which library package this shared class stands in for.
class RNSoundPackage(@JvmField val classId: Int) : ReactPackage {
  /**
   * Each module is constructed with reactContext, so two calls return two separate module objects.
   * Ids 10, 11 and 14 give no module here and only add views. Any id outside 0 to 15 falls to the
   * else branch and yields OrientationModule; classId 16 or -1 both take that path.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return when (classId) {
      0 -> {
        val list = ArrayList<NativeModule>()
        list.add(RNSoundModule(reactContext))
        list
      }
      1 -> {
        val list = ArrayList<NativeModule>()
        list.add(RNCalendarEvents(reactContext))
        list
      }
      2 -> {
        val list = ArrayList<NativeModule>()
        list.add(KCKeepAwake(reactContext))
        list
      }
      // Arrays.asList, singletonList and emptyList return lists that cannot grow, and adding to
      // them throws UnsupportedOperationException. The ArrayList branches can still be added to,
      // so the kind of list returned differs from id to id.
      3 -> Arrays.asList<NativeModule>(RNDefaultPreferenceModule(reactContext))
      4 -> {
        val list = ArrayList<NativeModule>()
        list.add(RNDeviceModule(reactContext))
        list
      }
      5 -> {
        val list = ArrayList<NativeModule>()
        list.add(PerformanceModule(reactContext))
        list
      }
      6 -> {
        val list = ArrayList<NativeModule>()
        list.add(BackgroundTimerModule(reactContext))
        list
      }
      7 -> Arrays.asList<NativeModule>(WebRTCModule(reactContext))
      8 -> {
        val list = ArrayList<NativeModule>()
        list.add(ClipboardModule(reactContext))
        list
      }
      9 -> Arrays.asList<NativeModule>(NetInfoModule(reactContext))
      10 -> Collections.emptyList()
      11 -> emptyList()
      12 -> Collections.singletonList<NativeModule>(RNImmersiveModeModule(reactContext))
      13 -> listOf<NativeModule>(RNGestureHandlerModule(reactContext))
      14 -> emptyList()
      15 -> Arrays.asList<NativeModule>(RNGetRandomValuesModule(reactContext))
      else -> Arrays.asList<NativeModule>(OrientationModule(reactContext))
    }
  }

  /**
   * This follows the module switch id for id. Id 7 pairs WebRTCModule with RTCVideoViewManager, id
   * 13 pairs RNGestureHandlerModule with two managers, and id 14 gives six screen managers while
   * adding no module.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return when (classId) {
      0 -> Collections.emptyList()
      1 -> Collections.emptyList()
      // This branch gives an empty ArrayList that callers can add to, where the other empty
      // branches give an immutable list.
      2 -> ArrayList<ViewManager<*, *>>()
      3 -> Collections.emptyList()
      4 -> Collections.emptyList()
      5 -> Collections.emptyList()
      6 -> Collections.emptyList()
      7 -> Arrays.asList<ViewManager<*, *>>(RTCVideoViewManager())
      8 -> Collections.emptyList()
      9 -> Collections.emptyList()
      10 -> Arrays.asList<ViewManager<*, *>>(ReactSliderManager())
      11 -> listOf<ViewManager<*, *>>(PagerViewViewManager())
      12 -> Collections.emptyList()
      13 -> listOf<ViewManager<*, *>>(
        RNGestureHandlerRootViewManager(),
        RNGestureHandlerButtonViewManager()
      )
      14 -> listOf<ViewManager<*, *>>(
        ScreenContainerViewManager(),
        ScreenViewManager(),
        ScreenStackViewManager(),
        ScreenStackHeaderConfigViewManager(),
        ScreenStackHeaderSubviewManager(),
        SearchBarManager()
      )
      // Id 15 and the else branch register no views. The OrientationModule fallback therefore
      // comes with no view managers.
      15 -> Collections.emptyList()
      else -> Arrays.asList<ViewManager<*, *>>()
    }
  }
}

/*
 * Builds one of three objects on each get() call, choosing the constructor by classId and passing
 * it values from the four injected providers. The providers are untyped, so each value is cast to
 * the type the chosen branch needs, and a provider holding another type makes get() throw
 * ClassCastException. Nothing is cached, so every call constructs a new object.
 */
package io.element.android.libraries.push.impl.troubleshoot

import android.content.Context

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.call.impl.notifications.RingingCallNotificationCreator
import io.element.android.features.lockscreen.impl.LockScreenConfig
import io.element.android.features.lockscreen.impl.LockScreenConfigModule_ProvidesLockScreenConfigFactory
import io.element.android.features.lockscreen.impl.biometric.DefaultBiometricAuthenticatorManager
import io.element.android.features.lockscreen.impl.storage.PreferencesLockScreenStore
import io.element.android.libraries.cryptography.impl.AESEncryptionDecryptionService
import io.element.android.libraries.cryptography.impl.KeyStoreSecretKeyRepository
import io.element.android.libraries.matrix.ui.media.DefaultImageLoaderHolder
import io.element.android.libraries.push.impl.notifications.DefaultNotificationBitmapLoader
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDisplayer
import io.element.android.libraries.push.impl.notifications.factories.DefaultNotificationCreator
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import kotlinx.coroutines.CoroutineScope

// classId selects which of the merged factories this instance builds.
public class NotificationTest_Factory(
  public val notificationCreator: javax.inject.Provider<*>,
  public val notificationDisplayer: javax.inject.Provider<*>,
  public val notificationClickHandler: javax.inject.Provider<*>,
  public val stringProvider: javax.inject.Provider<*>,
  public val classId: Int,
) : Provider<Any> {
  /**
   * Any classId other than 0 or 1 takes the last branch, so classId 7 also builds a
   * DefaultBiometricAuthenticatorManager. That branch reads its LockScreenConfig from the shared
   * factory INSTANCE and creates a new AESEncryptionDecryptionService on each call.
   */
  public override fun `get`(): Any = when (classId) {
    // The four providers fill the four constructor parameters in the order they are declared.
    0 ->
        NotificationTest(notificationCreator.get() as DefaultNotificationCreator,
        notificationDisplayer.get() as DefaultNotificationDisplayer, notificationClickHandler.get()
        as NotificationClickHandler, stringProvider.get() as AndroidStringProvider)
    // Here the same providers supply a Context, a MatrixSessionCache, a DefaultImageLoaderHolder
    // and a DefaultNotificationBitmapLoader, so what each field holds depends on classId.
    1 ->
        RingingCallNotificationCreator(notificationCreator.get() as Context, notificationDisplayer.get() as
        MatrixSessionCache, notificationClickHandler.get() as DefaultImageLoaderHolder,
        stringProvider.get() as DefaultNotificationBitmapLoader)
    else ->
        DefaultBiometricAuthenticatorManager(notificationCreator.get() as Context,
        notificationDisplayer.get() as PreferencesLockScreenStore,
        LockScreenConfigModule_ProvidesLockScreenConfigFactory.INSTANCE.get() as LockScreenConfig,
        AESEncryptionDecryptionService(), notificationClickHandler.get() as KeyStoreSecretKeyRepository,
        stringProvider.get() as CoroutineScope)
  }
}

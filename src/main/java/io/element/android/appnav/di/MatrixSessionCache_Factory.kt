/*
 * Hands out one of two unrelated objects through a single Provider, picking the type by classId on
 * every get() call. The two injected providers are used by both branches, so what they hold is
 * cast to the types the chosen branch needs.
 */
package io.element.android.appnav.di

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessageMediaRepo_Factory_Impl
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePlayer.Factory

/**
 * Serves two factories: [classId] 0 builds a [MatrixSessionCache],
 * any other value builds a voice message player [Factory].
 */
class MatrixSessionCache_Factory(
  val authenticationService: javax.inject.Provider<*>,
  val syncOrchestratorFactory: InstanceFactory<*>,
  val classId: Int,
) : Provider<Any> {

  /**
   * A new object is built on each call, and nothing is cached here.
   */
  override fun get(): Any = when (classId) {
    // With classId 0, authenticationService must yield a RustMatrixAuthenticationService and
    // syncOrchestratorFactory a SyncOrchestrator_Factory_Impl, or the cast throws
    // ClassCastException.
    0 -> MatrixSessionCache(
      authenticationService.get() as RustMatrixAuthenticationService,
      syncOrchestratorFactory.get() as SyncOrchestrator_Factory_Impl,
    )
    else -> Factory(
      authenticationService.get() as DefaultMediaPlayer,
      syncOrchestratorFactory.get() as DefaultVoiceMessageMediaRepo_Factory_Impl,
    )
  }
}

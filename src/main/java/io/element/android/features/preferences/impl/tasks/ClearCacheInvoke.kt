package io.element.android.features.preferences.impl.tasks

import coil3.SingletonImageLoader

internal class ClearCacheInvoke(
    private val useCase: DefaultClearCacheUseCase,
) {
    /**
     * Steps run in order, so the cleared-cache event goes out only after every cache and state
     * reset has finished; if a step throws, nothing is emitted.
     */
    suspend operator fun invoke() {
        // Clear Sdk cache
        useCase.matrixClient.clearCache()

        // Clear Coil disk and memory caches
        SingletonImageLoader.get(useCase.context).run {
            // Either Coil cache may be absent; a null cache is skipped.
            diskCache?.clear()
            memoryCache?.clear()
        }

        // Clear okhttp cache as well
        useCase.okHttpClient.get().cache?.run {
            // OkHttp's Cache.delete() closes the cache and removes its stored files.
            delete()
        }

        // Clear cacheDir recursively
        useCase.context.cacheDir.deleteRecursively()

        // Reset FtueState
        useCase.ftueService.reset()

        // Stop ignoring push registration errors for the session
        useCase.pushService.userPushStoreFactory
            .getOrCreate(useCase.matrixClient.sessionId)
            .setIgnoreRegistrationError(false)

        // Notify that the cache has been cleared for the session
        useCase.defaultCacheService._clearedCacheEventFlow.emit(useCase.matrixClient.sessionId)
    }
}

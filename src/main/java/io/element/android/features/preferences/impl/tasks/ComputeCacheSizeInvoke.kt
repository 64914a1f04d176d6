package io.element.android.features.preferences.impl.tasks

import io.element.android.libraries.androidutils.file.getSizeOfFiles

internal class ComputeCacheSizeInvoke(private val useCase: DefaultComputeCacheSizeUseCase) {
    suspend operator fun invoke(): String {
        val sdkCacheSize = useCase.matrixClient.getCacheSize()

        // Retrieve app cacheDir size
        val cacheDirFileSize = useCase.context.cacheDir.getSizeOfFiles()
            // Remove 4 KB
            .minus(4_096L)
            // Make sure it does not return a negative value
            .coerceAtLeast(0L)

        // For example, an SDK cache of 1,000,000 bytes plus a cacheDir of 10,000 − 4,096 = 5,904
        // gives 1,005,904 bytes before formatting.
        val totalSize = sdkCacheSize + cacheDirFileSize
        return useCase.fileSizeFormatter.format(totalSize)
    }
}

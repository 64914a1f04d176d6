package io.element.android.libraries.matrix.api.room.location

/** What a shared location stands for (locations aren't built yet). */
enum class AssetType

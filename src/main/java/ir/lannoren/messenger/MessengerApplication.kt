package ir.lannoren.messenger

import android.app.Application
import io.element.android.libraries.architecture.DaggerComponentOwner
import ir.lannoren.messenger.di.AppGraph
import timber.log.Timber

class MessengerApplication : Application(), DaggerComponentOwner {
    // Made on first use: App Startup's initializers take it before onCreate.
    override val daggerComponent: AppGraph by lazy { AppGraph(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    companion object {
        /** The running application, for the root node, which is built without a context. */
        lateinit var instance: MessengerApplication
            private set
    }
}

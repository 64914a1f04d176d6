/*
 * Runs as a foreground service for the length of a call, so the system keeps the app alive while
 * the call is on. Each start command builds a low-importance notification that cannot be swiped
 * away and promotes the service with it. On Android O and later the notification needs a channel,
 * so the channel is created before the builder is made. Nothing binds to the service; it is only
 * started through the companion's start.
 */
package io.element.android.features.call.impl.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import ir.lannoren.messenger.R

/** Keeps the app running while a call goes on, with an ongoing notification. */
class CallForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26, so older versions fall back to the builder
        // without a channel id.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.call_foreground_service_channel), NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val notification = builder
            .setSmallIcon(R.drawable.ic_compound_voice_call)
            .setContentTitle(getString(R.string.call_foreground_service_title))
            .setOngoing(true)
            .build()
        // Every start uses the same id, so a second start replaces the one notification instead of
        // adding another.
        startForeground(NOTIFICATION_ID, notification)
        // If the system kills the process, the service is not recreated on its own.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "ongoing_call"
        private const val NOTIFICATION_ID = 13

        /**
         * On API 26 and later this calls startForegroundService, which requires onStartCommand to
         * reach startForeground shortly afterwards.
         */
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, CallForegroundService::class.java))
        }
    }
}

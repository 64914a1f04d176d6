package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Counts the remaining time down once per second, then marks the timer as stopped.
suspend fun otpCountdownTimer(
    timeLeft: MutableState<Int>,
    isRunning: MutableState<Boolean>
) {
    // A start value of 0 or less ends immediately; 30 takes about 30 seconds.
    while (timeLeft.value > 0) {
        delay(1000L)
        timeLeft.value -= 1
    }
    isRunning.value = false
}

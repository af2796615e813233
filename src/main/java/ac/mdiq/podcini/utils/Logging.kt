package ac.mdiq.podcini.utils

import android.util.Log

/**
 * Levels of AppPrefs.showLogLevel: a message is logged when showLogLevel is at most its level's code
 * (the codes are android.util.Log's priorities).
 */
enum class LogLevel(val code: Int) {
    Debug(Log.DEBUG),
    Info(Log.INFO),
}

private var lastTimeIt = System.nanoTime()

/**
 * Logs message with the milliseconds passed since the previous call.
 */
fun timeIt(message: String) {
    val now = System.nanoTime()
    Log.d("timeIt", "$message: ${(now - lastTimeIt) / 1_000_000} ms")
    lastTimeIt = now
}

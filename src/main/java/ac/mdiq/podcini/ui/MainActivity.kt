package ac.mdiq.podcini.ui

import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.ui.screens.AppNavigation
import ac.mdiq.podcini.ui.screens.OnlineFeed
import ac.mdiq.podcini.ui.screens.navBack
import ac.mdiq.podcini.ui.screens.navTo
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The launcher: opens the database and shows the app's root composable; a feed's URL handed over by
 * another program (viewed, or sent as text) opens as an online feed over it.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDatabase()
        setContent { AppNavigation() }
        openShared(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openShared(intent)
    }

    private fun openShared(intent: Intent?) {
        val url = when (intent?.action) {
            Intent.ACTION_VIEW -> intent.dataString
            Intent.ACTION_SEND -> intent.getStringExtra(Intent.EXTRA_TEXT)?.trim()
            else -> null
        }
        if (!url.isNullOrEmpty()) navTo(OnlineFeed(url, shared = true))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!navBack()) super.onBackPressed()
    }
}

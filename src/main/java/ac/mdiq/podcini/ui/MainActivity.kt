package ac.mdiq.podcini.ui

import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.ui.screens.AppNavigation
import ac.mdiq.podcini.ui.screens.navBack
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent

/**
 * The launcher: opens the database and shows the app's root composable.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDatabase()
        setContent { AppNavigation() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!navBack()) super.onBackPressed()
    }
}

/*
 * Runs the remote media search again each time curSearchString changes.
 */
package ac.mdiq.podcini.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun RunRemoteSearch(vm: SearchVM, ) {
    LaunchedEffect(curSearchString) {
        vm.searchRemoteMedia()
    }
}

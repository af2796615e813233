package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.shared.MediaSearcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun UpdateSearcherSelection(vm: SearchVM, checked: Boolean, searcher: MediaSearcher) {
    LaunchedEffect(checked, searcher) {
        // wait until a running remote search is done before changing the searcher list
        while (vm.searchingRemote) delay(500.milliseconds)
        if (checked) { if (searcher !in vm.searchers) vm.searchers.add(searcher) }
        else vm.searchers.remove(searcher)
    }
}

package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.DownloadResult
import ac.mdiq.podcini.storage.model.ShareLog
import ac.mdiq.podcini.storage.model.SubscriptionLog
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's logs, each kind newest first: downloads by completion time, subscription logs by cancel
 * date, share logs by id (ids are given in increasing order).
 */
class LogsVM : ViewModel() {
    val downloads: Flow<List<DownloadResult>> =
        realm.query(DownloadResult::class, "SORT(completionTime DESC)").asFlow().map { it.list }
    val subscriptions: Flow<List<SubscriptionLog>> =
        realm.query(SubscriptionLog::class, "SORT(cancelDate DESC)").asFlow().map { it.list }
    val shares: Flow<List<ShareLog>> = realm.query(ShareLog::class, "SORT(id DESC)").asFlow().map { it.list }
}

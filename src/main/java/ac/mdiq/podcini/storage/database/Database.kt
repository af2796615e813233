package ac.mdiq.podcini.storage.database

import ac.mdiq.podcini.sources.startOnlineServices
import ac.mdiq.podcini.storage.model.AppAttribs
import ac.mdiq.podcini.storage.model.AppPrefs
import ac.mdiq.podcini.storage.model.BinEntry
import ac.mdiq.podcini.storage.model.Chapter
import ac.mdiq.podcini.storage.model.CurrentState
import ac.mdiq.podcini.storage.model.DownloadResult
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.EpisodeFilter
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.Image
import ac.mdiq.podcini.storage.model.PAFeed
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.PlaybackPosition
import ac.mdiq.podcini.storage.model.Peer
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.ShareLog
import ac.mdiq.podcini.storage.model.SubscriptionLog
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.model.SyncPrefs
import ac.mdiq.podcini.storage.model.Timer
import ac.mdiq.podcini.storage.model.Todo
import ac.mdiq.podcini.storage.model.Volume
import io.github.xilinjia.krdb.Realm
import io.github.xilinjia.krdb.TypedRealm
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.types.RealmObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlin.reflect.KClass

/** The one database of the app (a field, so its JVM getter does not clash with getRealm()). */
@JvmField
val realm: Realm = Realm.open(
    AppPrefs::class, AppAttribs::class, SubscriptionsPrefs::class, SyncPrefs::class, CurrentState::class,
    Feed::class, Episode::class, PlayQueue::class, QueueEntry::class, Volume::class, PAFeed::class,
    SubscriptionLog::class, DownloadResult::class, ShareLog::class, PlaybackPosition::class, Image::class,
    Timer::class, Chapter::class, Todo::class, EpisodeFilter::class, BinEntry::class, Peer::class,
)

fun getRealm(): Realm = realm

/** Id of the queue created at start when there is none. */
const val DEFAULT_QUEUE_ID: Long = 0L

/**
 * Creates the singleton rows (AppPrefs, AppAttribs, SubscriptionsPrefs) and a default PlayQueue
 * when absent, and the top chart's PAFeed rows from the online services when none is stored;
 * called at start, and doing nothing when they exist.
 */
fun initDatabase() {
    val topChart = startOnlineServices()
    realm.writeBlocking {
        if (query(AppPrefs::class, "id == $0", 0L).first().find() == null) copyToRealm(AppPrefs(), UpdatePolicy.ALL)
        if (query(AppAttribs::class, "id == $0", 0L).first().find() == null) copyToRealm(AppAttribs(), UpdatePolicy.ALL)
        if (query(SubscriptionsPrefs::class, "id == $0", 0L).first().find() == null) copyToRealm(SubscriptionsPrefs(), UpdatePolicy.ALL)
        if (query(PlayQueue::class, "id == $0", DEFAULT_QUEUE_ID).first().find() == null)
            copyToRealm(PlayQueue().apply { id = DEFAULT_QUEUE_ID; name = "Default" }, UpdatePolicy.ALL)
        if (query(PAFeed::class, "TRUEPREDICATE").first().find() == null)
            topChart.forEachIndexed { i, url -> copyToRealm(PAFeed().apply { id = i + 1L; feedUrl = url }) }
    }
}

/**
 * Runs block on the stored copy of entity inside a write; an entity not stored yet gets the block
 * and is then stored.
 */
suspend fun <T> upsert(entity: T, block: (T) -> Unit): T = realm.write {
    @Suppress("UNCHECKED_CAST")
    val latest = findLatest(entity as RealmObject) as T?
    if (latest != null) {
        block(latest)
        latest
    } else {
        block(entity)
        copyToRealm(entity as RealmObject, UpdatePolicy.ALL)
        entity
    }
}

private val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

private fun <T : RealmObject> singletonFlow(cls: KClass<T>, new: () -> T): StateFlow<T> {
    val q = realm.query(cls, "id == $0", 0L).first()
    return q.asFlow().mapNotNull { it.obj }.stateIn(dbScope, SharingStarted.Eagerly, q.find() ?: new())
}

/** The stored AppPrefs row (an unstored default until initDatabase ran). */
val appPrefsFlow: StateFlow<AppPrefs> by lazy { singletonFlow(AppPrefs::class) { AppPrefs() } }

/** The stored AppAttribs row (an unstored default until initDatabase ran). */
val appAttribsFlow: StateFlow<AppAttribs> by lazy { singletonFlow(AppAttribs::class) { AppAttribs() } }

/** The next free primary key of a class whose key is the Long property id. */
internal fun <T : RealmObject> TypedRealm.nextId(cls: KClass<T>, id: (T) -> Long): Long =
    (query(cls, "TRUEPREDICATE").find().maxOfOrNull(id) ?: 0L) + 1

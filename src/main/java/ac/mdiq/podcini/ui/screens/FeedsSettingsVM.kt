package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.*
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KMutableProperty1

@Suppress("UNCHECKED_CAST")
private fun ref(p: Any) = p as KMutableProperty1<Feed, Any?>

/**
 * The feed settings shown one to a row: a switch for Boolean values (skipSilence, the one nullable
 * one, reads null as off), a text dialog for the others.
 */
internal val feedSettingRefs = listOf(
    FeedKeepUpdatedProperty.INSTANCE, FeedAcceptTinyEpisodesProperty.INSTANCE, FeedIsLocalProperty.INSTANCE,
    FeedPrefStreamOverDownloadProperty.INSTANCE, FeedUseEpisodeImageProperty.INSTANCE, FeedUseMuxedVideoProperty.INSTANCE,
    FeedUseWideLayoutProperty.INSTANCE, FeedSkipSilenceProperty.INSTANCE, FeedAudioQualityProperty.INSTANCE,
    FeedAudioTypeProperty.INSTANCE, FeedAutoDeleteProperty.INSTANCE, FeedEndingSkipProperty.INSTANCE, FeedIntroSkipProperty.INSTANCE,
    FeedSortOrderCodeProperty.INSTANCE, FeedSortValueProperty.INSTANCE, FeedSortInfoProperty.INSTANCE,
    FeedTranscriptStartPosProperty.INSTANCE, FeedVideoModeProperty.INSTANCE, FeedVideoQualityProperty.INSTANCE,
    FeedVolumeAdaptionProperty.INSTANCE, FeedPlayPitchProperty.INSTANCE, FeedPlaySpeedProperty.INSTANCE,
    FeedPrefActionTypeProperty.INSTANCE, FeedFilterAndOrProperty.INSTANCE, FeedRepeatIntervalsProperty.INSTANCE,
    feedLiveSearchStringProperty, feedLiveSearchernameProperty,
).map(::ref)

/** The settings of the automation policy dialog. */
internal val feedAutomationRefs = listOf(feedAutoDownloadProperty, feedAutoEnqueueProperty, feedAutoDLSoonProperty,
    feedAutoDLMaxEpisodesProperty, feedCountingPlayedProperty, feedEnabledSecondDLEQProperty).map(::ref)

internal val feedTitleRef = ref(Feed::title)
internal val feedFilterStringRef = ref(FeedFilterStringProperty.INSTANCE)
internal val feedUsernameRef = ref(FeedUsernameProperty.INSTANCE)
internal val feedPasswordRef = ref(FeedPasswordProperty.INSTANCE)
internal val feedNextPageLinkRef = ref(feedNextPageLinkProperty)
internal val feedQueueIdRef = ref(feedQueueIdProperty)
internal val feedTermRefs = listOf(feedTagsProperty, feedLangSetProperty).map(::ref)

private val allFeedRefs = feedSettingRefs + feedAutomationRefs + feedTermRefs +
    listOf(feedTitleRef, feedFilterStringRef, feedUsernameRef, feedPasswordRef, feedNextPageLinkRef, feedQueueIdRef)

internal fun getVolumeToOperate(v: MutableState<Volume?>): Volume? = v.value

class FeedsSettingsVM : ViewModel() {
    /** Each feed with its shown title, so that the list differs from the last one when a title changes. */
    val feeds: Flow<List<Pair<Feed, String?>>> = realm.query(Feed::class, "SORT(id ASC)").asFlow().map { it.list.map { f -> f to f.title } }
    val volumes: Flow<List<Volume>> = realm.query(Volume::class, "SORT(id ASC)").asFlow().map { it.list }
    val queues: Flow<List<PlayQueue>> = realm.query(PlayQueue::class, "SORT(id ASC)").asFlow().map { it.list }

    /** The stored values of the edited settings of feed, by property name. */
    fun valuesOf(feed: Feed): Flow<Map<String, Any?>> = realm.query(Feed::class, "id == $0", feed.id).first().asFlow()
        .map { c -> c.obj?.let { f -> allFeedRefs.associate { it.name to it.get(f) } } ?: emptyMap() }

    suspend fun set(feed: Feed, ref: KMutableProperty1<Feed, Any?>, value: Any?) {
        upsert(feed) { ref.set(it, value) }
    }
}

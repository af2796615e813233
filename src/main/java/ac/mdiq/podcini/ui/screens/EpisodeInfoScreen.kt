/*
 * A scrolling detail screen for one episode, driven by two live queries: the episode by id and the
 * AppAttribs object whose id is 0. Nothing is drawn until the episode query yields a stored
 * object. The cleaned notes and the download check are loaded in effects keyed on the episode and
 * the field they depend on, so they reload when that field changes. Play, transcript clearing,
 * timer removal and erase are launched in the screen's coroutine scope. Erase first asks for a
 * comment in a dialog and navigates back only after the erase returns.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.playback.playEpisode
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.AppAttribs
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.isDownloadedCheck
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt
import ac.mdiq.podcini.ui.compose.clearTranscripts
import ac.mdiq.podcini.ui.compose.eraseSelectedEpisodes
import ac.mdiq.podcini.ui.compose.loadCleanedNotes
import ac.mdiq.podcini.ui.compose.placeholderText
import ac.mdiq.podcini.ui.compose.removeTimer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * The episode's details and cleaned show notes, with its transcripts, erase and the timers of the
 * timetable.
 */
@Composable
fun EpisodeInfoScreen(episodeId: Long) {
    val scope = rememberCoroutineScope()
    // The query is keyed on episodeId, so a new id starts a new query; the collected state starts
    // at null.
    val episodeChange by remember(episodeId) { realm.query(Episode::class, "id == $0", episodeId).first().asFlow() }.collectAsState(null)
    val attribsChange by remember { realm.query(AppAttribs::class, "id == $0", 0L).first().asFlow() }.collectAsState(null)
    // The screen renders nothing while the first emission is pending or when no episode has this
    // id.
    val episode = episodeChange?.obj ?: return
    var notes by remember { mutableStateOf("") }
    // description is part of the keys, so changed notes are cleaned again.
    LaunchedEffect(episode, episode.description) { notes = loadCleanedNotes(episode) }
    var downloaded by remember { mutableStateOf(false) }
    // An episode without a fileUrl counts as not downloaded, and isDownloadedCheck is called only
    // with a non-null url.
    LaunchedEffect(episode, episode.fileUrl) { downloaded = episode.fileUrl?.let { isDownloadedCheck(it) } == true }
    var showErase by remember { mutableStateOf(false) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(episode.title ?: "", style = MaterialTheme.typography.titleLarge)
        // When the episode has no feed, the title falls back to origFeedTitle and then to
        // parentTitle.
        Text(stringResource(R.string.feed) + ": " + (episode.feed?.title ?: episode.origFeedTitle ?: episode.parentTitle))
        // Date reads pubDate as epoch milliseconds, and duration is widened to Long for playTime.
        Text(DateFormat.getDateInstance().format(Date(episode.pubDate)) + "  " + playTime(episode.duration.toLong()))
        Text(if (downloaded) "Downloaded" else "Not downloaded")
        Row {
            TextButton(onClick = { scope.launch { playEpisode(episode) } }) { Text("Play") }
            if (episode.transcriptMetas.isNotEmpty())
                TextButton(onClick = { scope.launch { clearTranscripts(episode) } }) { Text("Clear transcripts (${episode.transcriptMetas.size})") }
            TextButton(onClick = { showErase = true }) { Text("Erase") }
        }
        Text(notes)
        // Lists every entry of the AppAttribs timetable. toList copies the entries before the
        // loop, and a missing AppAttribs simply gives no rows.
        for (timer in attribsChange?.obj?.timetable.orEmpty().toList()) Row {
            Text("Timer ${timer.id}")
            TextButton(onClick = { scope.launch { removeTimer(timer) } }) { Text("Remove") }
        }
    }
    if (showErase) {
        // The comment state is created each time the dialog opens, so it always starts empty.
        val comment = rememberTextFieldState()
        AlertDialog(onDismissRequest = { showErase = false },
            confirmButton = {
                TextButton(onClick = {
                    showErase = false
                    scope.launch {
                        // navBack runs only after eraseSelectedEpisodes returns, so the screen
                        // stays open if the erase throws.
                        eraseSelectedEpisodes(listOf(episode), comment)
                        navBack()
                    }
                }, content = ComposableSingletonsEpisodesKt.confirmButton)
            },
            dismissButton = { TextButton(onClick = { showErase = false }, content = ComposableSingletonsEpisodesKt.cancelButton) },
            text = { TextField(state = comment, placeholder = placeholderText) })
    }
}

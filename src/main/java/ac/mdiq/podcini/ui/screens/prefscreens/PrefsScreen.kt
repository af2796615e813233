/*
 * Shows the settings as a stack of PFNav pages in one scrolling column: the top key picks the
 * page, Portal's buttons push a page and "All settings" pops back. AppPrefs is collected once
 * here, and the State rather than a snapshot is passed to each page, so saves read the current
 * value. Controls take their initial values from the prefs at first composition and then keep
 * their own state. Each change launches a suspend save on a remembered coroutine scope, except on
 * the Interface page, which saves its languages only when its button is pressed.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.appAttribsFlow
import ac.mdiq.podcini.storage.database.appPrefsFlow
import ac.mdiq.podcini.storage.model.AppPrefs
import ac.mdiq.podcini.sync.SyncControl
import ac.mdiq.podcini.storage.model.AutoUpdateIntervalProperty
import ac.mdiq.podcini.storage.model.CheckAvailableSpaceProperty
import ac.mdiq.podcini.storage.model.CustomFolderUnavailableProperty
import ac.mdiq.podcini.storage.model.CustomMediaUriProperty
import ac.mdiq.podcini.storage.model.EnableAutoDlProperty
import ac.mdiq.podcini.storage.model.EpisodeCacheSizeProperty
import ac.mdiq.podcini.storage.model.EpisodeCleanupProperty
import ac.mdiq.podcini.storage.model.FallbackSpeedProperty
import ac.mdiq.podcini.storage.model.FetchmediaSizesProperty
import ac.mdiq.podcini.storage.model.MobileUpdateTypesProperty
import ac.mdiq.podcini.storage.model.OPMLBackupProperty
import ac.mdiq.podcini.storage.model.OPMLFeedsToRestoreProperty
import ac.mdiq.podcini.storage.model.PlaybackSpeedArrayProperty
import ac.mdiq.podcini.storage.model.RingToneNameProperty
import ac.mdiq.podcini.storage.model.RingToneUriStringProperty
import ac.mdiq.podcini.storage.model.SkipforwardSpeedProperty
import ac.mdiq.podcini.storage.model.SpeedforwardSpeedProperty
import ac.mdiq.podcini.storage.model.StreamOverDownloadProperty
import ac.mdiq.podcini.storage.specs.VideoMode
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt
import android.view.KeyEvent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The settings: Portal lists the other PFNav pages; each page binds its AppPrefs/AppAttribs values
 * and "All settings" returns to Portal.
 */
@Composable
fun PrefsScreen() {
    // The stack starts at Portal. Only Portal pushes, and only its listed pages, so the stack
    // holds at most Portal plus one page. It is held by remember, so it starts at Portal again
    // whenever the screen re-enters composition.
    val pages = remember { mutableStateListOf<PFNavKey>(PFNav.Portal) }
    // This never throws: the pop button shows only when more than one key is stacked, so Portal is
    // never removed.
    val page = pages.last()
    // collectAsState without an initial value needs a StateFlow, whose current value is the first
    // one shown.
    val appPrefs = appPrefsFlow.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (pages.size > 1) TextButton(onClick = { pages.removeAt(pages.lastIndex) }) { Text("All settings") }
            // Pages are titled by their key's toString, and Portal by a fixed title.
            Text(if (page == PFNav.Portal) "Settings" else page.toString(), style = MaterialTheme.typography.titleLarge)
        }
        when (page) {
            PFNav.Portal -> for (key in portalPages) TextButton(onClick = { pages.add(key) }) { Text(key.toString()) }
            PFNav.Interface -> InterfacePage()
            PFNav.Playback -> PlaybackPage(appPrefs)
            PFNav.Notification -> NotificationPage(appPrefs)
            PFNav.NetworkStorage -> NetworkStoragePage(appPrefs)
            // Import/export has no page function; its two OPML values are bound inline through
            // PropPref.
            PFNav.ImportExport -> {
                PropPref("OPML backup", appPrefs, OPMLBackupProperty)
                PropPref("OPML feeds to restore", appPrefs, OPMLFeedsToRestoreProperty)
            }
            PFNav.About -> AboutPage()
            PFNav.Licenses -> for ((name, license) in libraries) Text("$name: $license", Modifier.padding(vertical = 4.dp))
        }
    }
}

/**
 * This is the order of Portal's buttons. Portal is left out, so it cannot push itself.
 */
private val portalPages = listOf(PFNav.Interface, PFNav.Playback, PFNav.Notification, PFNav.NetworkStorage,
    PFNav.ImportExport, PFNav.About, PFNav.Licenses)

/** The libraries the app is built on and their licenses (as their published poms state). */
private val libraries = listOf(
    "Kotlin standard library" to "Apache-2.0",
    "kotlinx.coroutines" to "Apache-2.0",
    "kotlinx.serialization" to "Apache-2.0",
    "Compose Multiplatform (runtime, ui, foundation, material3)" to "Apache-2.0",
    "Lifecycle (ViewModel)" to "Apache-2.0",
    "ksoup (HTML parser; four of its select classes are vendored in the app)" to "MIT",
)

@Composable
private fun InterfacePage() {
    // This page reads AppAttribs, not AppPrefs, so it collects its own flow.
    val appAttribs = appAttribsFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // The text is seeded once from the attributes at first composition; a later change of the
    // stored languages does not reset the text being edited.
    val langs = rememberTextFieldState(appAttribs.value.langsPreferred.joinToString(", "))
    OutlinedTextField(langs, Modifier.fillMaxWidth(), label = { Text("Preferred languages (comma separated)") })
    // Unlike the other pages, nothing is stored on each edit; the button launches one save with
    // both the attributes state and the edited text state.
    TextButton(onClick = { scope.launch { setLangsPreferred(appAttribs, langs) } }, content = ComposableSingletonsEpisodesKt.saveButton)
}

@Composable
private fun PlaybackPage(appPrefs: State<AppPrefs>) {
    val scope = rememberCoroutineScope()
    // The snapshot supplies initial values only: SwitchPref and the remembered states below keep
    // their own values after first composition, so a change made elsewhere is not shown until the
    // page is composed anew.
    val prefs = appPrefs.value
    // fromCode maps a code that no entry has to DEFAULT; for example, a stored 9 shows as DEFAULT
    // checked.
    val audioQuality = remember { mutableStateOf(Qualities.fromCode(prefs.audioQuality)) }
    ChoicePref("Audio quality", Qualities.entries, audioQuality.value, { it.name }) {
        // The state is set before the save is launched, and the save receives the state object
        // itself, so it reads the new choice.
        audioQuality.value = it
        scope.launch { saveAudioQuality(appPrefs, audioQuality) }
    }
    val videoQuality = remember { mutableStateOf(Qualities.fromCode(prefs.videoQuality)) }
    ChoicePref("Video quality", Qualities.entries, videoQuality.value, { it.name }) {
        videoQuality.value = it
        scope.launch { saveVideoQuality(appPrefs, videoQuality) }
    }
    SwitchPref("Low quality on mobile", prefs.lowQualityOnMobile) { saveLowQualityOnMobile(appPrefs, it) }
    // This is null when no VideoMode has the stored code; ChoicePref then checks no option until
    // one is picked.
    var videoMode by remember { mutableStateOf(VideoMode.entries.firstOrNull { it.code == prefs.videoPlaybackMode }) }
    ChoicePref("Video playback mode", VideoMode.entries, videoMode, { it.name }) {
        videoMode = it
        scope.launch { saveVideoPlaybackMode(appPrefs, it) }
    }
    SwitchPref("Pause on headset disconnect", prefs.pauseOnHeadsetDisconnect) { savePauseOnHeadsetDisconnect(appPrefs, it) }
    SwitchPref("Unpause on headset reconnect", prefs.unpauseOnHeadsetReconnect) { saveUnpauseOnHeadsetReconnect(appPrefs, it) }
    SwitchPref("Unpause on bluetooth reconnect", prefs.unpauseOnBluetoothReconnect) { updateUnpauseOnBluetoothReconnect(appPrefs, it) }
    SwitchPref("Adaptive progress update", prefs.useAdaptiveProgressUpdate) { saveUseAdaptiveProgressUpdate(appPrefs, it) }
    // Options pair a key code with its label. The preference is stored as text and parsed in
    // HardwareButtonPref.
    HardwareButtonPref("Hardware forward button", prefs.hardwareForwardButton,
        listOf(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to "Fast forward", KeyEvent.KEYCODE_MEDIA_NEXT to "Skip to next episode")) {
        updateHardwareForwardButton(appPrefs, it)
    }
    HardwareButtonPref("Hardware previous button", prefs.hardwarePreviousButton,
        listOf(KeyEvent.KEYCODE_MEDIA_REWIND to "Rewind", KeyEvent.KEYCODE_MEDIA_PREVIOUS to "Restart episode")) {
        updateHardwarePreviousButton(appPrefs, it)
    }
    // PropPref chooses a switch or a text field from the current value's type; an edit that does
    // not parse as that number type is dropped.
    PropPref("Fallback speed", appPrefs, FallbackSpeedProperty)
    PropPref("Skip forward speed", appPrefs, SkipforwardSpeedProperty)
    PropPref("Speed forward speed", appPrefs, SpeedforwardSpeedProperty)
    PropPref("Playback speeds", appPrefs, PlaybackSpeedArrayProperty)
}

@Composable
private fun NotificationPage(appPrefs: State<AppPrefs>) {
    val prefs = appPrefs.value
    SwitchPref("Use ringtone", prefs.useRingTone) { setUseRingTone(appPrefs, it) }
    SwitchPref("Disable ringtone on music", prefs.disableRingToneOnMusic) { setDisableRingToneOnMusic(appPrefs, it) }
    PropPref("Ringtone name", appPrefs, RingToneNameProperty)
    PropPref("Ringtone uri", appPrefs, RingToneUriStringProperty)
}

@Composable
private fun NetworkStoragePage(appPrefs: State<AppPrefs>) {
    val prefs = appPrefs.value
    PropPref("Update interval (hours)", appPrefs, AutoUpdateIntervalProperty)
    PropPref("Mobile update types (comma separated)", appPrefs, MobileUpdateTypesProperty)
    PropPref("Episode cache size", appPrefs, EpisodeCacheSizeProperty)
    PropPref("Auto download", appPrefs, EnableAutoDlProperty)
    PropPref("Check available space", appPrefs, CheckAvailableSpaceProperty)
    PropPref("Fetch media sizes", appPrefs, FetchmediaSizesProperty)
    PropPref("Stream over download", appPrefs, StreamOverDownloadProperty)
    PropPref("Custom media folder uri", appPrefs, CustomMediaUriProperty)
    PropPref("Custom folder unavailable", appPrefs, CustomFolderUnavailableProperty)
    PropPref("Episode cleanup", appPrefs, EpisodeCleanupProperty)
    SwitchPref("Auto delete", prefs.autoDelete) { updateAutoDelete(appPrefs, it) }
    SwitchPref("Auto delete local", prefs.autoDeleteLocal) { setAutoDeleteLocal(appPrefs, it) }
    SwitchPref("Delete removes from queue", prefs.deleteRemovesFromQueue) { setDeleteRemovesFromQueue(appPrefs, it) }
    SwitchPref("Favorite keeps episode", prefs.favoriteKeepsEpisode) { setFavoriteKeepsEpisode(appPrefs, it) }
    SwitchPref("Enqueue downloaded", prefs.enqueueDownloaded) { updateEnqueueDownloaded(appPrefs, it) }
    SwitchPref("Skip keeps episode", prefs.skipKeepsEpisode) { updateSkipKeepsEpisode(appPrefs, it) }
    SwitchPref("Remove from queue marks played", prefs.removeFromQueueMarkPlayed) { updateRemoveFromQueueMarkPlayed(appPrefs, it) }
    SyncControl()
}

@Composable
private fun AboutPage() {
    // The label and package name come from the running app's context, not from stored settings.
    val context = LocalContext.current
    Text(context.applicationInfo.loadLabel(context.packageManager).toString(), style = MaterialTheme.typography.titleMedium)
    Text("Package: ${context.packageName}")
}

/** A labelled choice of one of options; onSelect gets the option picked. */
@Composable
private fun <T> ChoicePref(label: String, options: List<T>, selected: T?, name: (T) -> String, onSelect: (T) -> Unit) {
    // This is drawn even in HardwareButtonPref's dialog, whose label is blank, so it adds a padded
    // line there.
    Text(label, Modifier.padding(top = 8.dp))
    // Scrolls sideways so any number of options fit in one row.
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        // The whole row is the tap target. Selection is compared with ==, so when selected is null
        // no option is checked.
        for (o in options) Row(Modifier.selectable(o == selected, role = Role.RadioButton) { onSelect(o) }.padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // onClick is null, so taps reach only the row's selectable modifier, giving one target
            // and one semantics node per option.
            RadioButton(o == selected, null)
            Text(name(o))
        }
    }
}

/** A hardware button's action: a dialog picks one of options (key code to name); the key code is stored. */
@Composable
private fun HardwareButtonPref(label: String, stored: String, options: List<Pair<Int, String>>,
                               store: suspend (MutableIntState) -> Unit) {
    val scope = rememberCoroutineScope()
    // A stored value that is not a number falls back to the first option's key code.
    var current by remember { mutableStateOf(stored.toIntOrNull() ?: options.first().first) }
    var showDialog by remember { mutableStateOf(false) }
    // Holds the pick while the dialog is open, apart from current, so dismissing leaves the shown
    // value and the store untouched.
    val temp = remember { mutableIntStateOf(current) }
    // The pick is reset to current on each open, so an earlier dismissed pick does not carry over.
    TextButton(onClick = { temp.intValue = current; showDialog = true }) {
        // Shows the option's name, or the raw key code when it matches no option.
        Text("$label: ${options.firstOrNull { it.first == current }?.second ?: current.toString()}")
    }
    // Confirm copies the pick into current and hands the temp state itself to store. The dialog's
    // ChoicePref names each code by its option, and dismiss only closes the dialog.
    if (showDialog) AlertDialog(onDismissRequest = { showDialog = false }, title = { Text(label) },
        text = { Column { ChoicePref("", options.map { it.first }, temp.intValue, { c -> options.first { it.first == c }.second }) { temp.intValue = it } } },
        confirmButton = {
            TextButton(onClick = {
                showDialog = false
                current = temp.intValue
                scope.launch { store(temp) }
            }, content = ComposableSingletonsEpisodesKt.confirmButton)
        },
        dismissButton = { TextButton(onClick = { showDialog = false }, content = ComposableSingletonsEpisodesKt.dismissButton) })
}

/*
 * Lists every feed and volume from FeedsSettingsVM's flows in one scrolling column. Tapping a feed
 * selects it, and FeedSettings then draws that feed's stored values from vm.valuesOf, a map keyed
 * by each property's name. Each edit opens a dialog chosen by local state (the dialog key, editing
 * or terms) and is written by launching vm.set. The new value appears only when the values flow
 * emits again. A volume's button only stores it in volumeToOperate, and only that dialog's confirm
 * button calls deleteVolumeAndDismiss.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.Volume
import ac.mdiq.podcini.ui.compose.feedOperationText
import ac.mdiq.podcini.ui.screens.ComposableSingletonsFeedsSettingsScreen as S
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.ext.realmSetOf
import kotlinx.coroutines.launch
import kotlin.reflect.KMutableProperty1

/**
 * A collection becomes its elements joined by ", " (a list of 3 and 5 gives "3, 5"), null becomes
 * an empty string, and anything else its toString.
 */
private fun show(v: Any?): String = if (v is Collection<*>) v.joinToString(", ") else v?.toString() ?: ""

/** text read as the type of the setting's current value; null when it does not parse. */
private fun parseLike(old: Any?, text: String): Any? = when (old) {
    is Int -> text.trim().toIntOrNull()
    is Long -> text.trim().toLongOrNull()
    is Float -> text.trim().toFloatOrNull()
    is List<*> -> realmListOf(*text.split(',').mapNotNull { it.trim().toIntOrNull() }.toTypedArray())
    else -> text
}

@Composable
private fun ClickRow(text: String, onClick: () -> Unit) =
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(4.dp))

/**
 * Null and Boolean values get a switch, and null is drawn as off, so toggling it writes true;
 * every other value becomes a "name: value" row that calls edit.
 */
@Composable
private fun SettingRow(ref: KMutableProperty1<Feed, Any?>, value: Any?, set: (Any?) -> Unit, edit: () -> Unit) {
    if (value == null || value is Boolean)
        Row(Modifier.fillMaxWidth().toggleable(value == true) { set(it) }.padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(ref.name, Modifier.weight(1f))
            // onCheckedChange is null, so the switch only shows the state and the tap goes to the
            // row's toggleable.
            Switch(checked = value == true, onCheckedChange = null)
        }
    else ClickRow("${ref.name}: ${show(value)}", edit)
}

/**
 * The subscribed feeds and the volumes; a tapped feed shows its settings, a volume's delete button
 * deletes it with the volumes below it.
 */
@Composable
fun FeedsSettingsScreen() {
    val vm = remember { FeedsSettingsVM() }
    val feeds by vm.feeds.collectAsState(emptyList())
    val volumes by vm.volumes.collectAsState(emptyList())
    var feed by remember { mutableStateOf<Feed?>(null) }
    // Kept as the MutableState object rather than a delegated var because the state itself is
    // passed to deleteVolumeAndDismiss; a non-null value opens the confirm dialog below.
    val volumeToOperate = remember { mutableStateOf<Volume?>(null) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(8.dp).verticalScroll(rememberScrollState())) {
        S.lambda224()
        if (feedOperationText.value.isNotEmpty()) Text(feedOperationText.value)
        // Each entry pairs a feed with its title; a null title falls back to the id, e.g. "Feed
        // 7".
        for ((f, title) in feeds) ClickRow(title ?: "Feed ${f.id}") { feed = f }
        feed?.let { FeedSettings(vm, it) }
        for (v in volumes) Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Volume ${v.id}")
            // The button only marks the volume; nothing is deleted before the dialog is confirmed.
            IconButton(onClick = { volumeToOperate.value = v }) { Icon(Icons.Default.Delete, contentDescription = "Delete volume ${v.id}") }
        }
    }
    // Dismissing clears the pending volume; confirming hands the state and a callback that clears
    // it to deleteVolumeAndDismiss on the screen's coroutine scope.
    volumeToOperate.value?.let { v ->
        AlertDialog(onDismissRequest = { volumeToOperate.value = null },
            text = { Text("Delete volume ${v.id} and the volumes in it") },
            confirmButton = { TextButton(onClick = { scope.launch { deleteVolumeAndDismiss(volumeToOperate) { volumeToOperate.value = null } } }, content = S.lambda1307) })
    }
}

/**
 * Draws one feed's settings from its stored values and runs the dialogs that edit them; each
 * dialog ends by clearing the state that opened it.
 */
@Composable
private fun FeedSettings(vm: FeedsSettingsVM, feed: Feed) {
    // Keyed on feed, so a new query starts only when another feed is picked; the flow emits on
    // every change of the stored feed, which is how writes made through set show up.
    val values by remember(feed) { vm.valuesOf(feed) }.collectAsState(emptyMap())
    // Nothing is drawn until the first map arrives; the casts in the dialogs below rely on the map
    // then holding every key of allFeedRefs.
    if (values.isEmpty()) return
    val scope = rememberCoroutineScope()
    var dialog by remember(feed) { mutableStateOf("") }
    var editing by remember(feed) { mutableStateOf<KMutableProperty1<Feed, Any?>?>(null) }
    var terms by remember(feed) { mutableStateOf<KMutableProperty1<Feed, Any?>?>(null) }
    // Launches the write and yields Unit so it fits the click callbacks; it returns before the
    // value is stored.
    val set = { ref: KMutableProperty1<Feed, Any?>, v: Any? -> scope.launch { vm.set(feed, ref, v) }; Unit }
    val close = { dialog = "" }

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("${feedTitleRef.name}: ${show(values[feedTitleRef.name])}")
        // The title goes through the plain text dialog, where parseLike keeps the text unchanged
        // since a title is neither a number nor a list.
        IconButton(onClick = { editing = feedTitleRef }, content = S.lambda259)
    }
    Box(Modifier.clickable { dialog = "automation" }.padding(4.dp)) { S.lambda1016() }
    // The value goes into the template as is, not through show, so a null prints as "null".
    ClickRow("${feedFilterStringRef.name}: ${values[feedFilterStringRef.name]}") { dialog = "filter" }
    ClickRow("${feedUsernameRef.name}: ${values[feedUsernameRef.name]}") { dialog = "auth" }
    ClickRow("${feedQueueIdRef.name}: ${values[feedQueueIdRef.name]}") { dialog = "queue" }
    for (r in feedTermRefs) ClickRow("${r.name}: ${show(values[r.name])}") { terms = r }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("${feedNextPageLinkRef.name}: ${values[feedNextPageLinkRef.name]}")
        IconButton(onClick = { dialog = "url" }, content = S.lambda1387)
    }
    for (r in feedSettingRefs) SettingRow(r, values[r.name], { set(r, it) }) { editing = r }

    // Each branch creates its text or choice state when it opens, seeded from the stored values.
    when (dialog) {
        "automation" -> AlertDialog(onDismissRequest = close, title = S.lambda1016,
            text = { Column { for (r in feedAutomationRefs) SettingRow(r, values[r.name], { set(r, it) }) { editing = r } } },
            confirmButton = { TextButton(onClick = close, content = S.lambda744) })
        "filter" -> {
            val text = rememberTextFieldState(values[feedFilterStringRef.name] as String)
            AlertDialog(onDismissRequest = close, text = { TextField(text, label = S.lambda437) },
                confirmButton = { TextButton(onClick = { set(feedFilterStringRef, text.text.toString()); close() }, content = S.lambda1054) },
                dismissButton = { TextButton(onClick = close, content = S.lambda1056) })
        }
        "auth" -> {
            val user = rememberTextFieldState(values[feedUsernameRef.name] as String)
            val password = rememberTextFieldState(values[feedPasswordRef.name] as String)
            AlertDialog(onDismissRequest = close,
                text = { Column { TextField(user, label = S.lambda1329); TextField(password, label = S.lambda1332) } },
                confirmButton = { TextButton(onClick = {
                    set(feedUsernameRef, user.text.toString()); set(feedPasswordRef, password.text.toString()); close()
                }, content = S.lambda1344) })
        }
        "queue" -> {
            val queues by remember { vm.queues }.collectAsState(emptyList())
            // Starts at the feed's stored queue id; if no listed queue has that id, no radio
            // button shows as selected until one is tapped.
            var selected by remember { mutableStateOf(values[feedQueueIdRef.name] as Long) }
            AlertDialog(onDismissRequest = close,
                text = { Column { for (q in queues) Row(Modifier.clickable { selected = q.id }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = q.id == selected, onClick = { selected = q.id })
                    Text(q.name.ifEmpty { "Queue ${q.id}" })
                } } },
                confirmButton = { TextButton(onClick = { set(feedQueueIdRef, selected); close() }, content = S.lambda974) })
        }
        "url" -> {
            var text by remember { mutableStateOf(values[feedNextPageLinkRef.name] as String) }
            AlertDialog(onDismissRequest = close, title = S.lambda1365, text = { TextField(text, { text = it }) },
                confirmButton = { TextButton(onClick = { set(feedNextPageLinkRef, text); close() }, content = S.lambda1379) },
                dismissButton = { TextButton(onClick = close, content = S.lambda1381) })
        }
    }
    // Confirm stores the old terms as strings plus the trimmed input, with blanks dropped, as a
    // new set. With {news, tech} and input " music " it stores {news, tech, music}. Empty input
    // stores the same set again, and a repeated term collapses. Terms are only added here.
    terms?.let { r ->
        val current = values[r.name] as Set<*>
        var text by remember(r) { mutableStateOf("") }
        AlertDialog(onDismissRequest = { terms = null }, title = { Text(r.name) },
            text = { Column { Text(show(current)); TextField(text, { text = it }, placeholder = S.lambda1116) } },
            confirmButton = { TextButton(onClick = {
                set(r, realmSetOf(*(current.map { it.toString() } + text.trim()).filter { it.isNotEmpty() }.toTypedArray())); terms = null
            }, content = S.lambda1175) },
            dismissButton = { TextButton(onClick = { terms = null }, content = S.lambda1177) })
    }
    // Confirm parses the text as the stored value's type. With a stored Int of 30, "45" stores 45,
    // while "abc" parses to null and stores nothing, though the dialog still closes. For a list,
    // "1, x, 2" stores [1, 2].
    editing?.let { r ->
        var text by remember(r) { mutableStateOf(show(values[r.name])) }
        AlertDialog(onDismissRequest = { editing = null }, title = { Text(r.name) }, text = { TextField(text, { text = it }) },
            confirmButton = { TextButton(onClick = { parseLike(values[r.name], text)?.let { set(r, it) }; editing = null }, content = S.lambda415) },
            dismissButton = { TextButton(onClick = { editing = null }, content = S.lambda410) })
    }
}

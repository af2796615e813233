package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.types.RealmSet
import kotlinx.coroutines.launch
import kotlin.reflect.KMutableProperty1

/** A labelled switch showing initial; each change is shown and handed to store. */
@Composable
internal fun SwitchPref(label: String, initial: Boolean, store: suspend (Boolean) -> Unit) {
    val scope = rememberCoroutineScope()
    var checked by remember { mutableStateOf(initial) }
    Row(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch) { checked = it; scope.launch { store(it) } }
        .padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, null)
    }
}

/** A labelled one-line text field showing initial; each edit is handed to store. */
@Composable
internal fun TextPref(label: String, initial: String, store: suspend (String) -> Unit) {
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf(initial) }
    OutlinedTextField(text, { text = it; scope.launch { store(it) } }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
}

/**
 * Binds the AppPrefs value that prop (one of the AppPrefs property references) names: a switch for a
 * Boolean, a text field for a number or text (an edit that is no number is not stored) and a comma
 * list for a set of strings. A change is written through prop into the stored AppPrefs.
 */
@Composable
internal fun PropPref(label: String, appPrefs: State<AppPrefs>, prop: KMutableProperty1<Any?, Any?>) {
    val store: suspend (Any) -> Unit = { v -> upsert(appPrefs.value) { prop.set(it, v) } }
    when (val v = prop.get(appPrefs.value)) {
        is Boolean -> SwitchPref(label, v) { store(it) }
        is Int -> TextPref(label, v.toString()) { s -> s.trim().toIntOrNull()?.let { store(it) } }
        is Float -> TextPref(label, v.toString()) { s -> s.trim().toFloatOrNull()?.let { store(it) } }
        is RealmSet<*> -> TextPref(label, v.joinToString(", ")) { s ->
            store(realmSetOf(*s.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()))
        }
        else -> TextPref(label, v?.toString() ?: "") { store(it) }
    }
}

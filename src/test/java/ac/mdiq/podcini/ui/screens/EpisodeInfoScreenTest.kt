/*
 * Shows EpisodeInfoScreen for an episode written into the shared realm and checks what it renders
 * and what its buttons store. show stores the episode before composing. stored rereads it by id
 * after a click, so the assertions see the database rather than the unmanaged object. The timer
 * test first runs initDatabase and adds a timer to the app attributes' timetable through upsert.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.appAttribsFlow
import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppAttribs
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.SubscriptionLog
import ac.mdiq.podcini.storage.model.Timer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EpisodeInfoScreenTest {
    @get:Rule val rule = createComposeRule()

    private fun show(e: Episode) {
        // UpdatePolicy.ALL overwrites a row already stored with the same id.
        realm.writeBlocking { copyToRealm(e, UpdatePolicy.ALL) }
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { EpisodeInfoScreen(e.id) } }
    }

    /**
     * Null once the episode is deleted, as the erase test expects.
     */
    private fun stored(id: Long) = realm.query(Episode::class, "id == $0", id).first().find()

    @Test
    fun showsDetailsCleanedNotesAndDownloadedFile() {
        // fileUrl is the path of a real temporary file; with it the screen shows Downloaded.
        val file = File.createTempFile("ep7001", ".mp3").apply { deleteOnExit() }
        show(Episode().apply { id = 7001; title = "Ep 7001"; fileUrl = file.path
            // Paragraphs, inline bold, an object element and an image: the expected text keeps
            // paragraph breaks as newlines and drops all tags, the object with its text, and the
            // image.
            description = "Intro<p>Hello <b>there</b></p><object>no flash</object><p>World<img src=x></p>" })
        rule.onNodeWithText("Ep 7001").assertExists()
        rule.onNodeWithText("Intro\nHello there\nWorld").assertExists()
        rule.onNodeWithText("Downloaded").assertExists()
    }

    @Test
    fun clearTranscriptsEmptiesThemAndResetsTheIndex() {
        // Two transcripts and index 1; the button's label counts the transcripts.
        show(Episode().apply { id = 7002; transcriptMetas = realmListOf("a", "b"); transcriptIndex = 1 })
        rule.onNodeWithText("Clear transcripts (2)").performClick()
        rule.waitForIdle()
        assertTrue(stored(7002)!!.transcriptMetas.isEmpty())
        // After clearing, index -1 stands for no chosen transcript.
        assertEquals(-1, stored(7002)!!.transcriptIndex)
    }

    @Test
    fun eraseDeletesTheEpisodeAndLogsTheComment() {
        show(Episode().apply { id = 7003; title = "Ep 7003" })
        rule.onNodeWithText("Erase").performClick()
        // Erase asks for a comment in a text field before Confirm.
        rule.onNode(hasSetTextAction()).performTextInput("no good")
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForIdle()
        assertNull(stored(7003))
        // The log entry is found by the episode title, stored as its description, together with
        // the typed comment.
        assertTrue(realm.query(SubscriptionLog::class, "description == $0", "Ep 7003").find().any { it.comment == "no good" })
    }

    @Test
    fun removeTimerTakesItOffTheTimetable() {
        // initDatabase must run before appAttribsFlow is read for upsert.
        initDatabase()
        // Adds timer 7004 to the timetable; the row read back later is AppAttribs 0.
        runBlocking { upsert(appAttribsFlow.value) { it.timetable.add(Timer().apply { id = 7004 }) } }
        show(Episode().apply { id = 7005 })
        rule.onNodeWithText("Timer 7004").assertExists()
        rule.onNodeWithText("Remove").performClick()
        rule.waitForIdle()
        // Removal is checked both in the stored AppAttribs and on screen.
        assertTrue(realm.query(AppAttribs::class, "id == $0", 0L).first().find()!!.timetable.none { it.id == 7004L })
        rule.onNodeWithText("Timer 7004").assertDoesNotExist()
    }
}

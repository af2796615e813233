/*
 * Checks that Ksoup's CSS selection runs through Selector, Collector and CombiningEvaluator
 * classes built with this project rather than copies inside a jar, and that results stay correct.
 * It checks each class's code source location, then the evaluator type built for a comma list and
 * for a compound selector, then element matching through both Selector.INSTANCE and the document's
 * own select calls.
 */
package com.fleeksoft.ksoup.select

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.exception.ValidationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

/** Ksoup's select runs through the project's own Selector, Collector and CombiningEvaluator. */
class VendoredKsoupSelectTest {
    @Test
    fun selectUsesTheProjectsCombiningEvaluator() {
        for (c in listOf(Selector::class.java, Collector::class.java, CombiningEvaluator.Or::class.java))
            // A code source path ending in .jar means the class was loaded from a library jar; the
            // class name serves as the failure message.
            assertFalse(c.name, c.protectionDomain.codeSource.location.path.endsWith(".jar"))
        val doc = Ksoup.parse("<p class=x>1</p><a>2</a><p>3</p>")
        // A comma-separated query builds an Or, while a compound selector such as p.x builds an
        // And below.
        assertEquals(CombiningEvaluator.Or::class.java, Selector.INSTANCE.evaluatorOf("a, p").javaClass)
        // Results come back in document order (1, 2, 3), not in the order of the query's parts.
        assertEquals(listOf("1", "2", "3"), doc.select("a, p").map { it.text() })
        assertEquals(CombiningEvaluator.And::class.java, Selector.INSTANCE.evaluatorOf("p.x").javaClass)
        assertEquals(listOf("1"), doc.select("p.x").map { it.text() })
    }

    @Test
    fun selectAndSelectFirstMatchByQueryAndEmptyQueryIsRefused() {
        val doc = Ksoup.parse("<div><p id=a class=n>1</p><p class=n>2</p><span class=n>3</span></div>")
        // The child combinator matches only the p elements directly under the div, leaving out the
        // span.
        assertEquals(listOf("1", "2"), Selector.INSTANCE.select("div > p.n", doc).map { it.text() })
        // Returns the first match in document order, which is the p with id a.
        assertEquals("a", Selector.INSTANCE.selectFirst(".n", doc)!!.id())
        assertEquals("3", doc.selectFirst("span.n")!!.text())
        // An empty query is refused with a ValidationException.
        assertThrows(ValidationException::class.java) { Selector.INSTANCE.select("", doc) }
    }
}

/*
 * Exercises generated setter objects and property references against a Realm opened once per test
 * instance. Each setter test stores an object with copyToRealm through stored, builds a setter
 * from the stored object's reference and a property key from propertyKey, then calls it. Every
 * setter that takes a cache is given the same map. The assertions then read the property back from
 * the object or query the realm for it.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.Realm
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.ext.query
import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.Schema
import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** A link and a dictionary, kinds of property no model class has. */
private class Holder : RealmObject {
    @PrimaryKey var id = 0L
    var link: BaseRealmObject? = null
    /**
     * Starts with one entry, "old" to 1, so the dictionary test shows replacement rather than
     * addition: afterwards the map holds only "a" to "x".
     */
    var map: MutableMap<String, Any?>? = mutableMapOf("old" to 1)
}

/** The key of property [name] of model class [clazz]: its index in the class's Schema. */
private fun propertyKey(clazz: kotlin.reflect.KClass<*>, name: String): Long = Schema.of(clazz.java).fields.indexOf(Schema.of(clazz.java).field(name)).toLong()

/** The generated setter families and property references, run on objects stored in the stand-in database. */
class SettersTest {
    // JUnit makes a new instance for each test method, so each test opens its own realm; the
    // object test opens a second one to get a Feed that belongs to another realm.
    private val realm = Realm.open()
    // Shared by every setter built within one test.
    private val cache = HashMap<BaseRealmObject, BaseRealmObject>()
    // Copies o into the realm in a write transaction and returns the managed copy's internal
    // reference, which the setters take as their target; the !! fails the test if the copy has
    // none.
    private fun <T : BaseRealmObject> stored(o: T) = realm.writeBlocking { copyToRealm(o) }.realmObjectReference!!

    // The 5 s timeout bounds the wait on the query flow, which would otherwise hang if the setter
    // caused no change notification.
    @Test(timeout = 5000) fun listSetterReplacesTheListAndAQueryFlowSeesIt() = runBlocking {
        val q = PlayQueue().apply { id = 1; idsBinList.add(9) }
        val ref = stored(q)
        // UNDISPATCHED runs the collector up to its first suspension at once, so it subscribes
        // before the setter writes; drop(1) skips the initial result, the queue still holding 9,
        // and first() takes the change.
        val next = async(start = CoroutineStart.UNDISPATCHED) { realm.query<PlayQueue>("id == $0", 1L).asFlow().drop(1).first() }
        // The new list [3, 4] is given when the setter is built, and the call passes
        // RealmAny(null); the assertion expects [3, 4] alone, so the earlier 9 is replaced, not
        // kept.
        AppAttribsListSetter3(ref, propertyKey(PlayQueue::class, "idsBinList"), RealmAny(listOf(3L, 4L)), UpdatePolicy.ALL, cache)(RealmAny(null))
        assertEquals(listOf(3L, 4L), next.await().list.single().idsBinList)
    }

    @Test fun dictionarySetterReplacesTheEntries() {
        val h = Holder()
        // The assertion reads h, the object handed to stored, not a queried copy.
        AppAttribsDictionarySetter32(stored(h), propertyKey(Holder::class, "map"), RealmAny(mapOf("a" to "x")), UpdatePolicy.ALL, cache)(RealmAny(null))
        assertEquals(mapOf("a" to "x"), h.map)
    }

    @Test fun objectSetterStoresAndLinksAnObjectButRefusesOneOfAnotherRealm() {
        val h = Holder()
        // One setter serves both the accepted and the refused write, with the same reference, key
        // and cache.
        val setter = AppAttribsObjectSetter30(stored(h), propertyKey(Holder::class, "link"), UpdatePolicy.ALL, cache)
        val feed = Feed().apply { id = 5 }
        // An unmanaged Feed is linked and stored by the same call: it becomes h.link as the same
        // instance and is found by query on id 5.
        setter(RealmAny(feed))
        assertSame(feed, h.link)
        assertSame(feed, realm.query<Feed>("id == $0", 5L).first().find())
        // A Feed copied into a second, separately opened realm; linking it must throw
        // IllegalArgumentException and leave the earlier link in place.
        val foreign = Realm.open().writeBlocking { copyToRealm(Feed()) }
        assertThrows(IllegalArgumentException::class.java) { setter(RealmAny(foreign)) }
        assertSame(feed, h.link)
    }

    @Test fun valueSetterWritesTheTransportedValue() {
        val e = Episode()
        // Unlike the other setters, this one gets its value at call time, as a RealmValue around a
        // realm_value_t holding 42L.
        AppAttribsValueSetter33(stored(e), propertyKey(Episode::class, "duration"))(RealmValue(realm_value_t(42L)))
        // The query passes Int 42 while the stored value came from a Long, and the episode still
        // matches.
        assertEquals(listOf(e), realm.query<Episode>("duration == $0", 42).find())
    }

    @Test fun propertyReferencesWriteStoredObjects() {
        val q = PlayQueue().apply { id = 2 }
        val e = Episode()
        realm.writeBlocking {
            // Both property references write inside one transaction, each on the managed copy that
            // copyToRealm returns.
            PlayQueueBinLimitProperty.set(copyToRealm(q), 7)
            EpisodeTagsRef.set(copyToRealm(e), realmSetOf("news"))
        }
        assertEquals(7, PlayQueueBinLimitProperty.get(q))
        assertEquals(listOf(q), realm.query<PlayQueue>("binLimit == 7").find())
        // tags was set to a one-element realm set, so CONTAINS 'news' matches e.
        assertEquals(listOf(e), realm.query<Episode>("tags CONTAINS 'news'").find())
    }
}

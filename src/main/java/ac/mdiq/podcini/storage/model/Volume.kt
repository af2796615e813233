package ac.mdiq.podcini.storage.model

import ac.mdiq.podcini.storage.database.realm
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * A folder of feeds; parentId is the id of the enclosing volume, or -1 at the top.
 */
class Volume : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var parentId: Long = -1L
}

/**
 * Deletes the volume and every volume below it.
 */
suspend fun deleteVolumeTree(volume: Volume) {
    realm.write {
        val ids = mutableListOf(volume.id)
        var i = 0
        while (i < ids.size) {
            for (v in query(Volume::class, "parentId == $0", ids[i]).find()) if (v.id !in ids) ids.add(v.id)
            i++
        }
        for (v in query(Volume::class, "id IN $0", ids).find()) delete(v)
    }
}

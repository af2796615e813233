/*
 * Callback that writes each transport value it is given into the field with the captured key on
 * the captured object.
 */
package ac.mdiq.podcini.storage.model

class PlayQueueSpecialSetValue33(private val obj: io.github.xilinjia.krdb.internal.RealmObjectReference<*>, private val key: kotlin.Long): kotlin.Function1<io.github.xilinjia.krdb.internal.interop.RealmValue, kotlin.Unit> {
    override operator fun invoke(p1: io.github.xilinjia.krdb.internal.interop.RealmValue) {
     io.github.xilinjia.krdb.internal.RealmObjectHelper.setValueTransportByKey(this.obj, this.key, p1)
    }
}

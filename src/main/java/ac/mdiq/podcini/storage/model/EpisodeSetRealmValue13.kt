/*
 * Writes a RealmValue that is already in native form straight into the Episode property identified
 * by key. invoke hands its argument to RealmObjectHelper.setValueTransportByKey with no
 * conversion, copying or clearing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$13`(
  private val reference: RealmObjectReference<Episode>,
  private val key: Long
) : kotlin.jvm.functions.Function1<RealmValue, kotlin.Unit> {
  public override fun invoke(it: RealmValue): kotlin.Unit {
    RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), it)
  }
}

/*
 * Writes an already converted RealmValue into one field of a managed object, chosen by column key.
 * Each call passes the value straight to RealmObjectHelper without converting or checking it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class FeedSetValueLambda1(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
) : (RealmValue) -> Unit {
  public override fun invoke(value: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, key, value)
  }
}

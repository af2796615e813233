package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Unmanaged objects are copied into the realm before being linked; managed ones must belong to the same realm version
internal class RealmObjectSetter2(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> { override fun invoke(it: RealmAny) { var realmObject: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class); obj.checkValid(); val mediator: Mediator = obj.mediator; val owner: RealmReference = obj.owner; realmObject = realmObject?.let { value -> getRealmObjectReference(value)?.let { reference -> if (reference.owner != owner) { error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.") }; value } ?: copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache) }; val externalHeap = JvmMemTrackingAllocator(); try { RealmObjectHelper.setValueTransportByKey(obj, key, externalHeap.realmObjectTransport(realmObject?.let { managed -> getRealmObjectReference(managed) })) } finally { externalHeap.free() } } }

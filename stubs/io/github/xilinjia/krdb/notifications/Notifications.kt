// Stand-in for the object database io.github.xilinjia.krdb (not served): what query flows emit, one per database version.
package io.github.xilinjia.krdb.notifications

import io.github.xilinjia.krdb.query.RealmResults

class ResultsChange<T>(val list: RealmResults<T>)
class SingleQueryChange<T>(val obj: T?)

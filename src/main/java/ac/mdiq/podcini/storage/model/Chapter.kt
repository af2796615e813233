/*
 * Defines a field-less embedded Realm type that Episode keeps in chapters.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.EmbeddedRealmObject

class Chapter : EmbeddedRealmObject

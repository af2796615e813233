package ac.mdiq.podcini.storage.utils

import java.io.File
import java.net.URI

/**
 * A file named by a URI; only local files (file: scheme or a plain path) can be checked.
 */
class UF(val uri: URI) {
    fun exists(): Boolean = (uri.scheme == null || uri.scheme == "file") && uri.path?.let { File(it).exists() } == true
}

/**
 * Never throws: a string that is not a valid URI is taken as a local path.
 */
fun String.toSafeUri(): URI = try { URI(this) } catch (e: Exception) { File(this).toURI() }

fun URI.toUF(): UF = UF(this)

/*
 * Reports whether the target reached from the url through toSafeUri and toUF exists.
 */
package ac.mdiq.podcini.storage.model

import ac.mdiq.podcini.storage.utils.toSafeUri
import ac.mdiq.podcini.storage.utils.toUF

internal suspend fun isDownloadedCheck(url: String): Boolean = url.toSafeUri().toUF().exists()

/*
 * A class marked serializable for kotlinx.serialization, declaring no properties.
 */
package ac.mdiq.podcini.storage.model

import kotlinx.serialization.Serializable

@Serializable
class TodoDTO

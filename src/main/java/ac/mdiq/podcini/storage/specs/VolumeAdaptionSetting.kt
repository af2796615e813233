package ac.mdiq.podcini.storage.specs

/**
 * Volume adaption of a feed; the player view model uses OFF.
 */
enum class VolumeAdaptionSetting {
    OFF,
}

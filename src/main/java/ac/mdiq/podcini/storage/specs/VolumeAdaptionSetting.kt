package ac.mdiq.podcini.storage.specs

/**
 * Volume adaption of a feed, stored as code in Feed.volumeAdaption.
 */
enum class VolumeAdaptionSetting(val code: Int) {
    OFF(0),
    REDUCTION(1),
    BOOST(2),
}

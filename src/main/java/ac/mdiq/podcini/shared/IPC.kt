/*
 * Defines the Parcelable carriers that move feed, episode, caption and stream data across a
 * Binder. Each class's writeToParcel and the read lambda of its CREATOR must mirror each other
 * exactly in order and in value width, because a parcel has no field names. The shared creator
 * helper builds every CREATOR from a read function and an array factory. FeedIPC nests its
 * EpisodeIPC list through the typed-list calls, so episodes travel inside the feed's parcel.
 */
package ac.mdiq.podcini.shared

import android.os.Parcel
import android.os.Parcelable

/*
 * The Parcelable types a source provider (sources.Provider) returns across a Binder. Each carries the
 * model fields it fills; the fields are written and read in declaration order.
 */

private fun <T> creator(read: (Parcel) -> T, array: (Int) -> Array<T?>) = object : Parcelable.Creator<T> {
    // The read function consumes values from the parcel's current position in sequence, so it must
    // ask for them in the order they were written.
    override fun createFromParcel(source: Parcel): T = read(source)
    // Gives the framework an all-null array of the requested size to fill.
    override fun newArray(size: Int): Array<T?> = array(size)
}

/** How to fetch a feed: its login. */
class HTTPAttribs(val username: String, val password: String) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(password)
    }
    companion object {
        /**
         * Both reads use !!, so a parcel that holds a null here throws on read.
         */
        @JvmField val CREATOR: Parcelable.Creator<HTTPAttribs> =
            creator({ HTTPAttribs(it.readString()!!, it.readString()!!) }, { arrayOfNulls(it) })
    }
}

/** An episode: the Episode fields a provider fills. */
class EpisodeIPC(
    val identifier: String?, val title: String?, val description: String?, val link: String, val downloadUrl: String,
    val mimeType: String?, val pubDate: Long, val duration: Int, val size: Long,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These writes must follow the constructor argument order used by the CREATOR below.
        dest.writeString(identifier); dest.writeString(title); dest.writeString(description); dest.writeString(link)
        // The widths must match the reads: Long, Int, then Long; reading an Int where a Long was
        // written would shift every later value.
        dest.writeString(downloadUrl); dest.writeString(mimeType); dest.writeLong(pubDate); dest.writeInt(duration); dest.writeLong(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EpisodeIPC> = creator({
            // Only link and downloadUrl are non-null, so only their reads use !!; the other
            // strings may come back null.
            EpisodeIPC(it.readString(), it.readString(), it.readString(), it.readString()!!, it.readString()!!, it.readString(),
                it.readLong(), it.readInt(), it.readLong())
        }, { arrayOfNulls(it) })
    }
}

/** A feed with its episodes. */
class FeedIPC(val title: String?, val downloadUrl: String, val link: String?, val nextPageLink: String, val episodes: List<EpisodeIPC>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title); dest.writeString(downloadUrl); dest.writeString(link); dest.writeString(nextPageLink)
        // Writes the list's size followed by each EpisodeIPC, which the CREATOR reads back with
        // EpisodeIPC.CREATOR.
        dest.writeTypedList(episodes)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedIPC> = creator({
            // createTypedArrayList returns null only for a list written as null, and episodes is
            // never null on the writing side.
            FeedIPC(it.readString(), it.readString()!!, it.readString(), it.readString()!!, it.createTypedArrayList(EpisodeIPC.CREATOR)!!)
        }, { arrayOfNulls(it) })
    }
}

/** A caption (transcript) track of an episode. */
class CaptionSpec(val language: String?, val url: String, val mimeType: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language); dest.writeString(url); dest.writeString(mimeType)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CaptionSpec> =
            creator({ CaptionSpec(it.readString(), it.readString()!!, it.readString()) }, { arrayOfNulls(it) })
    }
}

/** The media stream chosen for an episode. */
class MediaSpecs(val url: String, val mimeType: String?, val size: Long) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url); dest.writeString(mimeType); dest.writeLong(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MediaSpecs> =
            creator({ MediaSpecs(it.readString()!!, it.readString(), it.readLong()) }, { arrayOfNulls(it) })
    }
}

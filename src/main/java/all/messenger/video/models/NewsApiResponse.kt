/*
 * Hand-written Parcelable carrying a list of NewsItem and the msc string; writeToParcel and
 * Creator must handle the fields in the same order or reads go out of step.
 */
package all.messenger.video.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NewsApiResponse(
    val blocks: List<NewsItem>,
    val msc: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The count goes first so createFromParcel knows how many items to read; three blocks
        // writes 3, then three NewsItem records, then msc.
        parcel.writeInt(blocks.size)
        blocks.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(msc)
    }

    class Creator : Parcelable.Creator<NewsApiResponse> {
        override fun createFromParcel(parcel: Parcel): NewsApiResponse {

            // Reads in write order: the count, each item through NewsItem.CREATOR, then msc; a
            // null msc throws on the !!.
            return NewsApiResponse(mutableListOf<NewsItem>().apply {
                repeat(parcel.readInt()) {
                    add(NewsItem.CREATOR.createFromParcel(parcel))
                }
            }, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewsApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsApiResponse> = Creator()
    }
}

/*
 * Describes one category of app items with colors, tab settings and link targets, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in one fixed order,
 * and the Parcel constructor reads them back in exactly that order, so both must change together.
 */
package all.messenger.video.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CatResponse(
    val data: List<AppItem>,
    val icon: String?,
    val name: String?,
    val ty: String,
    val visible: Boolean,
    val otherThing: Boolean,
    val textColor: String,
    val deeplink: String?,
    val url: String?,
    val appId: String?,
    val message: String?,
    val isAdd: Boolean,
    val startColor: String?,
    val endColor: String?,
    val isPager: Boolean,
    val tabs: TabConfig,
    val colorString: String?,
    val showAd: Boolean,
    val toolbarTitle: String?

) : Parcelable {
    /**
     * Rebuilds an instance from a parcel: the item count comes first, then each AppItem, and
     * Booleans come back as ints where nonzero means true.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<AppItem>().apply {
            // repeat runs once per stored count, so a count of zero gives an empty list.
            repeat(parcel.readInt()) { _ ->
                add(AppItem.CREATOR.createFromParcel(parcel)!!)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        TabConfig.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes before the items so the reader knows how many AppItems to create.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(ty)
        // Booleans are stored as 1 or 0.
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeInt(if (otherThing) 1 else 0)
        parcel.writeString(textColor)
        parcel.writeString(deeplink)
        parcel.writeString(url)
        parcel.writeString(appId)
        parcel.writeString(message)
        parcel.writeInt(if (isAdd) 1 else 0)
        parcel.writeString(startColor)
        parcel.writeString(endColor)
        parcel.writeInt(if (isPager) 1 else 0)
        // TabConfig writes its own fields inline, so its reader must consume exactly these before
        // colorString is read.
        tabs.writeToParcel(parcel, 0)
        parcel.writeString(colorString)
        parcel.writeInt(if (showAd) 1 else 0)
        parcel.writeString(toolbarTitle)
    }



    companion object CREATOR : Parcelable.Creator<CatResponse> {
        override fun createFromParcel(parcel: Parcel): CatResponse {
            return CatResponse(parcel)
        }

        override fun newArray(size: Int): Array<CatResponse?> {
            return arrayOfNulls(size)
        }
    }
}

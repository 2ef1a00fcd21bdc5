/*
 * Carries a list of Tab entries through an Android Parcel. TabConfig writes the tab count, then
 * each Tab writes its own fields in a fixed order. TabConfig.CREATOR reads the count and rebuilds
 * each Tab through Tab.CREATOR, which reads the fields back in that same order. The nullable
 * showAd travels as a presence int followed by a value int.
 */
package all.messenger.video.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TabConfig(
    val data: List<Tab>
) : Parcelable {
    @Keep
    data class Tab(
        val name: String,
        val data: String?,
        val is_news: Boolean,
        val api_url: String?,
        val showAd: Boolean?,
        val webview: String?,
        val is_collapsed: Boolean,
        val response_key: String?,
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, since a mismatch would
         * shift every later value. name uses !!, so a null name in the parcel throws
         * NullPointerException. For showAd, a leading 1 means a second int follows, while 0 means
         * null and nothing more is read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(data)
            parcel.writeInt(if (is_news) 1 else 0)
            parcel.writeString(api_url)
            // A presence flag precedes the nullable showAd value
            if (showAd != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (showAd) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(webview)
            parcel.writeInt(if (is_collapsed) 1 else 0)
            parcel.writeString(response_key)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tab> {
            override fun createFromParcel(parcel: Parcel): Tab {
                return Tab(parcel)
            }

            override fun newArray(size: Int): Array<Tab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The incoming flags are not passed on, so each Tab gets 0. For example, two tabs write 2
     * followed by both field runs back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabConfig> {
        override fun createFromParcel(parcel: Parcel): TabConfig {
            val sub = mutableListOf<Tab>()
            // The count is read once when the range is built, not on each pass, and a count of
            // zero yields an empty list.
            for (i in 0 until parcel.readInt()) {
                sub.add(Tab.createFromParcel(parcel))
            }
            return TabConfig(sub)
        }

        override fun newArray(size: Int): Array<TabConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable news entry of six strings, written to and read from a parcel in one fixed order.
 */
package all.messenger.video.models

import android.os.Parcel
import android.os.Parcelable

data class NewsItem(
  val description: String,
  val image: String,
  val source: String,
  val title: String,
  val ty: String,
  val url: String
) : Parcelable {
  override fun describeContents() = 0

  /**
   * This field order is the parcel layout; createFromParcel must read the same six strings in this
   * order, description first and url last.
   */
  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(description)
    parcel.writeString(image)
    parcel.writeString(source)
    parcel.writeString(title)
    parcel.writeString(ty)
    parcel.writeString(url)
  }

  class Creator : Parcelable.Creator<NewsItem> {
    override fun createFromParcel(parcel: Parcel): NewsItem {
      // Kotlin evaluates arguments left to right, so the six reads fill description through url in
      // order; any null string throws on !!.
      return NewsItem(
          parcel.readString()!!, parcel.readString()!!,
          parcel.readString()!!, parcel.readString()!!,
          parcel.readString()!!, parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<NewsItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NewsItem> = Creator()
  }
}

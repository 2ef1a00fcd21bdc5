/*
 * Describes one app entry and implements Parcelable by hand, so it can be passed in an Intent or
 * Bundle. Writing and reading must use the same field order.
 */
package all.messenger.video.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppItem(
  val appId: String?,
  val image: String?,
  val name: String?,
  val ty: String,
  val url: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(appId)
    parcel.writeString(image)
    parcel.writeString(name)
    parcel.writeString(ty)
    parcel.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AppItem?> = object : Parcelable.Creator<AppItem?> {
      override fun createFromParcel(source: Parcel): AppItem {
        // ty is read with !!, so a parcel holding null in that position throws.
        return AppItem(
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString()!!,
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<AppItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}

/*
 * Holds one noti_db row: a title key, description, type, image URL, deeplink and a long date. It
 * has no setters and defines value equality and hashing over all six fields. It passes through an
 * Android Parcel, with writeToParcel and Creator agreeing on the field order.
 */
package all.messenger.video.room.noti_db;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationEntity implements Parcelable {
    private String title;
    private String description;
    private String type;
    private String imageUrl;
    private String deeplink;
    /**
     * A primitive, so it is never null. NotiDao_Impl.getAll returns rows sorted by this value in
     * ascending order.
     */
    private long date;//date of notification

    public final long getDate() {
        return this.date;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {

        return this.type;
    }

    public NotificationEntity(String title, String description, String type, String imageUrl, String deeplink, long date) {
        super();
        this.title = title;
        this.description = description;
        this.type = type;
        this.imageUrl = imageUrl;
        this.deeplink = deeplink;
        this.date = date;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Two entities are equal when all five strings match, with null equal only to null, and the
     * dates are the same number.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationEntity) {
                NotificationEntity entity = (NotificationEntity) other;
                if (Intrinsics.areEqual(this.title, entity.title) && Intrinsics.areEqual(this.description, entity.description) && Intrinsics.areEqual(this.type, entity.type) && Intrinsics.areEqual(this.imageUrl, entity.imageUrl) && Intrinsics.areEqual(this.deeplink, entity.deeplink) && this.date == entity.date) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in order title, description, type, imageUrl, deeplink, date. Each step
     * multiplies the running total by 31 and adds the next hash, with null strings counting as 0.
     */
    public final int hashCode() {
        String value = this.title;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.description;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.type;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deeplink;
        int deeplinkHash = value != null ? value.hashCode() : 0;
        long dateValue = this.date;
        // The long date is folded to an int by XOR-ing its high 32 bits into its low bits. For
        // example, date 5 gives 5, and date 4294967296 (2^32) gives 1.
        return ((result + deeplinkHash) * 31 + (int) (dateValue ^ dateValue >>> 32));
    }

    public final String toString() {
        return "NotificationEntity(title=" + this.title + ", descrption=" + this.description + ", ty=" + this.type + ", imageUrl=" + this.imageUrl + ", deeplink=" + this.deeplink + ", date=" + this.date + ")";
    }

    public final void writeToParcel(Parcel parcel, int flags) {

        // This write order must match the read order in createFromParcel, because Parcel values
        // are read back by position.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.type);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.deeplink);
        parcel.writeLong(this.date);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the five strings and the long are read in
            // the order writeToParcel wrote them.
            return new NotificationEntity(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        public final Object[] newArray(int size) {
            return new NotificationEntity[size];
        }

    }

    public static final Parcelable.Creator CREATOR = new NotificationEntity.Creator();
}

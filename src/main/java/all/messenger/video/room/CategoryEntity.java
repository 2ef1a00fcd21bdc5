/*
 * Holds one cat_table row, a category key and its content, with no setters. It can be compared,
 * hashed, printed and passed through an Android Parcel. Equality and hashing use both fields, and
 * the parcel writes and reads them in the same order.
 */
package all.messenger.video.room;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryEntity implements Parcelable {
    private String category;
    private String content;

    public final String getCategory() {
        return this.category;
    }

    public final String getContent() {
        return this.content;
    }

    public CategoryEntity(String category, String content) {
        super();
        this.category = category;
        this.content = content;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Two entities are equal when both fields match, with null equal only to null.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CategoryEntity) {
                CategoryEntity entity = (CategoryEntity) other;
                if (Intrinsics.areEqual(this.category, entity.category) && Intrinsics.areEqual(this.content, entity.content)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The hash is the category hash times 31 plus the content hash, with null counting as 0. For
     * example, category "a" (hash 97) with null content gives 97 * 31 = 3007.
     */
    public final int hashCode() {
        String value = this.category;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.content;
        return result + (value != null ? value.hashCode() : 0);
    }

    public final String toString() {
        return "CategoryEntity(category=" + this.category + ", content=" + this.content + ")";
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.category);
        parcel.writeString(this.content);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes category
            // and the second becomes content, matching writeToParcel.
            return new CategoryEntity(in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new CategoryEntity[size];
        }

    }

    public static final android.os.Parcelable.Creator CREATOR = new CategoryEntity.Creator();
}

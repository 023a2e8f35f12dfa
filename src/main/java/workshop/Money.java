/*
 * Holds street, zip code, city, district and region strings plus a nested GeoLocation under the
 * key gps. Gson fills them from the matching JSON keys, and the object passes between Android
 * components as a Parcelable.
 */
package workshop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Money implements Parcelable {

    @SerializedName("street")
    private String street;

    @SerializedName("zipCode")
    private String zipCode;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("region")
    private String region;

    @SerializedName("gps")
    private GeoLocation gps;

    public Money() {
    }

    public GeoLocation getGps() {
        return gps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Joins street and city with one space, so street Elm St 5 and city Springfield give Elm
        // St 5 Springfield; a null field appears as the text null.
        return street + " " + city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.street);
        dest.writeString(this.zipCode);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.region);
        // The nested location is written last and read last in the constructor, and it may be
        // null.
        dest.writeParcelable(this.gps, flags);
    }

    protected Money(Parcel in) {
        this.street = in.readString();
        this.zipCode = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.region = in.readString();
        // GeoLocation's class loader lets the parcel find its CREATOR when rebuilding the nested
        // object.
        this.gps = in.readParcelable(GeoLocation.class.getClassLoader());
    }

    public static final Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel source) {
            return new Money(source);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };
}

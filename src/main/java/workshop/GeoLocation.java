/*
 * Holds a latitude and longitude that Gson reads from the JSON keys lat and lng, written to an
 * Android Parcel as two doubles.
 */
package workshop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeoLocation implements Parcelable {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    /**
     * Leaves both coordinates at 0.0 until Gson fills them.
     */
    public GeoLocation() {
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected GeoLocation(Parcel in) {
        // Reads in the same order that writeToParcel writes, latitude then longitude; swapping the
        // order on either side would exchange the values.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel source) {
            return new GeoLocation(source);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };
}

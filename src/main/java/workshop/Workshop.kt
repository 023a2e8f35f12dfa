/*
 * Represents a workshop record parsed by Gson and shown as a map marker and a list entry. The map
 * methods take the position from address.gps and use the address text as the snippet. equals,
 * hashCode and isSamePlace rely on id alone, while isSameContent compares every field. Parceling
 * writes the fields in a fixed order, and WorkshopCreator reads them back in that same order.
 */
package workshop

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.util.Objects
import map.MapItem
import sodexo.mobile.R

class Workshop(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
	val name: String,
	@SerializedName("phone")
	private val phone: String,
	@SerializedName("email")
	private val email: String,
	@SerializedName("www")
	private val www: String,
	@SerializedName("address")
	val address: Money,
	@SerializedName("distance")
	val distance: String,
	@SerializedName("imageUrl")
	val imageUrl: String,
	@SerializedName("activity")
	private val activity: List<String>?
) : MapItem, Parcelable, filters.ListItem {

	override fun getZIndex(): Float = 0F
	override fun getPosition(): LatLng = LatLng(address.gps.latitude,address.gps.longitude)
	override fun getTitle(): String = name
	override fun isSamePlace(other: filters.ListItem): Boolean =
		(other is Workshop) && id == other.id

	override fun isSameContent(other: filters.ListItem): Boolean =
		(other is Workshop) && id == other.id && name == other.name && phone == other.phone &&
			email == other.email && www == other.www && address == other.address &&
			distance == other.distance && imageUrl == other.imageUrl && activity == other.activity



	@DrawableRes
	fun getMarkerIcon(): Int {
		return R.drawable.ic_pin
	}
	override fun getSnippet(): String? {
		return  address.toString()
	}


	override fun equals(other: Any?): Boolean =
		other is Workshop && id == other.id

	override fun hashCode(): Int {
		return Objects.hashCode(id)
	}

	override fun toString(): String {
		return "Workshop(id=$id, name=$name, phone=$phone, email=$email, www=$www, address=$address, distance=$distance, imageUrl=$imageUrl, activity=$activity)"
	}



	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order here must match createFromParcel exactly. A null activity list is written so that
	 * createStringArrayList reads it back as null.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(id)
			writeString(name)
			writeString(phone)
			writeString(email)
			writeString(www)
			writeParcelable(address, flags)
			writeString(distance)
			writeString(imageUrl)
			writeStringList(activity)
		}
	}
	class WorkshopCreator : Parcelable.Creator<Workshop> {
		/**
		 * Each !! throws if a string or the address comes back null.
		 */
		override fun createFromParcel(parcel: Parcel): Workshop {
			return Workshop(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readParcelable(Workshop::class.java.classLoader)!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.createStringArrayList(),
			)
		}

		override fun newArray(size: Int): Array<Workshop?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Workshop> = WorkshopCreator()
	}

}

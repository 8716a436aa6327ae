/*
 * Holds a category banner response mapped from JSON by Gson: a list of Banner entries plus a
 * message and a numeric status. Each Banner carries localized image variants for phone, tablet and
 * landscape layouts along with click, target and counter data. Banner also implements Parcelable,
 * so it can be passed through Android Parcels. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. equals and hashCode cover the same full field set, so a Banner
 * copied through a Parcel compares equal to its source.
 */
package com.eltavik.ecomm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FullCategoryBanner(

	@field:SerializedName("banner")
	var banner: MutableList<Banner?> = arrayListOf(),

	@field:SerializedName("message")
	var message: String = "",

	@field:SerializedName("status")
	var status: Int = 0
) : Serializable {

	/**
	 * Most properties are Strings, including the numeric-looking ones such as counts, ids and
	 * isSimpleView, so they compare and hash as text. Only clickType, order, duration, isSkipable
	 * and userId have non-String types, and they need their own Parcel calls.
	 */
	data class Banner(

		@field:SerializedName("bannerImageAr")
		var bannerImageAr: String = "",

		@field:SerializedName("bannerImageEn")
		var bannerImageEn: String = "",

		@field:SerializedName("bannerImageArLow")
		var bannerImageArLow: String = "",

		@field:SerializedName("bannerImageEnLow")
		var bannerImageEnLow: String = "",

		@field:SerializedName("bannerNameAr")
		var bannerNameAr: String = "",

		@field:SerializedName("bannerNameEn")
		var bannerNameEn: String = "",

		@field:SerializedName("categoryId")
		var categoryId: String = "",

		@field:SerializedName("clickType")
		var clickType: Int = 0,

		@field:SerializedName("commentCount")
		var commentCount: String = "",

		@field:SerializedName("id")
		var id: String = "",

		@field:SerializedName("isSimpleView")
		var isSimpleView: String = "0",

		@field:SerializedName("likeCount")
		var likeCount: String = "",

		@field:SerializedName("position")
		var position: String = "",

		@field:SerializedName("order")
		var order: Int = 0,

		@field:SerializedName("duration")
		var duration: Int = 0,

		@field:SerializedName("isSkipable")
		var isSkipable: Boolean = false,

		@field:SerializedName("productId")
		var productId: String = "",

		@field:SerializedName("productWebsiteUrl")
		var productWebsiteUrl: String = "",

		@field:SerializedName("status")
		var status: String = "",

		@field:SerializedName("tabletImageAr")
		var tabletImageAr: String = "",

		@field:SerializedName("tabletImageEn")
		var tabletImageEn: String = "",

		@field:SerializedName("landscapeImageAr")
		var landscapeImageAr: String = "",

		@field:SerializedName("landscapeImageEn")
		var landscapeImageEn: String = "",

		@field:SerializedName("tabletImageArLow")
		var tabletImageArLow: String = "",

		@field:SerializedName("tabletImageEnLow")
		var tabletImageEnLow: String = "",

		@field:SerializedName("landscapeImageArLow")
		var landscapeImageArLow: String = "",

		@field:SerializedName("landscapeImageEnLow")
		var landscapeImageEnLow: String = "",

		@field:SerializedName("targetCatId")
		var targetCatId: String = "",

		@field:SerializedName("subCategoryId")
		var subCategoryId: String = "",

		@field:SerializedName("userNumber")
		var userNumber: String = "",

		@field:SerializedName("userId")
		var userId: Long = 0L

	) : Serializable, Parcelable {
		// subCategoryId is part of the parcel and is read back like the other fields
		constructor(parcel: Parcel) : this(
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readInt(),
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt() != 0,
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			subCategoryId = parcel.readString() ?: "",
			userNumber = parcel.readString() ?: "",
			userId = parcel.readLong()
		) {
		}

		// Zero tells Android that the flattened form holds no file descriptors or other special
		// objects.
		override fun describeContents(): Int {
			return 0
		}

		// A Banner equals another only when all thirty-one properties match. The reference check
		// first lets comparison of the same instance return at once, and the type check rejects
		// null and other classes.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Banner) return false

			if (bannerImageAr != other.bannerImageAr) return false
			if (bannerImageEn != other.bannerImageEn) return false
			if (bannerImageArLow != other.bannerImageArLow) return false
			if (bannerImageEnLow != other.bannerImageEnLow) return false
			if (bannerNameAr != other.bannerNameAr) return false
			if (bannerNameEn != other.bannerNameEn) return false
			if (categoryId != other.categoryId) return false
			if (clickType != other.clickType) return false
			if (commentCount != other.commentCount) return false
			if (id != other.id) return false
			if (isSimpleView != other.isSimpleView) return false
			if (likeCount != other.likeCount) return false
			if (position != other.position) return false
			if (order != other.order) return false
			if (duration != other.duration) return false
			if (isSkipable != other.isSkipable) return false
			if (productId != other.productId) return false
			if (productWebsiteUrl != other.productWebsiteUrl) return false
			if (status != other.status) return false
			if (tabletImageAr != other.tabletImageAr) return false
			if (tabletImageEn != other.tabletImageEn) return false
			if (landscapeImageAr != other.landscapeImageAr) return false
			if (landscapeImageEn != other.landscapeImageEn) return false
			if (tabletImageArLow != other.tabletImageArLow) return false
			if (tabletImageEnLow != other.tabletImageEnLow) return false
			if (landscapeImageArLow != other.landscapeImageArLow) return false
			if (landscapeImageEnLow != other.landscapeImageEnLow) return false
			if (targetCatId != other.targetCatId) return false
			if (subCategoryId != other.subCategoryId) return false
			if (userNumber != other.userNumber) return false
			if (userId != other.userId) return false

			return true
		}

		// Folds the same properties that equals checks, in the same order, each step multiplying
		// by 31. Any two banners that are equal therefore produce the same hash.
		override fun hashCode(): Int {
			var result = bannerImageAr.hashCode()
			result = 31 * result + bannerImageEn.hashCode()
			result = 31 * result + bannerImageArLow.hashCode()
			result = 31 * result + bannerImageEnLow.hashCode()
			result = 31 * result + bannerNameAr.hashCode()
			result = 31 * result + bannerNameEn.hashCode()
			result = 31 * result + categoryId.hashCode()
			result = 31 * result + clickType
			result = 31 * result + commentCount.hashCode()
			result = 31 * result + id.hashCode()
			result = 31 * result + isSimpleView.hashCode()
			result = 31 * result + likeCount.hashCode()
			result = 31 * result + position.hashCode()
			result = 31 * result + order
			result = 31 * result + duration
			// Uses the Boolean hash values, so true contributes 1231 and false contributes 1237.
			// Two banners that differ only here differ by 6 at this step, and every later multiply
			// by 31 scales that gap.
			result = 31 * result + if (isSkipable) 1231 else 1237
			result = 31 * result + productId.hashCode()
			result = 31 * result + productWebsiteUrl.hashCode()
			result = 31 * result + status.hashCode()
			result = 31 * result + tabletImageAr.hashCode()
			result = 31 * result + tabletImageEn.hashCode()
			result = 31 * result + landscapeImageAr.hashCode()
			result = 31 * result + landscapeImageEn.hashCode()
			result = 31 * result + tabletImageArLow.hashCode()
			result = 31 * result + tabletImageEnLow.hashCode()
			result = 31 * result + landscapeImageArLow.hashCode()
			result = 31 * result + landscapeImageEnLow.hashCode()
			result = 31 * result + targetCatId.hashCode()
			result = 31 * result + subCategoryId.hashCode()
			result = 31 * result + userNumber.hashCode()
			result = 31 * result + userId.hashCode()
			return result
		}

		// Order is a contract with the Parcel constructor, which has 28 positional arguments and
		// then three named ones. If a write is added, removed or moved without the matching read,
		// every later read takes the wrong slot, for example a String read where the int for order
		// was written.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(bannerImageAr)
			parcel.writeString(bannerImageEn)
			parcel.writeString(bannerImageArLow)
			parcel.writeString(bannerImageEnLow)
			parcel.writeString(bannerNameAr)
			parcel.writeString(bannerNameEn)
			parcel.writeString(categoryId)
			// The Int, Long and Boolean fields use typed writes, so they are not turned into text.
			// The reader must call readInt or readLong at the same positions.
			parcel.writeInt(clickType)
			parcel.writeString(commentCount)
			parcel.writeString(id)
			parcel.writeString(isSimpleView)
			parcel.writeString(likeCount)
			parcel.writeString(position)
			parcel.writeInt(order)
			parcel.writeInt(duration)
			// The Boolean goes in as an int, 1 for true and 0 for false. The constructor reads it
			// back with != 0, so any nonzero value becomes true.
			parcel.writeInt(if (isSkipable) 1 else 0)
			parcel.writeString(productId)
			parcel.writeString(productWebsiteUrl)
			parcel.writeString(status)
			parcel.writeString(tabletImageAr)
			parcel.writeString(tabletImageEn)
			parcel.writeString(landscapeImageAr)
			parcel.writeString(landscapeImageEn)
			parcel.writeString(tabletImageArLow)
			parcel.writeString(tabletImageEnLow)
			parcel.writeString(landscapeImageArLow)
			parcel.writeString(landscapeImageEnLow)
			parcel.writeString(targetCatId)
			// subCategoryId is written, so after a parcel round trip it keeps its value.
			// Because equals and hashCode include it, the copy then equals the source.
			parcel.writeString(subCategoryId)
			parcel.writeString(userNumber)
			// userId is written as a Long and must be read with readLong. A readInt here would
			// consume only part of the value.
			parcel.writeLong(userId)
		}

		// Naming the companion CREATOR makes it a static field named CREATOR on Banner. That
		// static field is the one Android looks up to rebuild Parcelable objects.
		companion object CREATOR : Parcelable.Creator<Banner> {
			override fun createFromParcel(parcel: Parcel): Banner {
				return Banner(parcel)
			}

			/**
			 * Returns an array of the requested size filled with nulls, which the Parcel code uses
			 * when it rebuilds typed Banner arrays.
			 */
			override fun newArray(size: Int): Array<Banner?> {
				return arrayOfNulls(size)
			}
		}
	}
}

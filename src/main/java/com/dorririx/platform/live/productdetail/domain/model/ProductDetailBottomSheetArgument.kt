/*
 * Holds six nullable identifiers and makes them Parcelable by hand so they can travel in an
 * Android Bundle or Intent. writeToParcel and ParcelCreator must handle the fields in the same
 * order, because a Parcel is read back in sequence with no field names.
 */
package com.dorririx.platform.live.productdetail.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dorririx.core.gson.BaseModel

@Keep
data class ProductDetailBottomSheetArgument(
    val source: String?,
    val productId: String?,
    val streamId: String?,
    val creatorId: String?,
    val userId: String?,
    val channelId : String?
) : BaseModel(), Parcelable {

    /**
     * Writes in constructor order, and writeString accepts null, so missing ids come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(productId)
        out.writeString(streamId)
        out.writeString(creatorId)
        out.writeString(userId)
        out.writeString(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ProductDetailBottomSheetArgument> {
        override fun createFromParcel(parcel: Parcel): ProductDetailBottomSheetArgument {
            // Reads are positional, so reordering these without changing writeToParcel to match
            // would swap values between fields.
            return ProductDetailBottomSheetArgument(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductDetailBottomSheetArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailBottomSheetArgument> = ProductDetailBottomSheetArgument.ParcelCreator()
    }
}

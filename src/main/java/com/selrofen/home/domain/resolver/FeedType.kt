/*
 * Models the kinds of feed as a sealed family of Parcelable variants, so a chosen feed can be
 * written into an Android Parcel and rebuilt. Each variant writes only its own payload, and its
 * CREATOR reads the same fields in the same order. typeName is fixed by each subclass, so it is
 * never written.
 */
package com.selrofen.home.domain.resolver

import android.os.Parcel
import android.os.Parcelable

sealed class FeedType(val typeName: String) : Parcelable {

    data class BundleFeed(val categoryId: String? = null) : FeedType("BundleFeed") {
        override fun describeContents(): Int = 0

        /**
         * categoryId may be null. writeString and readString carry null through, so a BundleFeed
         * with no category comes back unchanged.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(categoryId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BundleFeed> = object : Parcelable.Creator<BundleFeed> {
                override fun createFromParcel(parcel: Parcel): BundleFeed {
                    return BundleFeed(parcel.readString())
                }

                override fun newArray(size: Int): Array<BundleFeed?> = arrayOfNulls(size)
            }
        }
    }

    data object CsFeed : FeedType("TypeCsFeed") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A data object has no state, so one placeholder int is written. createFromParcel must
            // read it back to keep the parcel position in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CsFeed> = object : Parcelable.Creator<CsFeed> {
            override fun createFromParcel(parcel: Parcel): CsFeed {
                parcel.readInt()
                return CsFeed
            }

            override fun newArray(size: Int): Array<CsFeed?> = arrayOfNulls(size)
        }
    }

    data class FsFeed(val feedSourceType: FeedSourceType) : FeedType("TypeFsFeed") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(feedSourceType, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FsFeed> = object : Parcelable.Creator<FsFeed> {
                override fun createFromParcel(parcel: Parcel): FsFeed {
                    // The class loader lets the nested FeedSourceType be rebuilt. If the parcel
                    // yields null, !! throws NullPointerException instead of returning an FsFeed.
                    return FsFeed(parcel.readParcelable(FsFeed::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<FsFeed?> = arrayOfNulls(size)
            }
        }
    }
}

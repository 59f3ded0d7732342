package com.selrofen.home.domain.resolver

import android.os.Parcel
import android.os.Parcelable
import com.selrofen.home.data.models.FsBundleFeedData
import kotlinx.parcelize.Parcelize

sealed class FeedSourceType : Parcelable {
    override fun describeContents() = 0

    /** A source is written as its class name, a bundle source then its feed data; [CREATOR] reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        if (this is OnlineFeedSource.Bundle) dest.writeParcelable(fsBundleFeedData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedSourceType> = object : Parcelable.Creator<FeedSourceType> {
            override fun createFromParcel(parcel: Parcel): FeedSourceType = when (parcel.readString()) {
                OnlineFeedSource.Bundle::class.java.name -> OnlineFeedSource.Bundle(
                    parcel.readParcelable(FsBundleFeedData::class.java.classLoader)!!
                )
                OfflineFeedSource::class.java.name -> OfflineFeedSource
                DetailedGlanceSource::class.java.name -> DetailedGlanceSource
                else -> OnlineFeedSource.Default
            }

            override fun newArray(size: Int) = arrayOfNulls<FeedSourceType?>(size)
        }
    }

    @Parcelize
    sealed class OnlineFeedSource : FeedSourceType() {
        @Parcelize
        data object Default : OnlineFeedSource()

        /**
         * Parceling writes fsBundleFeedData into the parcel, so that type must itself be
         * parcelable for this to compile.
         */
        @Parcelize
        data class Bundle(val fsBundleFeedData: FsBundleFeedData) : OnlineFeedSource()
    }

    @Parcelize
    data object OfflineFeedSource : FeedSourceType()

    @Parcelize
    data object DetailedGlanceSource : FeedSourceType()
}

/** A full-screen feed's bundle (null: the feed is not a bundle's). */
fun resolveFsBundleFeedData(type: FeedType): FsBundleFeedData? =
    ((type as? FeedType.FsFeed)?.feedSourceType as? FeedSourceType.OnlineFeedSource.Bundle)?.fsBundleFeedData

/** Where a feed's bundle was opened from (a feed that is no bundle's: the home). */
fun resolveBundleSource(type: FeedType): TabHost = resolveFsBundleFeedData(type)?.tabHost ?: TabHost.Home

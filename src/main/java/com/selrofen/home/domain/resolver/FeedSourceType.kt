package com.selrofen.home.domain.resolver

import android.os.Parcelable
import com.selrofen.home.data.models.FsBundleFeedData
import kotlinx.parcelize.Parcelize

sealed class FeedSourceType : Parcelable {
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

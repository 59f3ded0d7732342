/*
 * Carries a user id, an optional ad id, two optional endpoints and a language list through a
 * Parcel in one fixed field order.
 */
package glance.ui.sdk.activity.home

import android.os.Parcel
import android.os.Parcelable

/** What the video tab hands the stories SDK: the user, the ad id, the backend endpoints and the user's languages. */
data class VideoFeedMeta(
    val userId: String,
    val gpid: String?,
    val contentEndpoint: String?,
    val analyticsEndpoint: String?,
    val subscribedLanguages: List<String>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order must match createFromParcel exactly; changing one side alone misreads every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(gpid)
        dest.writeString(contentEndpoint)
        dest.writeString(analyticsEndpoint)
        dest.writeStringList(subscribedLanguages)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoFeedMeta> {
            // A null first string throws on !!, and a null language list reads back as an empty
            // list.
            override fun createFromParcel(source: Parcel) = VideoFeedMeta(
                source.readString()!!, source.readString(), source.readString(), source.readString(),
                source.createStringArrayList().orEmpty()
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoFeedMeta>(size)
        }
    }
}

package glance.ui.sdk.bubbles.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One glance of a bubble in the highlights feed (NavigationHub.openBubble), handed to its page as the
 * "bubble.glance" argument (FragmentFactory): its id, its type (1 an article/image glance, 5 sponsored) and
 * the title of its peek.
 */
class BubbleGlance(val glanceId: String, val type: Int, val title: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(glanceId)
        dest.writeInt(type)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BubbleGlance> {
            override fun createFromParcel(source: Parcel) = BubbleGlance(source.readString()!!, source.readInt(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<BubbleGlance>(size)
        }
    }
}

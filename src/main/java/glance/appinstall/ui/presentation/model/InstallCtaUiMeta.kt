/*
 * Holds one install button's drawing values and writes them to a Parcel field by field, reading
 * them back in the same order.
 */
package glance.appinstall.ui.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color

/**
 * An install button of the confirmation screen as the screen draws it (from the campaign's
 * InstallCtaMeta). Parcelled by hand, in the order ConfirmationScreenMeta writes its parts.
 */
data class InstallCtaUiMeta(
    val isVisible: Boolean,
    val text: String,
    val textSize: Int,
    val textColor: Color,
    val bgColor: Color
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel format: the visible flag as an int, the text, the size, then both
     * colours. createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(text)
        parcel.writeInt(textSize)
        // Color.value is a ULong. toLong keeps its 64 bits, and toULong on read restores them,
        // colour space bits included.
        parcel.writeLong(textColor.value.toLong())
        parcel.writeLong(bgColor.value.toLong())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallCtaUiMeta> = object : Parcelable.Creator<InstallCtaUiMeta> {
            // A null text read back becomes "", so text stays non-null after a round trip.
            override fun createFromParcel(parcel: Parcel) = InstallCtaUiMeta(
                isVisible = parcel.readInt() != 0,
                text = parcel.readString() ?: "",
                textSize = parcel.readInt(),
                textColor = Color(parcel.readLong().toULong()),
                bgColor = Color(parcel.readLong().toULong())
            )

            override fun newArray(size: Int): Array<InstallCtaUiMeta?> = arrayOfNulls(size)
        }
    }
}

package glance.appinstall.ui.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color

/**
 * The label beside the app's name on the confirmation screen (from the campaign's Tag). Parcelled
 * by hand, in the order ConfirmationScreenMeta writes its parts.
 */
data class TagUiMeta(
    val iconUrl: String?,
    val text: String,
    val bgColor: Color
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(text)
        parcel.writeLong(bgColor.value.toLong())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagUiMeta> = object : Parcelable.Creator<TagUiMeta> {
            override fun createFromParcel(parcel: Parcel) = TagUiMeta(
                iconUrl = parcel.readString(),
                text = parcel.readString() ?: "",
                bgColor = Color(parcel.readLong().toULong())
            )

            override fun newArray(size: Int): Array<TagUiMeta?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries everything the install confirmation sheet displays and moves it across a Parcel so it
 * can travel inside a Bundle. writeToParcel flattens the properties in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a property means changing both sides together. Each nullable nested object is
 * preceded by an int flag of 1 or 0, and colours travel as raw 64-bit values. equals, hashCode and
 * toString cover all thirteen properties.
 */
package glance.appinstall.ui.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import glance.content.sdk.model.CategoryInfo

class ConfirmationScreenMeta(
    val appTitle: String,
    val icon: String?,
    val sizeInMb: String,
    val rating: Float,
    val downloadCount: String,
    val tag: TagUiMeta?,
    val reviewCount: String,
    val categoryInfo: CategoryInfo?,
    val bgColor: List<Color>,
    val textColor: Color,
    val carouselImages: List<String>?,
    val installNowCta: InstallCtaUiMeta?,
    val installLaterCta: InstallCtaUiMeta?
): Parcelable {

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appTitle)
        parcel.writeString(icon)
        parcel.writeString(sizeInMb)
        parcel.writeFloat(rating)
        parcel.writeString(downloadCount)
        // The 1/0 presence marker tells the reader whether to call TagUiMeta.CREATOR; without it,
        // a null tag could not be told apart from the bytes of the next field.
        tag?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(reviewCount)
        parcel.writeSerializable(categoryInfo) // Must implement serializable in concrete class

        // The count goes first so the reader knows how many longs to consume. For example, two
        // gradient colours write 2 and then two longs.
        parcel.writeInt(bgColor.size)
        bgColor.forEach {
            // Color.value is a ULong. toLong keeps the same 64 bits and the reader's toULong
            // restores them unchanged, so nothing is lost even when the top bit is set.
            parcel.writeLong(it.value.toLong())
        }

        parcel.writeLong(textColor.value.toLong())

        // A null list is written as length -1, which createStringArrayList turns back into null,
        // so null and empty lists stay distinct.
        parcel.writeStringList(carouselImages)

        installNowCta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        installLaterCta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationScreenMeta> =
            object : Parcelable.Creator<ConfirmationScreenMeta> {
                // Reads must match writeToParcel field for field. One skipped or extra read shifts
                // every later value.
                override fun createFromParcel(parcel: Parcel): ConfirmationScreenMeta {
                    // These non-null assertions hold because the matching properties are
                    // non-nullable, so writeToParcel never writes null for them.
                    val appTitle = parcel.readString()!!
                    val icon = parcel.readString()
                    val sizeInMb = parcel.readString()!!
                    val rating = parcel.readFloat()
                    val downloadCount = parcel.readString()!!
                    val hasTag = parcel.readInt()
                    // Only a flag of 0 means absent. Any other value makes the reader consume a
                    // nested TagUiMeta from the current position.
                    val tag = if (hasTag == 0) null else TagUiMeta.CREATOR.createFromParcel(parcel)
                    val reviewCount = parcel.readString()!!
                    val categoryInfo = parcel.readSerializable() as CategoryInfo?
                    val bgColorCount = parcel.readInt()
                    val bgColors = ArrayList<Color>(bgColorCount)
                    repeat(bgColorCount) {
                        bgColors.add(Color(parcel.readLong().toULong()))
                    }
                    val textColor = Color(parcel.readLong().toULong())
                    val carouselImagesList = parcel.createStringArrayList()

                    val hasInstallNowCta = parcel.readInt()
                    val installNowCta = if (hasInstallNowCta == 0) null else
                        InstallCtaUiMeta.CREATOR.createFromParcel(parcel)

                    val hasInstallLaterCta = parcel.readInt()
                    val installLaterCta = if (hasInstallLaterCta == 0) null else
                        InstallCtaUiMeta.CREATOR.createFromParcel(parcel)
                    return ConfirmationScreenMeta(
                        appTitle = appTitle, icon = icon, sizeInMb = sizeInMb, rating = rating,
                        downloadCount = downloadCount, tag = tag, reviewCount = reviewCount,
                        categoryInfo = categoryInfo, bgColor = bgColors, textColor = textColor,
                        carouselImages = carouselImagesList,
                        installNowCta = installNowCta, installLaterCta = installLaterCta)
                }

                // Parcelable.Creator requires this for reading arrays. Every slot starts as null.
                override fun newArray(size: Int): Array<ConfirmationScreenMeta?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Compares all thirteen properties in declaration order and returns at the first mismatch.
     * Lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationScreenMeta) return false

        if (appTitle != other.appTitle) return false
        if (icon != other.icon) return false
        if (sizeInMb != other.sizeInMb) return false
        if (rating != other.rating) return false
        if (downloadCount != other.downloadCount) return false
        if (tag != other.tag) return false
        if (reviewCount != other.reviewCount) return false
        if (categoryInfo != other.categoryInfo) return false
        if (bgColor != other.bgColor) return false
        if (textColor != other.textColor) return false
        if (carouselImages != other.carouselImages) return false
        if (installNowCta != other.installNowCta) return false
        if (installLaterCta != other.installLaterCta) return false

        return true
    }

    /**
     * Folds each property into the running value with the multiply-by-31 step, and a null adds 0.
     * It uses the same properties as equals, so equal objects produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = appTitle.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + sizeInMb.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + downloadCount.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + reviewCount.hashCode()
        result = 31 * result + (categoryInfo?.hashCode() ?: 0)
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + (carouselImages?.hashCode() ?: 0)
        result = 31 * result + (installNowCta?.hashCode() ?: 0)
        result = 31 * result + (installLaterCta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConfirmationScreenMeta(appTitle=$appTitle, icon=$icon, sizeInMb=$sizeInMb, " +
                "rating=$rating, downloadCount=$downloadCount, tag=$tag, reviewCount=$reviewCount, " +
                "categoryInfo=$categoryInfo, bgColor=$bgColor, textColor=$textColor, " +
                "carouselImages=$carouselImages, installNowCta=$installNowCta, " +
                "installLaterCta=$installLaterCta)"
    }

}

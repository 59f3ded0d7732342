/*
 * Gives a bottom sheet typed access to its LinearLayout root and seven children. inflate creates
 * the views from the layout resource and passes them to bind, which casts the root and finds each
 * child once by id. The private constructor keeps all of them in read-only properties.
 */
package glance.ui.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import glance.ui.sdk.R

/** View binding of `fragment_type2_to_type1_bottom_sheet` (Type2ToType1BottomFragment). */
class FragmentType2ToType1BottomSheetBinding private constructor(
    val rootView: LinearLayout,
    val imgDismiss: ImageView,
    val animationView: LottieAnimationView,
    val txtHeading: TextView,
    val txtDesc: TextView,
    val checkboxDontShowAgain: CheckBox,
    val textCtaNo: TextView,
    val textCtaYes: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Passing parent lets the inflater build layout params for the new root even when
         * attachToParent is false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentType2ToType1BottomSheetBinding =
            bind(inflater.inflate(R.layout.fragment_type2_to_type1_bottom_sheet, parent, attachToParent))

        /**
         * bind works on any view already built from the layout, not only on one that inflate
         * produced.
         */
        @JvmStatic
        fun bind(view: View): FragmentType2ToType1BottomSheetBinding = FragmentType2ToType1BottomSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.img_dismiss),
            view.findViewById(R.id.animation_view),
            view.findViewById(R.id.txt_heading),
            view.findViewById(R.id.txt_desc),
            view.findViewById(R.id.checkbox_dont_show_again),
            view.findViewById(R.id.text_cta_no),
            view.findViewById(R.id.text_cta_yes),
        )
    }
}

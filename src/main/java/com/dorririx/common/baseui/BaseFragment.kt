package com.dorririx.common.baseui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the live page's sliding sheets: the view [layoutRes] names is the sheet, which slides up from the bottom
 * once it is laid out ([slideUp]) and slides back down before the sheet leaves its parent ([dismiss]).
 */
abstract class BaseFragment : Fragment() {
    /** The id of the sheet's sliding view in this fragment's layout. */
    abstract val layoutRes: Int

    private val sheet: View? get() = view?.findViewById(layoutRes)

    fun slideUp() {
        val sheet = sheet ?: return
        sheet.translationY = sheet.height.toFloat()
        sheet.animate().translationY(0f).setDuration(SLIDE_MILLIS).start()
    }

    fun dismiss() {
        val sheet = sheet
        if (sheet == null) remove()
        else sheet.animate().translationY(sheet.height.toFloat()).setDuration(SLIDE_MILLIS).withEndAction { remove() }.start()
    }

    private fun remove() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private companion object {
        const val SLIDE_MILLIS = 250L
    }
}

/*
 * Binds the attendees sheet. inflate inflates attendees_list_fragment and casts its root to
 * CoordinatorLayout. The constructor then finds the sheet layout, back button, title and list by
 * id.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The attendees sheet's view binding (layout attendees_list_fragment). */
class AttendeesListFragmentBinding(private val rootView: CoordinatorLayout) : ViewBinding {
    /**
     * These lookups search the whole tree under the root, so bottomSheetLayout need not be a
     * direct child.
     */
    val bottomSheetLayout: ConstraintLayout = rootView.findViewById(R.id.bottomSheetLayout)
    val backButton: ImageView = rootView.findViewById(R.id.backButton)
    val title: TextView = rootView.findViewById(R.id.title)
    val rcv: RecyclerView = rootView.findViewById(R.id.rcv)
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * attach works as in LayoutInflater.inflate; when it is true, the returned parent is what
         * gets cast.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AttendeesListFragmentBinding(inflater.inflate(R.layout.attendees_list_fragment, parent, attach) as CoordinatorLayout)
    }
}

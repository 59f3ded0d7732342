package com.selrofen.home.presentation.tabs

import androidx.fragment.app.Fragment
import com.selrofen.home.data.models.BottomTabResponse

/** Makes the content fragment of a bottom tab; tabs whose screens are not built get none. */
internal class TabFragmentFactory {
    fun create(tab: BottomTabResponse): Fragment? = null
}

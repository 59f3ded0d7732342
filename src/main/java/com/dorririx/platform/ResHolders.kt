package com.dorririx.platform

/** Colours the live compose screens name through a holder. */
object ColorR {
    @JvmField val strawberry = R.color.strawberry
    @JvmField val white_o_70 = R.color.white_o_70
    @JvmField val black_o_40 = R.color.black_o_40
}

/** Drawables the live compose screens name through a holder. */
object DrawableRes {
    @JvmField val ic_eye = R.drawable.ic_eye
    @JvmField val ic_play_triangle_complete = R.drawable.ic_play_triangle_complete
}

/** Strings the live container names through a holder. */
object StringIds {
    @JvmField val fragment_not_added = R.string.fragment_not_added
}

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
    @JvmField val ic_white_tick = R.drawable.ic_white_tick
    @JvmField val ic_icon_heart_filled_36dp = R.drawable.ic_icon_heart_filled_36dp
}

/** Strings the live container names through a holder. */
object StringIds {
    @JvmField val fragment_not_added = R.string.fragment_not_added
    @JvmField val content_languages = R.string.content_languages
    @JvmField val skip = R.string.skip
    @JvmField val edit_languages_from = R.string.edit_languages_from
    @JvmField val save = R.string.save
}

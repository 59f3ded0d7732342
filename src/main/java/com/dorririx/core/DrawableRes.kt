package com.dorririx.core

import com.dorririx.common.R

/** The core module's drawables by name, as its views read them. */
object DrawableRes {
    val user_dummy_image = R.drawable.user_dummy_image
}

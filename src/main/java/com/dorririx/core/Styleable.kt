package com.dorririx.core

import com.dorririx.common.R

/** The core views' styleable attribute arrays and indices (one resource tree serves them). */
object Styleable {
    @JvmField val TextViewCompat = R.styleable.TextViewCompat
    @JvmField val TextViewCompat_tvc_drawableLeftCompat = R.styleable.TextViewCompat_tvc_drawableLeftCompat
    @JvmField val TextViewCompat_tvc_drawableTopCompat = R.styleable.TextViewCompat_tvc_drawableTopCompat
    @JvmField val TextViewCompat_tvc_drawableRightCompat = R.styleable.TextViewCompat_tvc_drawableRightCompat
    @JvmField val TextViewCompat_tvc_drawableBottomCompat = R.styleable.TextViewCompat_tvc_drawableBottomCompat
}

package com.selrofen.base.ui.models

import android.view.animation.Animation

/** A change of the tab bar's height: the animation to run on it, and whether it expands. */
data class TabAnimationState(val animation: Animation, val isExpand: Boolean)

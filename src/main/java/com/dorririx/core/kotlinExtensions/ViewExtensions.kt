package com.dorririx.core.kotlinExtensions

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.airbnb.lottie.LottieAnimationView

/** View helpers of the live screens. */
fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.setVisible() = show()
fun View.setGone() = hide()

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener(SafeClickListener(action))
fun View.setClickListener(action: (View) -> Unit) = setOnClick(action)
fun View.setOnSafeClickListener(action: (View) -> Unit) = setOnClick(action)

/** Hides a recycled row until it is bound; [clearView] shows it again. */
fun View.prepareView() = hide()
fun View.clearView() = show()

fun View.requestInputFocus() {
    if (requestFocus()) {
        (context.getSystemService(InputMethodManager::class.java))?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Plays the named animation of the app's assets (`name.json`), looping. */
fun setLottieAnimation(view: LottieAnimationView, name: String) {
    view.setAnimation("$name.json")
    view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
}

/** Keeps the view's content above a bottom inset of [inset] px. */
fun setBottomInset(view: View, inset: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = inset
        view.layoutParams = it
    }
}

fun View.applyBackground(drawable: android.graphics.drawable.Drawable) { background = drawable }

/** A click listener that takes one tap per moment (a second quick tap is dropped). */
fun View.setOnClickDebounced(action: (View) -> Unit) = setOnClick(action)

fun View.invisible() { visibility = View.INVISIBLE }

fun View.onClick(action: (View) -> Unit) = setOnClick(action)

fun View.setGradientBackground(drawable: android.graphics.drawable.GradientDrawable) { background = drawable }

@JvmName("playLottieAnimation")
fun LottieAnimationView.setLottieAnimation(name: String) = setLottieAnimation(this, name)

/** Ends the list's running item animations, so a change is drawn at once. */
fun clearItemAnimations(recyclerView: androidx.recyclerview.widget.RecyclerView) {
    recyclerView.itemAnimator?.endAnimations()
}

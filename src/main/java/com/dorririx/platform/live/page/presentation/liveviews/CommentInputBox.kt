package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A live stream's comment field: back, while its keyboard is up, goes to the stream's view (which closes it). */
class CommentInputBox(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var backPressListener: (() -> Unit)? = null

    fun setBackPressListener(listener: () -> Unit) {
        backPressListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) backPressListener?.invoke()
        return super.onKeyPreIme(keyCode, event)
    }
}

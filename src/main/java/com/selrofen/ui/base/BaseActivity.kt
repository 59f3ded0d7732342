package com.selrofen.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import android.widget.Toast
import com.selrofen.ui.StringRes

/**
 * Base of the settings screens: inflates the screen's view binding, sets it as content and then
 * runs the screen's steps in order (setUpViews, initViews, initData, initListeners, observeLiveData).
 */
abstract class BaseActivity<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> B,
) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        initViews()
        initData()
        initListeners()
        observeLiveData()
    }

    open fun setUpViews() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun observeLiveData() {}

    /** Copies the value to the clipboard and says so in a toast. */
    fun copyValue(value: String) {
        getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, value))
        Toast.makeText(this, StringRes.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}

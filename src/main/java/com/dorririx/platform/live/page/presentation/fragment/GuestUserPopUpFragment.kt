/*
 * Shows a popup that asks a guest viewer for a display name and supports two input modes.
 * Submitting checks the name against a stop-word table on the IO dispatcher. An accepted name is
 * saved, logged and sent through the parent-scoped LiveSharedViewModel as a dismiss event. When
 * the platform's custom keyboard is enabled, the name field is wired to that keyboard through an
 * InputConnection. Otherwise a KeyboardHeightProvider reports system keyboard heights, and the
 * popup's bottom margin follows them so the popup stays above the keyboard.
 */
package com.dorririx.platform.live.page.presentation.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.core.live.profanity.StopWordsDao
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.common.utils.KeyboardHeightListener
import com.dorririx.common.utils.KeyboardHeightProvider
import com.dorririx.common.utils.KeyboardUtils
import com.dorririx.common.utils.dp
import com.dorririx.common.utils.getActivity
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.ColorR
import com.dorririx.platform.StringIds
import com.dorririx.platform.databinding.MenuItemBinding
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuestUserPopUpFragment : BaseFragment2(), KeyboardHeightListener {

    internal lateinit var binding : com.dorririx.platform.databinding.MenuItemBinding
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * True only while an InputConnection has been handed to the custom keyboard; onBackPressed
     * reads it to decide whether a back press should only close that keyboard.
     */
    private var keyboardPending = false

    private val loginUserConfig: LoginUserConfig by lazy {
        (CommonComponentHolder.holder.componentProvider!!.invoke() as CommonComponent).loginUserConfig()
    }

    private val resourceProvider: ResourceProvider by lazy {
        (CommonComponentHolder.holder.componentProvider!!.invoke() as CommonComponent).resourceProvider()
    }

    private val liveSharedViewModel by viewModels<LiveSharedViewModel>({requireParentFragment()})

    /**
     * Starts at -1 so the first reported height, even 0, is applied; after that, repeated equal
     * heights are ignored.
     */
    private var lastBottomMargin : Int = -1

    /**
     * Null when no platform component provider is registered; every use goes through a safe call,
     * so a null listener behaves like a disabled custom keyboard.
     */
    private val keyboardListener : KeyboardVisibilityListener? by lazy {
        (PlatformComponentHolder.holder.componentProvider?.invoke() as PlatformComponent?)?.provideKeyboardListener()
    }

    private val stopWordsDao: StopWordsDao? by lazy {
        context?.let { ProfanityDatabase.getInstance(it).stopWordsDao() }
    }

    /**
     * Reads the text on the main thread before launching, and the coroutine is bound to the
     * fragment lifecycle, so nothing is saved once the fragment is destroyed.
     */
    private fun onSubmitClicked(){
        val name =  binding.nameEditTxt.text?.toString() ?: ""
        lifecycleScope.launch {
            val err = getErrorMsg(name)
            if (!err.isNullOrEmpty()) {
                Toast.makeText(AppContextHolder.context, err, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Saving, logging and dismissing happen only after validation returns no message.
            loginUserConfig.saveGuestName(name)
            val logger = liveSharedViewModel.liveLogger
            logger.logGuestNameSubmit(name)
            dismissNameInput(liveSharedViewModel.shouldResumePlayback())
        }

    }

    /**
     * A null or empty name fails at once without touching the database; otherwise the result is
     * "Invalid name" only when the stop-word table holds an exact match, for example a name Jo"e
     * is looked up as Jo""e.
     */
    private suspend fun getErrorMsg(name: String?): String? {
        if (name.isNullOrEmpty()) return "Invalid name"
        var errorMsg: String? = null
        // double every quote character before the stop-word lookup
        val modifiedName = Regex.fromLiteral("\"").replace(name, "\"\"")
        withContext(Dispatchers.IO) {
            // requireContext throws if the fragment detaches while this block runs.
            val dao = ProfanityDatabase.getInstance(requireContext()).stopWordsDao()
            if (dao.findExactMatch(modifiedName)) {
                errorMsg = "Invalid name"
            }
        }
        return errorMsg
    }

    /**
     * The first back press while the custom keyboard is attached closes it, resets the margin and
     * returns false; any other press returns true.
     */
    override fun onBackPressed(): Boolean {
        if (keyboardPending) {
            keyboardPending = false
            keyboardListener?.clearInputConnection()
            applyBottomMargin(0.dp)
            return false
        }
        return true
    }

    /**
     * Each exit path passes its own playback flag: the cross button sends false, skip sends true,
     * and submit sends whatever shouldResumePlayback reports. The event goes out before dismiss,
     * together with the custom keyboard reset.
     */
    private fun dismissNameInput(shouldPlay : Boolean){
        binding.nameEditTxt.clearFocus()
        KeyboardUtils.setKeyboardVisibility(binding.nameEditTxt, false)

        liveSharedViewModel.guestPopUpDismissEvent.send(shouldPlay)
        keyboardPending = false
        keyboardListener?.clearInputConnection()
        applyBottomMargin(0.dp)

        dismiss()
    }



    /**
     * For reports of 300, 300 and 0, the margin is applied twice: once for 300 and once for 0.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        if (lastBottomMargin == height) return
        lastBottomMargin = height
        applyBottomMargin(height)
    }

    /**
     * Does nothing unless the custom keyboard is enabled. It hides the system keyboard and
     * reserves 220dp of margin. Turning off showSoftInputOnFocus stops focus from raising the
     * system keyboard again, and the pending flag is set only when the field actually returned a
     * connection.
     */
    private fun attachInputConnection(text : EditText){
        if (keyboardListener?.isCustomKeyboardEnabled() != true) {
            return
        }
        KeyboardUtils.setKeyboardVisibility(text, false)
        applyBottomMargin(220.dp)
        text.showSoftInputOnFocus = false
        val listener = text.onCreateInputConnection(EditorInfo())
        if (listener != null) {
            keyboardPending = true
            keyboardListener?.setInputConnection(listener)
        }
    }

    /**
     * The layout params are changed in place, then reassigned in a posted runnable so the view
     * gets a layout request on a later UI-thread pass.
     */
    private fun applyBottomMargin(bottomMargin: Int) {
        val v = binding.popUpView
        val lp = v.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = bottomMargin
        v.post {
            v.layoutParams = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MenuItemBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * With the custom keyboard, the connection is attached right away. Otherwise the height
     * provider starts after 500 ms, but only if the fragment is still resumed by then.
     */
    override fun onResume() {
        super.onResume()
        if (keyboardListener?.isCustomKeyboardEnabled() == true) {
            attachInputConnection(binding.nameEditTxt)
        }else{
            lifecycleScope.launch{
                delay(500)
                if (isResumed) keyboardHeightProvider.start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The provider is stopped whenever the custom keyboard is not enabled or the listener is absent.
        if (keyboardListener?.isCustomKeyboardEnabled() != true) {
            keyboardHeightProvider.close()
        }
    }

    /**
     * Join and the coloured background both submit; the cross and skip buttons dismiss without a
     * name.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.popUpView.background = GradientDrawable().apply {
            colors = intArrayOf("#100018".toColorInt() , "#16061f".toColorInt())
            orientation = GradientDrawable.Orientation.TL_BR}

        binding.cross.setOnClickListener {
            dismissNameInput(false)
        }

        binding.joinLive.setOnClickListener {
            onSubmitClicked()
        }

        // Lowercases the resource string and then titlecases its first character, so "SKIP"
        // becomes "Skip".
        binding.skip.text = resourceProvider.getString(StringIds.skip).lowercase(Locale.getDefault())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        binding.skip.setOnClickListener {
            dismissNameInput(true)
        }

        binding.nameEditTxt.apply {
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 4f.dp
            }

            // Each tap re-attaches the custom keyboard, and the call returns early when that
            // keyboard is disabled.
            setOnClickListener {
                attachInputConnection(this)
            }
        }

        binding.bgView.apply {
            background = GradientDrawable().apply {
                setColor(resourceProvider.getColor(ColorR.strawberry))
                cornerRadius = 12f.dp
            }
            setOnClickListener {
                onSubmitClicked()
            }

        }
        // Created here so it exists before onResume starts it; the cast throws if no Activity is
        // resolved from the context.
        keyboardHeightProvider = KeyboardHeightProvider(context?.getActivity() as Activity, this)
    }

    companion object{
        internal const val DEFAULT_FLAG = 0;
    }

}

/*
 * Shows a bottom sheet of share targets (WhatsApp, Facebook, Instagram, copy link) for a live
 * stream. It renders a 500x500 share card bitmap from the user's name, avatar and badge, and hands
 * that card or a deeplink to the matching share intent. onCreate reads the arguments, and
 * onViewCreated binds and styles the views, builds shareContent and loginUser, and shows only the
 * targets that are usable. onClick routes each tap by view id: it shows a spinner through
 * setButtonLoading, tracks an analytics event, and then runs a coroutine that clears the spinner
 * again. The image paths go shareWithView, then checkAndSaveBitmapToFile, then createBitmap, and
 * they share the shareBitmap and imagePath fields.
 */
package com.dorririx.platform.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.ArrayMap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.Target
import androidx.lifecycle.lifecycleScope
import com.dorririx.common.baseui.IconButton
import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.di.ProfileNavigator
import com.dorririx.common.extentions.ViewExtensions
import com.dorririx.common.firebase.FirebaseConfigManager
import com.dorririx.common.imageLoading.transforms.CircleTransform
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import com.dorririx.common.user.LoginUser
import com.dorririx.common.user.UserProfile
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.common.utils.BitmapUtils
import com.dorririx.common.utils.CommonUtils
import com.dorririx.common.utils.DimenUtils
import com.dorririx.common.utils.FontCache
import com.dorririx.common.utils.PackageUtils
import com.dorririx.common.utils.ToastUtils
import com.dorririx.core.util.BaseFragment
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.libWebApi.ExternalParams
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.profile.presentation.fragment.BottomSheetContent
import com.dorririx.platform.share.abstraction.ShareCardInfo
import com.dorririx.platform.share.abstraction.SharedEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts both as the sheet content (layoutId, dismissSheet, onStopHook) and as the single click
 * listener for every view that onViewCreated registers.
 */
class GenericShareFragment : BaseFragment(), View.OnClickListener, BottomSheetContent {
    private var loginUser: LoginUser? = null
    /**
     * Assigned only at the end of a full createBitmap render and never reset, so after one
     * successful render it stays non-null on later clicks.
     */
    private var shareBitmap: Bitmap? = null
    /**
     * Target file for the saved card, built in checkAndSaveBitmapToFile as the media dir plus the
     * user id plus ".jpeg".
     */
    private var imagePath: String? = null
    /**
     * Built in onViewCreated from the name, image and badge arguments; createBitmap draws its
     * title, subtitle, name, imageUrl and badgeUrl, so it must be set before any share click.
     */
    private var shareContent: ShareCardInfo? = null
    private var imageUrl: String? = null
    private var badgeUrl: String? = null
    /**
     * The values 102 and 103 switch to the "Join me on live" card wording and the
     * live_stream_text_new copy text; every other value uses the invitation wording.
     */
    private var shareType: Int? = null
    /**
     * When true, the sheet uses the dark theme and the wide WhatsApp button, and hides the round
     * WhatsApp icon.
     */
    private var shareUiV1: Boolean = false
    private var streamId: String? = null
    private lateinit var titleView: TextView
    private lateinit var bottomView: View
    private lateinit var bgView: View
    private lateinit var whatsAppView: IconButton
    private lateinit var whatsAppLayout: View
    private lateinit var fbView: IconButton
    private lateinit var fbLayout: View
    private lateinit var instaView: IconButton
    private lateinit var instaLayout: View
    private lateinit var copyView: IconButton
    private lateinit var whatsappBtn: TextView
    private lateinit var whatsappBtnProgress: ProgressBar
    private var userName: String? = null
    /**
     * Extra key/value pairs merged into every tracked event payload by trackEvent.
     */
    private var analyticsParams: Map<String, String>? = null
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }
    /**
     * Lazy providers are resolved from the DI holders on first use; the !! throws if a holder's
     * provider was never set.
     */
    private val loginUserConfig by lazy {
        (CommonComponentHolder.holder.provider!!.invoke() as CommonComponent).loginUserConfig()
    }
    private val shareIntentProvider by lazy {
        (PlatformComponentHolder.holder.provider!!.invoke() as PlatformComponent).shareIntentProvider()
    }
    /**
     * Fixed entity kind passed to the Facebook and Instagram share calls.
     */
    private val sharedEntity = SharedEntity.LIVE_STREAM
    private val profileNavigation: ProfileNavigator by lazy {
        (CommonComponentHolder.holder.provider!!.invoke() as CommonComponent).profileNavigation()
    }
    override val layoutId = R.id.bottomsheet

    override fun onStopHook() {
    }

    /**
     * Closes the sheet through the activity's back handling, and only while onBackPressedAllowed
     * is true; otherwise a tap on the backdrop does nothing.
     */
    override fun dismissSheet() {
        if (onBackPressedAllowed) {
            activity?.onBackPressed()
        }
    }

    /**
     * flag is View.VISIBLE to show a spinner or View.GONE to hide it, and the target is matched by
     * view id, so any other view is ignored. A round icon loses its coloured background while its
     * spinner shows and gets the same drawable back that onViewCreated set. The wide WhatsApp
     * button is made unclickable instead, which blocks double taps while a share runs.
     */
    private fun setButtonLoading(flag: Int, view: View) {

        if (view.id == R.id.whatsApp_view) {
            whatsAppView.background = if (flag != View.VISIBLE) createCircleDrawable(R.color.whats_icon_color) else null
            whatsAppView.setProgressVisibility(flag)
        } else if (view.id == R.id.whatsapp_button) {
            whatsappBtnProgress.visibility = flag
            whatsappBtn.isClickable = flag != View.VISIBLE
        } else if (view.id == R.id.insta_view) {
            instaView.background = if (flag != View.VISIBLE) createInstagramGradient() else null
            instaView.setProgressVisibility(flag)
        } else if (view.id == R.id.fb_view) {
            fbView.background = if (flag != View.VISIBLE) createCircleDrawable(R.color.facebook_icon_color) else null
            fbView.setProgressVisibility(flag)
        } else if (view.id == R.id.copy_layout) {
            copyView.setProgressVisibility(flag)
        }

    }

    /**
     * Builds the payload off the main thread. "action" is put first and analyticsParams are merged
     * after it, so a params entry named "action" overrides it: with action "fb_clicked" and params
     * {action=x, src=y}, the sent payload is {action=x, src=y}.
     */
    private fun trackEvent(action: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            val payload = ArrayMap<String, String>()
            payload["action"] = action
            if (analyticsParams != null) {
                payload.putAll(analyticsParams!!)
            }
            DorririxTrackerWrapper.trackEvent("live_stream_share", payload)
        }
    }

    /**
     * Every share branch starts a coroutine on lifecycleScope, so the work is cancelled when the
     * fragment's lifecycle is destroyed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bg_view -> dismissSheet()

            // The wide button and the round WhatsApp icon both take the square (WhatsApp) path and
            // differ only in which spinner they drive.
            R.id.whatsapp_button -> {
                setButtonLoading(View.VISIBLE, whatsappBtn)
                trackEvent("whatsapp_btn_clicked")
                shareWithView(true, whatsappBtn)
            }

            R.id.whatsApp_view -> {
                setButtonLoading(View.VISIBLE, whatsAppView)
                trackEvent("whatsapp_clicked")
                shareWithView(true, whatsAppView)
            }

            R.id.fb_view -> {
                trackEvent("fb_clicked")
                // Without an activity, the tap is only tracked and no spinner is shown.
                if (activity != null) {
                    setButtonLoading(View.VISIBLE, fbView)
                    // The app counts as installed only if its ApplicationInfo is enabled;
                    // NameNotFoundException leaves the flag false.
                    val pm = AppContextHolder.application.packageManager
                    var appInstalled = false
                    try {
                        appInstalled = pm.getApplicationInfo("com.facebook.katana",
                                PackageManager.GET_META_DATA).enabled
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // With the app present, the rendered card is shared as a square; otherwise a
                    // landscape link share is used and no card is drawn.
                    if (appInstalled) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            createBitmap()
                            getDeeplink()
                            // The spinner is cleared before the bitmap check, so it goes away even
                            // when no card could be drawn.
                            setButtonLoading(View.GONE, fbView)
                            if (shareBitmap != null) {
                                // requireActivity throws IllegalStateException if the fragment is
                                // no longer attached when the coroutine resumes.
                                shareIntentProvider.facebookShare()?.shareSquare(loginUser, requireActivity(), sharedEntity)
                            }
                        }
                    } else {
                        lifecycleScope.launch {
                            getDeeplink()
                            (loginUser as UserProfile?)?.getShareText()
                            resourceProvider.getString(R.string.live_stream_text)
                            setButtonLoading(View.GONE, fbView)
                            shareIntentProvider.facebookShare()?.shareLandscape(loginUser, requireActivity(), sharedEntity)
                        }
                    }

                }
            }
            // isSquare false routes to the Instagram landscape branch of checkAndSaveBitmapToFile.
            R.id.insta_view -> {
                setButtonLoading(View.VISIBLE, instaView)
                trackEvent("insta_clicked")
                shareWithView(false, instaView)
            }

            // Copies a link to the clipboard without rendering a card.
            R.id.copy_layout -> {
                setButtonLoading(View.VISIBLE, copyView)
                trackEvent("copy_to_clipboard")
                lifecycleScope.launch {
                    val url = getDeeplink()
                    var shareText: String? = url
                    if (!TextUtils.isEmpty("s_ext=true")) {
                        try {
                            // Marks the link with s_ext=true. For example, "p" becomes
                            // "p?s_ext=true", "p?a=1" becomes "p?a=1&s_ext=true", and a link that
                            // already contains the marker stays as it is.
                            shareText = if (Uri.parse(url).queryParameterNames.isEmpty()) {
                                "$url?s_ext=true"
                            } else if (!url.contains("s_ext=true")) {
                                "$url&s_ext=true"
                            } else {
                                url
                            }
                        } catch (e: Exception) {
                            // If parsing fails, the error is reported and shareText stays the
                            // unmarked url.
                            CommonUtils.reporter.reportException(e)
                        }

                    }
                    // Share types 102 and 103 replace the text with the formatted live message,
                    // which embeds the raw url rather than the marked one.
                    if (shareType == 102 || shareType == 103) {
                        shareText = resourceProvider.getString(R.string.live_stream_text_new).format(url)
                    }

                    val context = AppContextHolder.application
                    var copied = true
                    try {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // A null shareText is copied as an empty string.
                        val clip = ClipData.newPlainText("clipboard message", shareText ?: "")
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        copied = false
                    }

                    // On success the sheet closes with a toast; on failure only the spinner stops
                    // and the sheet stays open.
                    if (copied) {
                        ToastUtils.showToast(0, ToastUtils.appContext.getString(R.string.copied_to_clipboard))
                        dismissSheet()
                    } else {
                        setButtonLoading(View.GONE, copyView)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("referralCode")
        // Bundle.getInt returns 0 for a missing key, so 101 applies only when there are no
        // arguments at all.
        shareType = arguments?.getInt("share_type") ?: 101
        arguments?.getString("uid")
        userName = arguments?.getString("uname")
        imageUrl = arguments?.getString("image_url")
        badgeUrl = arguments?.getString("badge_url")
        // The "== true" comparison turns a missing bundle (null) into false.
        shareUiV1 = arguments?.getBoolean("share_ui_v1") == true
        streamId = arguments?.getString("streamId")
        // Only the map inside the ExternalParams parcelable is kept, and it stays null if the
        // argument is absent.
        analyticsParams = arguments?.getParcelable<ExternalParams>("analyticsParams")?.map
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.invite_earn_share_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.csuv_title_text)
        bottomView = view.findViewById(R.id.bottom_view)
        bgView = view.findViewById(R.id.bg_view)
        whatsAppView = view.findViewById(R.id.whatsApp_view)
        whatsAppLayout = view.findViewById(R.id.whatsApp_layout)
        fbView = view.findViewById(R.id.fb_view)
        fbLayout = view.findViewById(R.id.fb_layout)
        instaView = view.findViewById(R.id.insta_view)
        instaLayout = view.findViewById(R.id.insta_layout)
        copyView = view.findViewById(R.id.copy_layout)
        whatsappBtn = view.findViewById(R.id.whatsapp_button)
        whatsappBtnProgress = view.findViewById(R.id.whatsapp_progress_bar)
        // Tints the wide button's spinner white so it shows against the button.
        whatsappBtnProgress.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContextHolder.application, R.color.white))
        // The current user is read once here; checkAndSaveBitmapToFile stops early when it is
        // null.
        loginUser = loginUserConfig.currentUser()
        // The local copy lets the comparisons below use a stable value instead of the mutable
        // field.
        val shareType = shareType
        val fullName = userName
        // Only the title and subtitle depend on shareType; the name, image and badge come straight
        // from the arguments.
        shareContent = ShareCardInfo(fullName, imageUrl, badgeUrl)
        if (shareType == 102 || shareType == 103) {
            shareContent?.title = "Join me on live"
            shareContent?.subtitle = "Streamly Livestreamer"
        } else {
            shareContent?.title = "Invitation From"
            shareContent?.subtitle = "A Proud Streamly User"
        }
        // 16dp radius shared by the sheet and title backgrounds.
        val cornerRadius: Float = DimenUtils.dpToPx(16F).toFloat()
        val bottomViewBg: GradientDrawable = GradientDrawable()
        val titleViewBg: GradientDrawable = GradientDrawable()
        if (shareUiV1) {
            bottomViewBg.setColor(resourceProvider.getColor(R.color.live_bg_o_97))
            titleViewBg.setColor(resourceProvider.getColor(R.color.live_bg_o_97))
            titleView.setTextColor(Color.WHITE)
            titleView.gravity = Gravity.CENTER
            bgView.setBackgroundColor(resourceProvider.getColor(R.color.black_o_40))
        } else {
            bottomViewBg.setColor(Color.parseColor("#f5f5f5"))
            titleViewBg.setColor(Color.parseColor("#FFFFFF"))
            titleView.setTextColor(Color.parseColor("#131728"))
            titleView.gravity = Gravity.START
            bgView.setBackgroundColor(resourceProvider.getColor(R.color.black_o_70))
        }
        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top two corners are rounded.
        bottomViewBg.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        bottomView.background = bottomViewBg
        titleViewBg.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        titleView.background = titleViewBg
        // These initial backgrounds are the same drawables that setButtonLoading restores when a
        // spinner stops.
        whatsAppView.background = createCircleDrawable(R.color.whats_icon_color)
        fbView.background = createCircleDrawable(R.color.facebook_icon_color)
        instaView.background = createInstagramGradient()
        ViewExtensions.setClickListener(bgView, this)
        ViewExtensions.setClickListener(whatsAppView, this)
        ViewExtensions.setClickListener(fbView, this)
        ViewExtensions.setClickListener(instaView, this)
        ViewExtensions.setClickListener(copyView, this)
        ViewExtensions.setClickListener(whatsappBtn, this)
        // The wide WhatsApp button shows only in the v1 UI and the round icon only in the other
        // UI, both when WhatsApp is installed. Facebook and Instagram need their app installed and
        // sharing enabled, and copy-link needs only sharing enabled.
        setVisible(whatsappBtn, PackageUtils.isAppInstalled(activity, "com.whatsapp") && shareUiV1)

        setVisible(whatsAppLayout, PackageUtils.isAppInstalled(activity, "com.whatsapp") && !shareUiV1)
        setVisible(fbLayout, PackageUtils.isAppInstalled(activity, "com.facebook.katana") && profileNavigation.isShareEnabled())
        setVisible(instaLayout, PackageUtils.isAppInstalled(activity, "com.instagram.android") && profileNavigation.isShareEnabled())
        setVisible(copyView, profileNavigation.isShareEnabled())
    }

    /**
     * isSquare true leads to the WhatsApp share and false to the Instagram share.
     */
    private fun shareWithView(isSquare: Boolean, currentView: View) {
        profileNavigation.onShare()
        checkAndSaveBitmapToFile(currentView, isSquare)
    }

    private fun checkAndSaveBitmapToFile(clickedView: View, shareWhatsApp: Boolean) {
        // Without a logged-in user nothing is rendered and the spinner is cleared.
        if (loginUser == null) {
            setButtonLoading(View.GONE, clickedView)
            return
        }
        // Starts on Main because the view updates below need it; createBitmap moves its drawing to
        // IO on its own.
        lifecycleScope.launch(Dispatchers.Main) {
            createBitmap()
            // A null bitmap means no render has completed yet; the spinner is cleared and nothing
            // is shared.
            if (shareBitmap == null) {
                setButtonLoading(View.GONE, clickedView)
                return@launch
            }
            val dir = CommonUtils.getMediaDir()
            // For example, media dir "/m" and userId "42" give "/m/42.jpeg", so each share by the
            // same user overwrites the same file.
            imagePath = "$dir/${(loginUser as UserProfile?)?.userId}" + ".jpeg"
            // Any exception while saving or sharing is caught and reported, and the spinner is
            // cleared.
            try {
                BitmapUtils.saveBitmap(shareBitmap, imagePath)
                // Stops once the fragment has no context, since both share branches need an
                // activity.
                if (context == null) {
                    return@launch
                }
                // The WhatsApp branch resolves the deeplink in its own coroutine before building
                // the message.
                if (shareWhatsApp) lifecycleScope.launch {
                    val deeplink = getDeeplink()
                    setButtonLoading(View.GONE, clickedView)
                    if (loginUser != null) {
                        // The live_stream_text_new string is formatted with the deeplink as its
                        // only argument, for example "... %s" becomes "... <deeplink>".
                        var message = resourceProvider.getString(R.string.live_stream_text_new)
                        val formatArgs = arrayOf(Any())
                        formatArgs[0] = deeplink
                        message = String.format(message, *formatArgs)
                        profileNavigation.onShare()
                        // A null intent means no WhatsApp share is available; otherwise it is
                        // launched through the navigator's launcher.
                        val intent = shareIntentProvider.whatsAppShare()?.shareSquare(imagePath, message, requireActivity())
                        if (intent != null) {
                            profileNavigation.intentLauncher()?.invoke(intent)
                        }
                    }
                } else {
                    // Shares to Instagram only when the context unwraps to an Activity; if not,
                    // the spinner stays shown.
                    if (context?.let { activityOf(it) } is Activity) {
                        getDeeplink()
                        setButtonLoading(View.GONE, clickedView)
                        shareIntentProvider.instagramShare()?.shareLandscape(imagePath,
                                context?.let { activityOf(it) } as Activity, sharedEntity)
                    }
                }

            } catch (e: Exception) {
                // Errors from saving or from the Instagram share stop the spinner and are
                // reported.
                setButtonLoading(View.GONE, clickedView)
                CommonUtils.reporter.reportException(e)
            }

        }
    }

    // Draws the 500x500 share card (background, title, avatar with rings, name, subtitle, badge) into shareBitmap
    private suspend fun createBitmap() {
        // Runs on IO because each loadBitmap call blocks on Glide until the image arrives.
        withContext(Dispatchers.IO) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            // Fixed 500x500 canvas; every position below is computed against this size.
            val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            FirebaseConfigManager.getInstance().config.load()
            val background = loadBitmap("https://img36.streamly.example/normal/background1618391370830.png", null, 0, 0)
            // Nothing is drawn unless the background loads, and in that case shareBitmap keeps its
            // earlier value.
            if (background != null) {
                val width = background.width
                val height = background.height
                canvas.save()
                val matrix = Matrix()
                // The background is fitted, keeping its aspect ratio, into a 500x1500 box centred
                // on the canvas. For example, a 1000x2000 image scales by min(0.5, 0.75)=0.5 to
                // 500x1000 and sits at y -250..750, so its middle half (source rows 500..1500)
                // shows.
                matrix.setRectToRect(RectF(Rect(0, 0, width, height)), RectF(Rect(0, -500, 500, 1000)),
                        Matrix.ScaleToFit.CENTER)
                canvas.drawBitmap(background, matrix, paint)
                canvas.restore()
                val titlePaint = TextPaint()
                titlePaint.color = Color.WHITE
                titlePaint.isAntiAlias = true
                // 24sp is converted to pixels and truncated to a whole pixel.
                titlePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f,
                        AppContextHolder.application.resources.displayMetrics).toInt().toFloat()
                val provider = (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
                try {
                    if (provider.getResources().getResourceTypeName(-2).contains("raw")) {
                        val value = TypedValue()
                        provider.getResources().getValue(-2, value, true)
                        value.string.toString().lowercase().endsWith(".svg")
                    }
                } catch (e: Resources.NotFoundException) {
                }
                // Title font is loaded from assets once and cached by its file name
                val fontParts = "fonts/savoye_let_plain.ttf".split("/")
                val fontProvider = (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
                // The key is the last path segment, "savoye_let_plain.ttf"; if loading fails the
                // typeface stays null and the paint uses the default font.
                val fontName = fontParts[fontParts.size - 1]
                val fontCache = FontCache.cache
                var typeface = fontCache.get(fontName)
                if (typeface == null) {
                    try {
                        typeface = Typeface.createFromAsset(fontProvider.getAssets(), "fonts/savoye_let_plain.ttf")
                        fontCache.put(fontName, typeface)
                    } catch (e: Exception) {
                    }
                }
                titlePaint.typeface = typeface
                // FILL_AND_STROKE with a 0.5dp stroke thickens the script glyphs.
                titlePaint.strokeWidth = DimenUtils.dpToPx(0.5F).toFloat()
                titlePaint.style = Paint.Style.FILL_AND_STROKE
                val size = 500.0
                val titleTop = (size * 0.06).toFloat()
                val title = shareContent?.title
                // The layout is 475px wide (0.95 of 500) with centred lines, and the translate of
                // (500-475)/2 = 12 in integer division centres it, starting 30px from the top.
                val titleLayout: Layout = StaticLayout(title, titlePaint, (canvas.width * 0.95F).toInt(),
                        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false)
                canvas.save()
                canvas.translate(((500 - titleLayout.width) / 2).toFloat(), titleTop)
                titleLayout.draw(canvas)
                canvas.restore()
                val profileUrl = shareContent?.imageUrl
                // A null or blank avatar URL falls back to the bundled placeholder drawable.
                val profileImage: Any? = if (profileUrl.isNullOrBlank()) {
                    R.drawable.user_dummy_image
                } else {
                    shareContent?.imageUrl
                }
                val profileBitmap = loadBitmap(profileImage, CircleTransform(), 500, 500)
                // The avatar, rings, name, subtitle and badge are drawn only when the avatar
                // loads, and shareBitmap is set only in this branch.
                if (profileBitmap != null) {
                    canvas.save()
                    val avatarMatrix = Matrix()
                    val sizeF = 500f
                    // The avatar is 250px across and centred at (250, 230).
                    val avatarSize = 0.5F * sizeF
                    val avatarCenterY = 0.46F * sizeF
                    val avatarRect = RectF(0.0F, 0.0F, avatarSize, avatarSize)
                    // The origin moves to the avatar centre and then by -125, so the 250px image
                    // covers x 125..375 and y 105..355.
                    canvas.translate(sizeF / 2.0F, avatarCenterY)
                    canvas.save()
                    val avatarOffset = -avatarSize / 2.0F
                    canvas.translate(avatarOffset, avatarOffset)
                    avatarMatrix.setRectToRect(RectF(Rect(0, 0, profileBitmap.width, profileBitmap.height)), avatarRect,
                            Matrix.ScaleToFit.CENTER)
                    canvas.drawBitmap(profileBitmap, avatarMatrix, paint)
                    canvas.restore()
                    // Radius 125. The grey glow circle (radius 119, 16px stroke, so 111..127) is
                    // blurred only outward, and the white ring at radius 120 (112..128) is drawn
                    // over its inner part to frame the avatar edge.
                    val radius = avatarSize / 2.0F
                    val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    glowPaint.strokeWidth = 16.0F
                    glowPaint.maskFilter = BlurMaskFilter(5.0F, BlurMaskFilter.Blur.OUTER)
                    glowPaint.style = Paint.Style.STROKE
                    glowPaint.color = resourceProvider.getColor(R.color.drawer_text_grey)
                    canvas.drawCircle(0.0F, 0.0F, radius - 6f, glowPaint)
                    val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    ringPaint.strokeWidth = 16.0F
                    ringPaint.style = Paint.Style.STROKE
                    ringPaint.color = Color.WHITE
                    canvas.drawCircle(0.0F, 0.0F, radius - 5, ringPaint)
                    // Restores to the untranslated canvas before the text is positioned in
                    // absolute coordinates.
                    canvas.restore()
                    val namePaint = TextPaint()
                    namePaint.color = Color.WHITE
                    namePaint.isAntiAlias = true
                    namePaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    namePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                            AppContextHolder.application.resources.displayMetrics).toInt().toFloat()
                    // The name starts at y 390, centred in the same 475px box as the title.
                    val nameTop = (0.78 * size).toFloat()
                    val name = shareContent?.name
                    val nameLayout: Layout = StaticLayout(name, namePaint, (canvas.width * 0.95F).toInt(),
                            Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false)
                    canvas.save()
                    canvas.translate(((500 - nameLayout.width) / 2).toFloat(), nameTop)
                    nameLayout.draw(canvas)
                    canvas.restore()
                    val subtitlePaint = TextPaint()
                    subtitlePaint.color = Color.WHITE
                    subtitlePaint.isAntiAlias = true
                    subtitlePaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                    subtitlePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f,
                            AppContextHolder.application.resources.displayMetrics).toInt().toFloat()
                    val subtitle = shareContent?.subtitle
                    // The subtitle starts 2dp below the name's laid-out height, so a name that
                    // wraps pushes it down.
                    val subtitleTop = nameTop + nameLayout.height + DimenUtils.convertDpToPx(AppContextHolder.application, 2)
                    val subtitleLayout: Layout = StaticLayout(subtitle, subtitlePaint, (canvas.width * 0.95F).toInt(),
                            Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false)
                    canvas.save()
                    canvas.translate(((500 - subtitleLayout.width) / 2).toFloat(), subtitleTop)
                    subtitleLayout.draw(canvas)
                    canvas.restore()
                    // The badge is requested at 66x66 and skipped when loadBitmap returns null.
                    val badge = loadBitmap(shareContent?.badgeUrl, null, 66, 66)
                    if (badge != null) {
                        canvas.save()
                        val badgeHalf = 33f
                        // The top-left is at (62.5 + 217, 100 + 197) = (279.5, 297), which puts
                        // the 66px badge over the avatar's lower-right edge.
                        canvas.drawBitmap(badge, avatarSize / 4.0F + (avatarSize - badgeHalf),
                                avatarSize / 2.5F + (avatarCenterY - badgeHalf), paint)
                        canvas.restore()
                    }
                    shareBitmap = bitmap
                }
            }
        }
    }

    /**
     * A solid oval in the given colour resource, used as the round icon background.
     */
    private fun createCircleDrawable(colorRes: Int): GradientDrawable {
        val gradient = GradientDrawable()
        gradient.shape = GradientDrawable.OVAL
        gradient.setColor(resourceProvider.getColor(colorRes))
        return gradient
    }

    /**
     * An oval with ten colour stops blended from the top-left to the bottom-right corner.
     */
    private fun createInstagramGradient(): GradientDrawable {
        val gradient = GradientDrawable()
        gradient.shape = GradientDrawable.OVAL
        gradient.orientation = GradientDrawable.Orientation.TL_BR
        gradient.colors = intArrayOf(resourceProvider.getColor(R.color.instagram_1),
                resourceProvider.getColor(R.color.instagram_2),
                resourceProvider.getColor(R.color.instagram_3),
                resourceProvider.getColor(R.color.instagram_4),
                resourceProvider.getColor(R.color.instagram_5),
                resourceProvider.getColor(R.color.instagram_6),
                resourceProvider.getColor(R.color.instagram_7),
                resourceProvider.getColor(R.color.instagram_8),
                resourceProvider.getColor(R.color.instagram_9),
                resourceProvider.getColor(R.color.instagram_10))
        return gradient
    }

    /** Loads an image (URL or drawable id) as a bitmap of the size, 0 meaning its own; null when it fails. */
    private fun loadBitmap(model: Any?, transform: BitmapTransformation?, width: Int, height: Int): Bitmap? = try {
        // Uses the application context, so the request is not tied to this fragment's lifecycle;
        // submit().get() blocks the calling thread until the bitmap is ready.
        val request = Glide.with(AppContextHolder.application).asBitmap().load(model)
        (if (transform != null) request.transform(transform) else request)
            .submit(if (width > 0) width else Target.SIZE_ORIGINAL, if (height > 0) height else Target.SIZE_ORIGINAL).get()
    } catch (e: Exception) {
        // Any load, decode or wait failure becomes null, which callers treat as "skip this layer".
        null
    }

    private fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden share targets take no space in the row.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The activity a context belongs to, unwrapping context wrappers; null when there is none. */
    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        // The loop walks baseContext links and returns the first Activity; for example, an
        // Activity wrapped in a theme wrapper is found one step in, and a chain that ends in a
        // non-wrapper context yields null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Every share path, including copy-link, builds its link from streamId here.
     */
    private fun getDeeplink() = LiveDeeplinkUtil.getStreamDeeplink(streamId)

    companion object {

    }

}

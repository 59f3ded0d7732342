/*
 * Shows a bottom sheet that lists a live stream's hosts, drawn by a Compose page inside a
 * view-based fragment. onCreate reads the host list and source host id from the arguments and
 * passes them to the view model. onViewCreated sets up the Compose content, the background dismiss
 * tap, the slide-up and the following-list refresh. The Compose page's follow and profile taps
 * call back into handlers that this fragment builds, which toggle follow state, show a toast and
 * notify the parent live page.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.dorririx.common.baseui.BaseFragment
import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.di.ProfileNavigator
import com.dorririx.common.guestlogin.view.LoginInterceptorOwner
import com.dorririx.common.guestlogin2.FollowLoginData
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.HostInfoBottomSheetCustomToastBinding
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.data.dataclass.HostItem
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.fragment.ProfileImageClickListener
import com.dorririx.platform.live.page.presentation.viewmodel.HostDetailsBottomSheetViewModel
import com.dorririx.platform.live.profile.presentation.fragment.HostDetailsHiddenListener
import com.dorririx.platform.presentation.compose.pages.follow.HostDetailsBottomSheetPage
import kotlinx.coroutines.launch

class HostDetailsBottomSheetFragment : BaseFragment(), HostDetailsListener,
    HostDetailsHiddenListener {

    /**
     * Argument keys: callers put a parcelable HostItem list under ARG_HOST_LIST and a string id
     * under ARG_SOURCE_HOST_ID.
     */
    companion object {
        const val ARG_HOST_LIST: String = "host_list"
        const val ARG_SOURCE_HOST_ID: String = "host_id"
    }

    /**
     * The non-null assertion means a missing component provider fails on first use, which is only
     * inside a follow tap that passed login; the navigator below resolves to null instead.
     */
    private val loginUserConfig : LoginUserConfig by lazy {
        (CommonComponentHolder.holder.componentProvider!!.invoke() as CommonComponent).loginUserConfig()
    }
    private val profileNavigation : ProfileNavigator? by lazy {
        (CommonComponentHolder.holder.componentProvider?.invoke() as CommonComponent?)?.profileNavigation()
    }
    override val layoutRes: Int = R.id.bottomsheet

    private val resourceProvider: ResourceProvider by lazy { FragmentLiveProvider.createResourceProvider() }

    private val viewModel by lazy {
        ViewModelProvider(this)[HostDetailsBottomSheetViewModel::class.java]
    }
    private var hostList: ArrayList<HostItem>? = null
    private var hostId: String? = null
    private var toastOffset: Int = 0
    /**
     * Returns this fragment, so the handlers given to the Compose page are this class's own
     * overrides.
     */
    private val listener: HostDetailsListener
        get() = this

    /**
     * Resolved once, on first use; a parent that exists but does not implement
     * LiveInteractionListener makes the cast fail, while having no parent gives null.
     */
    private val interactionListener: LiveInteractionListener? by lazy {
        parentFragment as LiveInteractionListener?
    }


    private val liveRevampLoggerProvider by lazy { FragmentLiveProvider.createLiveRevampLoggerProvider() }

    lateinit var bottomSheet: ConstraintLayout
    lateinit var bgView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostList = arguments?.getParcelableArrayList(ARG_HOST_LIST)
        // The cast requires the id argument to be present.
        hostId = arguments?.getString(ARG_SOURCE_HOST_ID) as String
        // Without a host list argument, prepareData is not called at all.
        hostList?.let { list -> viewModel.prepareData(hostId ?: "", list) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_host_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.hostDetailsComposeView)
        // Gives the ComposeView the view's lifecycle, so the composition follows the fragment's
        // view rather than the fragment itself.
        composeView.setViewTreeLifecycleOwner(viewLifecycleOwner)
        composeView.setContent {
            HostDetailsBottomSheetPage(
                hostList = viewModel.sectionList,
                onFollowUnFollowClicked = listener.getFollowClickListener(),
                onProfileImageClicked = listener.getProfileImageClickListener()
            )
        }
        bottomSheet = view.findViewById(R.id.bottomsheet)
        bgView = view.findViewById(R.id.bg_view)
        bgView.setOnClickListener { dismiss() }
        // Posting defers the slide-up until the sheet has been laid out and has its size.
        bottomSheet.post { slideUp() }
        // Launched in the view lifecycle scope, so this work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateFollowingListFlow()
        }
        viewModel.updateFollowingList()
        liveRevampLoggerProvider.logHostDetailsBottomSheetShown()
    }

    override fun getProfileImageClickListener(): (String) -> Unit {
        // Over a live page the tapped host's profile opens there; elsewhere the host app's profile.
        return { userId ->
            (parentFragment as? LivePageFragment)?.let { ProfileImageClickListener(it)(userId) }
                ?: profileNavigation?.navigateToProfile()
        }
    }

    override fun getFollowClickListener(): (HostItem) -> Unit {
        // The follow flow runs only after the login interceptor lets it through. It does nothing
        // when the signed-in user is the host the sheet was opened for, or when the item has no
        // usable uid.
        return { hostItem ->
            LoginInterceptorOwner(requireActivity()).interceptLogin(FollowLoginData(hostItem.displayName)) {
                if (hostId != loginUserConfig.getUserId()) {
                    if (hostItem.uid.isNotNullOrBlank()) {

                        // The follow state is read from FollowDataSource, and the toggle requests
                        // the opposite state; when no info is found, isFollowingStrict is null.
                        val followDetails = FollowDataSource.getFollowInfo(hostItem.uid)
                        val isFollowingStrict = followDetails?.isFollowing

                        // This check is repeated before each step that needs requireActivity or
                        // context, since both fail once the fragment is detached.
                        if (isAdded && activity != null && !requireActivity().isFinishing) {
                            FollowDataSource.toggleFollow(
                                requireActivity(),
                                hostItem.uid ?: "",
                                !isFollowingStrict.isTrueOrNull(),
                                true,
                                "live_feed"
                            )
                        }

                        if (isAdded && activity != null && !requireActivity().isFinishing) {
                            val inflater = LayoutInflater.from(context)
                            val customToastRootView: View =
                                inflater.inflate(R.layout.host_info_bottom_sheet_custom_toast, null, false)
                            val toastBinding = HostInfoBottomSheetCustomToastBinding.bind(customToastRootView)
                            val toastText = toastBinding.tvText
                            val customToastRoot = toastBinding.root

                            val toast = Toast(AppContextHolder.context).apply {
                                // With toastOffset at its initial 0, the toast sits centred at the
                                // bottom, 40 pixels up.
                                setGravity(
                                    Gravity.BOTTOM or Gravity.CENTER, 0, toastOffset + 40
                                )
                            }
                            // The wording follows hostItem.followToStatus from the list item, not
                            // the follow info just read.
                            val text = if (!hostItem.followToStatus.isTrueOrNull())
                                resourceProvider.getString(R.string.following)
                            else resourceProvider.getString(R.string.unfollowed)
                            toastText.text = "$text ${hostItem.displayName ?: ""}"

                            toast.view = customToastRoot.rootView
                            toast.show()

                        }

                        // The parent is told about a new follow only when the toggle asked to
                        // follow, with a message that includes the host's display name.
                        if (!isFollowingStrict.isTrueOrNull()) {
                            interactionListener?.onUserFollowed?.invoke(
                                getString(R.string.followed_user_name, hostItem.displayName)
                            )
                        }
                    }
                }
            }

            // This call is outside the login-intercepted block, so every tap is logged, including
            // taps stopped by login or by the self-follow check.
            liveRevampLoggerProvider.logHostBottomSheetFollowed(hostItem.uid ?: "",
                hostItem.followToStatus.isTrueOrNull())
        }
    }

    /**
     * Hiding the host details needs no work in this fragment.
     */
    override fun onHostDetailsHidden() {
        // no-op
    }
}

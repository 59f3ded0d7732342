/*
 * A base fragment that shows a paged feed of widget configs in a RecyclerView, one page at a time
 * with a snapping pager. It turns focus, lifecycle and snap changes into NavigationEvent objects
 * and sends them through viewListener's event dispatcher. Data collection starts on the first
 * focusNavigation(true) and runs as several coroutines in lifecycleScope. Those coroutines use the
 * snap helper's currentPosition to find the item view an event belongs to. A subclass must supply
 * viewModel, viewListener, adapter and booleanCallback, and must assign recycleView and
 * loadingWidgetView before onViewCreated runs.
 */
package com.dorririx.platform.navigation.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.extentions.FragmentStackListener
import com.dorririx.common.listener.Listener
import com.dorririx.common.listener.LoaderViewLister
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.platform.base.ui.snapHelper.ObservablePagerSnapHelper
import com.dorririx.platform.base.widget.WidgetView
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.presentation.recycleview.LivePageAdapter
import com.dorririx.platform.live.page.presentation.viewlistener.LivePageViewListener
import com.dorririx.platform.live.page.presentation.viewmodel.LivePageViewModel
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState
import com.dorririx.platform.navigation.presentation.callback.NavigationCallback
import com.dorririx.platform.navigation.presentation.callback.NavigationItemCallback
import com.dorririx.platform.navigation.presentation.recycleview.CustomLinearLayoutManager
import com.dorririx.platform.navigation.presentation.recycleview.NavigationLoadStateAdapter
import com.dorririx.platform.navigation.presentation.recycleview.widget.NavigationLoadingWidgetView
import com.dorririx.platform.navigation.presentation.util.NavigationEvent
import com.dorririx.platform.navigation.presentation.util.NavigationGestureDetector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Abstract base fragment for navigation-based feeds.
 *
 * Handles paging, lifecycle observation, view setup, scroll behavior, and fragment visibility.
 */
abstract class NavigationFragment : BaseFragment3(), NavigationCallback {

    /**
     * scrollToPosition posts its follow-up work here, so that work runs as a later main-thread
     * message, after the scroll request has been issued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This flag is only ever set to true, so startDataObservation runs at most once for each
     * fragment instance, however often focus is gained.
     */
    private var isNavigationEnabled = false

    /**
     * Both lateinit views are read in onViewCreated. Reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycleView: RecyclerView
    lateinit var loadingWidgetView: NavigationLoadingWidgetView

    abstract val viewModel: LivePageViewModel
    abstract val viewListener: LivePageViewListener
    abstract val adapter: LivePageAdapter

    /**
     * Both back stack listeners capture this value when they are first built in onCreate, so it
     * must already be available at that point.
     */
    abstract val booleanCallback: (isBottomNavVisible: Boolean) -> Unit

    /**
     * Asks the paging adapter to retry its last failed load.
     */
    final override fun retryLoading() {
        adapter.retry()
    }

    open fun onLoadFailed() {}

    open fun onContentLoaded() {}

    /**
     * Clears the adapter and observes the paging data again.
     */
    fun refreshAdapter() {
        // Submitting empty PagingData clears the visible list first. A fresh collection then
        // starts with refresh set to true. That collection suspends for the rest of the lifecycle,
        // so this coroutine stays active until lifecycleScope is cancelled.
        lifecycleScope.launch {
            val listData = PagingData.empty<WidgetConfigState>()
            adapter.submitData(listData)
            observePagingData(true)
        }
    }

    /**
     * Removes the widgets matching [removeFilter] and submits the updated data to the adapter.
     */
    fun removeWidget(removeFilter: (WidgetConfigState) -> Boolean) {
        lifecycleScope.launch {
            // The handler builds the filtered data and passes it back. The lifecycle-bound
            // submitData overload hands it to the adapter without suspending this coroutine.
            viewModel.widgetDataHandler.removeWidgets(removeFilter) { update ->
                adapter.submitData(lifecycle, update)
            }
        }
    }

    /**
     * Scrolls to a specific item position, optionally with smooth scroll.
     */
    fun scrollToPosition(position: Int, smooth: Boolean) {
        // Both branches post the private overload afterwards, so it runs once the scroll call has
        // returned.
        if (smooth) recycleView.smoothScrollToPosition(position)
        else recycleView.scrollToPosition(position)
        mainHandler.post { scrollToPosition(position) }
    }

    private fun scrollToPosition(position: Int) {
        val attachedVH = findViewAt(position)
    }

    /**
     * Lazily created snap helper and gesture detectors.
     */
    private val observablePagerSnapHelper: ObservablePagerSnapHelper by lazy { ObservablePagerSnapHelper(onSnap) }

    /** The feed's snap helper: the stream in sight is its [ObservablePagerSnapHelper.currentPosition]. */
    fun getSnapHelper() = observablePagerSnapHelper
    /**
     * The gesture detector is created lazily and needs requireContext(), so its first access must
     * come after attach. In this class the first access is in onViewCreated.
     */
    private val navigationGestureDetector: NavigationGestureDetector by lazy { NavigationGestureDetector(this) }
    internal val gestureDetector by lazy { GestureDetectorCompat(requireContext(), navigationGestureDetector) }

    /**
     * This config is scoped to the activity, so its player controller is shared with the
     * activity's other fragments. onAttach copies that controller into viewModel.
     */
    private val hlsViewModel: LiveHlsConfig by activityViewModels()
    private val listener = object : Listener {}

    final override fun onPrimaryVisible() {
        // If the snapped item is not laid out, findViewAt returns null and nothing is notified.
        // Views that do not implement NavigationItemCallback are skipped.
        findViewAt(observablePagerSnapHelper.currentPosition)?.let { view ->
            if (view is NavigationItemCallback) view.onItemVisible()
        }
    }

    final override fun onPrimaryHidden() {
        findViewAt(observablePagerSnapHelper.currentPosition)?.let { view ->
            if (view is NavigationItemCallback) view.onItemHidden()
        }
    }

    /**
     * Indicates whether the current fragment is visible to the user.
     */
    final override fun isVisibleToUser(): Boolean {
        // A fragment that is not added, or whose activity is below STARTED, is never reported
        // visible. Example: with three back stack entries, the result is true only when the name
        // of the entry at index 2 equals this fragment's tag.
        if (isAdded && (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true)) {
            // With an empty back stack the base fragment's flag decides, otherwise the top entry must be this fragment
            var isAtTop = isTopWhenBackStackEmpty
            val fragmentManager: FragmentManager? = parentFragmentManager
            if (fragmentManager != null) {
                val count = fragmentManager.backStackEntryCount
                if (count != 0) {
                    isAtTop = if (count > 0) {
                        fragmentManager.getBackStackEntryAt(count - 1).name == tag
                    } else {
                        false
                    }
                }
            } else {
                isAtTop = false
            }
            return isAtTop
        }
        return false
    }

    fun findViewAt(position: Int): View? {
        // Returns null when the layout manager is not a LinearLayoutManager or when the position
        // currently has no laid-out view.
        return (recycleView.layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
    }

    /**
     * Starts data observation and dispatches visibility events as the feed gains or loses focus.
     */
    override fun focusNavigation(focus: Boolean) {
        // Returning early here keeps lifecycleScope and recycleView from being used before the
        // fragment is attached.
        if (!isAdded) return
        if (focus) {
            lifecycleScope.launch {
                if (!isNavigationEnabled) {
                    isNavigationEnabled = true

                    // Start data observation
                    launch { startDataObservation() }
                }

                // The focus event is sent only when the navigation callback reports visibility. It
                // is the same event that onSnap sends to a newly snapped item.
                if (viewListener.navigationCallback.isVisibleToUser()) {
                    // notify the listener that the list is focused
                    viewListener.eventDispatcher.dispatch(null, NavigationEvent(2, 6, null, false))
                }
            }
            // The keep-screen-on flag is set right away, outside the coroutine. Clearing it on
            // unfocus is guarded by view, because recycleView belongs to the view.
            recycleView.setKeepScreenOn(true)
        } else {
            view?.let {
                viewListener.eventDispatcher.dispatch(null, NavigationEvent(5, 6, null, false))
                recycleView.setKeepScreenOn(false)
            }
        }
    }

    /**
     * Each collector gets its own launch, so this function returns at once. The collectors are
     * cancelled together when lifecycleScope is cancelled.
     */
    private suspend fun startDataObservation() {
        // Start paging data observation
        lifecycleScope.launch { observePagingData(false) }

        // Observe navigation events for the widgets
        lifecycleScope.launch {
            // A null first element means the currently snapped position. Example: (null, event)
            // with currentPosition 4 sends the event to the widget at position 4.
            val eventChannel = viewModel.navigationUseCase.eventBus.channel
            eventChannel.receiveAsFlow().collect { pair ->
                val position = pair.first ?: observablePagerSnapHelper.currentPosition
                val event = pair.second
                val view = findViewAt(position)
                if (view is WidgetView) view.widgetLifecycle?.onEvent(event)
                else if (view == null && event.eventType == 5) {
                    viewModel.hlsPlayerController.pause()
                }
            }
        }

        // Observe paging state changes (load state)
        lifecycleScope.launch {
            // collectLatest cancels any unfinished handling of older load states as soon as a new
            // emission arrives.
            adapter.loadStateFlow.collectLatest { loadStates ->
                // show or hide loading widget
                loadingWidgetView.bindLoadStates(loadStates.source.refresh) { recycleView.isVisible = it }

                val prepend = loadStates.prepend
                val append = loadStates.append
                //handle loading success
                if (prepend.endOfPaginationReached && prepend is LoadState.NotLoading && adapter.itemCount > 0 &&
                    append is LoadState.NotLoading
                ) {
                    onContentLoaded()
                }
                //handle loading error
                else if (loadStates.refresh is LoadState.Error) {
                    onLoadFailed()
                }

                // scroll again when the current item isn't bound yet
                if (append is LoadState.NotLoading) {
                    val currPos = observablePagerSnapHelper.currentPosition
                    val currentVh = findViewAt(currPos)
                    if (currentVh == null || currentVh is NavigationLoadingWidgetView) {
                        scrollToPosition(currPos, false)
                    }
                }
            }
        }

        // Observe view visibility state
        lifecycleScope.launch {
            // Both positions are read once, when this coroutine starts.
            viewListener.observeIsPositionVisible(
                observablePagerSnapHelper.previousPosition,
                observablePagerSnapHelper.currentPosition
            )
        }

        // Observe follow updates
        lifecycleScope.launch {
            // Null maps are skipped. Each non-null map goes to the handler, which returns updated
            // paging data for the adapter.
            FollowDataSource.followStateFlow.collect { map ->
                map?.let {
                    viewModel.widgetDataHandler.updateFollowState(it) { data ->
                        adapter.submitData(lifecycle, data)
                    }
                }
            }
        }
    }

    /**
     * Both listeners are lazy, so the same instance is added in onCreate and removed in onDestroy,
     * which removal needs in order to match.
     */
    private val parentStackListener: FragmentManager.OnBackStackChangedListener by lazy {
        FragmentStackListener(
            this,
            parentFragmentManager,
            booleanCallback,
        )
    }

    private val childStackListener: FragmentManager.OnBackStackChangedListener by lazy {
        FragmentStackListener(
            this,
            childFragmentManager,
            booleanCallback
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewModel is read here, so a subclass must be able to provide it from onAttach onward.
        viewModel.hlsPlayerController = hlsViewModel.getPlayerController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both listeners are registered before super.onCreate runs.
        parentFragmentManager.addOnBackStackChangedListener(parentStackListener)
        childFragmentManager.addOnBackStackChangedListener(childStackListener)
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onResume() {

        // The resume event is sent only when the navigation callback reports visibility.
        lifecycleScope.launch {
            if (viewListener.navigationCallback.isVisibleToUser()) {
                viewListener.eventDispatcher.dispatch(null, NavigationEvent(3, 6, null, false))
            }
        }
        super.onResume()
    }

    /**
     * Dispatches a pause event to the view listener.
     */
    override fun onPause() {
        // The pause event is sent before super.onPause, while the fragment is still resumed.
        viewListener.eventDispatcher.dispatch(null, NavigationEvent(4, 6, null, false))
        super.onPause()
    }

    final override fun onStop() {
        // onStop sends the same event that focusNavigation(false) sends.
        viewListener.eventDispatcher.dispatch(null, NavigationEvent(5, 6, null, false))
        super.onStop()
    }

    /**
     * Removes the back stack listeners and dispatches a destroy event.
     */
    final override fun onDestroy() {
        // Listeners are removed before the destroy event is sent, so back stack changes after this
        // point do not reach booleanCallback.
        parentFragmentManager.removeOnBackStackChangedListener(parentStackListener)
        childFragmentManager.removeOnBackStackChangedListener(childStackListener)
        viewListener.eventDispatcher.dispatch(null, NavigationEvent(6, 6, null, false))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Observes paging data from the data source and submits it to the adapter.
     */
    suspend fun observePagingData(refresh: Boolean) {
        // Waits 200 ms before requesting the flow. Each new PagingData is kept on
        // widgetDataHandler and then submitted, and collectLatest drops a submit that a newer
        // emission replaces.
        delay(200L)
        val pagedFlow: Flow<PagingData<WidgetConfigState>> =
            viewModel.navigationUseCase.pagingUseCase.getWidgetConfigs(refresh)

        pagedFlow.collectLatest { widgetsConfigsData ->
            viewModel.widgetDataHandler.pagingData = widgetsConfigsData
            adapter.submitData(widgetsConfigsData)
        }
    }

    /**
     * Sets up view, adapters, snapping behavior, and gesture detectors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if loaderListener is not a LoaderViewLister.
        loadingWidgetView.listener = (viewListener.loaderListener as LoaderViewLister)
        recycleView.apply {
            layoutManager =
                CustomLinearLayoutManager(context).apply {
                    isItemPrefetchEnabled = true
                    // on below line we are setting initial
                    // prefetch item count for our item.
                    initialPrefetchItemCount = 2
                }


            // This plain adapter is replaced a few lines below by the one that adds a loading
            // header and footer, both driven by loaderListener.
            adapter = this@NavigationFragment.adapter
            setHasFixedSize(true)
            // Only one off-screen item view is kept in the cache before views go back to the
            // shared pool.
            setItemViewCacheSize(1)
        }
        recycleView.adapter = (adapter.withLoadStateHeaderAndFooter(
            NavigationLoadStateAdapter(
                recycleView.context,
                viewListener.loaderListener
            ),
            NavigationLoadStateAdapter(
                recycleView.context,
                viewListener.loaderListener
            )
        ))
        // Attaching the snap helper connects it to onSnap, which fires whenever the snapped page
        // changes.
        observablePagerSnapHelper.attachToRecyclerView(recycleView)
        recycleView.itemAnimator?.apply {
            // A change duration of zero means item updates from submitData appear at once, without
            // a cross-fade.
            changeDuration = 0
        }
        recycleView.addOnScrollListener(PanOffset(this))
        // The double-tap listener is set before the touch listener is installed, and both receive
        // this fragment.
        gestureDetector.setOnDoubleTapListener(navigationGestureDetector)
        recycleView.setOnTouchListener(ActivityItem(this))
    }

    /**
     * Example: swiping from page 3 to page 4 sends a type-5 "swipe" event to position 3, then the
     * focus event to position 4.
     */
    private val onSnap: (Int, Int) -> Unit = { previous, current ->
        viewListener.dispatchEvent(previous, NavigationEvent(5, 2, "swipe", false))
        viewListener.dispatchEvent(current, NavigationEvent(2, 6, null, false))
    }
}

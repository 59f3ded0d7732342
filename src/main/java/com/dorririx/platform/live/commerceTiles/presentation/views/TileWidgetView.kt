/*
 * Hosts one commerce tile view group inside a live-stream widget, wiring it in init to a view
 * model and analytics built from CommerceTileFeatureDependencies. Callers pass stream details
 * through onConfigUpdated, a tile id through setTileId, and start loading with fetchTile on the
 * widget's coroutine scope. The commerce-tiles toggle and the story's tile flags, checked in
 * shouldShowTile, gate both fetching and refreshVisibility. resetWidget clears the id and cancels
 * any pending fetch so the widget can be reused.
 */
package com.dorririx.platform.live.commerceTiles.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.y
import androidx.constraintlayout.widget.ConstraintLayout
import com.selrofen.databinding.SingleChildBinding
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.BffFeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.feature_registry.registries.ToggleFeatureRegistry
import com.dorririx.lib_commerce_api.abstraction.AnimationCallback
import com.dorririx.lib_commerce_api.abstraction.SocialProofingListener
import com.dorririx.lib_commerce_api.abstraction.TileClickListeners
import com.dorririx.lib_commerce_api.data.TilesInitData
import com.dorririx.lib_commerce_api.presentation.TileViewGroup
import com.dorririx.lib_commerce_impl.analytics.TileAnalytics
import com.dorririx.lib_commerce_impl.di.CommerceImplModule
import com.dorririx.lib_commerce_impl.presentation.viewModel.TileViewModel
import com.dorririx.lib_commerce_impl.presentation.views.AndroidTileViewImpl
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamViewBase
import com.dorririx.platform.live.pip.LivePipUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TileWidgetView(context: Context, attrs: AttributeSet?) : LiveStreamViewBase(context, attrs) {
    /**
     * Keeps the last fetch coroutine so a new fetch or a reset can cancel it first.
     */
    private var fetchJob: Job? = null
    /**
     * Last id given to setTileId, compared there to skip repeat loads.
     */
    private var tileId: String? = null

    private val toggleFeatReg: ToggleFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.component() as FeatureRegistriesComponent).toggleRegistryProvider.get()
    }
    private val liveFeatReg: LiveFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.component() as FeatureRegistriesComponent).liveFeatureRegistry()
    }
    private val bffFeatReg: BffFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.component() as FeatureRegistriesComponent).bffRegistryProvider.get()
    }
    private val loginUserConfig by lazy {
        CommonComponentHolder.holder.componentProvider!!.invoke().loginUserConfig()
    }

    private val commerceTileFeatureDependencies: CommerceTileFeatureDependencies by lazy {
        CommerceTileFeatureDependencies(context)
    }

    private val binding: SingleChildBinding
    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.tile_widget_view, this)
        // A null result throws with the resource name, so later casts of binding.child to
        // TileViewGroup rely on this view existing.
        val tileWidget = androidx.viewbinding.b.a(R.id.tile_widget, this) as TileViewGroup?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tile_widget))
        binding = SingleChildBinding(this, tileWidget, 4).apply {
            (child as TileViewGroup).apply {
                // Each widget builds its own module and view model, taking the module's mock data
                // provider and tile parser plus the shared serializer and network client.
                androidTileView = with(commerceTileFeatureDependencies) {
                    val module = CommerceImplModule(this)
                    AndroidTileViewImpl(
                        TileViewModel(module.mockDataProvider, module.tileParser, provideAppSerializer(), provideNetworkClient()),
                        TileAnalytics(provideAnalyticsManager())
                    )
                }
                attachViews()
                // The listener reads liveWidgetViewConfig and the PiP flags at click time, not at
                // construction.
                tileClickListeners = getTileViewClickListener()
            }
        }
    }

    private fun getTileViewClickListener() = object : TileClickListeners {
        override fun onTileClicked(classname: String, destination: String) {
            // Adds the live stream details to the class name when PiP is enabled
            val classNameToSend = if (liveFeatReg.livePip.isEnabled()) LivePipUtils.getPipClassName(
                classname,
                liveWidgetViewConfig?.streamInfo?.userName,
                liveWidgetViewConfig?.story?.title(),
                liveFeatReg.pipSource.value(),
                liveWidgetViewConfig?.streamInfo?.userHandle,
                destination
            ) else classname
            // Navigation does nothing if the listener, its commerce handler or its navigator is
            // null.
            liveStoryViewListener?.commerceActionHandler()?.navigator?.gotoPdp(classNameToSend)
        }
    }

    override fun resetWidget() {
        // Clearing the id lets a later setTileId with the same id load again instead of being
        // skipped.
        tileId = null
        fetchJob?.cancel(null)
        (binding.child as TileViewGroup).clear()
        binding.root.gone()
        super.resetWidget()
    }

    fun setTileId(tileId: String?) {
        // Example: setTileId("a") twice loads once, and setTileId(null) only stores null without
        // hiding the root.
        if (this.tileId == tileId) {
            return
        }
        this.tileId = tileId
        // Loading needs a non-null id and the commerce-tiles toggle; the root is shown before
        // loadTile runs.
        if (tileId != null && toggleFeatReg.commerceTiles.isEnabled()) {
            binding.root.visible()
            (binding.child as TileViewGroup).run {
                androidTileView.loadTile(tileId.toString())
            }
        }
    }

    override fun refreshVisibility() {
        super.refreshVisibility()
        // Computed once, then used both for the call below and to decide whether onShown is sent.
        val shouldShowTile = shouldShowTile()
        y.X(binding.root, shouldShowTile)
        if (shouldShowTile) {
            (binding.child as TileViewGroup).onShown()
        }
    }

    override fun onConfigUpdated() {
        super.onConfigUpdated()
        // Missing parts become the text "null" through toString(), for example a null story gives
        // streamId "null"; authors stays nullable.
        val data = liveWidgetViewConfig
        (binding.child as TileViewGroup).setTileInitData(
            TilesInitData(
                showClientTiles = bffFeatReg.showClientTiles.isEnabled(),
                streamId = data?.story?.streamId.toString(),
                channelId = data?.story?.channelId.toString(),
                userHandle = data?.user?.id.toString(),
                authors = liveWidgetViewConfig?.authors,
                loggedInUserHandle = loginUserConfig.userHandle()
            )
        )
    }

    fun fetchTile() {
        // If widgetCoroutineScope is null, the old job is still cancelled and fetchJob becomes
        // null with no new fetch.
        if (shouldShowTile()) {
            fetchJob?.cancel(null)
            fetchJob = widgetCoroutineScope?.launch {
                (binding.child as TileViewGroup).fetchTiles()
            }
        }
    }

    /**
     * Example: toggle on with only isClientTileEnabled true gives true; a null config or story
     * gives false.
     */
    fun shouldShowTile() =
        toggleFeatReg.commerceTiles.isEnabled() &&
                ((liveWidgetViewConfig?.story?.isTileEnabled() == true) ||
                        (liveWidgetViewConfig?.story?.isClientTileEnabled() == true))

    /**
     * These forward straight to the tile group, which is set in init, so they work at any time
     * after construction.
     */
    fun setAnimationCallback(callback: AnimationCallback) {
        (binding.child as TileViewGroup).setAnimationCallback(callback)
    }

    fun setTilesDataListener(dataListener: SocialProofingListener) {
        (binding.child as TileViewGroup).setSocialProofingDataListener(dataListener)
    }
}

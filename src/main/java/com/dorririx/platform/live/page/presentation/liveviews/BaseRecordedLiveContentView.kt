package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dorririx.common.baseui.BaseVideoQualityButton
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveWidgetConfig
import com.dorririx.platform.live.page.presentation.liveviews.databinding.LiveAdsDataBinding
import com.dorririx.platform.live.page.presentation.liveviews.header.LiveCountView
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewListener
import com.dorririx.platform.live.page.presentation.viewlistener.RecordedLiveViewCallbacks

/**
 * A recorded stream's page in the live feed (the live twin is [BaseLiveStoryContentView], whose gifts, profile pause
 * and sight it keeps): the stream's config ([recordedLiveWidgetViewConfig]), the live page's listener, the page's ads
 * ([dataBinding]), the live switches and the header's views the page binds. The page binds its stream ([bindData])
 * when it gets one, plays it once shown ([startPlayback]) and lets it go when it leaves ([release]).
 */
open class BaseRecordedLiveContentView(context: Context, attrs: AttributeSet?) : BaseLiveStoryContentView(context, attrs) {

    var recordedLiveWidgetViewConfig: RecordedLiveWidgetConfig? = null
        private set

    /** The stream's config under the live pages' name, which the ads read. */
    val liveWidgetViewConfig get() = recordedLiveWidgetViewConfig

    var liveStoryViewListener: LiveStoryViewListener? = null

    var dataBinding: LiveAdsDataBinding? = null
        private set

    val liveFeatReg: LiveFeatureRegistry by lazy { FeatureRegistriesComponentHolder.getComponent().liveFeatureRegistry() }

    var creatorProfileGroup: View? = null
    var profileWidget: TextView? = null
    var liveCountView: LiveCountView? = null
    var followButton: View? = null

    private var isPlaying = false

    /** Takes the stream [config] and binds it. */
    fun setRecordedLiveWidgetViewConfig(config: RecordedLiveWidgetConfig?) {
        recordedLiveWidgetViewConfig = config
        bindData()
    }

    open fun bindData() {
        dataBinding = LiveAdsDataBinding()
    }

    open fun getLiveCount(): Long? = null

    open fun startPlayback() {
        isPlaying = true
        profileWidget?.text = recordedLiveWidgetViewConfig?.cbUserDet?.name
    }

    open fun release() {
        isPlaying = false
        dataBinding = LiveAdsDataBinding()
    }

    open fun registerQualityButton(button: BaseVideoQualityButton) {}

    /** The page plays its stream from when the feed shows it, in its window (the scope its jobs run in), until it leaves. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isPlaying) startPlayback()
    }

    override fun onItemVisible() {
        super.onItemVisible()
        if (!isPlaying && isAttachedToWindow) startPlayback()
    }

    override fun onDetachedFromWindow() {
        if (isPlaying) release()
        super.onDetachedFromWindow()
    }
}

/** The recorded streams' listener of the live page's (`LiveStoryViewListenerImpl.getRecordedLiveViewCallbacks`). */
val LiveStoryViewListener.recordedLiveViewListener: RecordedLiveViewCallbacks?
    get() = getRecordedLiveViewCallbacks()

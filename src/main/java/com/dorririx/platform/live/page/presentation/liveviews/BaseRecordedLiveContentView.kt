package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import com.dorririx.common.baseui.BaseVideoQualityButton
import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveWidgetConfig
import com.dorririx.platform.live.page.presentation.liveviews.databinding.LiveStoryContentDataBinding

/**
 * A recorded stream's page in the live feed, over the live twin [BaseLiveStoryContentView] (its gifts, profile pause,
 * the page's listener, data binding with the ads, switches and header views): the stream's config
 * ([recordedLiveWidgetViewConfig]). The page binds its stream ([bindData]) when it gets one, plays it once shown
 * ([startPlayback]) and lets it go when it leaves ([release]).
 */
open class BaseRecordedLiveContentView(context: Context, attrs: AttributeSet?) : BaseLiveStoryContentView(context, attrs) {

    var recordedLiveWidgetViewConfig: RecordedLiveWidgetConfig? = null
        private set

    private var isPlaying = false

    /** Takes the stream [config] and binds it. */
    fun setRecordedLiveWidgetViewConfig(config: RecordedLiveWidgetConfig?) {
        recordedLiveWidgetViewConfig = config
        bindData()
    }

    open fun bindData() {
        dataBinding = LiveStoryContentDataBinding(this)
    }

    open fun startPlayback() {
        isPlaying = true
    }

    open fun release() {
        isPlaying = false
        dataBinding = LiveStoryContentDataBinding(this)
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

/*
 * Carries one lock-screen entry as plain mutable fields, then exposes them again under another
 * schema's column names through read-only getters that read the fields on each call, so a later
 * field change shows in the next read. Some columns are fixed at null or 0 whatever the fields
 * hold.
 */
package com.selrofen.data.bean

import android.net.Uri

/**
 * One lock-screen entry: ContentMapper fills it from the next glance or a personal wallpaper,
 * PictorialDataHelper turns it into a row of System UI's pictorial cursor (the read-only
 * properties below are those columns).
 */
class ContentBean {
    var id: String? = null
    var ctaText: String? = null
    var uri: Uri? = null
    var path: String? = null
    var sourceName: String? = null
    var source: String? = null
    var title: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var tagline: String? = null
    /**
     * Numeric fields start at 0 and reach their columns as 0 if never set.
     */
    var ctaTextSize: Int = 0
    var ctaTextColor: String? = null
    var titleSize: Int = 0
    var titleColor: String? = null
    var ribbonTextColor: Int = 0
    var subTextColor: Int = 0
    var subTextSize: Int = 0
    var iconTint: String? = null
    var iconSize: Int = 0

    /** 0..2 from the glance's peek (2 = sponsored), 3 = personal wallpaper. */
    var ribbonType: Int = 0
    var userId: String? = null
    var lastDownloadedAtTime: Long = 0L
    var titleText: String? = null
    var subText: String? = null
    var ctaTextUpper: String? = null
    var ctaBgColor: String? = null
    var isTappable: Boolean = false
    var ribbonBgColor: String? = null
    var iconUri: String? = null
    var ribbonTextUpper: String? = null
    var iconDataUri: String? = null
    var bgColor: String? = null
    var layoutType: Int = 0
    /**
     * The only field kept private behind explicit accessors; it starts at 1 rather than 0 like the
     * other ints.
     */
    private var showTagline: Int = 1

    fun getShowTagline(): Int = showTagline

    fun setShowTagline(show: Int) {
        showTagline = show
    }

    val imageId: String? get() = id
    val groupType: Int get() = layoutType
    /**
     * A null uri gives null; otherwise the Uri's string form.
     */
    val fileUri: String? get() = uri?.toString()
    val filePath: String? get() = path
    val copyrightDesc: String? get() = sourceName
    val clickText: String? get() = ctaText
    /**
     * webUrl, instantApp and deepLink always answer null, as does viewButtonPressedId below; no
     * field feeds them.
     */
    val webUrl: String? get() = null
    val instantApp: String? get() = null
    val deepLink: String? get() = null
    val content: String? get() = subText
    val contentSize: Int get() = subTextSize
    val contentColor: Int get() = subTextColor
    val viewButtonBackground: String? get() = ctaBgColor
    val viewButtonPressedId: String? get() = null
    val viewButtonSize: Int get() = ctaTextSize
    val viewButtonColor: String? get() = ctaTextColor
    /**
     * Always 0, whatever the fields hold.
     */
    val viewButtonMarginLeft: Int get() = 0
    /**
     * Repeats ribbonType, so a personal wallpaper's 3 shows here as 3 too.
     */
    val contentType: Int get() = ribbonType
    val uuid: String? get() = userId

    fun getLastUpdateTime(): Long = lastDownloadedAtTime

    /**
     * The tt columns read the tagline fields; ttSubText shares subText with content, and
     * ttCtaBackgroundColor shares ctaBgColor with viewButtonBackground.
     */
    val ttTitle: String? get() = titleText
    val ttSubText: String? get() = subText
    val ttCtaText: String? get() = ctaTextUpper
    val ttCtaBackgroundColor: String? get() = ctaBgColor

    fun getTtIsRibbonTappable(): Boolean = isTappable

    val ttRibbonBackgroundColor: String? get() = ribbonBgColor
    /**
     * ttIconUrl takes iconUri while ttGlanceContextIcon takes iconDataUri, and the context text
     * takes ribbonTextUpper.
     */
    val ttIconUrl: String? get() = iconUri
    val ttGlanceContextIcon: String? get() = iconDataUri
    val ttGlanceContextText: String? get() = ribbonTextUpper
    val ttContextBackgroundColor: String? get() = bgColor
}

package com.dorririx.platform.utility

import android.graphics.drawable.GradientDrawable
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** Rounded backgrounds and price texts of the live commerce views. */
object ViewBackgroundUtils {
    /** A shape of [shapeType], filled and stroked with the given colour resources (0: none), corners in dp. */
    fun createBackground(
        cornerRadius: Int = 0,
        fillColor: Int = 0,
        strokeColor: Int = 0,
        strokeWidth: Int = 0,
        shapeType: Int = GradientDrawable.RECTANGLE,
        resourceProvider: ResourceProvider
    ) = GradientDrawable().apply {
        shape = shapeType
        this.cornerRadius = DimenUtils.dpToPx(cornerRadius).toFloat()
        if (fillColor != 0) setColor(resourceProvider.getColor(fillColor))
        if (strokeColor != 0) setStroke(DimenUtils.dpToPx(strokeWidth), resourceProvider.getColor(strokeColor))
    }

    fun createRoundedBackground(cornerRadius: Int, strokeColor: Int = 0, strokeWidth: Int = 0, resourceProvider: ResourceProvider) =
        createBackground(cornerRadius, strokeColor = strokeColor, strokeWidth = strokeWidth, resourceProvider = resourceProvider)

    fun simpleRoundCornerView(
        cornerRadius: Int = 0, colorId: Int = 0, strokeColor: Int = 0, strokeWidth: Int = 0, shape: Int = GradientDrawable.RECTANGLE,
        resourceProvider: ResourceProvider
    ) = createBackground(cornerRadius, colorId, strokeColor, strokeWidth, shape, resourceProvider)

    fun getBackgroundDrawable(colorRes: Int, shape: Int, resourceProvider: ResourceProvider) =
        createBackground(fillColor = colorRes, shapeType = shape, resourceProvider = resourceProvider)

    /** The live sheets' default background: white, its top corners rounded by 16dp. */
    fun defaultBackground() = bottomSheetBackground()

    /** A bottom sheet's white background, its top corners rounded by 16dp. */
    fun bottomSheetBackground() = GradientDrawable().apply {
        setColor(android.graphics.Color.WHITE)
        val radius = DimenUtils.dpToPx(16).toFloat()
        cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }

    /** The sheet's bottom inset in px (the navigation bar's space is kept by the window). */
    fun getBottomInset() = 0

    /** "₹499" from currency "₹" and price "499"; null without a price. */
    fun getString(currency: String?, price: String?): String? = price?.let { "${currency.orEmpty()}$it" }

    fun formatPrice(currency: String?, price: String?): String? = getString(currency, price)

    /** A price as the tiles show it, after its currency symbol ("₹499"); null without a price. */
    fun getPriceText(currencySymbol: String?, price: String?): String? = price?.let { currencySymbol.orEmpty() + it }
}

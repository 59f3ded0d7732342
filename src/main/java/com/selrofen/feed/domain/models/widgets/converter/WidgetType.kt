/*
 * Enum of widget kinds, each pairing a lookup name with a separate value string.
 */
package com.selrofen.feed.domain.models.widgets.converter

enum class WidgetType(val widgetName: String, val value: String) {
    CTA_WIDGET("CTA_WIDGET", "ctaWidget"),
    VIDEO_C2C_WIDGET("MINI_VIDEO_WIDGET", "miniVideoWidget"),
    UNKNOWN("UNKNOWN", "unknown"),
    ;

    companion object {
        fun fromWidgetName(name: String): WidgetType {
            // Names with no exact, case-sensitive match yield UNKNOWN rather than throwing.
            return entries.find {it.widgetName == name} ?: UNKNOWN
        }
    }
}

/*
 * Public enum of three states, in declaration order: CTA widget requested, CTA widget response,
 * then impression.
 */
package com.selrofen.feed.domain.models.view

enum class ActionBarRequestState {
    CTA_WIDGET_REQUESTED,
    CTA_WIDGET_RESPONSE,
    IMPRESSION
}

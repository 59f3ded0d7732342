/*
 * Enumerates view types, with Bundle as its only constant.
 */
package com.selrofen.feed.domain.models.view

enum class ViewType {
    Bundle
}

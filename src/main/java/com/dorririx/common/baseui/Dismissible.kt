package com.dorririx.common.baseui

/** A view shown over a page (a dialog, a tip) that a back press closes. */
interface Dismissible {
    fun dismiss()
}

/** A [Dismissible] that is told what closed it ("backPress"). */
interface SourceDismissible {
    fun dismiss(source: String)
}

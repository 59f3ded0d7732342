/*
 * Disables the store held by AppStoreHolder, and does nothing when no store is held.
 */
package com.selrofen.app.ui

import com.selrofen.data.helper.AppStoreHolder

fun disableStoreOnPause() {
    AppStoreHolder.getStore()?.setEnabled(false)
}

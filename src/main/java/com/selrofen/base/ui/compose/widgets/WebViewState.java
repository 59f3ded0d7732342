/*
 * Compose state for a web view: one snapshot state seeded with the text about:blank and another
 * seeded with WebContentState.Initial, both created with the holder.
 */
package com.selrofen.base.ui.compose.widgets;

import androidx.compose.foundation.lazy.f;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class WebViewState {

    public final ParcelableSnapshotMutableState urlState;

    public final ParcelableSnapshotMutableState titleState;

    public WebViewState() {
        this.urlState = f.n("about:blank");
        this.titleState = f.n(WebContentState.Initial.INSTANCE);
    }
}

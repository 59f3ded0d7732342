/*
 * Returns the same placeholder StreamerNameInfo for every index and ignores the argument.
 */
package com.dorririx.vibeUi

import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo

internal object PreviewCanvasHostInfo : (Int) -> StreamerNameInfo {
    override fun invoke(index: Int): StreamerNameInfo {
        return StreamerNameInfo(null, -1, -1, null)
    }
}

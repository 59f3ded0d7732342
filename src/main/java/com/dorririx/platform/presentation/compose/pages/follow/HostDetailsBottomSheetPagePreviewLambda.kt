/*
 * Renders the sheet in the IDE preview with one host group holding a single sample item and null
 * callbacks, so taps do nothing.
 */
package com.dorririx.platform.presentation.compose.pages.follow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dorririx.platform.live.page.data.dataclass.HostGroup
import com.dorririx.platform.live.page.data.dataclass.HostItem

@Preview
@Composable
private fun HostDetailsBottomSheetPagePreview() {
    FollowBottomSheetPageUi(
        listOf(
            HostGroup(
                true,
                listOf(HostItem(123, false, 123, "id-1234", "Sample Host", ""))
            )
        ), null, null
    )
}

package com.dorririx.common.appinit

/** The live container's tabs as the live settings give them (JSON): each tab's type (`livefeed`, ...) and title. */
class TabConfigResponse(val tabs: List<TabConfig>?) {
    class TabConfig(val type: String?, val title: String?)
}

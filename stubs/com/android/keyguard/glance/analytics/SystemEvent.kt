// Stand-in for the System UI keyguard's glance event names (com.android.keyguard.glance, a phone-vendor System UI
// class not served by a registry): the member the glance providers read.
package com.android.keyguard.glance.analytics

enum class SystemEvent { SCREEN_ON }

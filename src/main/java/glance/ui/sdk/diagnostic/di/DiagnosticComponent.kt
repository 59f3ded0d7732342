package glance.ui.sdk.diagnostic.di

import glance.ui.sdk.activity.DiagnosticActivity

/** The diagnostic screen's graph: its module over the content SDK's graph. */
interface DiagnosticComponent {
    fun inject(activity: DiagnosticActivity)
}

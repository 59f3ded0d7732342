/*
 * Builder collects the module and the content component, and build checks that both were set
 * before making the component. The component keeps only the module. inject sets the activity's
 * viewModelFactory from that module, and each call gets a newly made factory.
 */
package glance.ui.sdk.diagnostic.di

import glance.internal.content.sdk.ContentInjector
import glance.ui.sdk.activity.DiagnosticActivity

/** Hand-written Dagger component of the diagnostic screen (the build runs no annotation processor). */
class DaggerDiagnosticComponent private constructor(private val module: DiagnosticModule) : DiagnosticComponent {
    override fun inject(activity: DiagnosticActivity) {
        activity.viewModelFactory = module.provideViewModelFactory()
    }

    class Builder internal constructor() {
        private var module: DiagnosticModule? = null
        private var contentComponent: ContentInjector? = null

        fun diagnosticModule(module: DiagnosticModule) = apply { this.module = module }

        fun contentComponent(component: ContentInjector) = apply { contentComponent = component }

        fun build(): DiagnosticComponent {
            // The content component is required but never stored, so build throws
            // IllegalStateException if it was not given.
            checkNotNull(contentComponent) { "ContentInjector must be set" }
            return DaggerDiagnosticComponent(checkNotNull(module) { "DiagnosticModule must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

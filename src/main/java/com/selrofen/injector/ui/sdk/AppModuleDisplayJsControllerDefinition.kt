/*
 * Koin definition that builds a new DisplayJsControllerImpl each time it runs.
 */
package com.selrofen.injector.ui.sdk

import glance.render.sdk.jsBridge.controller.api.DisplayJsController
import glance.render.sdk.jsBridge.controller.impl.DisplayJsControllerImpl

import org.koin.core.definition.Definition

/**
 * appModule binds this as a single, so one instance is shared.
 */
internal val appModuleDisplayJsControllerDefinition: Definition<DisplayJsController> = {
    DisplayJsControllerImpl()
}

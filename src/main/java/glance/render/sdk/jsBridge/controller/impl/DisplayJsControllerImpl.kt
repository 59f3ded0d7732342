package glance.render.sdk.jsBridge.controller.impl

import glance.render.sdk.jsBridge.controller.api.DisplayJsController

class DisplayJsControllerImpl : DisplayJsController

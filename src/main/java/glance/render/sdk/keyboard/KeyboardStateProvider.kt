package glance.render.sdk.keyboard

/** A screen that knows whether the soft keyboard is up (declared in its Koin scope). */
interface KeyboardStateProvider

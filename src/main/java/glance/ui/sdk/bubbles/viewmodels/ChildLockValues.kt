package glance.ui.sdk.bubbles.viewmodels

/** The usage limits (minutes) the profile menu's child-lock picker offers. */
val childLockValues: List<Float> = listOf(15f, 30f, 45f, 60f, 90f, 120f)

package glance.internal.sdk.commons.fragment

/** Told when its tab becomes visible to the user or stops being visible. */
interface TabVisibilityListener {
    fun onVisible2()

    fun onInvisible2()
}

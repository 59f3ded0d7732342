package com.dorririx.common.utils

/** The screens the user opened in this run, in order (a screen opened again moves to the end). */
class ScreenVisitTracker private constructor() {
    private val visited = LinkedHashSet<String>()

    @Synchronized
    fun onScreenVisited(screen: String?) {
        if (screen == null) return
        visited.remove(screen)
        visited.add(screen)
    }

    companion object {
        private val tracker by lazy { ScreenVisitTracker() }

        fun getInstance() = tracker
    }
}

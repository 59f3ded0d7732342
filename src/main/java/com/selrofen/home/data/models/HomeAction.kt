package com.selrofen.home.data.models

/** A user action on the home screen that the home view model handles. */
sealed interface HomeAction {
    /** A finger lifted anywhere on the screen. */
    data object UserTouch : HomeAction
}

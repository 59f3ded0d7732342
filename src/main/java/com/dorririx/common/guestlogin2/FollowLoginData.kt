package com.dorririx.common.guestlogin2

/** A follow asked by a guest: the sign-in is asked for first; [userName] names the user to follow. */
data class FollowLoginData(val userName: String?)

package com.dorririx.common.user

/** A signed-in user of the live modules. */
interface LoginUser {
    fun getDisplayName(): String?
}

open class UserProfile(val userId: String, private val displayName: String?) : LoginUser {
    override fun getDisplayName(): String? = displayName

    /** The name the user signs in under (their id), as the live pages' URL macros pass it. */
    val userName: String get() = userId

    /** What a share of this user says about them: their name, else their id. */
    fun getShareText(): String = if (displayName.isNullOrBlank()) userId else displayName
}

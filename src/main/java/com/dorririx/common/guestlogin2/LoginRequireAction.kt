package com.dorririx.common.guestlogin2

/** What a guest asked to do that needs a sign-in (a follow, a comment, a gift ...), named in the sign-in prompt. */
class LoginRequireAction(val name: String)

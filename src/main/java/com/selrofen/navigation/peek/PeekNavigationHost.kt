package com.selrofen.navigation.peek

/** The screen that hosts peek navigation (declared in its Koin scope). */
interface PeekNavigationHost

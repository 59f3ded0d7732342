package com.selrofen.navigation.bottom

/** The screen that hosts the bottom navigation (declared in its Koin scope). */
interface BottomNavigationHost

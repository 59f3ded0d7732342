package com.dorririx.core.listeners

/** A page's view listener, the type the core views take (`LivePageViewListenerImp` is one). */
interface CoreViewListener

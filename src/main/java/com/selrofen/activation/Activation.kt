package com.selrofen.activation

/** The activation check as the app's components inject it. */
interface Activation : ActivationManager

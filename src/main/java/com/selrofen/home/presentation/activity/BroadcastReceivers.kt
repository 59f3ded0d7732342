package com.selrofen.home.presentation.activity

/** The receivers a home screen registers (the built activity registers none through it yet). */
class BroadcastReceivers

package com.dorririx.platform.base.data.models

/** A value one live screen broadcasts to the others (DataBroadcastSource), by type. */
open class BroadCastData(val type: String?)

/** The number of items in the bag. */
class CartItemCountData(val count: Int, type: String?) : BroadCastData(type)

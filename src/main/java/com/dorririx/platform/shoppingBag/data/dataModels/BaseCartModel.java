package com.dorririx.platform.shoppingBag.data.dataModels;

/** One row of the shopping bag list; its type picks the row's view (101 cart items, 102 coupons, 103 payment). */
public abstract class BaseCartModel {
    public abstract int getType();
}

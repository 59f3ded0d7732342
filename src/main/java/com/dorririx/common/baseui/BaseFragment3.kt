package com.dorririx.common.baseui

/** A live page with its own loading state. */
abstract class BaseFragment3 : BaseFragment2()

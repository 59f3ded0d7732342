package com.dorririx.common.baseui

/** An activity that hosts the live screens; the platform wrapper opens their follow-up screens over it. */
interface IBaseActivity

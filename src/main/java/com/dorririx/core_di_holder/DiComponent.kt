package com.dorririx.core_di_holder

/** A set of dependencies that one module hands to another through a holder. */
interface DiComponent

/** A module whose pieces a component is built from. */
interface DiModule

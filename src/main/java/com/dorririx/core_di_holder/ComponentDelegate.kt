package com.dorririx.core_di_holder

/**
 * Holds how a module's component of type [C] (seen by callers as [A]) is built: the start sets
 * [dependencyProvider], and each [componentProvider] call hands its dependencies to [create].
 */
class ComponentDelegate<A, D, C>(private val create: (D) -> C) {

    @Volatile
    var dependencyProvider: (() -> D)? = null

    val componentProvider: (() -> C)?
        get() = dependencyProvider?.let { dependencies -> { create(dependencies()) } }

    /** What the module holders' callers invoke: [componentProvider] under its shorter name. */
    val provider: (() -> C)?
        get() = componentProvider

    fun get(): C = (componentProvider ?: error("No dependencies set for this component")).invoke()
}

typealias ComponentHolderDelegate<A, D, C> = ComponentDelegate<A, D, C>

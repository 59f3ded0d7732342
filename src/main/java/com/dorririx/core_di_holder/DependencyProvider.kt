package com.dorririx.core_di_holder

/** Builds the dependencies of type [D]; a dependency block runs with it as its receiver. */
interface DependencyProvider<D> {
    fun build(): D
}

/** A dependency holder whose [factory] block builds the dependencies from the holder itself. */
abstract class DependencyHolderBase<D> : DependencyProvider<D> {
    abstract fun factory(): DependencyProvider<D>.() -> D

    override fun build(): D = factory().invoke(this)
}

/*
 * Declares a type that outside code can neither instantiate nor extend.
 */
package unnamed;

public abstract class NonInstantiableHolder {
    /**
     * Being private, only nested classes could call this constructor.
     */
    private NonInstantiableHolder() {}
}

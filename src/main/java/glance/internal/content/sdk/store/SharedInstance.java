/*
 * Stateless singleton: the private constructor makes INSTANCE the only object.
 */
package glance.internal.content.sdk.store;

public final class SharedInstance {

    private SharedInstance() {
    }

    public static final SharedInstance INSTANCE = new SharedInstance();
}

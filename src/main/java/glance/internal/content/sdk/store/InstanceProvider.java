/*
 * Provider whose get builds a new ContentStoreProvider on every call. The nested holder class
 * keeps one shared InstanceProvider, which is created when INSTANCE is first accessed.
 */
package glance.internal.content.sdk.store;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {

    public static final class InstanceHolder {
        public static final InstanceProvider INSTANCE = new InstanceProvider();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return new ContentStoreProvider();
    }
}

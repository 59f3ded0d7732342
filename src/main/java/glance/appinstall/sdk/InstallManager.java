package glance.appinstall.sdk;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

/**
 * Persists package entities and holds a single callback reference.
 */
public interface InstallManager {

    void insertEntity(AppPackageEntity entity);

    void updateEntity(AppPackageEntity packageEntity);

    void release();

    void setCallback(Callback callback);

    Callback getCallback();

    /**
     * Declares no methods, so it serves only as a type marker.
     */
    interface Callback {
    }
}

/*
 * An InstallManager that ignores every insert, update and release and only keeps a callback, so
 * callers get an install manager with no storage behind it.
 */
package glance.sdk.appinstall;

import glance.appinstall.sdk.InstallManager;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

public final class AppInstallStub implements InstallManager {

    /**
     * Public and returned by getCallback, so assigning this field directly has the same effect as
     * setCallback.
     */
    public InstallManager.Callback listener;

    @Override
    public final void insertEntity(AppPackageEntity appPackageEntity) {

    }

    @Override
    public final void updateEntity(AppPackageEntity appPackageEntity) {

    }

    @Override
    public final void release() {

    }

    @Override
    public final InstallManager.Callback getCallback()
    {
        return listener;
    }

    @Override
    public final void setCallback(InstallManager.Callback callback)
    {
        listener = callback;
    }
}

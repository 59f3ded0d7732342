/*
 * Declares the storage operations for app package records, addressed mainly by package name and
 * also by download id or status. Writes cover whole-record insert and update plus single-field
 * changes to status, download id and URI. Reads and checks return one record, a list or a boolean.
 */
package glance.internal.appinstall.sdk.store.room.repository;

import android.net.Uri;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

import java.util.List;

public interface AssetDao {

    void insert(AppPackageEntity assetEntity);

    void update(AppPackageEntity assetEntity);

    /**
     * Each single-field update takes the new value first and the package name that selects the
     * record second.
     */
    void updateStatus(int status, String packageName);

    void setStatus(int status, String packageName);

    void updateDownloadId(long downloadId, String packageName);

    void updateUri(Uri uri, String packageName);

    AppPackageEntity findByKey(String packageName);

    AppPackageEntity findByDownloadId(long downId);

    List findAllForDownload(long downloadId);

    List<AppPackageEntity> findAllByStatus(int status);

    AppPackageEntity findByStatusAndIds(int status, long time, long expireTime);

    void removeByKey(String packageName);

    void clearByKey(String packageName);

    boolean hasDownloadId(long downloadId, String packageName);

    void deleteById(String id);

    boolean isComplete(int status, long downloadId, long time);

    boolean isPending(int status, long downloadId, long time);
}

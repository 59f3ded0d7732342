/*
 * Declares the database operations on AppPackageEntity rows. These cover single-row lookups by row
 * id or app id, list queries filtered by status, app ids and time bounds, and updates to status,
 * uri, timestamps, transaction id or app id, keyed by app id or row id. The list queries take raw
 * List parameters and return raw ArrayList, so element types are not checked at compile time.
 */
package glance.internal.appinstall.sdk.store.room.dao;

import android.net.Uri;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

import java.util.ArrayList;
import java.util.List;

public interface PreInstalledDao {
    AppPackageEntity findById(long id);

    AppPackageEntity findByAppId(String appId);

    void insert(AppPackageEntity appPackageEntity);

    void updateEntity(AppPackageEntity appPackageEntity);

    /**
     * updateStatusByAppId, updateStatusForApp and updateStatusAndTime all take (int, String,
     * long), so the compiler cannot catch a call to the wrong one or arguments passed in the wrong
     * order.
     */
    void updateStatusByAppId(int status, String appId, long modifiedAt);

    void updateUriByAppId(String appId, Uri uri, long modifiedAt);

    ArrayList findByAppIdAndStatuses(String appId, List statuses, long createdGte, long expiryGte);

    ArrayList findByStatusList(int status, long createdGte, long expiryGte);

    ArrayList findByStatusAndAppIds(int status, List appIds);

    ArrayList findByAppIdsAndRange(List appIds, int status1, long createdGte, int status2, long expiryGte, long modifiedLessThan);

    void updateStatusForApp(int status, String appId, long modifiedAt);

    void setTransactionIdById(long id, String transactionId);

    void setAppIdById(long id, String appId);

    void updateStatusAndTime(int status, String appId, long modifiedAt);

    ArrayList findAllSince(long installedLt);

    void deleteByAppId(String appId);

    void updateTimesByAppId(String appId, long time, long modifiedAt);

    void insertAll(List<AppPackageEntity> entities);
}

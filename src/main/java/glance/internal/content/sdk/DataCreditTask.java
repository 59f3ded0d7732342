/*
 * A job task that credits the daily data limit through ConfigApi and then notifies the injected
 * ContentStore, if one is present, so the store can react to the new allowance.
 */
package glance.internal.content.sdk;

import glance.internal.content.sdk.store.ContentStore;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.job.JobTask;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.config.ConfigApi;

import javax.inject.Inject;

public final class DataCreditTask implements JobTask {
    public ConfigApi configApi;
    public TaskParams taskParams;

    @Inject
    ContentStore store;

    @Override
    public final void execute() throws Exception {
        // Locks on the task so concurrent execute calls cannot interleave the credit and the
        // notification.
        synchronized (this) {
            Logger.debug("Executing DataCreditTask");
            // configApi is not null-checked, so it must be assigned before execute runs.
            this.configApi.creditDailyDataLimit();
            ContentStore contentStore = this.store;
            // If no store has been injected, the limit is still credited and only the notification
            // is skipped.
            if (contentStore != null) {
                contentStore.onDailyDataLimitCredited();
            }
        }
    }

    @Override
    public final TaskParams getTaskParams() {
        return this.taskParams;
    }

    @Override
    public final String toString() {
        return "DataCreditTask {taskParams=" + this.taskParams + "}";
    }
}

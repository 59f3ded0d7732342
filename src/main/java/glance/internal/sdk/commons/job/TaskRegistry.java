package glance.internal.sdk.commons.job;

import java.util.HashMap;

/** Holds references to {@link JobTask}s by their id. */
public final class TaskRegistry {

    private TaskRegistry() {}

    /**
     * getTask locks on the class, but direct access to this public map does not.
     */
    public static final HashMap<Integer, JobTask> tasks = new HashMap<>();

    public static synchronized JobTask getTask(int id) {
        return tasks.get(id);
    }
}

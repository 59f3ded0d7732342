package glance.internal.sdk.commons.job;

/**
 * The interface provides template for an abstract background task. Classes that implement this
 * interface must define the task logic in {@link JobTask#execute()} and expose the
 * {@link TaskParams} that control how the task is scheduled.
 */
public interface JobTask {

    /** The task logic that the task has to perform is defined in this method. */
    void execute() throws Exception ;

    /**
     * get the {@link TaskParams} associated with the task help in defining the behaviour under
     * various scenarios
     *
     * @return TaskParams
     */
    TaskParams getTaskParams();
}

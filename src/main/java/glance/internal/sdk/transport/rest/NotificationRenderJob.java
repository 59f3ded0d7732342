/*
 * Job that cancels every notification this app has posted, posts notification in their place, then
 * reports success to eventHolder. notificationManager, notification and eventHolder must be set
 * before execute runs. Unlike the other jobs, it sets no network requirement or retry.
 */
package glance.internal.sdk.transport.rest;

import android.app.Notification;
import android.app.NotificationManager;

import glance.internal.sdk.commons.ScheduledNotificationCallback;
import glance.internal.sdk.commons.job.JobTask;
import glance.internal.sdk.commons.job.TaskParams;

public final class NotificationRenderJob implements JobTask {

	public final TaskParams taskParams;

	public Notification notification;

	public NotificationManager notificationManager;
	public ScheduledNotificationCallback eventHolder;

	public NotificationRenderJob() {
		TaskParams params = new TaskParams(0);
		// The scheduler keeps one task per id.
		params.id = 12345690;
		params.networkType = -1;
		this.taskParams = params;
	}

	@Override
	public TaskParams getTaskParams() {
		return taskParams;
	}

	@Override
	public void execute() throws Exception {
		notificationManager.cancelAll();
		// The notification's hashCode serves as its id, so posting the same object again replaces
		// it instead of adding a second one.
		notificationManager.notify(notification.hashCode(), notification);
		eventHolder.onNotificationSuccess();
	}
}

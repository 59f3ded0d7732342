/*
 * Base for jobs that call canRun() before doing work. It refuses when data saver is on and the
 * daily data allowance is used up, or when the kill switch state is anything but zero.
 */
package glance.internal.sdk.transport.rest;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.job.JobTask;
import glance.internal.sdk.config.ConfigApi;

public abstract class ConfigGatedJob implements JobTask {
	public ConfigApi configApi;

	/**
	 * configApi must be assigned before this is called.
	 */
	public final boolean canRun() {
		boolean can = true;
		if (configApi.isDataSaverEnabled() && !configApi.enoughDataAvailable()) {
			Logger.warn("%s failed is execute as daily data limit exhausted", getClass());
			can = false;
		} else if (configApi.getKillSwitchState() != 0) {
			can = false;
		}
		return can;
	}
}

/*
 * Declares an abstract JobTask with no members of its own, for job classes to extend.
 */
package glance.internal.sdk.transport.rest;

import glance.internal.sdk.commons.job.JobTask;

public abstract class AbstractJob implements JobTask {
}

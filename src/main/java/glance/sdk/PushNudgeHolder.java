/*
 * Keeps the latest push-nudge PushNudgeLsDetails in a LiveData that producers post to and
 * observers watch.
 */
package glance.sdk;

import androidx.lifecycle.MutableLiveData;

import glance.internal.sdk.config.PushNudgeLsDetails;

public final class PushNudgeHolder {

    public final MutableLiveData<PushNudgeLsDetails> pushNudgeDetails = new MutableLiveData<>();
}

/*
 * Holds the live tab's player state for its screen: a settable RsdkManager, null until assigned,
 * and the last play time, which starts at Long.MIN_VALUE.
 */
package glance.ui.sdk.dorririx;

import androidx.lifecycle.ViewModel;

import com.dorririx.platform.rsdk.manager.RsdkManager;

import javax.inject.Inject;

public final class DorririxLiveTabViewModel extends ViewModel {
    public long lastPlayedTime = Long.MIN_VALUE;
    public RsdkManager rsdkManager;

    @Inject
    public DorririxLiveTabViewModel() {
    }
}

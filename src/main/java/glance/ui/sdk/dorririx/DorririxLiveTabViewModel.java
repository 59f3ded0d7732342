package glance.ui.sdk.dorririx;

import androidx.lifecycle.ViewModel;

import com.dorririx.platform.rsdk.manager.PlayerManager;

import javax.inject.Inject;

public final class DorririxLiveTabViewModel extends ViewModel {
    public long lastPlayedTime = Long.MIN_VALUE;
    public PlayerManager playerManager;

    @Inject
    public DorririxLiveTabViewModel() {
    }
}

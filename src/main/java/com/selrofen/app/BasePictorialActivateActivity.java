package com.selrofen.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selrofen.app.ui.viewmodel.AppViewModel;
import com.selrofen.internet.R;
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;
import com.selrofen.ui.viewmodel.SharedViewModel;
import com.selrofen.utils.KeyguardUtil;
import com.selrofen.utils.helper.WindowUiHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activation screen: a full-screen page with an activate button. Activating asks for the
 * EULA/privacy consent (ReactivationEulaPpDialogFragment); accepting it turns Glance on the lock
 * screen on and closes the screen. On a locked device the keyguard is dismissed first.
 */
public abstract class BasePictorialActivateActivity extends AppCompatActivity {

    @Nullable
    public ReactivationEulaPpDialogFragment reactivationDialog;

    @Nullable
    public Toast waitToast;

    private final WindowUiHelper windowUiHelper = new WindowUiHelper();

    private AppViewModel appViewModel;

    private SharedViewModel sharedViewModel;

    public final AppViewModel getAppViewModel() {
        if (appViewModel == null) {
            appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        }
        return appViewModel;
    }

    /** The screen's settings view model; the same instance as {@link #getAppViewModel()}. */
    public final AppViewModel getViewModel() {
        return getAppViewModel();
    }

    public final SharedViewModel getSharedViewModel() {
        if (sharedViewModel == null) {
            sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        }
        return sharedViewModel;
    }

    public final WindowUiHelper getWindowUiHelper() {
        return windowUiHelper;
    }

    /** Vertical drop of the pages beside the centred one (see ActivatePageTransformer). */
    public float getCornerRadius() {
        return 20f;
    }

    /** True when the consent dialog is to open at once (set by WebViewActivity's relaunch). */
    public boolean isReactivationRequired() {
        return getIntent().getBooleanExtra("should_launch_eula_pp_dialog", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictorial_activate);
        windowUiHelper.applyImmersiveSystemUi(getWindow().getDecorView());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        waitToast = Toast.makeText(this, R.string.reactivation_toast, Toast.LENGTH_SHORT);
        setupViews();
        getSharedViewModel().sendReactivationPageLandingEvent();
        if (isReactivationRequired()) {
            activate(getSharedViewModel().activationSource());
        }
    }

    public void setupViews() {
        View activateButton = findViewById(R.id.activate_button);
        activateButton.setOnClickListener(view -> {
            SharedViewModel viewModel = getSharedViewModel();
            // While activation is running, taps only show the wait toast.
            if (viewModel.isActivating()) {
                if (waitToast != null) {
                    waitToast.show();
                }
                return;
            }
            viewModel.onActivateClicked();
            if (!getSystemService(android.app.KeyguardManager.class).isKeyguardLocked()) {
                activate(viewModel.activationSource());
            } else {
                new KeyguardUtil().requestKeyguardDismiss(this, this, false, new InitAction(this));
            }
        });
    }

    /** Asks for the EULA/privacy consent; the answer comes back through ReactivationDialogListener. */
    public void activate(String source) {
        if (reactivationDialog != null) {
            reactivationDialog.dismissDialog();
        }
        ReactivationEulaPpDialogFragment dialog = ReactivationEulaPpDialogFragment.Companion.newInstance(
                ReactivationEulaPpDialogFragment.Companion.createArguments(this, null, null, source, null));
        dialog.setResultListener(new ReactivationDialogListener(this));
        reactivationDialog = dialog;
        dialog.showDialog(this);
    }

    /** Consent given: Glance is turned on for the lock screen and the screen closes. */
    public void activateGlance(boolean fromKeyguard) {
        getSharedViewModel().sendReactivationSuccessfulEvent();
        getViewModel().enableGlance(getSharedViewModel().activationSource(), () -> {
            finish();
            return Unit.INSTANCE;
        });
    }

    /** Runs the activation once the keyguard is dismissed. */
    public static final class InitAction implements Function0<Unit> {
        private final BasePictorialActivateActivity activity;

        public InitAction(BasePictorialActivateActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            activity.activate(activity.getSharedViewModel().activationSource());
            return Unit.INSTANCE;
        }
    }
}

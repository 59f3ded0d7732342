/*
 * Base preferences screen shown over the lock screen. onCreate applies the theme from the intent's
 * "theme" extra, inflates the preferences layout through view binding, sets the title from
 * "screenTitle" and makes the back button visible and bound to onBackPressed. Subclasses use
 * binding between onCreate and onDestroy.
 */
package glance.ui.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import glance.ui.sdk.StyleResources;
import glance.ui.sdk.databinding.PreferencesSettingsBinding;

public abstract class ThemeBasedPreferencesActivity extends LockScreenActivity {


    public PreferencesSettingsBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to the light theme if reading the extra or applying the theme throws.
        try {
            setTheme(intent.getIntExtra("theme", StyleResources.GlanceTheme_Light));
        } catch (Exception e) {
            setTheme(StyleResources.GlanceTheme_Light);
        }
        binding = PreferencesSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        String title = intent.getStringExtra("screenTitle");
        binding.viewTitle.setText(title);
        intent.getStringExtra("screenName");
        intent.getStringExtra("source");
        binding.activityBackButton.setVisibility(View.VISIBLE);
        binding.activityBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared so views are not held after destruction; subclasses must not
        // touch it after this.
        binding = null;
    }
}

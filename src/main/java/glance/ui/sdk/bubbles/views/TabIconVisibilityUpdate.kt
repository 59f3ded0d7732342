package glance.ui.sdk.bubbles.views

import android.view.View

suspend fun BubblesActivity.updateTabIconVisibility() {
    viewModel.let {
        it.batterySaverIconVisible.i(it.canShowBatterySaverIcon())
        it.batterySaverTextVisible.i(it.canShowBatterySaverIcon())
        it.dataSaverIconVisible.i(it.canShowDataSaverIcon())
        it.dataSaverTextVisible.i(it.canShowDataSaverIcon())

        // The back button follows the battery saver check, and the icon button follows the data
        // saver check.
        binding.backButton?.visibility =
            if (it.canShowBatterySaverIcon()) View.VISIBLE else View.GONE
        binding.iconButton?.visibility =
            if (it.canShowDataSaverIcon()) View.VISIBLE else View.GONE
        // A null locked state counts as unlocked and hides the view.
        binding.iconView?.visibility =
            if (childLockViewModel.lockedState.d() == true) View.VISIBLE else View.GONE
    }
}

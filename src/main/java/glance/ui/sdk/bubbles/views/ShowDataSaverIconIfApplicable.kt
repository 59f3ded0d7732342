package glance.ui.sdk.bubbles.views

suspend fun BubblesActivity.showDataSaverIconIfApplicable() {

    // viewModel is lateinit; nothing to update until it has been set
    try {
        viewModel
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    // Each icon flag calls canShowDataSaverIcon() separately for the menu, bottom tab and dp
    // icons.
    viewModel.showHideMenuDataSaverIcon.i(viewModel.canShowDataSaverIcon())
    viewModel.showHideBottomTabDataSaverIcon.i(viewModel.canShowDataSaverIcon())
    viewModel.showHideDpDataSaverIcon.i(viewModel.canShowDataSaverIcon())
}

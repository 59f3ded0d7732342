package app.ui.core.view;

/**
 * Told when a feed pager's swiping is switched on or off and when its sheet is hidden.
 */
public interface PagingCallback {
    void onPagingEnabled();

    void onPagingDisabled();

    void onSheetHidden();
}

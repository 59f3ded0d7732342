package glance.ui.sdk.listener;

/** The arrows of a games section (GameCardsLayout): on to more games of the section, and back. */
public interface NavigationListener {
    void onMoreClicked();

    void onBackClicked();
}

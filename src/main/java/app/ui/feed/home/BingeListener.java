package app.ui.feed.home;

/**
 * Told which page of a binge feed was selected.
 */
public interface BingeListener {
    void onBingePageSelected(int position);
}

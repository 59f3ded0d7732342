package glance.ui.sdk.carousel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import glance.ui.sdk.view.GameCardsLayout;

/**
 * The online game centre's trending section: a row of game cards that moves on by itself, one card every few
 * seconds (wider steps on tablets, where more cards show), until a video plays over it.
 */
public class CarouselLayout extends GameCardsLayout {
    public static final long AUTO_SCROLL_DELAY_MS = 3000L;
    public final boolean isTablet;
    public final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            RecyclerView list = gamesList;
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return;
            int count = list.getAdapter().getItemCount();
            int step = isTablet ? 2 : 1;
            position = (position + step) % count;
            list.smoothScrollToPosition(position);
            postDelayed(this, AUTO_SCROLL_DELAY_MS);
        }
    };
    public int position;

    public CarouselLayout(Context context, boolean isTablet) {
        super(context);
        this.isTablet = isTablet;
    }

    public void resumeAutoScroll() {
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}

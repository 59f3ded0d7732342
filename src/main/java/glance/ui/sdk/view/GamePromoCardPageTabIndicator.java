/*
 * Draws a row of page dots for a bound VerticalViewPager, plus a pill that slides with the scroll
 * offset. The view is also the pager's change listener. Scroll callbacks update the drawn
 * position. Selection ends the previous card's analytics and starts the new card's, opening a
 * GAME_SPLASH session when none exists, then pauses the neighbouring cards and resets the current
 * one. Touches on the indicator fake-drag the pager, and taps on the side thirds step one page.
 * setViewPager must be called first, since it binds the pager, the fragment host and the adapter
 * that the callbacks read.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;
import app.analytics.SessionManager;
import app.core.common.util.AppLogger;
import app.core.content.store.session.impl.SessionResult;
import app.session.model.SessionFuture;
import app.ui.feed.R;
import app.ui.feed.helper.CardAnalytics;
import app.ui.kit.presenter.GlancePresenter;
import app.ui.kit.view.PromoPagerAdapter;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.ui.sdk.fragment.GamePromoCardFragment;
import glance.ui.sdk.fragment.GameSplashViewPagerFragment;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.utils.VerticalViewPager;

public class GamePromoCardPageTabIndicator extends View implements ViewPager.OnPageChangeListener {

    public final Paint strokePaint;
    /**
     * Dot radius from resources; the dot spacing and the active pill size are both derived from
     * it.
     */
    public float radius;
    public final Paint inactivePaint;
    public final Paint activePaint;
    /**
     * Paging touch slop; horizontal movement beyond it turns a touch into a drag.
     */
    public int touchSlop;
    /**
     * X of the last handled touch, used as the base for the next move's delta.
     */
    public float touchX = -1;
    public VerticalViewPager viewPager;
    /**
     * Page index and fraction toward the next page that onDraw uses to place the active indicator.
     */
    public int currentPosition;
    public float positionOffset;
    public boolean dragging;
    /**
     * Last ViewPager scroll state, where 0 means idle.
     */
    public int scrollState;
    /**
     * Holds -1 while no pointer is tracked.
     */
    public int activePointerId = -1;
    public GamePromoCardFragment currentPromoCardFragment;
    public GameSplashViewPagerFragment.TabListener fragmentHost;
    /**
     * Copy of the last scrolled position, returned by getPos.
     */
    public int pos;
    /**
     * Cleared after the first settled scroll report, which forces onPageSelected for the initial
     * page.
     */
    public Boolean firstPageFlag = Boolean.TRUE;
    public PromoPagerAdapter promoAdapter;
    /**
     * The card whose analytics card was last started; it is ended on the next selection.
     */
    public GamePromoCardFragment lastPromoCardFragment = null;

    public GamePromoCardPageTabIndicator(Context context) {
        this(context, null);
    }

    public GamePromoCardPageTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = this.getResources();
        int defaultPageColor = resources.getColor(R.color.glance_card_circle_indicator_page_color);
        int defaultFillColor = resources.getColor(R.color.carousel_circle_indicator_fill_color);
        float defaultRadius = resources.getDimension(R.dimen.card_indicator_radius);
        this.inactivePaint.setStyle(Paint.Style.FILL);
        this.inactivePaint.setColor(defaultPageColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.activePaint.setStyle(Paint.Style.FILL);
        this.activePaint.setColor(defaultFillColor);
        this.radius = defaultRadius;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledPagingTouchSlop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll step stores the position and offset and redraws, so the active pill slides
        // along with the pager.
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        this.invalidate();
        this.pos = position;

        ((GameSplashViewPagerFragment.PageListener) this.fragmentHost).outer.pageIndicator.setVisibility(View.VISIBLE);
        if (firstPageFlag && positionOffset == 0 && positionOffsetPixels == 0) {
            firstPageFlag = Boolean.FALSE;
            onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll, onPageScrolled already keeps the drawn position current, so it is set
        // here only when the pager is idle.
        if (this.scrollState == 0) {
            this.currentPosition = position;
            this.invalidate();
        }

        // This lookup has no null or range guard, so setViewPager must already have bound
        // promoAdapter and position must fall inside its list.
        currentPromoCardFragment = (GamePromoCardFragment) promoAdapter.fragments.get(position);

        // The previous card is unselected and its analytics card ended before the new card starts.
        if (lastPromoCardFragment != null) {
            if (lastPromoCardFragment.presenter != null) {
                lastPromoCardFragment.presenter.onUnselected();
            }
            CardAnalytics.endCard();
        }

        if (currentPromoCardFragment != null) {
            String cardId = currentPromoCardFragment.getSessionKey();
            String placement = currentPromoCardFragment.getPlacement();
            boolean ready = currentPromoCardFragment.isReady();
            try {
                // A card with no session key stores -1 as the event id instead of starting a card
                // event.
                if (cardId == null) {
                    AppLogger.log.warn("cardStartedAnalytics() cardId should not be null");
                    CardAnalytics.cardEventId.set(-1L);
                } else {
                    // When no analytics session is current, a GAME_SPLASH session is started
                    // first.
                    if (Analytics.currentSession == null) {
                        // Starts a game splash session, timed from the current session when there is one
                        SessionFuture session;
                        try {
                            // The session is cast to SessionResult below to read its start time; a
                            // failed lookup gives a start time of 0.
                            session = SessionManager.getInstance().getSession();
                        } catch (Exception e) {
                            session = null;
                        } catch (Throwable t) {
                            Analytics.startSession(GlanceAnalyticsSession.Mode.GAME_SPLASH, 0L);
                            throw t;
                        }
                        Analytics.startSession(GlanceAnalyticsSession.Mode.GAME_SPLASH,
                                session != null ? ((SessionResult) session).startTime : 0L);
                    }
                    // The returned event id is stored in CardAnalytics.cardEventId.
                    long eventId = Analytics.cardStarted(cardId, null, placement, ready);
                    CardAnalytics.cardEventId.set(eventId);
                    AppLogger.log.debug("GlanceEventDebug cardStartedAnalytics cardId: %s, sessionMode: %s, eventId: %s",
                            cardId, Analytics.currentSession.getMode(), CardAnalytics.cardEventId.get());
                }
            } catch (Exception e) {
                // ignored
            }
        } else {
            AppLogger.log.warn("gamePromoCardFragment is null");
        }

        lastPromoCardFragment = currentPromoCardFragment;
        // Neighbour indices can be -1 or one past the end; pauseFragment catches and logs any
        // error from that lookup.
        pauseFragment(position - 1);
        pauseFragment(position + 1);
        try {
            // The current card's presenter is reset after its neighbours are paused, and failures
            // are logged.
            if (promoAdapter != null && promoAdapter.fragments != null) {
                GlanceFragment fragment = (GamePromoCardFragment) promoAdapter.fragments.get(position);
                if (fragment != null) {
                    GlancePresenter presenter = fragment.presenter;
                    if (presenter != null) presenter.reset();
                }
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in reset view");
        }
    }

    public void pauseFragment(int index) {
        try {
            if (promoAdapter != null && promoAdapter.fragments != null) {
                GlanceFragment fragment = (GamePromoCardFragment) promoAdapter.fragments.get(index);

                if (fragment != null) {
                    GlancePresenter presenter = fragment.presenter;
                    if (presenter != null) presenter.pause();
                }
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in pause view");
        }
    }

    public GamePromoCardFragment getCurrentPromoCardFragment() {
        return currentPromoCardFragment;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            if (count != 0) {
                // If the adapter has shrunk below the stored position, jump to the last page and
                // skip this frame. setCurrentItem invalidates, so the next draw uses the new
                // position.
                if (this.currentPosition >= count) {
                    this.setCurrentItem(count - 1);
                    return;
                }

                int width = this.getWidth();
                int paddingLeft = this.getPaddingLeft();
                int paddingRight = this.getPaddingRight();
                int paddingTop = this.getPaddingTop();
                // Dots sit four radii apart, and the row is centred in the padded width. Example:
                // width 200, no padding, 3 dots and radius 5 give spacing 20 and pageOffset 100 -
                // 30 + 5 = 75, so the dots are at 75, 95 and 115.
                float spaceBetweenCenters = 4.0F * this.radius;
                float pageOffset = (float) (width - paddingLeft - paddingRight) / 2.0F - (float) count * spaceBetweenCenters / 2.0F + this.radius;
                float yPos = (float) paddingTop + this.radius;
                float drawRadius = this.radius;
                // With a stroke, the fill shrinks by half the stroke width so the ring drawn at
                // the full radius frames it. Stroke 2 and radius 5 give a fill radius of 4.
                if (this.strokePaint.getStrokeWidth() > 0.0F) {
                    drawRadius -= this.strokePaint.getStrokeWidth() / 2.0F;
                }

                for (int i = 0; i < count; ++i) {
                    float dx = (float) paddingLeft + pageOffset + (float) i * spaceBetweenCenters;
                    if (this.inactivePaint.getAlpha() > 0) {
                        canvas.drawCircle(dx, yPos, drawRadius, this.inactivePaint);
                    }

                    if (drawRadius != this.radius) {
                        canvas.drawCircle(dx, yPos, this.radius, this.strokePaint);
                    }
                }

                // The pill follows the scroll. Position 1 at offset 0.5, using the numbers above,
                // gives cx = 20 + 10 + 75 = 105, midway between the second and third dots.
                float cx = (float) this.currentPosition * spaceBetweenCenters + this.positionOffset * spaceBetweenCenters + pageOffset + (float) paddingLeft;
                float capRadius = this.radius;
                // Drawn as circles at cx - radius and cx + radius plus a rectangle spanning cx ±
                // radius, which makes a pill two radii wider than a dot.
                canvas.drawCircle(cx - capRadius, yPos, capRadius, this.activePaint);
                canvas.drawRect(new RectF(cx - this.radius, yPos + this.radius, cx + this.radius, yPos - this.radius), this.activePaint);
                canvas.drawCircle(cx + capRadius, yPos, capRadius, this.activePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base View gets the event first. Only when it declines does the indicator drive the
        // pager, and only if an adapter with at least one page is bound.
        if (super.onTouchEvent(ev)) {
            return true;
        } else if (this.viewPager != null && this.viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() != 0) {
            try {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // Dragging starts only once the finger moves more than touchSlop from the
                        // stored x. After that, each move fake-drags the pager by the x change
                        // since the previous move.
                        int pointerIndex = ev.findPointerIndex(this.activePointerId);
                        float x = ev.getX(pointerIndex);
                        float deltaX = x - this.touchX;
                        if (!this.dragging && Math.abs(deltaX) > (float) this.touchSlop) {
                            this.dragging = true;
                        }

                        if (this.dragging) {
                            this.touchX = x;
                            // The fake drag begins on the first dragging move and ends on up or
                            // cancel.
                            if (this.viewPager.isFakeDragging() || this.viewPager.beginFakeDrag()) {
                                this.viewPager.fakeDragBy(deltaX);
                            }
                        }

                        return true;
                    case MotionEvent.ACTION_DOWN:
                        // Records the first pointer and its x as the base for move deltas.
                        this.activePointerId = ev.getPointerId(0);
                        this.touchX = ev.getX();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // A touch that never became a drag is a tap. With width 300, x below 100
                        // goes back a page and x above 200 goes forward, when that page exists;
                        // the middle third falls through.
                        if (!this.dragging) {
                            int count = this.viewPager.getAdapter().getCount();
                            int width = this.getWidth();
                            float halfWidth = (float) width / 2.0F;
                            float sixthWidth = (float) width / 6.0F;
                            if (this.currentPosition > 0) {
                                float eventX = ev.getX();
                                if (eventX < halfWidth - sixthWidth) {
                                    // Action 3 is ACTION_CANCEL, so a cancelled tap in a side zone
                                    // is consumed without changing page.
                                    if (action != 3) {
                                        this.viewPager.setCurrentItem(this.currentPosition - 1);

                                    }

                                    return true;
                                }
                            }

                            if (this.currentPosition < count - 1) {
                                if (ev.getX() > halfWidth + sixthWidth) {
                                    if (action != 3) {
                                        this.viewPager.setCurrentItem(this.currentPosition + 1);
                                    }

                                    return true;
                                }
                            }
                        }

                        // Clears the drag state and ends any fake drag so the pager settles on a
                        // page.
                        this.dragging = false;
                        this.activePointerId = -1;
                        if (this.viewPager.isFakeDragging()) {
                            this.viewPager.endFakeDrag();
                        }

                        return true;
                    default:
                        return true;
                }
            } catch (Exception e) {
                AppLogger.log.error(e, "Exception in onTouch");
            }
        }
        return false;
    }

    /**
     * Moves the pager and the indicator together; calling it before setViewPager throws.
     */
    public void setCurrentItem(int item) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.viewPager.setCurrentItem(item);
            this.currentPosition = item;
            this.invalidate();
        }
    }

    public void setViewPager(VerticalViewPager view, GameSplashViewPagerFragment.TabListener listner, PromoPagerAdapter viewPagerAdapter) {
        // Binding the same pager again does nothing, so a new host or adapter passed along with it
        // is ignored.
        if (this.viewPager != view) {
            if (this.viewPager != null) {
                // Detaches from the old pager by clearing its change listener.
                this.viewPager.setOnPageChangeListener(null);
            }

            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = view;
                // setOnPageChangeListener replaces any listener given to this pager the same way
                // before.
                this.viewPager.setOnPageChangeListener(this);
                this.fragmentHost = listner;
                this.promoAdapter = viewPagerAdapter;
                this.invalidate();
            }
        }
    }
}

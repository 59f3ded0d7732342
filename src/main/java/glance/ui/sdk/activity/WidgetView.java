/*
 * Inflates a live widget card and fills its background, flag icon and three text lines from a
 * WidgetConfig. The constructor inflates the layout into this view, looks up the child views and
 * then injects dependencies. setUp is the binding step: it loads remote images through Picasso, or
 * hides the whole widget when the feature check fails. setWidgetCta puts the click handler on the
 * widget's clickable area.
 */
package glance.ui.sdk.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.internal.commons.model.WidgetConfig;
import core.internal.commons.util.AppLogger;
import core.internal.commons.util.Util;
import core.render.sdk.config.ConfigStore;
import core.ui.sdk.AppDrawables;
import core.ui.sdk.AppIds;
import core.ui.sdk.AppLayouts;
import core.ui.sdk.UiInjector;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class WidgetView extends RelativeLayout {
    public ImageView backgroundView;
    public ImageView countryFlag;
    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;

    public View ctaView;
    public Context context;

    public WidgetView(Context context) {
        this(context, null);
    }

    @Inject
    public ConfigStore presenter;

    public WidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout directly to this RelativeLayout, so the
        // findViewById calls below search inside it.
        mInflater.inflate(AppLayouts.live_widget_new, this, true);
        ctaView = findViewById(AppIds.glance_live_widget);
        backgroundView = findViewById(AppIds.glance_live_widget_bg);
        countryFlag = findViewById(AppIds.glance_live_widget_country);

        titleView = findViewById(AppIds.text_widget_title);
        subtitleView = findViewById(AppIds.text_widget_subtitle);
        footerView = findViewById(AppIds.text_widget_footer);

        // Injection runs last, after inflation, so presenter is set only once the constructor
        // finishes.
        UiInjector.getComponent().inject(this);
    }

    /**
     * Picasso shows the placeholder drawable in countryFlag until the image at iconUrl loads. The
     * background loader below uses the same placeholder.
     */
    public void setIcon(String iconUrl) {
        Picasso.get()
                .load(iconUrl)
                .placeholder(AppDrawables.live_widget_bg)
                .into(countryFlag);
    }

    public void setLiveWidgetBackground(String liveWidgetBackground) {
        Picasso.get()
                .load(liveWidgetBackground)
                .placeholder(AppDrawables.live_widget_bg)
                .into(backgroundView);
    }

    /**
     * When the config has no background color, colorArray must hold at least two entries, because
     * slots 0 and 1 are read. Any exception, such as a malformed color string rejected by
     * Color.parseColor, is logged and stops the remaining steps, so later images and text stay
     * unset.
     */
    public void setUp(int[] colorArray, WidgetConfig config, long timestamp) {
        boolean widgetVisibility = Util.isFeatureAvailable(context);
        if (widgetVisibility) {
            // set background gradient
            try {
                int[] colorValue = colorArray;

                String iconUrl = null;
                String bgUrl = null;
                String bgColors = null;
                String mTitle = null;
                String mSubTile = null;
                String mFooter = null;
                
                // With no content block every field stays null, so only the rounded drawable from
                // colorArray is applied.
                if (config.content != null) {
                    iconUrl = config.content.iconUrl;
                    mTitle = config.content.title;
                    mSubTile = config.content.subtitle;
                    mFooter = config.content.footer;
                    bgUrl = config.content.backgroundUrl;
                    bgColors = config.content.backgroundColor;
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(20f);
                // A configured background color wins over the gradient: with backgroundColor
                // "#112233" the array is ignored even if both slots are valid. A -1 in either slot
                // with no color gives a plain rounded drawable with no fill.
                if (!TextUtils.isEmpty(bgColors)) {
                    gradientDrawable.setColor(Color.parseColor(bgColors));
                } else if (colorValue[0] != -1 && colorValue[1] != -1) {
                    gradientDrawable.setColors(colorValue);
                }

                backgroundView.setBackground(gradientDrawable);

                // set background image (URL)
                if (!TextUtils.isEmpty(bgUrl)) {
                    // The image loads into the same ImageView whose background holds the drawable,
                    // so it draws over the gradient.
                    setLiveWidgetBackground(bgUrl);
                }

                // set icon
                if (!TextUtils.isEmpty(iconUrl)) {
                    setIcon(iconUrl);
                }

                // set title
                if (!TextUtils.isEmpty(mTitle)) {
                    // The text views are only ever made visible here. An empty value leaves the
                    // view as the layout or an earlier call left it.
                    titleView.setText(Html.fromHtml(mTitle));
                    titleView.setVisibility(View.VISIBLE);
                }

                // set subTitle
                if (!TextUtils.isEmpty(mSubTile)) {
                    subtitleView.setText(Html.fromHtml(mSubTile));
                    subtitleView.setVisibility(View.VISIBLE);
                }

                // set footer
                if (!TextUtils.isEmpty(mFooter)) {
                    footerView.setText(Html.fromHtml(mFooter));
                    footerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                final Object data = config.content != null ? config.content.iconUrl : null;
                AppLogger.instance.error(e, "Exception while setting liveWidgetCountryFlag %s", data);
            }
        } else {
            // setUp never sets VISIBLE, so a later call with the feature available leaves the
            // widget hidden.
            setVisibility(View.GONE);
        }
    }

    public void setWidgetCta(OnClickListener listener) {
        ctaView.setOnClickListener(listener);
    }
}

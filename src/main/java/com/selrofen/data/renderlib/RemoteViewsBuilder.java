package com.selrofen.data.renderlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.selrofen.data.DrawableIds;
import com.selrofen.data.TaglineIds;
import com.selrofen.data.ViewIds;
import com.selrofen.utils.FileUtils;

import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceContext;
import glance.content.sdk.model.PeekData;
import glance.content.sdk.model.RichText;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Pair;

/**
 * Builds the RemoteViews for the Glance ribbon and collects, per view id,
 * the image URIs that still have to be loaded into it.
 */
@Singleton
public final class RemoteViewsBuilder implements RenderLib {

    @Inject
    public RemoteViewsBuilder() {
    }

    @Override
    public RemoteViews createEmptyView(Context context) {
        return new RemoteViews(context.getPackageName(), TaglineIds.empty_view);
    }

    @Override
    public Pair<RemoteViews, HashMap<Integer, String>> buildTaglineViews(GlanceContent glanceContent, Context context) {
        String title;
        HashMap imageMap = new HashMap();
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                TaglineIds.tappable_tagline);
        PeekData peekData = glanceContent.getPeekData();
        String iconUrl = null;
        if (peekData != null) {
            title = peekData.getTitle();
        }else {
            title = null;
        }
        if (title == null) {
            title = "";
        }
        PeekData peekData2 = glanceContent.getPeekData();
        // The default ribbon color is opaque black. An unparsable color string keeps it.
        int ribbonColor=Color.BLACK;
        if (peekData2 != null) {
            String str = peekData2.getRibbonBgColor();
            if (str != null) {
                try {
                    ribbonColor = Color.parseColor(str);
                } catch (IllegalArgumentException unused) {
                }
            }
        }
        PeekData peekData3 = glanceContent.getPeekData();
        // Opaque white is the fallback for both the CTA background and the context text color.
        int i3 = Color.WHITE;
        int i2;
        if (peekData3 != null) {
            String str4 = peekData3.getCtaBgColor();
            if (str4 != null) {
                try {
                    i2 = Color.parseColor(str4);
                } catch (IllegalArgumentException unused) {
                    i2 = Color.WHITE;
                }
            }
            else {
                i2 = Color.WHITE;
            }
        } else {
            i2 = Color.WHITE;
        }
        FileUtils.Companion companion = FileUtils.Companion;
        PeekData peekData4 = glanceContent.getPeekData();
        String ribbonIconUrl = null;
        if (peekData4 != null) {
            ribbonIconUrl = peekData4.getIconUrl();
        }
        // iconUri must be non-null here. An empty string hides the ribbon icon.
        String iconUri = companion.fetchIconUriFromUrl(context, ribbonIconUrl, "glance.data.fileProvider");
        // An empty title hides both the text and its colored background.
        if (title.length() > 0) {
            rv.setTextViewText(ViewIds.text, title);
            rv.setInt(ViewIds.bgImg, "setBackgroundColor", ribbonColor);
        } else {
            rv.setViewVisibility(ViewIds.text, View.GONE);
            rv.setViewVisibility(ViewIds.bgImg, View.GONE);
        }

        if (iconUri.length() == 0) {
            rv.setViewVisibility(ViewIds.ribbon_icon, View.GONE);
        } else {
            imageMap.put(ViewIds.ribbon_icon, iconUri);
        }
        // RemoteViews carries bitmaps, so the vector logo is rasterized at its intrinsic size.
        VectorDrawableCompat logo = VectorDrawableCompat.create(context.getResources(), DrawableIds.glance_text_logo,
                context.getTheme());
        int intrinsicWidth = logo.getIntrinsicWidth();
        int intrinsicHeight = logo.getIntrinsicHeight();
        rv.setImageViewBitmap(ViewIds.glance_brandlogo,
                (Object) logo instanceof BitmapDrawable && ((BitmapDrawable) (Object) logo).getBitmap() == null ? null
                        : DrawableKt.toBitmap(logo, intrinsicWidth, intrinsicHeight, null));
        PeekData peekData5 = glanceContent.getPeekData();
        String str10;
        if (peekData5 != null) {
            str10 = peekData5.getSubText();
        } else {
            str10 = null;
        }
        if (str10 == null) {
            str10 = "";
        }
        PeekData peekData6 = glanceContent.getPeekData();
        String str7;
        if (peekData6 != null) {
            str7 = peekData6.getCtaText();
        } else {
            str7 = null;
        }
        if (str7 == null) {
            str7 = "";
        }
        // The CTA text and its background are shown or hidden together.
        if (str7.length() > 0) {
            rv.setTextViewText(ViewIds.cta, str7);
            rv.setInt(ViewIds.ctaImg, "setBackgroundColor", i2);
        } else {
            rv.setViewVisibility(ViewIds.ctaImg, View.GONE);
            rv.setViewVisibility(ViewIds.cta, View.GONE);
        }

        if (str10.length() > 0) {
            rv.setTextViewText(ViewIds.subText, str10);
        } else {
            rv.setViewVisibility(ViewIds.subText, View.GONE);
        }
        String richText = null;
        String str8 = null;
        String str9 = null;
        PeekData peekData7 = glanceContent.getPeekData();
        // The context fields start as "" only when a GlanceContext exists. Otherwise richText
        // stays null and the whole context holder is hidden below.
        if ((peekData7 != null ? peekData7.getGlanceContext() :null) != null) {
            // Missing context values fall back to empty strings
            richText = "";
            str8 = "";
            str9 = "";
            PeekData peekData8 = glanceContent.getPeekData();
            if (peekData8 != null) {
                GlanceContext glanceContext = peekData8.getGlanceContext();
                if (glanceContext != null) {
                    RichText text = glanceContext.getText();
                    if (text != null) {
                        String textValue = text.getText();
                        if (textValue != null) {
                            richText = textValue;
                        }
                    }
                }
            }
            PeekData peekData9 = glanceContent.getPeekData();
            if (peekData9 != null){
                GlanceContext glanceContext = peekData9.getGlanceContext();
                if (glanceContext != null){
                    RichText text = glanceContext.getText();
                    if (text!=null){
                        String colorValue = text.getColor();
                        if (colorValue != null) {
                            str8 = colorValue;
                        }
                    }
                }
            }
            PeekData peekData10 = glanceContent.getPeekData();
            if(peekData10 != null){
                GlanceContext glanceContext = peekData10.getGlanceContext();
                if(glanceContext !=null){
                    String bgColor = glanceContext.getBgColor();
                    if(bgColor != null){
                        str9=bgColor;
                    }
                }
            }
            PeekData peekData11 = glanceContent.getPeekData();
            if (peekData11 != null){
                GlanceContext glanceContext = peekData11.getGlanceContext();
                if(glanceContext != null){
                    // The context icon URL goes into the map as it is, while the ribbon icon is
                    // first resolved through FileUtils.
                    iconUrl=glanceContext.getIcon();
                }
            }
        }
        if(iconUrl != null){
            imageMap.put(ViewIds.icon_glance_context,iconUrl);
        }else{
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            rv.setViewVisibility(ViewIds.icon_glance_context, View.INVISIBLE);
        }

        if(richText != null){
            // A present context is shown even when its text is empty.
            rv.setTextViewText(ViewIds.text_glance_context,richText);
            if (str8 != null && str8.length() != 0) {
                try {
                    int i5 = ViewIds.text_glance_context;
                    try {
                        // An unparsable color leaves the text white. Any other failure while
                        // setting it is only logged.
                        i3 = Color.parseColor(str8);
                    } catch (IllegalArgumentException unused) {
                    }
                    rv.setTextColor(i5, i3);
                } catch (Exception e) {
                    Log.w("Glance", "Unable to set text color: " + str8);
                    Log.d("GLANCEDEBUG", "" +  e.getMessage());
                }
            }
            if (str9 != null && str9.length() != 0) {
                // The background color travels as a content description and is not applied here.
                // Example: "#FF0000" becomes "rounded_tint_15_#FF0000".
                rv.setContentDescription(ViewIds.text_glance_context, "rounded_tint_15_" + str9);
            }
        }
        else {
            rv.setViewVisibility(ViewIds.context_holder,View.GONE);
        }
        return new Pair(rv,imageMap);
    }
}

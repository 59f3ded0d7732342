/*
 * Turns a GlanceContent's PeekData into the tappable tagline RemoteViews: a title on a colored
 * background, a ribbon icon, the drawn brand logo, sub text, a CTA and a context row. PeekData is
 * read with null checks throughout, and a null title, sub text or CTA text counts as empty. Title,
 * sub text and CTA are hidden with GONE when empty. Remote images are not loaded here; their
 * addresses go into the returned map, keyed by view id. The builder holds no state, so the
 * injected singleton can serve every call.
 */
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

    /**
     * An injectable no-argument constructor; there are no fields to set up.
     */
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
        // A raw map from view id to an image address that still has to be loaded.
        HashMap imageMap = new HashMap();
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                TaglineIds.tappable_tagline);
        PeekData peekData = glanceContent.getPeekData();
        // Set only from a GlanceContext icon; while it stays null, the context icon is made
        // invisible.
        String iconUrl = null;
        if (peekData != null) {
            title = peekData.getTitle();
        }else {
            title = null;
        }
        if (title == null) {
            title = "";
        }
        // The default ribbon color is opaque black. An unparsable color string keeps it.
        int ribbonColor=Color.BLACK;
        if (peekData != null) {
            String ribbonBgColor = peekData.getRibbonBgColor();
            if (ribbonBgColor != null) {
                try {
                    // Accepts #RRGGBB, #AARRGGBB or a color name; for example, #336699 becomes the
                    // opaque 0xFF336699.
                    ribbonColor = Color.parseColor(ribbonBgColor);
                } catch (IllegalArgumentException unused) {
                }
            }
        }
        // Opaque white is the fallback for both the CTA background and the context text color.
        int textColor = Color.WHITE;
        int ctaColor;
        if (peekData != null) {
            String ctaBgColor = peekData.getCtaBgColor();
            if (ctaBgColor != null) {
                try {
                    ctaColor = Color.parseColor(ctaBgColor);
                } catch (IllegalArgumentException unused) {
                    ctaColor = Color.WHITE;
                }
            }
            else {
                ctaColor = Color.WHITE;
            }
        } else {
            ctaColor = Color.WHITE;
        }
        FileUtils.Companion companion = FileUtils.Companion;
        String ribbonIconUrl = null;
        if (peekData != null) {
            ribbonIconUrl = peekData.getIconUrl();
        }
        // The result is dereferenced at the length check below, so a null return would throw; an
        // empty string hides the ribbon icon, and any other value goes into the image map.
        String iconUri = companion.fetchIconUriFromUrl(context, ribbonIconUrl, "glance.data.fileProvider");
        // The ribbon color applies only together with a title; with no title, both the text and
        // its background are removed.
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
        // The vector logo is drawn to a bitmap at its intrinsic size; with a null config, toBitmap
        // uses ARGB_8888 for a drawable that is not a bitmap.
        VectorDrawableCompat logo = VectorDrawableCompat.create(context.getResources(), DrawableIds.glance_text_logo,
                context.getTheme());
        int intrinsicWidth = logo.getIntrinsicWidth();
        int intrinsicHeight = logo.getIntrinsicHeight();
        rv.setImageViewBitmap(ViewIds.glance_brandlogo,
                (Object) logo instanceof BitmapDrawable && ((BitmapDrawable) (Object) logo).getBitmap() == null ? null
                        : DrawableKt.toBitmap(logo, intrinsicWidth, intrinsicHeight, null));
        String subText;
        if (peekData != null) {
            subText = peekData.getSubText();
        } else {
            subText = null;
        }
        if (subText == null) {
            subText = "";
        }
        String ctaText;
        if (peekData != null) {
            ctaText = peekData.getCtaText();
        } else {
            ctaText = null;
        }
        if (ctaText == null) {
            ctaText = "";
        }
        if (ctaText.length() > 0) {
            rv.setTextViewText(ViewIds.cta, ctaText);
            rv.setInt(ViewIds.ctaImg, "setBackgroundColor", ctaColor);
        } else {
            rv.setViewVisibility(ViewIds.ctaImg, View.GONE);
            rv.setViewVisibility(ViewIds.cta, View.GONE);
        }

        if (subText.length() > 0) {
            rv.setTextViewText(ViewIds.subText, subText);
        } else {
            rv.setViewVisibility(ViewIds.subText, View.GONE);
        }
        String richText = null;
        String contextTextColor = null;
        String contextBgColor = null;
        // richText stays null, and context_holder is removed below, only when PeekData or its
        // GlanceContext is null. With a context present, richText is at least an empty string, so
        // the row stays visible even with no text.
        if ((peekData != null ? peekData.getGlanceContext() :null) != null) {
            // Missing context values fall back to empty strings
            richText = "";
            contextTextColor = "";
            contextBgColor = "";
            if (peekData != null) {
                GlanceContext glanceContext = peekData.getGlanceContext();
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
            if (peekData != null){
                GlanceContext glanceContext = peekData.getGlanceContext();
                if (glanceContext != null){
                    RichText text = glanceContext.getText();
                    if (text!=null){
                        String colorValue = text.getColor();
                        if (colorValue != null) {
                            contextTextColor = colorValue;
                        }
                    }
                }
            }
            if(peekData != null){
                GlanceContext glanceContext = peekData.getGlanceContext();
                if(glanceContext !=null){
                    String bgColor = glanceContext.getBgColor();
                    if(bgColor != null){
                        contextBgColor=bgColor;
                    }
                }
            }
            // The context icon is taken as given, without FileUtils, and may stay null.
            if (peekData != null){
                GlanceContext glanceContext = peekData.getGlanceContext();
                if(glanceContext != null){
                    iconUrl=glanceContext.getIcon();
                }
            }
        }
        // A context icon address goes into the map; without one, the icon is made INVISIBLE, which
        // keeps its space, unlike the GONE used elsewhere.
        if(iconUrl != null){
            imageMap.put(ViewIds.icon_glance_context,iconUrl);
        }else{
            rv.setViewVisibility(ViewIds.icon_glance_context, View.INVISIBLE);
        }

        if(richText != null){
            rv.setTextViewText(ViewIds.text_glance_context,richText);
            // The text color is applied only for a non-empty color string; a parse failure keeps
            // white, so an unparsable value paints white text while #000000 paints black. Any
            // other exception from setting the color is caught and logged instead of failing the
            // build.
            if (contextTextColor != null && contextTextColor.length() != 0) {
                try {
                    try {
                        textColor = Color.parseColor(contextTextColor);
                    } catch (IllegalArgumentException unused) {
                    }
                    rv.setTextColor(ViewIds.text_glance_context, textColor);
                } catch (Exception e) {
                    Log.w("Glance", "Unable to set text color: " + contextTextColor);
                    Log.d("GLANCEDEBUG", "" +  e.getMessage());
                }
            }
            // The background color is not painted here; it is carried in the content description
            // behind a fixed prefix, so #FFEEEE gives rounded_tint_15_#FFEEEE.
            if (contextBgColor != null && contextBgColor.length() != 0) {
                rv.setContentDescription(ViewIds.text_glance_context, "rounded_tint_15_" + contextBgColor);
            }
        }
        else {
            // With no GlanceContext, the whole context row is removed.
            rv.setViewVisibility(ViewIds.context_holder,View.GONE);
        }
        // The map may be empty; it holds at most the ribbon icon and context icon entries.
        return new Pair(rv,imageMap);
    }
}

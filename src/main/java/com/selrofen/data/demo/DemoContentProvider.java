/*
 * Supplies built-in demo Glance content through the ContentCache interface. buildDemoContent
 * assembles one GlanceContentHolder, with its content, peek data, article peek and bubble, from an
 * id and display texts; snapshot returns contentList, and openPage streams a webp from the app
 * assets. The public fields are set from outside: context must be assigned before buildDemoContent
 * or openPage, which use it without a check, and demoMode switches both the ribbon styling and the
 * asset path layout.
 */
package com.selrofen.data.demo;

import android.content.Context;

import com.selrofen.data.StringIds;

import glance.content.sdk.model.ArticlePeek;
import glance.content.sdk.model.Attribution;
import glance.content.sdk.model.BubbleState;
import glance.content.sdk.model.ContentMetrics;
import glance.content.sdk.model.Cta;
import glance.content.sdk.model.CtaMeta;
import glance.content.sdk.model.GlanceBubbleDetails;
import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceContentHolder;
import glance.content.sdk.model.Image;
import glance.content.sdk.model.Peek;
import glance.content.sdk.model.PeekData;
import glance.content.sdk.model.RelativeTime;
import glance.content.sdk.model.SupportedImageSize;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.transport.rest.RestConfig;
import glance.sdk.ContentCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class DemoContentProvider implements ContentCache {

    public static final SupportedImageSize IMAGE_SIZE = new SupportedImageSize(1080, 1920, "");
    public static final GlanceCategory DAILY_DIGEST = new GlanceCategory("#daily_digest", "Daily Digest", false);
    public static final GlanceCategory HEALTH_AND_FITNESS = new GlanceCategory("#health_n_fitness", "Health and Fitness", true);
    public static final GlanceCategory TRAVEL = new GlanceCategory("#travel", "Travel", true);
    public static final GlanceCategory ANIMALS;

    static {
        new GlanceCategory("#fun_facts", "Fun Facts", true);
        new GlanceCategory("#lifestyle", "Lifestyle", true);
        ANIMALS = new GlanceCategory("#animals", "Animals", true);
    }

    /**
     * This class never assigns it, so snapshot returns whatever the owner stored.
     */
    public ArrayList contentList;
    public Context context;
    public boolean demoMode;

    /**
     * The first argument is the id shared by the holder, content, image and bubble; the second
     * seeds PeekData, the third is the summary, and the last two are the ribbon and CTA colors. A
     * null id throws NullPointerException at the image-id concat.
     */
    public GlanceContentHolder buildDemoContent(String str, String str2, String str3, String str4, String str5) {
        Context context = this.context;
        PeekData peekData = new PeekData(str2);
        peekData.setSourceName("Glance");
        peekData.setShortUrl((String) null);
        // Outside demo mode the ribbon colors and CTA text are left as the new PeekData holds
        // them.
        if (this.demoMode) {
            peekData.setRibbonBgColor(str4);
            peekData.setCtaBgColor(str5);
            peekData.setCtaText(context.getString(StringIds.get_started_demo));
        }
        // The open-URL meta is fetched, edited and set back on the Cta before the Cta goes into
        // the article peek.
        Cta cta = new Cta("glance://profile");
        cta.setText(context.getString(StringIds.glance_demo_customize_glance));
        CtaMeta openUrlCta = cta.getOpenUrlCta();
        openUrlCta.setShouldUnlock(Boolean.FALSE);
        cta.setOpenUrlCta(openUrlCta);
        ArticlePeek articlePeek = new ArticlePeek();
        articlePeek.setCta(cta);
        articlePeek.setSummary(str3);
        Peek peek = new Peek(articlePeek);
        peek.setType(1);
        long currentTimeMillis = System.currentTimeMillis();
        Image image = new Image();
        // The image id is the content id with a prefix, so id demo1 gives image-demo1.
        image.setId("image-".concat(str));
        image.setSupportedImageSize(IMAGE_SIZE);
        GlanceContent glanceContent = new GlanceContent();
        GlanceContent.setId(glanceContent, str);
        GlanceContent.setType(2, glanceContent);
        GlanceContent.setImage(glanceContent, image);
        // Content expires 1000 days after the currentTimeMillis taken above, which also sets the
        // holder times.
        GlanceContent.setExpiryTime(glanceContent, futureTime(1000, currentTimeMillis));
        GlanceContent.setPeekData(glanceContent, peekData);
        GlanceContent.setPeek(glanceContent, peek);
        GlanceContent.setFeatured(glanceContent, false);
        // The bubble id joins the literal prefix and the id with no separator, so demo1 gives
        // demo_bubble_iddemo1.
        GlanceContent.setBubbleDetails(glanceContent, new GlanceBubbleDetails("demo_bubble_id".concat(str), context.getString(StringIds.glance_demo_bubble_title), "demo_bubble", "demo_bubble_overlay", true, 7000L, BubbleState.NONE, 0, "", false, false, false));
        GlanceContent.setMetrics(glanceContent, createRandomMetrics());
        GlanceContent.setCtaUrl(glanceContent, openUrlCta.getUrl());
        GlanceContent.setSourceName(glanceContent, "Glance");
        GlanceContent.setAttribution(glanceContent, new Attribution(" Getty Images", null));
        Preconditions.checkNotNull(glanceContent.getId(), "Glance id should not be null");
        GlanceContentHolder glanceContentHolder = new GlanceContentHolder();
        GlanceContentHolder.setId(glanceContentHolder, str);
        GlanceContentHolder.setPriority(glanceContentHolder, 0);
        // Backdated one day, so the holder window runs from yesterday to 1000 days ahead.
        GlanceContentHolder.setStartTime(glanceContentHolder, currentTimeMillis - TimeUnit.DAYS.toMillis(1L));
        GlanceContentHolder.setSourceType(glanceContentHolder, 11);
        GlanceContentHolder.setDisplayLimit(glanceContentHolder, -1);
        GlanceContentHolder.setCreatedTime(glanceContentHolder, RelativeTime.fromTimeInMillis(currentTimeMillis));
        GlanceContentHolder.setExpiryTime(glanceContentHolder, futureTime(1000, currentTimeMillis));
        GlanceContentHolder.setContent(glanceContentHolder, glanceContent);
        Integer num = RestConfig.DEFAULT_VERSION;
        GlanceContentHolder.setVersion(glanceContentHolder, num);
        GlanceContentHolder.setRenderVersion(glanceContentHolder, num);
        Preconditions.checkNotNull(glanceContentHolder.getId(), "Glance id should not be null");
        return glanceContentHolder;
    }

    /**
     * Adds i whole days to base j in epoch millis; futureTime(1000, t) is t plus 86,400,000,000
     * ms, computed in long.
     */
    public static RelativeTime futureTime(int i, long j) {
        return RelativeTime.fromTimeInMillis(TimeUnit.DAYS.toMillis(i) + j);
    }

    /**
     * Each count is drawn separately and is uniform in 0 to 499.
     */
    public static ContentMetrics createRandomMetrics() {
        ContentMetrics metrics = new ContentMetrics();
        metrics.setPrimaryCount((long) new Random().nextInt(500));
        metrics.setSecondaryCount((long) new Random().nextInt(500));
        return metrics;
    }

    @Override
    public List<GlanceCategory> listCategories(String str) {
        // Forces a NullPointerException for a null id before the switch.
        str.getClass();
        char c;
        switch (str) {
            case "demo1":
                c = 0;
                break;
            case "demo2":
                c = 1;
                break;
            case "demo3":
                c = 2;
                break;
            case "demo4":
            case "demo5":
                c = 3;
                break;
            case "welcome_glance":
                c =4;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                return Arrays.asList(DAILY_DIGEST, TRAVEL);
            case 1:
                return Arrays.asList(DAILY_DIGEST);
            case 2:
                return Arrays.asList(DAILY_DIGEST, HEALTH_AND_FITNESS);
            case 3:
                return Arrays.asList(DAILY_DIGEST, ANIMALS);
            case 4:
                return Collections.singletonList(DAILY_DIGEST);
        }
        return Collections.emptyList();
    }

    @Override
    public void clear() {
    }

    @Override
    public ArrayList snapshot() {
        // Returns the field itself, not a copy, and returns null if it was never assigned.
        return this.contentList;
    }

    @Override
    public InputStream openPage(int i, String str) throws IOException {
        Context context = this.context;
        if (!this.demoMode) {
            if (i == 1) {
                StringBuilder sb = new StringBuilder("demo/");
                sb.append(str);
                sb.append("/background.webp");
                return context.getAssets().open(sb.toString());
            }
            throw new IOException("Asset type not supported");
        } else if (i == 1) {
            return context.getAssets().open(String.format("%s.webp", str));
        } else {
            throw new IOException("Asset type not supported");
        }
    }
}

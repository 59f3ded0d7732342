package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

// generated protobuf message class
public final class Glance extends GeneratedMessageV3
        implements GlanceOrBuilder {

    private AppOpenNudgeConfig appOpenNudgeConfig_;
    private Attribution attribution_;
    private Beacons beacons_;
    /**
     * Presence bits for the built message. Only fields whose bit is set count as present when it
     * is compared or written.
     */
    private int bitField0_;
    private BundleConfig bundleConfig_;
    private CtaViewConfig ctaViewConfig_;
    private DislikeProperty dislikeProperty_;
    private FrequencyCaps frequencyCaps_;
    private Image image_;
    private GlanceInteractionDetails interactionDetails_;
    private OciNotificationConfig ociNotificationConfig_;
    private OmsdkDetails omsdkDetails_;
    private Image overlayImage_;
    private Peek peek_;
    // the id of the glance
    private volatile Object id_ = "";
    private long createdAtInSecs_ = 0L;
    private long endsAtInSecs_ = 0L;
    private float ecpm_ = 0.0F;
    private LazyStringArrayList cats_;
    private boolean isShareable_;
    private boolean isFeedbackEnabled_;
    /**
     * The field is volatile Object, so a reader can replace a stored ByteString with its decoded
     * String, and other threads then see the new reference.
     */
    private volatile Object languageId_;
    private boolean homescreenWorthy_;
    private boolean allowKeyboard_;
    private volatile Object bubbleId_;
    private boolean featureBankWorthy_;
    private boolean dynamicOverlay_;
    private boolean isChildSafe_;
    private int adCoefficientBinge_;
    private int adCoefficientLs_;
    private boolean appOwnershipV1Enabled_;
    private volatile Object gamPgAdUnitId_;
    private boolean isTimeTargetingEnabled_;
    private boolean isPlaystoreCampaign_;
    private int backPressDestination_;
    private boolean isCreativeClickable_;
    private boolean glanceTapEnabled_;
    private boolean autoNext_;
    private long glanceTimer_;
    /**
     * In a built message this list is read-only. Edits are made on a Builder and produce a new
     * Glance.
     */
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    /**
     * Builder for Glance. Each scalar setter or clear updates the field and its presence bit
     * together, then calls onChanged so any parent builder learns of the edit.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements GlanceOrBuilder {
        private int adCoefficientBinge_;
        private int adCoefficientLs_;
        private boolean allowKeyboard_;
        private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> appOpenNudgeConfigBuilder_;
        private AppOpenNudgeConfig appOpenNudgeConfig_;
        private boolean appOwnershipV1Enabled_;
        private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_;
        private Attribution attribution_;
        private boolean autoNext_;
        private int backPressDestination_;
        private SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder_;
        private Beacons beacons_;
        /**
         * Presence bits are split over two ints because there are more than 32 tracked fields.
         * bitField0_ holds id (0x1), type (0x2), createdAtInSecs (0x4) and so on up to isChildSafe
         * (0x80000000); bitField1_ continues from rankInBubble (0x1).
         */
        private int bitField0_;
        /**
         * A field's bit lives in exactly one of the two ints, so a clear method must mask the same
         * int that its setter writes.
         */
        private int bitField1_;
        private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_;
        private BundleConfig bundleConfig_;
        private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
        private long createdAtInSecs_;
        private SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder_;
        private CtaViewConfig ctaViewConfig_;
        private SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> dislikePropertyBuilder_;
        private DislikeProperty dislikeProperty_;
        private boolean dynamicOverlay_;
        private float ecpm_;
        private long endsAtInSecs_;
        private boolean featureBankWorthy_;
        private SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> frequencyCapsBuilder_;
        private FrequencyCaps frequencyCaps_;
        private boolean glanceTapEnabled_;
        private long glanceTimer_;
        private boolean homescreenWorthy_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
        private Image image_;
        private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_;
        private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_;
        private GlanceInteractionDetails interactionDetails_;
        private boolean isChildSafe_;
        private boolean isCreativeClickable_;
        private boolean isFeedbackEnabled_;
        private boolean isPlaystoreCampaign_;
        private boolean isShareable_;
        private boolean isTimeTargetingEnabled_;
        private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_;
        private OciNotificationConfig ociNotificationConfig_;
        private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder_;
        private OmsdkDetails omsdkDetails_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_;
        private Image overlayImage_;
        private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_;
        private Peek peek_;
        /**
         * The field is declared as Object so it can hold either a String or the ByteString passed
         * to a bytes setter.
         */
        private Object id_ = "";
        /**
         * The initial value is the shared immutable empty list. It has to be swapped for a private
         * mutable list before the first add.
         */
        private List<GlanceCategory> categories_ = Collections.emptyList();
        /**
         * All writes to cats_ go through ensureCatsIsMutable first, because this starting value is
         * shared across builders.
         */
        private LazyStringArrayList cats_ = LazyStringArrayList.c;
        private Object languageId_ = "";
        private Object bubbleId_ = "";
        private Object gamPgAdUnitId_ = "";
        private List<Image> images_ = Collections.emptyList();

        public Builder addAllCategories(Iterable<? extends GlanceCategory> iterable) {
            // When categoriesBuilder_ exists it owns the list and categories_ is not used, so
            // every repeated-field method branches on it. Editing categories_ directly in that
            // case would be lost at build time.
            if (categoriesBuilder_ == null) {
                ensureCategoriesIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, categories_);
                onChanged();
            } else {
                // This branch leaves bitField0_ untouched; categoriesBuilder_ keeps its own state
                // for the list.
                categoriesBuilder_.addAllMessages(iterable);
            }
            return this;
        }

        public Builder addAllCats(Iterable<String> iterable) {
            ensureCatsIsMutable();
            // The presence bit is set only after addAll returns. If the iterable throws, the bit
            // keeps its old value.
            AbstractMessageLite.Builder.addAll(iterable, cats_);
            bitField0_ = (bitField0_ | 0x00020000);
            onChanged();
            return this;
        }

        public Builder addAllImages(Iterable<? extends Image> iterable) {
            if (imagesBuilder_ == null) {
                ensureImagesIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, images_);
                onChanged();
            } else {
                imagesBuilder_.addAllMessages(iterable);
            }
            return this;
        }

        public Builder addCats(String s) {
            // Nulls are rejected before cats_ is touched, so a failed call leaves the builder
            // unchanged.
            if (s == null) {
                throw new NullPointerException();
            }
            ensureCatsIsMutable();
            cats_.add(s);
            bitField0_ = (bitField0_ | 0x00020000);
            onChanged();
            return this;
        }

        public Builder addCatsBytes(ByteString string) {
            if (string == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 throw here, before the list is made mutable or
            // changed, so no partial edit remains.
            checkByteStringIsUtf8(string);
            ensureCatsIsMutable();
            cats_.add(string);
            bitField0_ = (bitField0_ | 0x00020000);
            onChanged();
            return this;
        }

        public Builder clearAdCoefficientBinge() {
            // Clearing masks out one bit and keeps the rest. For example, bitField1_ = 0x7 becomes
            // 0x7 & ~0x2 = 0x5, and adCoefficientLs and rankInBubble stay marked.
            bitField1_ = (bitField1_ & ~0x00000002);
            adCoefficientBinge_ = 0;
            onChanged();
            return this;
        }

        public Builder clearAdCoefficientLs() {
            bitField1_ = (bitField1_ & ~0x00000004);
            adCoefficientLs_ = 0;
            onChanged();
            return this;
        }

        public Builder clearAllowKeyboard() {
            bitField0_ = (bitField0_ & ~0x04000000);
            allowKeyboard_ = false;
            onChanged();
            return this;
        }

        public Builder clearAppOpenNudgeConfig() {
            bitField1_ = (bitField1_ & ~0x01000000);
            appOpenNudgeConfig_ = null;
            // The nested builder is dropped along with the value. Otherwise a later edit through
            // it could bring back the cleared content.
            if (appOpenNudgeConfigBuilder_ != null) {
                appOpenNudgeConfigBuilder_.a = null;
                appOpenNudgeConfigBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearAppOwnershipV1Enabled() {
            bitField1_ = (bitField1_ & ~0x00000008);
            appOwnershipV1Enabled_ = false;
            onChanged();
            return this;
        }

        public Builder clearAttribution() {
            bitField0_ = (bitField0_ & ~0x00004000);
            attribution_ = null;
            if (attributionBuilder_ != null) {
                attributionBuilder_.a = null;
                attributionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearAutoNext() {
            bitField1_ = (bitField1_ & ~0x00008000);
            autoNext_ = false;
            onChanged();
            return this;
        }

        public Builder clearBackPressDestination() {
            bitField1_ = (bitField1_ & ~0x00000200);
            backPressDestination_ = 0;
            onChanged();
            return this;
        }

        public Builder clearBeacons() {
            bitField1_ = (bitField1_ & ~0x00020000);
            beacons_ = null;
            if (beaconsBuilder_ != null) {
                beaconsBuilder_.a = null;
                beaconsBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearBubbleId() {
            // The value is reset from the default instance, not a literal, so it always matches
            // what a fresh Glance reports for this field.
            bubbleId_ = Glance.getDefaultInstance().getBubbleId();
            bitField0_ = (bitField0_ & ~0x10000000);
            onChanged();
            return this;
        }

        public Builder clearBundleConfig() {
            bitField1_ = (bitField1_ & ~0x08000000);
            bundleConfig_ = null;
            if (bundleConfigBuilder_ != null) {
                bundleConfigBuilder_.a = null;
                bundleConfigBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearCategories() {
            if (categoriesBuilder_ == null) {
                // The list is replaced rather than emptied in place, because categories_ may still
                // be the shared immutable empty list and calling clear on it could throw.
                categories_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00008000);
                onChanged();
            } else {
                // No onChanged call here; categoriesBuilder_ handles change notification for its
                // own contents.
                categoriesBuilder_.clear();
            }
            return this;
        }

        public Builder clearCats() {
            // Resetting to the same value the field starts with keeps a cleared builder in the
            // same state as a new one.
            cats_ = LazyStringArrayList.c;
            bitField0_ = (bitField0_ & ~0x00020000);
            onChanged();
            return this;
        }

        public Builder clearCreatedAtInSecs() {
            bitField0_ = (bitField0_ & ~0x00000004);
            createdAtInSecs_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearCtaViewConfig() {
            bitField1_ = (bitField1_ & ~0x00800000);
            ctaViewConfig_ = null;
            if (ctaViewConfigBuilder_ != null) {
                ctaViewConfigBuilder_.a = null;
                ctaViewConfigBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearDislikeProperty() {
            bitField1_ = (bitField1_ & ~0x04000000);
            dislikeProperty_ = null;
            if (dislikePropertyBuilder_ != null) {
                dislikePropertyBuilder_.a = null;
                dislikePropertyBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearDynamicOverlay() {
            bitField0_ = (bitField0_ & ~0x40000000);
            dynamicOverlay_ = false;
            onChanged();
            return this;
        }

        public Builder clearEcpm() {
            bitField0_ = (bitField0_ & ~0x00000200);
            ecpm_ = 0F;
            onChanged();
            return this;
        }

        public Builder clearEndsAtInSecs() {
            bitField0_ = (bitField0_ & ~0x00000020);
            endsAtInSecs_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearFeatureBankWorthy() {
            bitField0_ = (bitField0_ & ~0x20000000);
            featureBankWorthy_ = false;
            onChanged();
            return this;
        }

        public Builder clearFrequencyCaps() {
            bitField1_ = (bitField1_ & ~0x00040000);
            frequencyCaps_ = null;
            if (frequencyCapsBuilder_ != null) {
                frequencyCapsBuilder_.a = null;
                frequencyCapsBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearGamPgAdUnitId() {
            bitField1_ = (bitField1_ & ~0x00000010);
            // Unlike the other string clears, this one masks bitField1_ first and then resets the
            // value. Nothing reads the builder between the two steps, so the order has no effect.
            gamPgAdUnitId_ = getDefaultInstance().getGamPgAdUnitId();
            onChanged();
            return this;
        }

        public Builder clearGlanceTapEnabled() {
            bitField1_ = (bitField1_ & ~0x00002000);
            glanceTapEnabled_ = false;
            onChanged();
            return this;
        }

        public Builder clearGlanceTimer() {
            bitField1_ = (bitField1_ & ~0x00010000);
            glanceTimer_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearHomescreenWorthy() {
            bitField0_ = (bitField0_ & ~0x02000000);
            homescreenWorthy_ = false;
            onChanged();
            return this;
        }

        public Builder clearId() {
            id_ = Glance.getDefaultInstance().getId();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        public Builder clearImage() {
            bitField0_ = (bitField0_ & ~0x00000800);
            image_ = null;
            if (imageBuilder_ != null) {
                imageBuilder_.a = null;
                imageBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearImages() {
            if (imagesBuilder_ == null) {
                // The cleared bit is in bitField1_ (0x80), unlike categories, which uses
                // bitField0_. A change to this mask must match the images setters.
                images_ = Collections.emptyList();
                bitField1_ = (bitField1_ & ~0x00000080);
                onChanged();
            } else {
                // With imagesBuilder_ active, the builder clears its own copy and images_ is left
                // as it is.
                imagesBuilder_.clear();
            }
            return this;
        }

        public Builder clearInteractionDetails() {
            bitField1_ = (bitField1_ & ~0x00080000);
            interactionDetails_ = null;
            if (interactionDetailsBuilder_ != null) {
                interactionDetailsBuilder_.a = null;
                interactionDetailsBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearIsChildSafe() {
            // 0x80000000 is the int sign bit. ~0x80000000 is 0x7FFFFFFF, so the mask clears only
            // isChildSafe's bit even though the constant is negative as an int.
            bitField0_ = (bitField0_ & ~0x80000000);
            isChildSafe_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsCreativeClickable() {
            bitField1_ = (bitField1_ & ~0x00000800);
            isCreativeClickable_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsFeedbackEnabled() {
            bitField0_ = (bitField0_ & ~0x00100000);
            isFeedbackEnabled_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsPlaystoreCampaign() {
            bitField1_ = (bitField1_ & ~0x00000100);
            isPlaystoreCampaign_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsShareable() {
            bitField0_ = (bitField0_ & ~0x00080000);
            isShareable_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsTimeTargetingEnabled() {
            bitField1_ = (bitField1_ & ~0x00000020);
            isTimeTargetingEnabled_ = false;
            onChanged();
            return this;
        }

        public Builder clearLanguageId() {
            languageId_ = Glance.getDefaultInstance().getLanguageId();
            bitField0_ = (bitField0_ & ~0x01000000);
            onChanged();
            return this;
        }

        public Builder clearOciNotificationConfig() {
            bitField1_ = (bitField1_ & ~0x00400000);
            ociNotificationConfig_ = null;
            if (ociNotificationConfigBuilder_ != null) {
                ociNotificationConfigBuilder_.a = null;
                ociNotificationConfigBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearOmsdkDetails() {
            bitField1_ = (bitField1_ & ~0x00200000);
            omsdkDetails_ = null;
            if (omsdkDetailsBuilder_ != null) {
                omsdkDetailsBuilder_.a = null;
                omsdkDetailsBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearOverlayImage() {
            bitField0_ = (bitField0_ & ~0x00400000);
            overlayImage_ = null;
            if (overlayImageBuilder_ != null) {
                overlayImageBuilder_.a = null;
                overlayImageBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearPeek() {
            bitField0_ = (bitField0_ & ~0x00002000);
            peek_ = null;
            if (peekBuilder_ != null) {
                peekBuilder_.a = null;
                peekBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearPeekData() {
            // peekData and peekImage use separate bits in bitField0_ (0x1000 and 0x800000),
            // independent of peek's 0x2000. Clearing one leaves the other two as they were.
            bitField0_ = (bitField0_ & ~0x00001000);
            peekData_ = null;
            if (peekDataBuilder_ != null) {
                peekDataBuilder_.a = null;
                peekDataBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearPeekImage() {
            bitField0_ = (bitField0_ & ~0x00800000);
            peekImage_ = null;
            if (peekImageBuilder_ != null) {
                peekImageBuilder_.a = null;
                peekImageBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearPriority() {
            bitField0_ = (bitField0_ & ~0x00000040);
            priority_ = 0;
            onChanged();
            return this;
        }

        public Builder clearPublisherIconUrl() {
            // publisherIconUrl's bit is in bitField1_ (0x4000), even though most string fields
            // keep theirs in bitField0_.
            publisherIconUrl_ = Glance.getDefaultInstance().getPublisherIconUrl();
            bitField1_ = (bitField1_ & ~0x00004000);
            onChanged();
            return this;
        }

        public Builder clearRankInBubble() {
            bitField1_ = (bitField1_ & ~0x00000001);
            rankInBubble_ = 0;
            onChanged();
            return this;
        }

        public Builder clearRenderProperty() {
            bitField0_ = (bitField0_ & ~0x00040000);
            renderProperty_ = 0;
            onChanged();
            return this;
        }

        public Builder clearScoreBinge() {
            bitField0_ = (bitField0_ & ~0x00000100);
            scoreBinge_ = 0F;
            onChanged();
            return this;
        }

        public Builder clearScoreLockScreen() {
            bitField0_ = (bitField0_ & ~0x00000080);
            scoreLockScreen_ = 0F;
            onChanged();
            return this;
        }

        public Builder clearServingId() {
            servingId_ = Glance.getDefaultInstance().getServingId();
            bitField1_ = (bitField1_ & ~0x00001000);
            onChanged();
            return this;
        }

        public Builder clearShareUrl() {
            shareUrl_ = Glance.getDefaultInstance().getShareUrl();
            bitField0_ = (bitField0_ & ~0x00200000);
            onChanged();
            return this;
        }

        public Builder clearShowSummary() {
            bitField1_ = (bitField1_ & ~0x00000400);
            showSummary_ = false;
            onChanged();
            return this;
        }

        public Builder clearSkipSlumberCheck() {
            bitField1_ = (bitField1_ & ~0x00000040);
            skipSlumberCheck_ = false;
            onChanged();
            return this;
        }

        public Builder clearSource() {
            source_ = Glance.getDefaultInstance().getSource();
            bitField0_ = (bitField0_ & ~0x00010000);
            onChanged();
            return this;
        }

        public Builder clearStartsAtInSecs() {
            bitField0_ = (bitField0_ & ~0x00000010);
            startsAtInSecs_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearStickinessCount() {
            bitField0_ = (bitField0_ & ~0x00000400);
            stickinessCount_ = 0;
            onChanged();
            return this;
        }

        public Builder clearTargeting() {
            bitField1_ = (bitField1_ & ~0x00100000);
            targeting_ = null;
            if (targetingBuilder_ != null) {
                targetingBuilder_.a = null;
                targetingBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 0;
            onChanged();
            return this;
        }
    }
}

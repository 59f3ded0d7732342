package com.selrofen.common.content.v1;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Generated message type for a glance. String fields are stored as volatile Object, the usual
 * generated-message layout that lets one field hold either a String or its encoded bytes.
 */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    private int bitField0_;
    private List<Image> images_;
    private PeekData peekData_;
    private Image peekImage_;
    private Targeting targeting_;
    private WeeklySchedule weeklySchedule_;
    private volatile Object id_ = "";
    private volatile Object source_ = "";
    private com.google.protobuf.Q cats_;
    private volatile Object shareUrl_;
    private volatile Object languageId_;
    private volatile Object bubbleId_;
    private volatile Object gamPgAdUnitId_;
    private volatile Object servingId_;
    private volatile Object publisherIconUrl_;
    private List<GlanceCategory> categories_;

    /**
     * Mutable builder for Glance. Presence and list ownership are tracked in bitField0_ and
     * bitField1_; each field's bit must stay in the same word and position that its other
     * accessors use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {
        private Object id_ = "";
        private int bitField0_;
        private int bitField1_;
        private List<GlanceCategory> categories_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
        private Object source_ = "";
        private com.google.protobuf.Q cats_ = com.google.protobuf.Q.c;
        private Object shareUrl_ = "";
        private Object languageId_ = "";
        private Object bubbleId_ = "";
        private Object gamPgAdUnitId_ = "";
        private List<Image> images_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_;
        private Object servingId_ = "";
        private Object publisherIconUrl_ = "";
        private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_;
        private PeekData peekData_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_;
        private Image peekImage_;
        private SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder_;
        private Targeting targeting_;
        private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_;
        private WeeklySchedule weeklySchedule_;

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * The value is built when this is called, so later changes to builderForValue do not reach
         * this builder. When peekDataBuilder_ exists, the value goes through it and peekData_ is
         * left as it is.
         */
        public Builder setPeekData(PeekData.Builder builderForValue) {
            if (peekDataBuilder_ == null) {
                peekData_ = builderForValue.build();
            } else {
                peekDataBuilder_.i(builderForValue.build());
            }
            // 0x1000 is bit 12 of bitField0_, the presence bit for peekData.
            bitField0_ |= 0x1000;
            onChanged();
            return this;
        }

        public Builder setPeekImage(Image.Builder builderForValue) {
            if (peekImageBuilder_ == null) {
                peekImage_ = builderForValue.build();
            } else {
                peekImageBuilder_.i(builderForValue.build());
            }
            // 0x800000 is bit 23 of bitField0_. peekImage is tracked in the first word, while
            // targeting and weeklySchedule use bitField1_.
            bitField0_ |= 0x800000;
            onChanged();
            return this;
        }

        public Builder setTargeting(Targeting.Builder builderForValue) {
            if (targetingBuilder_ == null) {
                targeting_ = builderForValue.build();
            } else {
                targetingBuilder_.i(builderForValue.build());
            }
            // 0x100000 is bit 20 of bitField1_, the presence bit for targeting.
            bitField1_ |= 0x100000;
            onChanged();
            return this;
        }

        public Builder setWeeklySchedule(WeeklySchedule.Builder builderForValue) {
            if (weeklyScheduleBuilder_ == null) {
                weeklySchedule_ = builderForValue.build();
            } else {
                weeklyScheduleBuilder_.i(builderForValue.build());
            }
            // 0x2000000 is bit 25 of bitField1_, the presence bit for weeklySchedule.
            bitField1_ |= 0x2000000;
            onChanged();
            return this;
        }

        /**
         * Copies other into this builder with proto3 rules. Scalars and strings are copied only
         * when they differ from zero, false or empty, so a merge can never reset a field to its
         * default. Message fields checked with has* are merged field by field. Repeated fields are
         * appended, and duplicates are kept.
         */
        public Builder mergeFrom(Glance other) {
            // The default instance holds only defaults, so nothing is copied and no change is
            // signalled.
            if (other == Glance.getDefaultInstance()) {
                return this;
            }
            if (!other.getId().isEmpty()) {
                id_ = Glance.getId2(other);
                bitField0_ |= 1;
                onChanged();
            }
            if (Glance.getType2(other) != (0)) {
                setTypeValue(other.getTypeValue());
            }
            if (other.getCreatedAtInSecs() != (0L)) {
                setCreatedAtInSecs(other.getCreatedAtInSecs());
            }
            if (other.getUpdatedAtInSecs() != (0L)) {
                setUpdatedAtInSecs(other.getUpdatedAtInSecs());
            }
            if (other.getStartsAtInSecs() != (0L)) {
                setStartsAtInSecs(other.getStartsAtInSecs());
            }
            if (other.getEndsAtInSecs() != (0L)) {
                setEndsAtInSecs(other.getEndsAtInSecs());
            }
            if (other.getPriority() != (0)) {
                setPriority(other.getPriority());
            }
            // With float "!=" a value of -0.0F counts as zero and is not copied. NaN is unequal to
            // everything, so a NaN value is copied.
            if (other.getScoreLockScreen() != (0F)) {
                setScoreLockScreen(other.getScoreLockScreen());
            }
            if (other.getScoreBinge() != (0F)) {
                setScoreBinge(other.getScoreBinge());
            }
            if (other.getEcpm() != (0F)) {
                setEcpm(other.getEcpm());
            }
            if (other.getStickinessCount() != (0)) {
                setStickinessCount(other.getStickinessCount());
            }
            if (other.hasImage()) {
                mergeImage(other.getImage());
            }
            if (other.hasPeekData()) {
                mergePeekData(other.getPeekData());
            }
            if (other.hasPeek()) {
                mergePeek(other.getPeek());
            }
            if (other.hasAttribution()) {
                mergeAttribution(other.getAttribution());
            }
            // Only the plain-list path is taken while no field builder exists for categories.
            if (categoriesBuilder_ == null) {
                if (!Glance.getCategories2(other).isEmpty()) {
                    // An empty list is replaced by other's list instead of being copied into.
                    // Clearing bit 32768 records that the list is not owned here, so
                    // ensureCategoriesIsMutable must run before any later add.
                    if (categories_.isEmpty()) {
                        categories_ = Glance.getCategories2(other);
                        bitField0_ &= ~(32768);
                    } else {
                        ensureCategoriesIsMutable();
                        categories_.addAll(Glance.getCategories2(other));
                    }
                    onChanged();
                }
            } else {
                if (!Glance.getCategories2(other).isEmpty()) {
                    // An empty field builder is dropped so the other list can be shared as is.
                    if (categoriesBuilder_.b.isEmpty()) {
                        categoriesBuilder_.a = null;
                        categoriesBuilder_ = null;
                        categories_ = Glance.getCategories2(other);
                        bitField0_ &= ~(32768);
                        categoriesBuilder_ = Glance.useCategoriesFieldBuilder() ? getCategoriesFieldBuilder() : null;
                    } else {
                        categoriesBuilder_.b(Glance.getCategories2(other));
                    }
                }
            }
            if (!other.getSource().isEmpty()) {
                source_ = Glance.getSource2(other);
                bitField0_ |= 65536;
                onChanged();
            }
            if (!Glance.getCats2(other).isEmpty()) {
                if (cats_.isEmpty()) {
                    cats_ = Glance.getCats2(other);
                    bitField0_ |= 131072;
                } else {
                    ensureCatsIsMutable();
                    cats_.addAll(Glance.getCats2(other));
                }
                onChanged();
            }
            if (other.getRenderProperty() != (0)) {
                setRenderProperty(other.getRenderProperty());
            }
            if (other.getIsShareable() != (false)) {
                setIsShareable(other.getIsShareable());
            }
            if (other.getIsFeedbackEnabled() != (false)) {
                setIsFeedbackEnabled(other.getIsFeedbackEnabled());
            }
            if (!other.getShareUrl().isEmpty()) {
                shareUrl_ = Glance.getShareUrl2(other);
                bitField0_ |= 2097152;
                onChanged();
            }
            if (other.hasOverlayImage()) {
                mergeOverlayImage(other.getOverlayImage());
            }
            if (other.hasPeekImage()) {
                mergePeekImage(other.getPeekImage());
            }
            if (!other.getLanguageId().isEmpty()) {
                languageId_ = Glance.getLanguageId2(other);
                bitField0_ |= 16777216;
                onChanged();
            }
            if (other.getHomescreenWorthy() != (false)) {
                setHomescreenWorthy(other.getHomescreenWorthy());
            }
            if (other.getAllowKeyboard() != (false)) {
                setAllowKeyboard(other.getAllowKeyboard());
            }
            if (other.getUserNetworkType() != (0)) {
                setUserNetworkType(other.getUserNetworkType());
            }
            if (!other.getBubbleId().isEmpty()) {
                bubbleId_ = Glance.getBubbleId2(other);
                bitField0_ |= 268435456;
                onChanged();
            }
            if (other.getFeatureBankWorthy() != (false)) {
                setFeatureBankWorthy(other.getFeatureBankWorthy());
            }
            if (other.getDynamicOverlay() != (false)) {
                setDynamicOverlay(other.getDynamicOverlay());
            }
            if (other.getIsChildSafe() != (false)) {
                setIsChildSafe(other.getIsChildSafe());
            }
            if (other.getRankInBubble() != (0)) {
                setRankInBubble(other.getRankInBubble());
            }
            // adCoefficientBinge, adCoefficientLs, autoNext and glanceTimer use set rather than
            // merge, so other's value fully replaces the current one.
            if (other.hasAdCoefficientBinge()) {
                setAdCoefficientBinge(other.getAdCoefficientBinge());
            }
            if (other.hasAdCoefficientLs()) {
                setAdCoefficientLs(other.getAdCoefficientLs());
            }
            if (other.getAppOwnershipV1Enabled() != (false)) {
                setAppOwnershipV1Enabled(other.getAppOwnershipV1Enabled());
            }
            if (!other.getGamPgAdUnitId().isEmpty()) {
                gamPgAdUnitId_ = Glance.getGamPgAdUnitId2(other);
                bitField1_ |= 0x10;
                onChanged();
            }
            if (other.getIsTimeTargetingEnabled() != (false)) {
                setIsTimeTargetingEnabled(other.getIsTimeTargetingEnabled());
            }
            if (other.getSkipSlumberCheck() != (false)) {
                setSkipSlumberCheck(other.getSkipSlumberCheck());
            }
            // Same sharing scheme as categories. Here the ownership bit is 128 in bitField1_.
            if (imagesBuilder_ == null) {
                if (!Glance.getImages2(other).isEmpty()) {
                    if (images_.isEmpty()) {
                        images_ = Glance.getImages2(other);
                        bitField1_ &= ~(128);
                    } else {
                        ensureImagesIsMutable();
                        images_.addAll(Glance.getImages2(other));
                    }
                    onChanged();
                }
            } else {
                if (!Glance.getImages2(other).isEmpty()) {
                    // An empty field builder is dropped so other's list can be adopted without a
                    // copy, and it is recreated only if useImagesFieldBuilder allows it.
                    if (imagesBuilder_.b.isEmpty()) {
                        imagesBuilder_.a = null;
                        imagesBuilder_ = null;
                        images_ = Glance.getImages2(other);
                        bitField1_ &= ~(128);
                        imagesBuilder_ = Glance.useImagesFieldBuilder() ? getImagesFieldBuilder() : null;
                    } else {
                        imagesBuilder_.b(Glance.getImages2(other));
                    }
                }
            }
            if (other.getIsPlaystoreCampaign() != (false)) {
                setIsPlaystoreCampaign(other.getIsPlaystoreCampaign());
            }
            if (other.getBackPressDestination() != (0)) {
                setBackPressDestination(other.getBackPressDestination());
            }
            if (other.getShowSummary() != (false)) {
                setShowSummary(other.getShowSummary());
            }
            if (other.getIsCreativeClickable() != (false)) {
                setIsCreativeClickable(other.getIsCreativeClickable());
            }
            if (!other.getServingId().isEmpty()) {
                servingId_ = Glance.getServingId2(other);
                bitField1_ |= 0x1000;
                onChanged();
            }
            if (other.getGlanceTapEnabled() != (false)) {
                setGlanceTapEnabled(other.getGlanceTapEnabled());
            }
            if (!other.getPublisherIconUrl().isEmpty()) {
                publisherIconUrl_ = Glance.getPublisherIconUrl2(other);
                bitField1_ |= 0x4000;
                onChanged();
            }
            if (other.hasAutoNext()) {
                setAutoNext(other.getAutoNext());
            }
            if (other.hasGlanceTimer()) {
                setGlanceTimer(other.getGlanceTimer());
            }
            if (other.hasBeacons()) {
                mergeBeacons(other.getBeacons());
            }
            if (other.hasFrequencyCaps()) {
                mergeFrequencyCaps(other.getFrequencyCaps());
            }
            if (other.hasInteractionDetails()) {
                mergeInteractionDetails(other.getInteractionDetails());
            }
            if (other.hasTargeting()) {
                mergeTargeting(other.getTargeting());
            }
            if (other.hasOmsdkDetails()) {
                mergeOmsdkDetails(other.getOmsdkDetails());
            }
            if (other.hasOciNotificationConfig()) {
                mergeOciNotificationConfig(other.getOciNotificationConfig());
            }
            if (other.hasCtaViewConfig()) {
                mergeCtaViewConfig(other.getCtaViewConfig());
            }
            if (other.hasAppOpenNudgeConfig()) {
                mergeAppOpenNudgeConfig(other.getAppOpenNudgeConfig());
            }
            if (other.hasWeeklySchedule()) {
                mergeWeeklySchedule(other.getWeeklySchedule());
            }
            if (other.hasDislikeProperty()) {
                mergeDislikeProperty(other.getDislikeProperty());
            }
            if (other.hasBundleConfig()) {
                mergeBundleConfig(other.getBundleConfig());
            }
            // Unknown fields from other are merged after all known fields.
            this.mergeUnknownFields2(other.getUnknownFields());
            // Signals the change even when every field was skipped. The early return for the
            // default instance is the only path that makes no call here.
            onChanged();
            return this;
        }

        /**
         * The value is built when this is called. Only the plain-list branch calls onChanged.
         */
        public Builder addCategories(GlanceCategory.Builder builderForValue) {
            if (categoriesBuilder_ == null) {
                // The list may still be shared with another message or be the empty default, so it
                // is made mutable before the add.
                ensureCategoriesIsMutable();
                categories_.add(builderForValue.build());
                onChanged();
            } else {
                categoriesBuilder_.f(builderForValue.build());
            }
            return this;
        }

        public Builder addImages(Image.Builder builderForValue) {
            if (imagesBuilder_ == null) {
                ensureImagesIsMutable();
                images_.add(builderForValue.build());
                onChanged();
            } else {
                imagesBuilder_.f(builderForValue.build());
            }
            return this;
        }

        /**
         * On the plain-list branch the index must lie in 0..size. Any other index throws
         * IndexOutOfBoundsException from List.add.
         */
        public Builder addCategories(int index, GlanceCategory.Builder builderForValue) {
            if (categoriesBuilder_ == null) {
                ensureCategoriesIsMutable();
                categories_.add(index, builderForValue.build());
                onChanged();
            } else {
                categoriesBuilder_.e(index, builderForValue.build());
            }
            return this;
        }

        /**
         * On the plain-list branch the index must lie in 0..size. Elements at index and beyond
         * shift up by one. For example, adding at index 1 to [a, b] gives [a, new, b].
         */
        public Builder addImages(int index, Image.Builder builderForValue) {
            if (imagesBuilder_ == null) {
                ensureImagesIsMutable();
                images_.add(index, builderForValue.build());
                onChanged();
            } else {
                imagesBuilder_.e(index, builderForValue.build());
            }
            return this;
        }
    }
}

package com.selrofen.common.content.v1;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Protocol buffer message. Sub-message fields are tracked by presence bits, while categories_ and
 * images_ are repeated lists with no presence bit.
 */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    private AppOpenNudgeConfig appOpenNudgeConfig_;
    private Attribution attribution_;
    private Beacons beacons_;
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
    private PeekData peekData_;
    private Image peekImage_;
    private Peek peek_;
    private Targeting targeting_;
    private WeeklySchedule weeklySchedule_;
    private int adCoefficientBinge_;
    private int adCoefficientLs_;
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    /**
     * Mutable builder for Glance. Presence is split over bitField0_ and bitField1_, and each field
     * owns one bit in one of the two words. A sub-message field lives either in its plain field
     * or, once one exists, in its SingleFieldBuilderV3, and edits must go through whichever is in
     * use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GlanceOrBuilder {
        private int adCoefficientBinge_;
        private int adCoefficientLs_;
        private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> appOpenNudgeConfigBuilder_;
        private AppOpenNudgeConfig appOpenNudgeConfig_;
        private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_;
        private Attribution attribution_;
        private SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder_;
        private Beacons beacons_;
        private int bitField0_;
        private int bitField1_;
        private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_;
        private BundleConfig bundleConfig_;
        private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
        private SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder_;
        private CtaViewConfig ctaViewConfig_;
        private SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> dislikePropertyBuilder_;
        private DislikeProperty dislikeProperty_;
        private SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> frequencyCapsBuilder_;
        private FrequencyCaps frequencyCaps_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
        private Image image_;
        private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_;
        private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_;
        private GlanceInteractionDetails interactionDetails_;
        private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_;
        private OciNotificationConfig ociNotificationConfig_;
        private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder_;
        private OmsdkDetails omsdkDetails_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_;
        private Image overlayImage_;
        private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_;
        private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_;
        private PeekData peekData_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_;
        private Image peekImage_;
        private Peek peek_;
        private SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder_;
        private Targeting targeting_;
        private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_;
        private WeeklySchedule weeklySchedule_;
        /**
         * Both lists start as the shared Collections.emptyList(), which rejects modification, so
         * an edit must first swap in a mutable list.
         */
        private List<GlanceCategory> categories_ = Collections.emptyList();
        private List<Image> images_ = Collections.emptyList();

        /**
         * Combines value into the stored AppOpenNudgeConfig. A stored non-default message absorbs
         * value through mergeFrom. An unset, null or default field simply takes value. Returns
         * this for chaining.
         */
        public Builder mergeAppOpenNudgeConfig(AppOpenNudgeConfig value) {
            SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> singleFieldBuilderV3 = this.appOpenNudgeConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The presence bit here is 16777216, that is 1 << 24 in bitField1_. Bits are
                // unique only within their own word: the same number in the other word belongs to
                // another field, so testing the wrong word reads the wrong field's presence.
                if ((this.bitField1_ & 16777216) != 0) {
                    AppOpenNudgeConfig appOpenNudgeConfig = this.appOpenNudgeConfig_;
                    // Merge field by field only when a real message is already stored. The default
                    // instance is a shared empty singleton, compared by identity, so taking value
                    // in its place gives the same result as merging into it and needs no nested
                    // builder.
                    if (appOpenNudgeConfig != null && appOpenNudgeConfig != AppOpenNudgeConfig.getDefaultInstance()) {
                        getAppOpenNudgeConfigBuilder().mergeFrom(value);
                    } else {
                        this.appOpenNudgeConfig_ = value;
                    }
                } else {
                    this.appOpenNudgeConfig_ = value;
                }
            } else {
                // Once a nested field builder exists, the merge goes through it and the plain
                // field is left alone.
                singleFieldBuilderV3.g(value);
            }
            // The bit is set and onChanged fires only when a message ended up in the plain field.
            // If value was null and nothing was stored before, the bit stays clear and no change
            // is reported. onChanged lets a parent builder holding this one see the edit.
            if (this.appOpenNudgeConfig_ != null) {
                this.bitField1_ |= 16777216;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule as mergeAppOpenNudgeConfig. The presence bit is 16384 (1 << 14) in
         * bitField0_, not bitField1_.
         */
        public Builder mergeAttribution(Attribution value) {
            SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> singleFieldBuilderV3 = this.attributionBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 16384) != 0) {
                    Attribution attribution = this.attribution_;
                    if (attribution != null && attribution != Attribution.getDefaultInstance()) {
                        getAttributionBuilder().mergeFrom(value);
                    } else {
                        this.attribution_ = value;
                    }
                } else {
                    this.attribution_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.attribution_ != null) {
                this.bitField0_ |= 16384;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 131072 (1 << 17) in bitField1_.
         */
        public Builder mergeBeacons(Beacons value) {
            SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> singleFieldBuilderV3 = this.beaconsBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 131072) != 0) {
                    Beacons beacons = this.beacons_;
                    if (beacons != null && beacons != Beacons.getDefaultInstance()) {
                        getBeaconsBuilder().mergeFrom(value);
                    } else {
                        this.beacons_ = value;
                    }
                } else {
                    this.beacons_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.beacons_ != null) {
                this.bitField1_ |= 131072;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 134217728 (1 << 27) in bitField1_.
         */
        public Builder mergeBundleConfig(BundleConfig value) {
            SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> singleFieldBuilderV3 = this.bundleConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 134217728) != 0) {
                    BundleConfig bundleConfig = this.bundleConfig_;
                    if (bundleConfig != null && bundleConfig != BundleConfig.getDefaultInstance()) {
                        getBundleConfigBuilder().mergeFrom(value);
                    } else {
                        this.bundleConfig_ = value;
                    }
                } else {
                    this.bundleConfig_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.bundleConfig_ != null) {
                this.bitField1_ |= 134217728;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 8388608 (1 << 23) in bitField1_; the same number in
         * bitField0_ marks peekImage.
         */
        public Builder mergeCtaViewConfig(CtaViewConfig value) {
            SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> singleFieldBuilderV3 = this.ctaViewConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 8388608) != 0) {
                    CtaViewConfig ctaViewConfig = this.ctaViewConfig_;
                    if (ctaViewConfig != null && ctaViewConfig != CtaViewConfig.getDefaultInstance()) {
                        getCtaViewConfigBuilder().mergeFrom(value);
                    } else {
                        this.ctaViewConfig_ = value;
                    }
                } else {
                    this.ctaViewConfig_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.ctaViewConfig_ != null) {
                this.bitField1_ |= 8388608;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 67108864 (1 << 26) in bitField1_.
         */
        public Builder mergeDislikeProperty(DislikeProperty value) {
            SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> singleFieldBuilderV3 = this.dislikePropertyBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 67108864) != 0) {
                    DislikeProperty dislikeProperty = this.dislikeProperty_;
                    if (dislikeProperty != null && dislikeProperty != DislikeProperty.getDefaultInstance()) {
                        getDislikePropertyBuilder().mergeFrom(value);
                    } else {
                        this.dislikeProperty_ = value;
                    }
                } else {
                    this.dislikeProperty_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.dislikeProperty_ != null) {
                this.bitField1_ |= 67108864;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 262144 (1 << 18) in bitField1_.
         */
        public Builder mergeFrequencyCaps(FrequencyCaps value) {
            SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> singleFieldBuilderV3 = this.frequencyCapsBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 262144) != 0) {
                    FrequencyCaps frequencyCaps = this.frequencyCaps_;
                    if (frequencyCaps != null && frequencyCaps != FrequencyCaps.getDefaultInstance()) {
                        getFrequencyCapsBuilder().mergeFrom(value);
                    } else {
                        this.frequencyCaps_ = value;
                    }
                } else {
                    this.frequencyCaps_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.frequencyCaps_ != null) {
                this.bitField1_ |= 262144;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule for the single image field, which is separate from the repeated images
         * list. The presence bit is 2048 (1 << 11) in bitField0_.
         */
        public Builder mergeImage(Image value) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> singleFieldBuilderV3 = this.imageBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 2048) != 0) {
                    Image image = this.image_;
                    if (image != null && image != Image.getDefaultInstance()) {
                        getImageBuilder().mergeFrom(value);
                    } else {
                        this.image_ = value;
                    }
                } else {
                    this.image_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.image_ != null) {
                this.bitField0_ |= 2048;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 524288 (1 << 19) in bitField1_.
         */
        public Builder mergeInteractionDetails(GlanceInteractionDetails value) {
            SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> singleFieldBuilderV3 = this.interactionDetailsBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 524288) != 0) {
                    GlanceInteractionDetails glanceInteractionDetails = this.interactionDetails_;
                    if (glanceInteractionDetails != null
                            && glanceInteractionDetails != GlanceInteractionDetails.getDefaultInstance()) {
                        getInteractionDetailsBuilder().mergeFrom(value);
                    } else {
                        this.interactionDetails_ = value;
                    }
                } else {
                    this.interactionDetails_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.interactionDetails_ != null) {
                this.bitField1_ |= 524288;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 4194304 (1 << 22) in bitField1_; the same number in
         * bitField0_ marks overlayImage.
         */
        public Builder mergeOciNotificationConfig(OciNotificationConfig value) {
            SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> singleFieldBuilderV3 = this.ociNotificationConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 4194304) != 0) {
                    OciNotificationConfig ociNotificationConfig = this.ociNotificationConfig_;
                    if (ociNotificationConfig != null
                            && ociNotificationConfig != OciNotificationConfig.getDefaultInstance()) {
                        getOciNotificationConfigBuilder().mergeFrom(value);
                    } else {
                        this.ociNotificationConfig_ = value;
                    }
                } else {
                    this.ociNotificationConfig_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.ociNotificationConfig_ != null) {
                this.bitField1_ |= 4194304;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 2097152 (1 << 21) in bitField1_.
         */
        public Builder mergeOmsdkDetails(OmsdkDetails value) {
            SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> singleFieldBuilderV3 = this.omsdkDetailsBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 2097152) != 0) {
                    OmsdkDetails omsdkDetails = this.omsdkDetails_;
                    if (omsdkDetails != null && omsdkDetails != OmsdkDetails.getDefaultInstance()) {
                        getOmsdkDetailsBuilder().mergeFrom(value);
                    } else {
                        this.omsdkDetails_ = value;
                    }
                } else {
                    this.omsdkDetails_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.omsdkDetails_ != null) {
                this.bitField1_ |= 2097152;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 4194304 (1 << 22) in bitField0_.
         */
        public Builder mergeOverlayImage(Image value) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> singleFieldBuilderV3 = this.overlayImageBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 4194304) != 0) {
                    Image image = this.overlayImage_;
                    if (image != null && image != Image.getDefaultInstance()) {
                        getOverlayImageBuilder().mergeFrom(value);
                    } else {
                        this.overlayImage_ = value;
                    }
                } else {
                    this.overlayImage_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.overlayImage_ != null) {
                this.bitField0_ |= 4194304;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. Peek and PeekData are separate fields: peek uses 8192 (1 << 13) in
         * bitField0_, and peekData uses 4096.
         */
        public Builder mergePeek(Peek value) {
            SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> singleFieldBuilderV3 = this.peekBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 8192) != 0) {
                    Peek peek = this.peek_;
                    if (peek != null && peek != Peek.getDefaultInstance()) {
                        getPeekBuilder().mergeFrom(value);
                    } else {
                        this.peek_ = value;
                    }
                } else {
                    this.peek_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.peek_ != null) {
                this.bitField0_ |= 8192;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 4096 (1 << 12) in bitField0_.
         */
        public Builder mergePeekData(PeekData value) {
            SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> singleFieldBuilderV3 = this.peekDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 4096) != 0) {
                    PeekData peekData = this.peekData_;
                    if (peekData != null && peekData != PeekData.getDefaultInstance()) {
                        getPeekDataBuilder().mergeFrom(value);
                    } else {
                        this.peekData_ = value;
                    }
                } else {
                    this.peekData_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.peekData_ != null) {
                this.bitField0_ |= 4096;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 8388608 (1 << 23) in bitField0_.
         */
        public Builder mergePeekImage(Image value) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> singleFieldBuilderV3 = this.peekImageBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 8388608) != 0) {
                    Image image = this.peekImage_;
                    if (image != null && image != Image.getDefaultInstance()) {
                        getPeekImageBuilder().mergeFrom(value);
                    } else {
                        this.peekImage_ = value;
                    }
                } else {
                    this.peekImage_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.peekImage_ != null) {
                this.bitField0_ |= 8388608;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 1048576 (1 << 20) in bitField1_.
         */
        public Builder mergeTargeting(Targeting value) {
            SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> singleFieldBuilderV3 = this.targetingBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 1048576) != 0) {
                    Targeting targeting = this.targeting_;
                    if (targeting != null && targeting != Targeting.getDefaultInstance()) {
                        getTargetingBuilder().mergeFrom(value);
                    } else {
                        this.targeting_ = value;
                    }
                } else {
                    this.targeting_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.targeting_ != null) {
                this.bitField1_ |= 1048576;
                onChanged();
            }
            return this;
        }

        /**
         * Same merge rule. The presence bit is 33554432 (1 << 25) in bitField1_.
         */
        public Builder mergeWeeklySchedule(WeeklySchedule value) {
            SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> singleFieldBuilderV3 = this.weeklyScheduleBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField1_ & 33554432) != 0) {
                    WeeklySchedule weeklySchedule = this.weeklySchedule_;
                    if (weeklySchedule != null && weeklySchedule != WeeklySchedule.getDefaultInstance()) {
                        getWeeklyScheduleBuilder().mergeFrom(value);
                    } else {
                        this.weeklySchedule_ = value;
                    }
                } else {
                    this.weeklySchedule_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            if (this.weeklySchedule_ != null) {
                this.bitField1_ |= 33554432;
                onChanged();
            }
            return this;
        }

        /**
         * Removes the category at index and shifts later entries down by one. By the List
         * contract, index must lie in 0 to size - 1.
         */
        public Builder removeCategories(int index) {
            RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> repeatedFieldBuilderV3 = this.categoriesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // The list may still be the shared empty list, which rejects removal, so it must
                // be made mutable first.
                ensureCategoriesIsMutable();
                this.categories_.remove(index);
                onChanged();
            } else {
                // With a repeated field builder in place, removal goes through it instead of the
                // plain list, and this method makes no onChanged call itself.
                repeatedFieldBuilderV3.s(index);
            }
            return this;
        }

        /**
         * Removes the image at index from the repeated images list, with the same index rule as
         * removeCategories. The single image field is not affected.
         */
        public Builder removeImages(int index) {
            RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> repeatedFieldBuilderV3 = this.imagesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // The list may still be the shared empty list, so it must be made mutable before
                // the remove.
                ensureImagesIsMutable();
                this.images_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.s(index);
            }
            return this;
        }

        /**
         * Stores value with no range check, so negatives and 0 are kept as given. Bit 2 (1 << 1)
         * of bitField1_ is set even for 0, so an explicit zero still counts as set in this
         * builder.
         */
        public Builder setAdCoefficientBinge(int value) {
            this.adCoefficientBinge_ = value;
            this.bitField1_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Same rule as setAdCoefficientBinge, using bit 4 (1 << 2) of bitField1_.
         */
        public Builder setAdCoefficientLs(int value) {
            this.adCoefficientLs_ = value;
            this.bitField1_ |= 4;
            onChanged();
            return this;
        }
    }
}

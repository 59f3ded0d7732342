package com.selrofen.common.content.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message for a glance. Its fields are filled only by Builder, through the static setters
 * that buildPartial1 and buildPartialRepeatedFields call on a freshly built instance.
 */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {

	private com.google.protobuf.Q cats_;
	private Beacons beacons_;
	private GlanceInteractionDetails interactionDetails_;
	private boolean glanceTapEnabled_;
	private List<Image> images_;
	/**
	 * Typed Object rather than String: buildPartial1 hands the builder's value over unchanged, so
	 * this can hold whatever representation the builder held.
	 */
	private volatile Object gamPgAdUnitId_;
	private int rankInBubble_;
	private List<GlanceCategory> categories_;
	private boolean isTimeTargetingEnabled_;
	private boolean skipSlumberCheck_;
	private BundleConfig bundleConfig_;
	private boolean isPlaystoreCampaign_;
	private volatile Object servingId_;
	private volatile Object publisherIconUrl_;
	private Image image_;
	private CtaViewConfig ctaViewConfig_;
	private Targeting targeting_;
	private Image overlayImage_;
	private Peek peek_;
	private WeeklySchedule weeklySchedule_;
	private Image peekImage_;
	private long glanceTimer_;
	private DislikeProperty dislikeProperty_;
	private OmsdkDetails omsdkDetails_;
	private int adCoefficientBinge_;
	private FrequencyCaps frequencyCaps_;
	private OciNotificationConfig ociNotificationConfig_;
	private AppOpenNudgeConfig appOpenNudgeConfig_;
	private int adCoefficientLs_;
	private boolean appOwnershipV1Enabled_;
	private Attribution attribution_;
	private boolean autoNext_;
	private int backPressDestination_;
	private PeekData peekData_;
	/**
	 * Presence bits for fields with explicit presence. Builder ORs its bits in, so bits set
	 * earlier on the same instance survive.
	 */
	private int bitField0_;
	private boolean isCreativeClickable_;
	private boolean showSummary_;

	/**
	 * Nested message fields live either in the plain field or in their SingleFieldBuilderV3, never
	 * both. Once a field builder exists, the plain field is null and every read must go through
	 * the builder.
	 */
	public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {

		private int adCoefficientBinge_;
		private int adCoefficientLs_;
		private AppOpenNudgeConfig appOpenNudgeConfig_;
		private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> appOpenNudgeConfigBuilder_;
		private boolean appOwnershipV1Enabled_;
		private Attribution attribution_;
		private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_;
		private boolean autoNext_;
		private int backPressDestination_;
		private Beacons beacons_;
		private SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder_;
		/**
		 * Builder bitField0_ and bitField1_ mix "field was set" bits with "repeated list is
		 * privately owned" bits. Their numbering does not match the message's bitField0_.
		 */
		private int bitField0_;
		private int bitField1_;
		private BundleConfig bundleConfig_;
		private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_;
		private com.google.protobuf.Q cats_ = com.google.protobuf.Q.c;
		/**
		 * Starts as the shared immutable empty list. ensureCategoriesIsMutable copies it before
		 * the first write.
		 */
		private List<GlanceCategory> categories_ = Collections.emptyList();
		private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
		private CtaViewConfig ctaViewConfig_;
		private SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder_;
		private DislikeProperty dislikeProperty_;
		private SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> dislikePropertyBuilder_;
		private FrequencyCaps frequencyCaps_;
		private SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> frequencyCapsBuilder_;
		private boolean glanceTapEnabled_;
		private long glanceTimer_;
		private Object gamPgAdUnitId_ = "";
		private Image image_;
		private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
		private List<Image> images_ = Collections.emptyList();
		private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_;
		private GlanceInteractionDetails interactionDetails_;
		private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_;
		private boolean isCreativeClickable_;
		private boolean isPlaystoreCampaign_;
		private boolean isTimeTargetingEnabled_;
		private OciNotificationConfig ociNotificationConfig_;
		private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_;
		private OmsdkDetails omsdkDetails_;
		private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder_;
		private Image overlayImage_;
		private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_;
		private Peek peek_;
		private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_;
		private PeekData peekData_;
		private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_;
		private Image peekImage_;
		private Object publisherIconUrl_ = "";
		private int rankInBubble_;
		private Object servingId_ = "";
		private boolean showSummary_;
		private boolean skipSlumberCheck_;
		private Targeting targeting_;
		private SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder_;
		private WeeklySchedule weeklySchedule_;
		private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_;

		/**
		 * Copies the fields tracked in bitField1_ onto glance and translates builder bits into
		 * message presence bits. For example, with adCoefficientLs (4) and autoNext (32768) set,
		 * toBitField0 ends up as 128 | 256 = 384.
		 */
		private void buildPartial1(Glance glance) {
			int bitField1 = this.bitField1_;
			// presence bits to merge into the built message's bit field
			int toBitField0 = 0;
			// Fields whose branch leaves toBitField0 untouched get no presence bit on the message.
			// Only their value is copied, so zero or false looks the same as unset.
			if ((bitField1 & 1) != 0) {
				Glance.setRankInBubble2(glance, this.rankInBubble_);
			}

			if ((bitField1 & 2) != 0) {
				Glance.setAdCoefficientBinge2(glance, this.adCoefficientBinge_);
				// Plain assignment works only because this is the first bit written. Any branch
				// moved above this one must keep using |= or it will be overwritten.
				toBitField0 = 64;
			}

			if ((bitField1 & 4) != 0) {
				Glance.setAdCoefficientLs2(glance, this.adCoefficientLs_);
				toBitField0 |= 128;
			}

			if ((bitField1 & 8) != 0) {
				Glance.setAppOwnershipV1Enabled2(glance, this.appOwnershipV1Enabled_);
			}

			if ((bitField1 & 16) != 0) {
				Glance.setGamPgAdUnitId2(glance, this.gamPgAdUnitId_);
			}

			if ((bitField1 & 32) != 0) {
				Glance.setIsTimeTargetingEnabled2(glance, this.isTimeTargetingEnabled_);
			}

			if ((bitField1 & 64) != 0) {
				Glance.setSkipSlumberCheck2(glance, this.skipSlumberCheck_);
			}

			// Bit 128 is skipped on purpose. It marks images_ as a builder-owned list and is
			// handled in buildPartialRepeatedFields, not here.
			if ((bitField1 & 256) != 0) {
				Glance.setIsPlaystoreCampaign2(glance, this.isPlaystoreCampaign_);
			}

			if ((bitField1 & 512) != 0) {
				Glance.setBackPressDestination2(glance, this.backPressDestination_);
			}

			if ((bitField1 & 1024) != 0) {
				Glance.setShowSummary2(glance, this.showSummary_);
			}

			if ((bitField1 & 2048) != 0) {
				Glance.setIsCreativeClickable2(glance, this.isCreativeClickable_);
			}

			if ((bitField1 & 4096) != 0) {
				Glance.setServingId2(glance, this.servingId_);
			}

			if ((bitField1 & 8192) != 0) {
				Glance.setGlanceTapEnabled2(glance, this.glanceTapEnabled_);
			}

			if ((bitField1 & 16384) != 0) {
				Glance.setPublisherIconUrl2(glance, this.publisherIconUrl_);
			}

			if ((bitField1 & 32768) != 0) {
				Glance.setAutoNext2(glance, this.autoNext_);
				toBitField0 |= 256;
			}

			if ((bitField1 & 65536) != 0) {
				Glance.setGlanceTimer2(glance, this.glanceTimer_);
				toBitField0 |= 512;
			}

			// The same pattern repeats for every nested message below. Take the built value from
			// the field builder if one exists, otherwise take the plain field. Both cannot be
			// non-null at once.
			if ((bitField1 & 131072) != 0) {
				SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder = this.beaconsBuilder_;
				Beacons beacons;
				if (beaconsBuilder == null) {
					beacons = this.beacons_;
				} else {
					beacons = beaconsBuilder.build();
				}

				Glance.setBeacons2(glance, beacons);
				toBitField0 |= 1024;
			}

			if ((bitField1 & 262144) != 0) {
				SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> frequencyCapsBuilder = this.frequencyCapsBuilder_;
				FrequencyCaps frequencyCaps;
				if (frequencyCapsBuilder == null) {
					frequencyCaps = this.frequencyCaps_;
				} else {
					frequencyCaps = frequencyCapsBuilder.build();
				}

				Glance.setFrequencyCaps2(glance, frequencyCaps);
				toBitField0 |= 2048;
			}

			if ((bitField1 & 524288) != 0) {
				SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder = this.interactionDetailsBuilder_;
				GlanceInteractionDetails interactionDetails;
				if (interactionDetailsBuilder == null) {
					interactionDetails = this.interactionDetails_;
				} else {
					interactionDetails = interactionDetailsBuilder.build();
				}

				Glance.setInteractionDetails2(glance, interactionDetails);
				toBitField0 |= 4096;
			}

			if ((bitField1 & 1048576) != 0) {
				SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder = this.targetingBuilder_;
				Targeting targeting;
				if (targetingBuilder == null) {
					targeting = this.targeting_;
				} else {
					targeting = targetingBuilder.build();
				}

				Glance.setTargeting2(glance, targeting);
				toBitField0 |= 8192;
			}

			if ((2097152 & bitField1) != 0) {
				SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder = this.omsdkDetailsBuilder_;
				OmsdkDetails omsdkDetails;
				if (omsdkDetailsBuilder == null) {
					omsdkDetails = this.omsdkDetails_;
				} else {
					omsdkDetails = omsdkDetailsBuilder.build();
				}

				Glance.setOmsdkDetails2(glance, omsdkDetails);
				toBitField0 |= 16384;
			}

			if ((4194304 & bitField1) != 0) {
				SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> ociNotificationConfigBuilder = this.ociNotificationConfigBuilder_;
				OciNotificationConfig ociNotificationConfig;
				if (ociNotificationConfigBuilder == null) {
					ociNotificationConfig = this.ociNotificationConfig_;
				} else {
					ociNotificationConfig = ociNotificationConfigBuilder.build();
				}

				Glance.setOciNotificationConfig2(glance, ociNotificationConfig);
				toBitField0 |= 32768;
			}

			if ((8388608 & bitField1) != 0) {
				SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder = this.ctaViewConfigBuilder_;
				CtaViewConfig ctaViewConfig;
				if (ctaViewConfigBuilder == null) {
					ctaViewConfig = this.ctaViewConfig_;
				} else {
					ctaViewConfig = ctaViewConfigBuilder.build();
				}

				Glance.setCtaViewConfig2(glance, ctaViewConfig);
				toBitField0 |= 65536;
			}

			if ((16777216 & bitField1) != 0) {
				SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> appOpenNudgeConfigBuilder = this.appOpenNudgeConfigBuilder_;
				AppOpenNudgeConfig appOpenNudgeConfig;
				if (appOpenNudgeConfigBuilder == null) {
					appOpenNudgeConfig = this.appOpenNudgeConfig_;
				} else {
					appOpenNudgeConfig = appOpenNudgeConfigBuilder.build();
				}

				Glance.setAppOpenNudgeConfig2(glance, appOpenNudgeConfig);
				toBitField0 |= 131072;
			}

			if ((33554432 & bitField1) != 0) {
				SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder = this.weeklyScheduleBuilder_;
				WeeklySchedule weeklySchedule;
				if (weeklyScheduleBuilder == null) {
					weeklySchedule = this.weeklySchedule_;
				} else {
					weeklySchedule = weeklyScheduleBuilder.build();
				}

				Glance.setWeeklySchedule2(glance, weeklySchedule);
				toBitField0 |= 262144;
			}

			if ((67108864 & bitField1) != 0) {
				SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> dislikePropertyBuilder = this.dislikePropertyBuilder_;
				DislikeProperty dislikeProperty;
				if (dislikePropertyBuilder == null) {
					dislikeProperty = this.dislikeProperty_;
				} else {
					dislikeProperty = dislikePropertyBuilder.build();
				}

				Glance.setDislikeProperty2(glance, dislikeProperty);
				toBitField0 |= 524288;
			}

			if ((bitField1 & 134217728) != 0) {
				SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder = this.bundleConfigBuilder_;
				BundleConfig bundleConfig;
				if (bundleConfigBuilder == null) {
					bundleConfig = this.bundleConfig_;
				} else {
					bundleConfig = bundleConfigBuilder.build();
				}

				Glance.setBundleConfig2(glance, bundleConfig);
				toBitField0 |= 1048576;
			}

			// ORed in, not assigned, so presence bits already on glance are kept.
			Glance.setBitField0(glance, Glance.getBitField0(glance) | toBitField0);
		}

		/**
		 * Hands each repeated list to glance. Afterwards the builder no longer owns a writable
		 * copy, so a later edit on the builder cannot change the built message.
		 */
		private void buildPartialRepeatedFields(Glance glance) {
			RepeatedFieldBuilderV3 repeatedBuilder = this.categoriesBuilder_;
			List list;
			if (repeatedBuilder == null) {
				// The bit is set only when the builder holds its own ArrayList. Otherwise
				// categories_ is already an unmodifiable or shared list and can be passed as is.
				if ((this.bitField0_ & 32768) != 0) {
					// Freezing the list lets glance share it without copying.
					this.categories_ = Collections.unmodifiableList(this.categories_);
					// Clearing the ownership bit (-32769 is ~32768) makes the next edit copy the
					// list instead of mutating the one glance now holds.
					this.bitField0_ &= -32769;
				}

				list = this.categories_;
			} else {
				list = repeatedBuilder.build();
			}

			// Without a field builder, list is the frozen categories_. With one,
			// RepeatedFieldBuilderV3.build() supplies the list.
			Glance.setCategories2(glance, list);
			repeatedBuilder = this.imagesBuilder_;
			if (repeatedBuilder == null) {
				if ((this.bitField1_ & 128) != 0) {
					// Same freeze-and-release step for images, using bit 128 of bitField1_ (-129
					// is ~128).
					this.images_ = Collections.unmodifiableList(this.images_);
					this.bitField1_ &= -129;
				}

				list = this.images_;
			} else {
				list = repeatedBuilder.build();
			}

			Glance.setImages2(glance, list);
		}

		/**
		 * Copy-on-write. While the bit is clear, categories_ may be the shared empty list or a
		 * list already given to a built message, so it must be copied before any add or set.
		 */
		private void ensureCategoriesIsMutable() {
			if ((this.bitField0_ & '耀') == 0) {
				this.categories_ = new ArrayList(this.categories_);
				this.bitField0_ |= '耀';
			}

		}

		private void ensureCatsIsMutable() {
			if (!this.cats_.a) {
				this.cats_ = new com.google.protobuf.Q(this.cats_);
			}

			// The bit is set on every call, including when no copy was needed, so a mutating call
			// always marks cats_ as set.
			this.bitField0_ |= 131072;
		}

		/**
		 * Copy-on-write for images_, keyed on bit 128 of bitField1_ for the same reason as
		 * categories_.
		 */
		private void ensureImagesIsMutable() {
			if ((this.bitField1_ & 128) == 0) {
				this.images_ = new ArrayList(this.images_);
				this.bitField1_ |= 128;
			}

		}

		/**
		 * Lazily switches this field to builder mode. The builder is seeded with the current value
		 * (the default instance if unset), and the plain field is nulled so the builder becomes
		 * the only holder. Every get...FieldBuilder below follows this rule.
		 */
		private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> getAppOpenNudgeConfigFieldBuilder() {
			if (this.appOpenNudgeConfigBuilder_ == null) {
				this.appOpenNudgeConfigBuilder_ = new SingleFieldBuilderV3<>(this.getAppOpenNudgeConfig(), this.getParentForChildren(), this.isClean());
				this.appOpenNudgeConfig_ = null;
			}

			return this.appOpenNudgeConfigBuilder_;
		}

		private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> getAttributionFieldBuilder() {
			if (this.attributionBuilder_ == null) {
				this.attributionBuilder_ = new SingleFieldBuilderV3<>(this.getAttribution(), this.getParentForChildren(), this.isClean());
				this.attribution_ = null;
			}

			return this.attributionBuilder_;
		}

		private SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> getBeaconsFieldBuilder() {
			if (this.beaconsBuilder_ == null) {
				this.beaconsBuilder_ = new SingleFieldBuilderV3<>(this.getBeacons(), this.getParentForChildren(), this.isClean());
				this.beacons_ = null;
			}

			return this.beaconsBuilder_;
		}

		private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> getBundleConfigFieldBuilder() {
			if (this.bundleConfigBuilder_ == null) {
				this.bundleConfigBuilder_ = new SingleFieldBuilderV3<>(this.getBundleConfig(), this.getParentForChildren(), this.isClean());
				this.bundleConfig_ = null;
			}

			return this.bundleConfigBuilder_;
		}

		private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> getCategoriesFieldBuilder() {
			if (this.categoriesBuilder_ == null) {
				// The flag tells RepeatedFieldBuilderV3 whether categories_ is already a private
				// list it may mutate, or one it must copy first. Nulling categories_ afterwards
				// leaves the builder as the only source of the list.
				this.categoriesBuilder_ = new RepeatedFieldBuilderV3<>(this.categories_, (this.bitField0_ & '耀') != 0, this.getParentForChildren(), this.isClean());
				this.categories_ = null;
			}

			return this.categoriesBuilder_;
		}

		private SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> getCtaViewConfigFieldBuilder() {
			if (this.ctaViewConfigBuilder_ == null) {
				this.ctaViewConfigBuilder_ = new SingleFieldBuilderV3<>(this.getCtaViewConfig(), this.getParentForChildren(), this.isClean());
				this.ctaViewConfig_ = null;
			}

			return this.ctaViewConfigBuilder_;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GlanceContentProto.glanceDescriptor;
		}

		private SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder> getDislikePropertyFieldBuilder() {
			if (this.dislikePropertyBuilder_ == null) {
				this.dislikePropertyBuilder_ = new SingleFieldBuilderV3<>(this.getDislikeProperty(), this.getParentForChildren(), this.isClean());
				this.dislikeProperty_ = null;
			}

			return this.dislikePropertyBuilder_;
		}

		private SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> getFrequencyCapsFieldBuilder() {
			if (this.frequencyCapsBuilder_ == null) {
				this.frequencyCapsBuilder_ = new SingleFieldBuilderV3<>(this.getFrequencyCaps(), this.getParentForChildren(), this.isClean());
				this.frequencyCaps_ = null;
			}

			return this.frequencyCapsBuilder_;
		}

		private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getImageFieldBuilder() {
			if (this.imageBuilder_ == null) {
				this.imageBuilder_ = new SingleFieldBuilderV3<>(this.getImage(), this.getParentForChildren(), this.isClean());
				this.image_ = null;
			}

			return this.imageBuilder_;
		}

		private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getImagesFieldBuilder() {
			if (this.imagesBuilder_ == null) {
				// As with categories, the ownership bit is passed so a shared or frozen images_
				// list is copied rather than mutated.
				this.imagesBuilder_ = new RepeatedFieldBuilderV3<>(this.images_, (this.bitField1_ & 128) != 0, this.getParentForChildren(), this.isClean());
				this.images_ = null;
			}

			return this.imagesBuilder_;
		}

		private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> getInteractionDetailsFieldBuilder() {
			if (this.interactionDetailsBuilder_ == null) {
				this.interactionDetailsBuilder_ = new SingleFieldBuilderV3<>(this.getInteractionDetails(), this.getParentForChildren(), this.isClean());
				this.interactionDetails_ = null;
			}

			return this.interactionDetailsBuilder_;
		}

		private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder> getOciNotificationConfigFieldBuilder() {
			if (this.ociNotificationConfigBuilder_ == null) {
				this.ociNotificationConfigBuilder_ = new SingleFieldBuilderV3<>(this.getOciNotificationConfig(), this.getParentForChildren(), this.isClean());
				this.ociNotificationConfig_ = null;
			}

			return this.ociNotificationConfigBuilder_;
		}

		private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> getOmsdkDetailsFieldBuilder() {
			if (this.omsdkDetailsBuilder_ == null) {
				this.omsdkDetailsBuilder_ = new SingleFieldBuilderV3<>(this.getOmsdkDetails(), this.getParentForChildren(), this.isClean());
				this.omsdkDetails_ = null;
			}

			return this.omsdkDetailsBuilder_;
		}

		private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getOverlayImageFieldBuilder() {
			if (this.overlayImageBuilder_ == null) {
				this.overlayImageBuilder_ = new SingleFieldBuilderV3<>(this.getOverlayImage(), this.getParentForChildren(), this.isClean());
				this.overlayImage_ = null;
			}

			return this.overlayImageBuilder_;
		}

		private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> getPeekDataFieldBuilder() {
			if (this.peekDataBuilder_ == null) {
				this.peekDataBuilder_ = new SingleFieldBuilderV3<>(this.getPeekData(), this.getParentForChildren(), this.isClean());
				this.peekData_ = null;
			}

			return this.peekDataBuilder_;
		}

		private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> getPeekFieldBuilder() {
			if (this.peekBuilder_ == null) {
				this.peekBuilder_ = new SingleFieldBuilderV3<>(this.getPeek(), this.getParentForChildren(), this.isClean());
				this.peek_ = null;
			}

			return this.peekBuilder_;
		}

		private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getPeekImageFieldBuilder() {
			if (this.peekImageBuilder_ == null) {
				this.peekImageBuilder_ = new SingleFieldBuilderV3<>(this.getPeekImage(), this.getParentForChildren(), this.isClean());
				this.peekImage_ = null;
			}

			return this.peekImageBuilder_;
		}

		private SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> getTargetingFieldBuilder() {
			if (this.targetingBuilder_ == null) {
				this.targetingBuilder_ = new SingleFieldBuilderV3<>(this.getTargeting(), this.getParentForChildren(), this.isClean());
				this.targeting_ = null;
			}

			return this.targetingBuilder_;
		}

		private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> getWeeklyScheduleFieldBuilder() {
			if (this.weeklyScheduleBuilder_ == null) {
				this.weeklyScheduleBuilder_ = new SingleFieldBuilderV3<>(this.getWeeklySchedule(), this.getParentForChildren(), this.isClean());
				this.weeklySchedule_ = null;
			}

			return this.weeklyScheduleBuilder_;
		}

		/**
		 * Normally field builders are created only when first requested. Under
		 * GeneratedMessageV3.alwaysUseFieldBuilders they are all created up front, so every nested
		 * field goes through the builder path in buildPartial1 and buildPartialRepeatedFields.
		 */
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				this.getImageFieldBuilder();
				this.getPeekDataFieldBuilder();
				this.getPeekFieldBuilder();
				this.getAttributionFieldBuilder();
				this.getCategoriesFieldBuilder();
				this.getOverlayImageFieldBuilder();
				this.getPeekImageFieldBuilder();
				this.getImagesFieldBuilder();
				this.getBeaconsFieldBuilder();
				this.getFrequencyCapsFieldBuilder();
				this.getInteractionDetailsFieldBuilder();
				this.getTargetingFieldBuilder();
				this.getOmsdkDetailsFieldBuilder();
				this.getOciNotificationConfigFieldBuilder();
				this.getCtaViewConfigFieldBuilder();
				this.getAppOpenNudgeConfigFieldBuilder();
				this.getWeeklyScheduleFieldBuilder();
				this.getDislikePropertyFieldBuilder();
				this.getBundleConfigFieldBuilder();
			}

		}
	}
}

package com.selrofen.common.content.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message for one glance. Nested message fields are plain references, the repeated fields
 * are lists, and bitField0_ carries presence bits.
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
  private GlanceInteractionDetails interactionDetails_;
  private Image image_;
  private List<Image> images_;
  private OciNotificationConfig ociNotificationConfig_;
  private OmsdkDetails omsdkDetails_;
  private Image overlayImage_;
  private Peek peek_;
  private PeekData peekData_;
  private Image peekImage_;
  private com.google.protobuf.LazyStringArrayList cats_;
  private List<GlanceCategory> categories_;
  private Targeting targeting_;
  private WeeklySchedule weeklySchedule_;

  /**
   * Mutable builder for Glance. Each nested message field is held either as a plain value or in
   * its SingleFieldBuilderV3, and every setter writes to whichever of the two is in use. Presence
   * of nested fields is spread over two int words, bitField0_ and bitField1_.
   */
  public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {

    private int adCoefficientBinge_;
    private int adCoefficientLs_;
    private boolean allowKeyboard_;
    private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder,
      AppOpenNudgeConfigOrBuilder> appOpenNudgeConfigBuilder_;
    private AppOpenNudgeConfig appOpenNudgeConfig_;
    private boolean appOwnershipV1Enabled_;
    private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_;
    private Attribution attribution_;
    private boolean autoNext_;
    private int backPressDestination_;
    private SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder_;
    private Beacons beacons_;
    private int bitField0_;
    private int bitField1_;
    private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_;
    private BundleConfig bundleConfig_;
    private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
    private long createdAtInSecs_;
    private SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder_;
    private CtaViewConfig ctaViewConfig_;
    private SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder>
      dislikePropertyBuilder_;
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
    private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder,
      GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_;
    private GlanceInteractionDetails interactionDetails_;
    private boolean isChildSafe_;
    private boolean isCreativeClickable_;
    private boolean isFeedbackEnabled_;
    private boolean isPlaystoreCampaign_;
    private boolean isShareable_;
    private boolean isTimeTargetingEnabled_;
    private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder>
      ociNotificationConfigBuilder_;
    private OciNotificationConfig ociNotificationConfig_;
    private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder_;
    private OmsdkDetails omsdkDetails_;
    private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_;
    private Image overlayImage_;
    private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_;
    private Peek peek_;
    private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_;
    private PeekData peekData_;
    private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_;
    private Image peekImage_;
    private int priority_;
    private int rankInBubble_;
    private int renderProperty_;
    private float scoreBinge_;
    private float scoreLockScreen_;
    private boolean showSummary_;
    private boolean skipSlumberCheck_;
    private long startsAtInSecs_;
    private int stickinessCount_;
    private SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder_;
    private Targeting targeting_;
    private long updatedAtInSecs_;
    private int userNetworkType_;
    private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_;
    private WeeklySchedule weeklySchedule_;
    /**
     * String fields are typed Object and start as the empty string. Scalars start at Java
     * defaults, such as 0, false and 0.0f.
     */
    private Object id_ = "";
    private int type_ = 0;
    private List<GlanceCategory> categories_ = Collections.emptyList();
    private Object source_ = "";
    /**
     * The repeated string field starts from a shared static instance rather than from a list of
     * its own.
     */
    private com.google.protobuf.LazyStringArrayList cats_ = com.google.protobuf.LazyStringArrayList.c;
    private Object shareUrl_ = "";
    private Object languageId_ = "";
    private Object bubbleId_ = "";
    private Object gamPgAdUnitId_ = "";
    private List<Image> images_ = Collections.emptyList();
    private Object servingId_ = "";
    private Object publisherIconUrl_ = "";

    // Accessor constructor; the argument is ignored.
    public Builder(int unused) {
      this();
    }

    /**
     * Appends at the end and keeps duplicates. Once a field builder for the list exists, the
     * element is passed to it and categories_ is left untouched, so the two stores are never
     * written in the same call. onChanged runs only in the plain-list branch.
     */
    public Builder addCategories(GlanceCategory category) {
      RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_ =
        this.categoriesBuilder_;
      if (categoriesBuilder_ == null) {
        // getClass() on a null argument throws NullPointerException, so a null category never
        // enters the list. The field-builder branch below makes no such check here.
        category.getClass();
        // The list starts as the immutable Collections.emptyList(). It must be swapped for a
        // mutable one before add, or add would throw UnsupportedOperationException.
        ensureCategoriesIsMutable();
        categories_.add(category);
        onChanged();
      } else {
        categoriesBuilder_.f(category);
      }
      return this;
    }

    public GlanceCategory.Builder addCategoriesBuilder() {
      return (GlanceCategory.Builder) getCategoriesFieldBuilder().d(GlanceCategory.getDefaultInstance());
    }

    /**
     * Same path as addCategories, for images. A null image throws before the list is touched.
     */
    public Builder addImages(Image image) {
      RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_ = this.imagesBuilder_;
      if (imagesBuilder_ == null) {
        image.getClass();
        ensureImagesIsMutable();
        images_.add(image);
        onChanged();
      } else {
        imagesBuilder_.f(image);
      }
      return this;
    }

    public Image.Builder addImagesBuilder() {
      return (Image.Builder) getImagesFieldBuilder().d(Image.getDefaultInstance());
    }

    /**
     * With no field builder, the message is stored directly after the null check. Once a field
     * builder exists, the value is passed to it and the plain field is left as it was. The
     * presence bit and onChanged apply in both cases.
     */
    public Builder setAppOpenNudgeConfig(AppOpenNudgeConfig appOpenNudgeConfig_) {
      SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder>
        appOpenNudgeConfigBuilder_ = this.appOpenNudgeConfigBuilder_;
      if (appOpenNudgeConfigBuilder_ == null) {
        appOpenNudgeConfig_.getClass();
        this.appOpenNudgeConfig_ = appOpenNudgeConfig_;
      } else {
        appOpenNudgeConfigBuilder_.i(appOpenNudgeConfig_);
      }
      // Bit 24 of the second word (0x1000000 = 1 << 24) marks this field as set. Each setter's bit
      // must stay distinct within its word, or two fields would share one presence flag when
      // buildPartial copies them.
      bitField1_ |= 0x1000000;
      onChanged();
      return this;
    }

    public Builder setAttribution(Attribution attribution_) {
      SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_ =
        this.attributionBuilder_;
      if (attributionBuilder_ == null) {
        attribution_.getClass();
        this.attribution_ = attribution_;
      } else {
        attributionBuilder_.i(attribution_);
      }
      // Attribution (0x4000), image (0x800), peek data (0x1000), peek (0x2000), overlay image
      // (0x400000) and peek image (0x800000) record presence in bitField0_. The other nested
      // configs use bitField1_. Which word holds the bit decides whether buildPartial0 or
      // buildPartial1 is reached for the field.
      bitField0_ |= 0x4000;
      onChanged();
      return this;
    }

    public Builder setBeacons(Beacons beacons_) {
      SingleFieldBuilderV3<Beacons, Beacons.Builder, BeaconsOrBuilder> beaconsBuilder_ = this.beaconsBuilder_;
      if (beaconsBuilder_ == null) {
        beacons_.getClass();
        this.beacons_ = beacons_;
      } else {
        beaconsBuilder_.i(beacons_);
      }
      bitField1_ |= 0x20000;
      onChanged();
      return this;
    }

    public Builder setBundleConfig(BundleConfig bundleConfig_) {
      SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_ =
        this.bundleConfigBuilder_;
      if (bundleConfigBuilder_ == null) {
        bundleConfig_.getClass();
        this.bundleConfig_ = bundleConfig_;
      } else {
        bundleConfigBuilder_.i(bundleConfig_);
      }
      bitField1_ |= 0x8000000;
      onChanged();
      return this;
    }

    public Builder setCategories(int index, GlanceCategory category) {
      RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_ =
        this.categoriesBuilder_;
      if (categoriesBuilder_ == null) {
        category.getClass();
        ensureCategoriesIsMutable();
        // List.set replaces an existing element. An index outside 0..size-1 throws
        // IndexOutOfBoundsException rather than growing the list.
        categories_.set(index, category);
        onChanged();
      } else {
        categoriesBuilder_.t(index, category);
      }
      return this;
    }

    public Builder setCtaViewConfig(CtaViewConfig ctaViewConfig_) {
      SingleFieldBuilderV3<CtaViewConfig, CtaViewConfig.Builder, CtaViewConfigOrBuilder> ctaViewConfigBuilder_ =
        this.ctaViewConfigBuilder_;
      if (ctaViewConfigBuilder_ == null) {
        ctaViewConfig_.getClass();
        this.ctaViewConfig_ = ctaViewConfig_;
      } else {
        ctaViewConfigBuilder_.i(ctaViewConfig_);
      }
      bitField1_ |= 0x800000;
      onChanged();
      return this;
    }

    public Builder setDislikeProperty(DislikeProperty dislikeProperty_) {
      SingleFieldBuilderV3<DislikeProperty, DislikeProperty.Builder, DislikePropertyOrBuilder>
        dislikePropertyBuilder_ = this.dislikePropertyBuilder_;
      if (dislikePropertyBuilder_ == null) {
        dislikeProperty_.getClass();
        this.dislikeProperty_ = dislikeProperty_;
      } else {
        dislikePropertyBuilder_.i(dislikeProperty_);
      }
      bitField1_ |= 0x4000000;
      onChanged();
      return this;
    }

    public Builder setFrequencyCaps(FrequencyCaps frequencyCaps_) {
      SingleFieldBuilderV3<FrequencyCaps, FrequencyCaps.Builder, FrequencyCapsOrBuilder> frequencyCapsBuilder_ =
        this.frequencyCapsBuilder_;
      if (frequencyCapsBuilder_ == null) {
        frequencyCaps_.getClass();
        this.frequencyCaps_ = frequencyCaps_;
      } else {
        frequencyCapsBuilder_.i(frequencyCaps_);
      }
      bitField1_ |= 0x40000;
      onChanged();
      return this;
    }

    public Builder setImage(Image image_) {
      SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_ = this.imageBuilder_;
      if (imageBuilder_ == null) {
        image_.getClass();
        this.image_ = image_;
      } else {
        imageBuilder_.i(image_);
      }
      bitField0_ |= 0x800;
      onChanged();
      return this;
    }

    /**
     * Same rules as setCategories: a null image throws, and the index must already exist in the
     * list.
     */
    public Builder setImages(int index, Image image) {
      RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_ = this.imagesBuilder_;
      if (imagesBuilder_ == null) {
        image.getClass();
        ensureImagesIsMutable();
        images_.set(index, image);
        onChanged();
      } else {
        imagesBuilder_.t(index, image);
      }
      return this;
    }

    public Builder setInteractionDetails(GlanceInteractionDetails interactionDetails_) {
      SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder,
        GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_ =
        this.interactionDetailsBuilder_;
      if (interactionDetailsBuilder_ == null) {
        interactionDetails_.getClass();
        this.interactionDetails_ = interactionDetails_;
      } else {
        interactionDetailsBuilder_.i(interactionDetails_);
      }
      bitField1_ |= 0x80000;
      onChanged();
      return this;
    }

    public Builder setOciNotificationConfig(OciNotificationConfig ociNotificationConfig_) {
      SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, OciNotificationConfigOrBuilder>
        ociNotificationConfigBuilder_ = this.ociNotificationConfigBuilder_;
      if (ociNotificationConfigBuilder_ == null) {
        ociNotificationConfig_.getClass();
        this.ociNotificationConfig_ = ociNotificationConfig_;
      } else {
        ociNotificationConfigBuilder_.i(ociNotificationConfig_);
      }
      bitField1_ |= 0x400000;
      onChanged();
      return this;
    }

    public Builder setOmsdkDetails(OmsdkDetails omsdkDetails_) {
      SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, OmsdkDetailsOrBuilder> omsdkDetailsBuilder_ =
        this.omsdkDetailsBuilder_;
      if (omsdkDetailsBuilder_ == null) {
        omsdkDetails_.getClass();
        this.omsdkDetails_ = omsdkDetails_;
      } else {
        omsdkDetailsBuilder_.i(omsdkDetails_);
      }
      bitField1_ |= 0x200000;
      onChanged();
      return this;
    }

    public Builder setOverlayImage(Image overlayImage_) {
      SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_ = this.overlayImageBuilder_;
      if (overlayImageBuilder_ == null) {
        overlayImage_.getClass();
        this.overlayImage_ = overlayImage_;
      } else {
        overlayImageBuilder_.i(overlayImage_);
      }
      bitField0_ |= 0x400000;
      onChanged();
      return this;
    }

    public Builder setPeek(Peek peek_) {
      SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_ = this.peekBuilder_;
      if (peekBuilder_ == null) {
        peek_.getClass();
        this.peek_ = peek_;
      } else {
        peekBuilder_.i(peek_);
      }
      bitField0_ |= 0x2000;
      onChanged();
      return this;
    }

    public Builder setPeekData(PeekData peekData_) {
      SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_ = this.peekDataBuilder_;
      if (peekDataBuilder_ == null) {
        peekData_.getClass();
        this.peekData_ = peekData_;
      } else {
        peekDataBuilder_.i(peekData_);
      }
      bitField0_ |= 0x1000;
      onChanged();
      return this;
    }

    public Builder setPeekImage(Image peekImage_) {
      SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_ = this.peekImageBuilder_;
      if (peekImageBuilder_ == null) {
        peekImage_.getClass();
        this.peekImage_ = peekImage_;
      } else {
        peekImageBuilder_.i(peekImage_);
      }
      bitField0_ |= 0x800000;
      onChanged();
      return this;
    }

    public Builder setTargeting(Targeting targeting_) {
      SingleFieldBuilderV3<Targeting, Targeting.Builder, TargetingOrBuilder> targetingBuilder_ = this.targetingBuilder_;
      if (targetingBuilder_ == null) {
        targeting_.getClass();
        this.targeting_ = targeting_;
      } else {
        targetingBuilder_.i(targeting_);
      }
      bitField1_ |= 0x100000;
      onChanged();
      return this;
    }

    public Builder setWeeklySchedule(WeeklySchedule weeklySchedule_) {
      SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_ =
        this.weeklyScheduleBuilder_;
      if (weeklyScheduleBuilder_ == null) {
        weeklySchedule_.getClass();
        this.weeklySchedule_ = weeklySchedule_;
      } else {
        weeklyScheduleBuilder_.i(weeklySchedule_);
      }
      bitField1_ |= 0x2000000;
      onChanged();
      return this;
    }

    // Accessor constructor; the second argument is ignored.
    public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
      this(parent);
    }

    @Override
    public ProtocolStringList getCatsList() {
      // The returned list is the builder's own cats_ instance, not a new list.
      cats_.b();
      return cats_;
    }

    /**
     * Every construction path reaches this constructor, directly or through this(parent) for the
     * parent-taking one, and it calls maybeForceBuilderInitialization once per builder.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
      return (Builder) super.addRepeatedField(descriptor, value);
    }

    @Override
    public Glance build() {
      Glance glance = buildPartial();
      // buildPartial never checks required fields. build checks them and throws
      // UninitializedMessageException for this message, so code that must accept incomplete data
      // has to call buildPartial instead.
      if (!glance.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(glance);
      }
      return glance;
    }

    @Override
    public Glance buildPartial() {
      // The message is created first and then filled step by step, and onBuilt runs only after all
      // copies are done.
      Glance glance = new Glance(this);
      // Repeated fields are handed over before the bit-driven copies. Their contents reach the
      // message even when both presence words are zero, because lists carry no presence bit.
      buildPartialRepeatedFields(glance);
      // Each nested-message setter sets one presence bit in bitField0_ or bitField1_. When a word
      // is still zero, no field tracked by it was set, so the copy step for that word is skipped
      // entirely.
      if (bitField0_ != 0) {
        buildPartial0(glance);
      }
      if (bitField1_ != 0) {
        buildPartial1(glance);
      }
      onBuilt();
      return glance;
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor descriptor) {
      return (Builder) super.clearField(descriptor);
    }

    @Override
    public Glance getDefaultInstanceForType() {
      return Glance.getDefaultInstance();
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
      return (Builder) super.setField(descriptor, value);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object value) {
      return (Builder) super.setRepeatedField(descriptor, index, value);
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.setUnknownFields(unknownFields);
    }

    public GlanceCategory.Builder addCategoriesBuilder(int index) {
      return (GlanceCategory.Builder) getCategoriesFieldBuilder().c(index, GlanceCategory.getDefaultInstance());
    }

    public Image.Builder addImagesBuilder(int index) {
      return (Image.Builder) getImagesFieldBuilder().c(index, Image.getDefaultInstance());
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }
  }
}

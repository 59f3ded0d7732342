package com.selrofen.common.content.v1;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Generated message for a glance. All scalars start at proto defaults, and message-typed fields
 * start null until set.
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
  private volatile Object id_ = "";
  private int type_ = 0;
  private long createdAtInSecs_ = 0L;
  private long updatedAtInSecs_ = 0L;
  private long startsAtInSecs_ = 0L;
  private long endsAtInSecs_ = 0L;
  private int priority_ = 0;
  private float scoreLockScreen_ = 0F;
  private float scoreBinge_ = 0F;
  private float ecpm_ = 0F;
  private int stickinessCount_ = 0;
  private volatile Object source_ = "";
  private com.google.protobuf.Q cats_;
  private int renderProperty_;
  private boolean isShareable_;
  private boolean isFeedbackEnabled_;
  private volatile Object shareUrl_;
  private volatile Object languageId_;
  private boolean homescreenWorthy_;
  private boolean allowKeyboard_;
  private int userNetworkType_;
  private volatile Object bubbleId_;
  private boolean featureBankWorthy_;
  private boolean dynamicOverlay_;
  private boolean isChildSafe_;
  private int rankInBubble_;
  private int adCoefficientBinge_;
  private int adCoefficientLs_;
  private boolean appOwnershipV1Enabled_;
  private volatile Object gamPgAdUnitId_;
  private boolean isTimeTargetingEnabled_;
  private boolean skipSlumberCheck_;
  private boolean isPlaystoreCampaign_;
  private int backPressDestination_;
  private boolean showSummary_;
  private boolean isCreativeClickable_;
  private volatile Object servingId_;
  private boolean glanceTapEnabled_;
  private volatile Object publisherIconUrl_;
  private boolean autoNext_;
  private long glanceTimer_;
  private List<GlanceCategory> categories_;
  private List<Image> images_;

  /**
   * Mutable builder for Glance. Presence of optional fields is tracked in bitField0_ and
   * bitField1_, and each field uses its own bit.
   */
  public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {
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
    private int bitField0_;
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

    @Override
    public Builder clear() {
      super.clear();
      // Zeroing both bit words drops the presence record of every field at once. The per-field
      // resets below then restore default values: 0, false, "" or null.
      bitField0_ = 0;
      bitField1_ = 0;
      id_ = "";
      type_ = 0;
      createdAtInSecs_ = 0L;
      updatedAtInSecs_ = 0L;
      startsAtInSecs_ = 0L;
      endsAtInSecs_ = 0L;
      priority_ = 0;
      scoreLockScreen_ = 0F;
      scoreBinge_ = 0F;
      ecpm_ = 0F;
      stickinessCount_ = 0;
      image_ = null;
      // If a sub-builder exists it is discarded too. Otherwise the next access would see the
      // builder's old content instead of the cleared null field.
      if (imageBuilder_ != null) {
        imageBuilder_.a = null;
        imageBuilder_ = null;
      }
      peekData_ = null;
      if (peekDataBuilder_ != null) {
        peekDataBuilder_.a = null;
        peekDataBuilder_ = null;
      }
      peek_ = null;
      if (peekBuilder_ != null) {
        peekBuilder_.a = null;
        peekBuilder_ = null;
      }
      attribution_ = null;
      if (attributionBuilder_ != null) {
        attributionBuilder_.a = null;
        attributionBuilder_ = null;
      }
      // While a repeated-field builder exists it owns the entries, so categories_ is nulled and
      // the builder is reset. Without one, the shared empty list is used.
      if (categoriesBuilder_ == null) {
        categories_ = Collections.emptyList();
      } else {
        categories_ = null;
        categoriesBuilder_.h();
      }
      // bitField0_ is already zero from the reset above, so this only keeps bit 0x00008000 cleared
      // alongside the reset of categories_. Keep the two lines together if this method is
      // reordered.
      bitField0_ = (bitField0_ & ~0x00008000);
      source_ = "";
      cats_ = com.google.protobuf.Q.c;
      renderProperty_ = 0;
      isShareable_ = false;
      isFeedbackEnabled_ = false;
      shareUrl_ = "";
      overlayImage_ = null;
      if (overlayImageBuilder_ != null) {
        overlayImageBuilder_.a = null;
        overlayImageBuilder_ = null;
      }
      peekImage_ = null;
      if (peekImageBuilder_ != null) {
        peekImageBuilder_.a = null;
        peekImageBuilder_ = null;
      }
      languageId_ = "";
      homescreenWorthy_ = false;
      allowKeyboard_ = false;
      userNetworkType_ = 0;
      bubbleId_ = "";
      featureBankWorthy_ = false;
      dynamicOverlay_ = false;
      isChildSafe_ = false;
      rankInBubble_ = 0;
      adCoefficientBinge_ = 0;
      adCoefficientLs_ = 0;
      appOwnershipV1Enabled_ = false;
      gamPgAdUnitId_ = "";
      isTimeTargetingEnabled_ = false;
      skipSlumberCheck_ = false;
      if (imagesBuilder_ == null) {
        images_ = Collections.emptyList();
      } else {
        images_ = null;
        imagesBuilder_.h();
      }
      // Same pairing for images_: bit 0x00000080 of bitField1_ is cleared together with the
      // images_ reset. bitField1_ is already zero at this point.
      bitField1_ = (bitField1_ & ~0x00000080);
      isPlaystoreCampaign_ = false;
      backPressDestination_ = 0;
      showSummary_ = false;
      isCreativeClickable_ = false;
      servingId_ = "";
      glanceTapEnabled_ = false;
      publisherIconUrl_ = "";
      autoNext_ = false;
      glanceTimer_ = 0L;
      beacons_ = null;
      if (beaconsBuilder_ != null) {
        beaconsBuilder_.a = null;
        beaconsBuilder_ = null;
      }
      frequencyCaps_ = null;
      if (frequencyCapsBuilder_ != null) {
        frequencyCapsBuilder_.a = null;
        frequencyCapsBuilder_ = null;
      }
      interactionDetails_ = null;
      if (interactionDetailsBuilder_ != null) {
        interactionDetailsBuilder_.a = null;
        interactionDetailsBuilder_ = null;
      }
      targeting_ = null;
      if (targetingBuilder_ != null) {
        targetingBuilder_.a = null;
        targetingBuilder_ = null;
      }
      omsdkDetails_ = null;
      if (omsdkDetailsBuilder_ != null) {
        omsdkDetailsBuilder_.a = null;
        omsdkDetailsBuilder_ = null;
      }
      ociNotificationConfig_ = null;
      if (ociNotificationConfigBuilder_ != null) {
        ociNotificationConfigBuilder_.a = null;
        ociNotificationConfigBuilder_ = null;
      }
      ctaViewConfig_ = null;
      if (ctaViewConfigBuilder_ != null) {
        ctaViewConfigBuilder_.a = null;
        ctaViewConfigBuilder_ = null;
      }
      appOpenNudgeConfig_ = null;
      if (appOpenNudgeConfigBuilder_ != null) {
        appOpenNudgeConfigBuilder_.a = null;
        appOpenNudgeConfigBuilder_ = null;
      }
      weeklySchedule_ = null;
      if (weeklyScheduleBuilder_ != null) {
        weeklyScheduleBuilder_.a = null;
        weeklyScheduleBuilder_ = null;
      }
      dislikeProperty_ = null;
      if (dislikePropertyBuilder_ != null) {
        dislikePropertyBuilder_.a = null;
        dislikePropertyBuilder_ = null;
      }
      bundleConfig_ = null;
      if (bundleConfigBuilder_ != null) {
        bundleConfigBuilder_.a = null;
        bundleConfigBuilder_ = null;
      }
      return this;
    }

    public Builder addCategories(int idx, GlanceCategory value) {
      if (categoriesBuilder_ == null) {
        // The null check applies only on the plain-list path. When categoriesBuilder_ exists, the
        // value is handed to it unchecked here.
        if (value == null) {
          throw new NullPointerException();
        }
        // This must come before add. After clear() the list is Collections.emptyList(), which
        // throws UnsupportedOperationException on add.
        ensureCategoriesIsMutable();
        // List.add(idx, ...) throws IndexOutOfBoundsException unless 0 <= idx <= size. For
        // example, idx 3 is valid for a list of 3 and appends.
        categories_.add(idx, value);
        onChanged();
      } else {
        categoriesBuilder_.e(idx, value);
      }
      return this;
    }

    public Builder addImages(int idx, Image value) {
      if (imagesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Same rule as for categories. The list must be made mutable before insertion because the
        // cleared list is immutable.
        ensureImagesIsMutable();
        images_.add(idx, value);
        onChanged();
      } else {
        imagesBuilder_.e(idx, value);
      }
      return this;
    }

    @Override
    public Builder clone() {
      // The cast holds because the superclass clone returns an object of this builder's runtime
      // type.
      return (Builder) super.clone();
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Glance instances go to the typed overload. Any other Message type is merged by the
      // superclass path.
      if (other instanceof Glance) {
        return mergeFrom((Glance) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * build() is taken once, so later changes to builderForValue do not reach this builder. If a
     * sub-builder is active, the value goes through it so the two stay in step. Bit 0x01000000 of
     * bitField1_ marks the field as set.
     */
    public Builder setAppOpenNudgeConfig(AppOpenNudgeConfig.Builder builderForValue) {
      if (appOpenNudgeConfigBuilder_ == null) {
        appOpenNudgeConfig_ = builderForValue.build();
      } else {
        appOpenNudgeConfigBuilder_.i(builderForValue.build());
      }
      // No other field in bitField1_ may use this bit, or clearing one field would drop the
      // other's presence.
      bitField1_ |= 0x01000000;
      onChanged();
      return this;
    }

    public Builder setAttribution(Attribution.Builder builderForValue) {
      if (attributionBuilder_ == null) {
        attribution_ = builderForValue.build();
      } else {
        attributionBuilder_.i(builderForValue.build());
      }
      // Attribution presence lives in bitField0_, unlike most message fields here, which use
      // bitField1_.
      bitField0_ |= 0x00004000;
      onChanged();
      return this;
    }

    public Builder setBeacons(Beacons.Builder builderForValue) {
      if (beaconsBuilder_ == null) {
        beacons_ = builderForValue.build();
      } else {
        beaconsBuilder_.i(builderForValue.build());
      }
      // The beacons presence bit is 0x00020000 in bitField1_.
      bitField1_ |= 0x00020000;
      onChanged();
      return this;
    }

    public Builder setBundleConfig(BundleConfig.Builder builderForValue) {
      if (bundleConfigBuilder_ == null) {
        bundleConfig_ = builderForValue.build();
      } else {
        bundleConfigBuilder_.i(builderForValue.build());
      }
      // The bundleConfig presence bit is 0x08000000 in bitField1_.
      bitField1_ |= 0x08000000;
      onChanged();
      return this;
    }

    public Builder setCategories(int idx, GlanceCategory.Builder builderForValue) {
      if (categoriesBuilder_ == null) {
        ensureCategoriesIsMutable();
        // set replaces an existing entry, so idx must be below size. A null builderForValue fails
        // with NullPointerException on build().
        categories_.set(idx, builderForValue.build());
        onChanged();
      } else {
        categoriesBuilder_.t(idx, builderForValue.build());
      }
      return this;
    }

    public Builder setCtaViewConfig(CtaViewConfig.Builder builderForValue) {
      if (ctaViewConfigBuilder_ == null) {
        ctaViewConfig_ = builderForValue.build();
      } else {
        ctaViewConfigBuilder_.i(builderForValue.build());
      }
      bitField1_ |= 0x00800000;
      onChanged();
      return this;
    }

    public Builder setDislikeProperty(DislikeProperty.Builder builderForValue) {
      if (dislikePropertyBuilder_ == null) {
        dislikeProperty_ = builderForValue.build();
      } else {
        dislikePropertyBuilder_.i(builderForValue.build());
      }
      // The dislikeProperty presence bit is 0x04000000 in bitField1_.
      bitField1_ |= 0x04000000;
      onChanged();
      return this;
    }

    public Builder setFrequencyCaps(FrequencyCaps.Builder builderForValue) {
      if (frequencyCapsBuilder_ == null) {
        frequencyCaps_ = builderForValue.build();
      } else {
        frequencyCapsBuilder_.i(builderForValue.build());
      }
      // The frequencyCaps presence bit is 0x00040000 in bitField1_.
      bitField1_ |= 0x00040000;
      onChanged();
      return this;
    }

    public Builder setImage(Image.Builder builderForValue) {
      if (imageBuilder_ == null) {
        image_ = builderForValue.build();
      } else {
        imageBuilder_.i(builderForValue.build());
      }
      // The image presence bit is 0x00000800 in bitField0_. overlayImage and peekImage share the
      // Image type but have separate bits.
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }

    public Builder setImages(int idx, Image.Builder builderForValue) {
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // Same bounds rule as setCategories: set never grows the list.
        images_.set(idx, builderForValue.build());
        onChanged();
      } else {
        imagesBuilder_.t(idx, builderForValue.build());
      }
      return this;
    }

    public Builder setInteractionDetails(GlanceInteractionDetails.Builder builderForValue) {
      if (interactionDetailsBuilder_ == null) {
        interactionDetails_ = builderForValue.build();
      } else {
        interactionDetailsBuilder_.i(builderForValue.build());
      }
      // The interactionDetails presence bit is 0x00080000 in bitField1_.
      bitField1_ |= 0x00080000;
      onChanged();
      return this;
    }

    public Builder setOciNotificationConfig(OciNotificationConfig.Builder builderForValue) {
      if (ociNotificationConfigBuilder_ == null) {
        ociNotificationConfig_ = builderForValue.build();
      } else {
        ociNotificationConfigBuilder_.i(builderForValue.build());
      }
      // The ociNotificationConfig presence bit is 0x00400000 in bitField1_.
      bitField1_ |= 0x00400000;
      onChanged();
      return this;
    }

    public Builder setOmsdkDetails(OmsdkDetails.Builder builderForValue) {
      if (omsdkDetailsBuilder_ == null) {
        omsdkDetails_ = builderForValue.build();
      } else {
        omsdkDetailsBuilder_.i(builderForValue.build());
      }
      // The omsdkDetails presence bit is 0x00200000 in bitField1_.
      bitField1_ |= 0x00200000;
      onChanged();
      return this;
    }

    public Builder setOverlayImage(Image.Builder builderForValue) {
      if (overlayImageBuilder_ == null) {
        overlayImage_ = builderForValue.build();
      } else {
        overlayImageBuilder_.i(builderForValue.build());
      }
      // The overlayImage presence bit is 0x00400000 in bitField0_, the same numeric value as the
      // ociNotificationConfig bit but in the other word.
      bitField0_ |= 0x00400000;
      onChanged();
      return this;
    }

    public Builder setPeek(Peek.Builder builderForValue) {
      if (peekBuilder_ == null) {
        peek_ = builderForValue.build();
      } else {
        peekBuilder_.i(builderForValue.build());
      }
      bitField0_ |= 0x00002000;
      onChanged();
      return this;
    }
  }
}

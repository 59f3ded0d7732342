package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * Immutable message. Scalar fields hold their zero defaults when unset, and sub-message fields
 * stay null until set. Getters return the type's default instance in place of null, so callers
 * never see null.
 */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
  /**
   * Presence bits for fields that track whether they were set, as getSerializedSize reads them:
   * 0x1 image, 0x2 peekData, 0x4 peek, 0x8 attribution, 0x10 overlayImage, 0x20 peekImage, 0x40
   * adCoefficientBinge, 0x80 adCoefficientLs, 0x100 autoNext, 0x200 glanceTimer. Higher bits up to
   * 0x100000 cover fields 50 to 60.
   */
  private int bitField0_;
  /**
   * Holds either a String or a UTF-8 ByteString. The getters convert between them on demand and
   * keep the last form asked for. Volatile makes the swapped reference visible to other threads.
   * Both forms carry the same text, so a race only repeats the conversion.
   */
  @SuppressWarnings("serial")
  private volatile Object id_ = "";
  /**
   * Decodes the stored bytes once and caches the String, so later calls skip UTF-8 decoding.
   */
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * Encodes once and caches the ByteString, which serializing reuses. A later getId call swaps the
   * field back to a String.
   */
  public ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private int type_ = 0;
  /**
   * Raw enum number, kept even when this build has no constant for it, so it survives a round
   * trip.
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * Numbers without a matching constant come back as UNRECOGNIZED rather than null.
   */
  public GlanceType getType() {
    GlanceType result = GlanceType.forNumber(type_);
    return result == null ? GlanceType.UNRECOGNIZED : result;
  }
  private long createdAtInSecs_ = 0L;
  private long updatedAtInSecs_ = 0L;
  public long getUpdatedAtInSecs() {
    return updatedAtInSecs_;
  }
  private long startsAtInSecs_ = 0L;
  public long getStartsAtInSecs() {
    return startsAtInSecs_;
  }
  private long endsAtInSecs_ = 0L;
  private int priority_ = 0;
  public int getPriority() {
    return priority_;
  }
  private float scoreLockScreen_ = 0F;
  public float getScoreLockScreen() {
    return scoreLockScreen_;
  }
  private float scoreBinge_ = 0F;
  public float getScoreBinge() {
    return scoreBinge_;
  }
  private float ecpm_ = 0F;
  private int stickinessCount_ = 0;
  public int getStickinessCount() {
    return stickinessCount_;
  }
  private Image image_;
  /**
   * Checks only for null, not the presence bit. An unset image therefore reads as the default
   * instance.
   */
  public Image getImage() {
    return image_ == null ? Image.getDefaultInstance() : image_;
  }
  public ImageOrBuilder getImageOrBuilder() {
    return image_ == null ? Image.getDefaultInstance() : image_;
  }
  private PeekData peekData_;
  public PeekData getPeekData() {
    return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
  }
  public PeekDataOrBuilder getPeekDataOrBuilder() {
    return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
  }
  private Peek peek_;
  public Peek getPeek() {
    return peek_ == null ? Peek.getDefaultInstance() : peek_;
  }
  public PeekOrBuilder getPeekOrBuilder() {
    return peek_ == null ? Peek.getDefaultInstance() : peek_;
  }
  public boolean hasAttribution() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @SuppressWarnings("serial")
  private List<GlanceCategory> categories_;
  @SuppressWarnings("serial")
  private volatile Object source_ = "";
  public String getSource() {
    Object ref = source_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      source_ = s;
      return s;
    }
  }
  public ByteString getSourceBytes() {
    Object ref = source_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      source_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  @SuppressWarnings("serial")
  private com.google.protobuf.Q cats_;
  private int renderProperty_;
  public int getRenderProperty() {
    return renderProperty_;
  }
  private boolean isShareable_;
  public boolean getIsShareable() {
    return isShareable_;
  }
  private boolean isFeedbackEnabled_;
  public boolean getIsFeedbackEnabled() {
    return isFeedbackEnabled_;
  }
  @SuppressWarnings("serial")
  private volatile Object shareUrl_;
  public String getShareUrl() {
    Object ref = shareUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      shareUrl_ = s;
      return s;
    }
  }
  public ByteString getShareUrlBytes() {
    Object ref = shareUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      shareUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private Image overlayImage_;
  public Image getOverlayImage() {
    return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
  }
  public ImageOrBuilder getOverlayImageOrBuilder() {
    return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
  }
  private Image peekImage_;
  public Image getPeekImage() {
    return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
  }
  public ImageOrBuilder getPeekImageOrBuilder() {
    return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
  }
  @SuppressWarnings("serial")
  private volatile Object languageId_;
  public String getLanguageId() {
    Object ref = languageId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      languageId_ = s;
      return s;
    }
  }
  public ByteString getLanguageIdBytes() {
    Object ref = languageId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      languageId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private boolean homescreenWorthy_;
  private boolean allowKeyboard_;
  private int userNetworkType_;
  public int getUserNetworkType() {
    return userNetworkType_;
  }
  @SuppressWarnings("serial")
  private volatile Object bubbleId_;
  private boolean featureBankWorthy_;
  private boolean dynamicOverlay_;
  private boolean isChildSafe_;
  public boolean getIsChildSafe() {
    return isChildSafe_;
  }
  private int rankInBubble_;
  public int getRankInBubble() {
    return rankInBubble_;
  }
  private int adCoefficientBinge_;
  /**
   * Explicit presence lets a set value of 0 be told apart from an unset one. Serializing writes
   * the field whenever the bit is set, even when the value is 0.
   */
  public boolean hasAdCoefficientBinge() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  private int adCoefficientLs_;
  public boolean hasAdCoefficientLs() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  private boolean appOwnershipV1Enabled_;
  @SuppressWarnings("serial")
  private volatile Object gamPgAdUnitId_;
  private boolean isTimeTargetingEnabled_;
  public boolean getIsTimeTargetingEnabled() {
    return isTimeTargetingEnabled_;
  }
  private boolean skipSlumberCheck_;
  public boolean getSkipSlumberCheck() {
    return skipSlumberCheck_;
  }
  @SuppressWarnings("serial")
  private List<Image> images_;
  public List<Image> getImagesList() {
    return images_;
  }
  public List<? extends ImageOrBuilder>
      getImagesOrBuilderList() {
    return images_;
  }
  public int getImagesCount() {
    return images_.size();
  }
  /**
   * The index must lie in 0 to getImagesCount() - 1. Anything else fails in List.get.
   */
  public Image getImages(int index) {
    return images_.get(index);
  }
  public ImageOrBuilder getImagesOrBuilder(
      int index) {
    return images_.get(index);
  }
  private boolean isPlaystoreCampaign_;
  public boolean getIsPlaystoreCampaign() {
    return isPlaystoreCampaign_;
  }
  private int backPressDestination_;
  private boolean showSummary_;
  public boolean getShowSummary() {
    return showSummary_;
  }
  private boolean isCreativeClickable_;
  public boolean getIsCreativeClickable() {
    return isCreativeClickable_;
  }
  @SuppressWarnings("serial")
  private volatile Object servingId_;
  public String getServingId() {
    Object ref = servingId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      servingId_ = s;
      return s;
    }
  }
  public ByteString getServingIdBytes() {
    Object ref = servingId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      servingId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private boolean glanceTapEnabled_;
  @SuppressWarnings("serial")
  private volatile Object publisherIconUrl_;
  public String getPublisherIconUrl() {
    Object ref = publisherIconUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      publisherIconUrl_ = s;
      return s;
    }
  }
  public ByteString getPublisherIconUrlBytes() {
    Object ref = publisherIconUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      publisherIconUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Presence-tracked. Field 48 is sized whenever bit 0x100 is set, so an explicit false is still
   * written.
   */
  public boolean hasAutoNext() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  private long glanceTimer_;
  private GlanceInteractionDetails interactionDetails_;
  public GlanceInteractionDetails getInteractionDetails() {
    return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
  }
  public GlanceInteractionDetailsOrBuilder getInteractionDetailsOrBuilder() {
    return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
  }
  private Targeting targeting_;
  public Targeting getTargeting() {
    return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
  }
  public TargetingOrBuilder getTargetingOrBuilder() {
    return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
  }
  private OmsdkDetails omsdkDetails_;
  public OmsdkDetails getOmsdkDetails() {
    return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
  }
  public OmsdkDetailsOrBuilder getOmsdkDetailsOrBuilder() {
    return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
  }
  private OciNotificationConfig ociNotificationConfig_;
  public OciNotificationConfig getOciNotificationConfig() {
    return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance() : ociNotificationConfig_;
  }
  public OciNotificationConfigOrBuilder getOciNotificationConfigOrBuilder() {
    return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance() : ociNotificationConfig_;
  }
  public boolean hasAppOpenNudgeConfig() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  private WeeklySchedule weeklySchedule_;
  public WeeklySchedule getWeeklySchedule() {
    return weeklySchedule_ == null ? WeeklySchedule.getDefaultInstance() : weeklySchedule_;
  }
  public WeeklyScheduleOrBuilder getWeeklyScheduleOrBuilder() {
    return weeklySchedule_ == null ? WeeklySchedule.getDefaultInstance() : weeklySchedule_;
  }
  @Override
  public Parser<Glance> getParserForType() {
    return PARSER;
  }
  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Because the message is immutable, the first result stays valid
    // for every later call.
    int memoizedSize = this.memoizedSize;
    if (memoizedSize != -1) {
      return memoizedSize;
    }
    // Proto3 scalars and strings equal to their default are left out of the output and add nothing
    // to the size.
    boolean idEmpty = GeneratedMessageV3.isStringEmpty(id_);
    int imageIndex = 0;
    int size;
    if (!idEmpty) {
      size = GeneratedMessageV3.computeStringSize(1, id_);
    } else {
      size = 0;
    }
    // Only a type other than GLANCE_TYPE_UNSPECIFIED is written.
    if (type_ != GlanceType.GLANCE_TYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.g(2, type_);
    }
    if (createdAtInSecs_ != 0L) {
      size += CodedOutputStream.n(3, createdAtInSecs_);
    }
    if (updatedAtInSecs_ != 0L) {
      size += CodedOutputStream.n(4, updatedAtInSecs_);
    }
    if (startsAtInSecs_ != 0L) {
      size += CodedOutputStream.n(5, startsAtInSecs_);
    }
    if (endsAtInSecs_ != 0L) {
      size += CodedOutputStream.n(6, endsAtInSecs_);
    }
    if (priority_ != 0) {
      size += CodedOutputStream.l(7, priority_);
    }
    // Compares raw bits, not values. Only +0.0f is skipped. -0.0f has a nonzero bit pattern and is
    // written, and so is NaN, even though -0.0f == 0.0f in Java.
    if (Float.floatToRawIntBits(scoreLockScreen_) != 0) {
      size += CodedOutputStream.j(8);
    }
    if (Float.floatToRawIntBits(scoreBinge_) != 0) {
      size += CodedOutputStream.j(9);
    }
    if (Float.floatToRawIntBits(ecpm_) != 0) {
      size += CodedOutputStream.j(10);
    }
    if (stickinessCount_ != 0) {
      size += CodedOutputStream.l(11, stickinessCount_);
    }
    // Sub-messages are sized only when their presence bit is set, not by comparing them with the
    // default instance.
    if ((1 & bitField0_) != 0) {
      size += CodedOutputStream.p(12, getImage());
    }
    if ((bitField0_ & 2) != 0) {
      size += CodedOutputStream.p(13, getPeekData());
    }
    if ((bitField0_ & 4) != 0) {
      size += CodedOutputStream.p(14, getPeek());
    }
    if ((bitField0_ & 8) != 0) {
      size += CodedOutputStream.p(15, getAttribution());
    }
    // Each category is sized with its own tag, once per element. An empty list adds nothing.
    for (int i = 0; i < categories_.size(); i++) {
      size += CodedOutputStream.p(16, categories_.get(i));
    }
    if (!GeneratedMessageV3.isStringEmpty(source_)) {
      size += GeneratedMessageV3.computeStringSize(17, source_);
    }
    // This loop counts each entry's length prefix and bytes, without tags. Tags are added below as
    // a flat count times two. Every entry counts, including empty strings. For example, three
    // entries of 4, 0 and 10 bytes give 5 + 1 + 11 = 17 bytes plus 6 tag bytes.
    int catsSize = 0;
    for (int i = 0; i < cats_.b.size(); i++) {
      catsSize += GeneratedMessageV3.computeStringSizeNoTag(cats_.b.get(i));
    }
    // two tag bytes for every cats entry
    int total = getCatsList().size() * 2 + (size + catsSize);
    if (renderProperty_ != 0) {
      total += CodedOutputStream.l(19, renderProperty_);
    }
    if (isShareable_) {
      total += CodedOutputStream.c(20);
    }
    if (isFeedbackEnabled_) {
      total += CodedOutputStream.c(21);
    }
    if (!GeneratedMessageV3.isStringEmpty(shareUrl_)) {
      total += GeneratedMessageV3.computeStringSize(22, shareUrl_);
    }
    if ((bitField0_ & 0x10) != 0) {
      total += CodedOutputStream.p(23, getOverlayImage());
    }
    if ((bitField0_ & 0x20) != 0) {
      total += CodedOutputStream.p(24, getPeekImage());
    }
    if (!GeneratedMessageV3.isStringEmpty(languageId_)) {
      total += GeneratedMessageV3.computeStringSize(25, languageId_);
    }
    if (homescreenWorthy_) {
      total += CodedOutputStream.c(26);
    }
    if (allowKeyboard_) {
      total += CodedOutputStream.c(27);
    }
    if (userNetworkType_ != 0) {
      total += CodedOutputStream.l(28, userNetworkType_);
    }
    if (!GeneratedMessageV3.isStringEmpty(bubbleId_)) {
      total += GeneratedMessageV3.computeStringSize(29, bubbleId_);
    }
    if (featureBankWorthy_) {
      total += CodedOutputStream.c(30);
    }
    if (dynamicOverlay_) {
      total += CodedOutputStream.c(31);
    }
    if (isChildSafe_) {
      total += CodedOutputStream.c(32);
    }
    if (rankInBubble_ != 0) {
      total += CodedOutputStream.l(33, rankInBubble_);
    }
    // The presence bit decides, so a value of 0 that was set explicitly is still sized.
    if ((bitField0_ & 0x40) != 0) {
      total += CodedOutputStream.l(34, adCoefficientBinge_);
    }
    if ((bitField0_ & 0x80) != 0) {
      total += CodedOutputStream.l(35, adCoefficientLs_);
    }
    if (appOwnershipV1Enabled_) {
      total += CodedOutputStream.c(36);
    }
    if (!GeneratedMessageV3.isStringEmpty(gamPgAdUnitId_)) {
      total += GeneratedMessageV3.computeStringSize(37, gamPgAdUnitId_);
    }
    if (isTimeTargetingEnabled_) {
      total += CodedOutputStream.c(38);
    }
    if (skipSlumberCheck_) {
      total += CodedOutputStream.c(39);
    }
    for (; imageIndex < images_.size(); imageIndex++) {
      total += CodedOutputStream.p(40, images_.get(imageIndex));
    }
    if (isPlaystoreCampaign_) {
      total += CodedOutputStream.c(41);
    }
    if (backPressDestination_ != 0) {
      total += CodedOutputStream.l(42, backPressDestination_);
    }
    if (showSummary_) {
      total += CodedOutputStream.c(43);
    }
    if (isCreativeClickable_) {
      total += CodedOutputStream.c(44);
    }
    if (!GeneratedMessageV3.isStringEmpty(servingId_)) {
      total += GeneratedMessageV3.computeStringSize(45, servingId_);
    }
    if (glanceTapEnabled_) {
      total += CodedOutputStream.c(46);
    }
    if (!GeneratedMessageV3.isStringEmpty(publisherIconUrl_)) {
      total += GeneratedMessageV3.computeStringSize(47, publisherIconUrl_);
    }
    // autoNext has no backing field here. Its size is fixed once bit 0x100 is set.
    if ((bitField0_ & 0x100) != 0) {
      total += CodedOutputStream.c(48);
    }
    // glanceTimer_ is sized whenever bit 0x200 is set, including when it is 0.
    if ((bitField0_ & 0x200) != 0) {
      total += CodedOutputStream.n(49, glanceTimer_);
    }
    if ((bitField0_ & 0x400) != 0) {
      total += CodedOutputStream.p(50, getBeacons());
    }
    if ((bitField0_ & 0x800) != 0) {
      total += CodedOutputStream.p(51, getFrequencyCaps());
    }
    if ((bitField0_ & 0x1000) != 0) {
      total += CodedOutputStream.p(52, getInteractionDetails());
    }
    if ((bitField0_ & 0x2000) != 0) {
      total += CodedOutputStream.p(53, getTargeting());
    }
    if ((bitField0_ & 0x4000) != 0) {
      total += CodedOutputStream.p(54, getOmsdkDetails());
    }
    if ((bitField0_ & 0x8000) != 0) {
      total += CodedOutputStream.p(55, getOciNotificationConfig());
    }
    if ((bitField0_ & 0x10000) != 0) {
      total += CodedOutputStream.p(56, getCtaViewConfig());
    }
    if ((bitField0_ & 0x20000) != 0) {
      total += CodedOutputStream.p(57, getAppOpenNudgeConfig());
    }
    if ((bitField0_ & 0x40000) != 0) {
      total += CodedOutputStream.p(58, getWeeklySchedule());
    }
    if ((bitField0_ & 0x80000) != 0) {
      total += CodedOutputStream.p(59, getDislikeProperty());
    }
    // Field 60 is sized only when bit 0x100000 is set. Otherwise the total passes through
    // unchanged.
    int withBundle = (bitField0_ & 0x100000) != 0 ? total + CodedOutputStream.p(60, getBundleConfig()) : total;
    // Unknown fields kept from parsing are counted too, so re-serializing preserves fields this
    // class does not declare. The result is cached for later calls.
    return this.memoizedSize = getUnknownFields().getSerializedSize() + withBundle;
  }
}

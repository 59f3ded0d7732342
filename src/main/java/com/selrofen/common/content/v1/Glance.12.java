package com.selrofen.common.content.v1;

/**
 * Protobuf type {@code com.selrofen.common.content.v1.Glance}
 */
public final class Glance extends com.google.protobuf.GeneratedMessageV3
    implements
    GlanceOrBuilder {

  /**
   * Presence bits of the built message, one bit per tracked field.
   */
  private int bitField0_;
  @SuppressWarnings("serial")
  private volatile Object id_ = "";
  private int type_ = 0;
  private long createdAtInSecs_ = 0L;
  private long updatedAtInSecs_ = 0L;
  private long startsAtInSecs_ = 0L;
  private long endsAtInSecs_ = 0L;
  private int priority_ = 0;
  /**
   * A float, so a score keeps only about seven significant decimal digits.
   */
  private float scoreLockScreen_ = 0F;
  private float scoreBinge_ = 0F;
  private float ecpm_ = 0F;
  private int stickinessCount_ = 0;
  @SuppressWarnings("serial")
  private volatile Object source_ = "";
  private com.google.protobuf.LazyStringArrayList cats_;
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
  /**
   * A long, unlike the int counters above, so it keeps the full 64-bit range that setGlanceTimer
   * accepts.
   */
  private long glanceTimer_;

  /**
   * Builder for {@code Glance} messages.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      GlanceOrBuilder {

    /**
     * Presence bits for the builder: each setter marks its field as set by ORing in a fixed bit. A
     * bit belongs to one field only, since two fields sharing a bit would mark each other as set.
     * Bits do not follow field order here, e.g. stickinessCount uses 0x00000400 and source uses
     * 0x00010000.
     */
    private int bitField0_;
    /**
     * Second presence word, used once the 32 bits of bitField0_ are taken.
     */
    private int bitField1_;

    /**
     * Holds either a String or a ByteString, whichever setter was used last.
     */
    private Object id_ = "";
    /**
     * <pre>
     * Glance ID
     * </pre>
     *
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      // Null is refused before anything changes, so a failed call leaves the value and its bit
      // untouched.
      if (value == null) { throw new NullPointerException(); }
      id_ = value;
      bitField0_ |= 0x00000001;
      // Runs only after both the value and its bit are in place, so anything reacting to the
      // change sees the new state.
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Glance ID
     * </pre>
     *
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8. Invalid bytes throw before id_ or its bit change, so a
      // failed call leaves the builder as it was.
      checkByteStringIsUtf8(value);
      // id_ may now hold a ByteString rather than a String, depending on which setter ran last.
      id_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private int type_ = 0;
    /**
     * <pre>
     * Glance type
     * </pre>
     *
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      // Any int is stored as given, including numbers with no GlanceType constant. Only setType
      // limits input to enum constants.
      type_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Glance type
     * </pre>
     *
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.selrofen.common.content.v1.GlanceType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Here the bit is set before the value, but both happen before onChanged, so the order
      // between them has no visible effect.
      bitField0_ |= 0x00000002;
      // Only the wire number is kept, not the enum object, so setType and setTypeValue leave the
      // same state for the same number.
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    private long createdAtInSecs_ ;
    /**
     * <pre>
     * Glance creation time in secs
     * </pre>
     *
     * @param value The createdAtInSecs to set.
     * @return This builder for chaining.
     */
    public Builder setCreatedAtInSecs(long value) {

      // No range check: any long is stored, including negative values. Setting 0 still sets the
      // presence bit even though it equals the default.
      createdAtInSecs_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    private long updatedAtInSecs_ ;
    /**
     * <pre>
     * Glance update time in secs
     * </pre>
     *
     * @param value The updatedAtInSecs to set.
     * @return This builder for chaining.
     */
    public Builder setUpdatedAtInSecs(long value) {

      updatedAtInSecs_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    private long startsAtInSecs_ ;
    /**
     * <pre>
     * Glance start time in secs
     * </pre>
     *
     * @param value The startsAtInSecs to set.
     * @return This builder for chaining.
     */
    public Builder setStartsAtInSecs(long value) {

      startsAtInSecs_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    private long endsAtInSecs_ ;
    /**
     * <pre>
     * Glance end time in secs
     * </pre>
     *
     * @param value The endsAtInSecs to set.
     * @return This builder for chaining.
     */
    public Builder setEndsAtInSecs(long value) {

      // Nothing here compares endsAtInSecs with startsAtInSecs, so an end before the start is
      // accepted.
      endsAtInSecs_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    private int priority_ ;
    /**
     * <pre>
     * Priority of the glance
     * </pre>
     *
     * @param value The priority to set.
     * @return This builder for chaining.
     */
    public Builder setPriority(int value) {

      // Any int is accepted, negative included. An explicit 0 is recorded as set, unlike a field
      // never assigned.
      priority_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

    private float scoreLockScreen_ ;
    /**
     * <pre>
     * Lock screen score of the glance
     * </pre>
     *
     * @param value The scoreLockScreen to set.
     * @return This builder for chaining.
     */
    public Builder setScoreLockScreen(float value) {

      // Any float is stored, including NaN and the infinities.
      scoreLockScreen_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    private float scoreBinge_ ;
    /**
     * <pre>
     * Binge score of the glance
     * </pre>
     *
     * @param value The scoreBinge to set.
     * @return This builder for chaining.
     */
    public Builder setScoreBinge(float value) {

      scoreBinge_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    private float ecpm_ ;
    /**
     * <pre>
     * Ecpm of the glance
     * </pre>
     *
     * @param value The ecpm to set.
     * @return This builder for chaining.
     */
    public Builder setEcpm(float value) {

      ecpm_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }

    private int stickinessCount_ ;
    /**
     * <pre>
     * Stickiness count of the glance
     * </pre>
     *
     * @param value The stickinessCount to set.
     * @return This builder for chaining.
     */
    public Builder setStickinessCount(int value) {

      stickinessCount_ = value;
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }

    private Object source_ = "";
    /**
     * <pre>
     * Source of the content
     * </pre>
     *
     * @param value The source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      source_ = value;
      // Same bit as in setSourceBytes, so either setter marks source as set.
      bitField0_ |= 0x00010000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Source of the content
     * </pre>
     *
     * @param value The bytes for source to set.
     * @return This builder for chaining.
     */
    public Builder setSourceBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws before source_ or its bit change.
      checkByteStringIsUtf8(value);
      source_ = value;
      bitField0_ |= 0x00010000;
      onChanged();
      return this;
    }

    private com.google.protobuf.LazyStringArrayList cats_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    /**
     * <pre>
     * Categories of the content
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The cats to set.
     * @return This builder for chaining.
     */
    public Builder setCats(
        int index, String value) {
      // Null is refused before the list is made mutable or touched.
      if (value == null) { throw new NullPointerException(); }
      // The list starts as the shared empty list, so it must be made mutable before any write.
      ensureCatsIsMutable();
      // set only replaces an existing entry, so index must be below the current size. An index out
      // of range throws IndexOutOfBoundsException before the presence bit or onChanged are
      // reached.
      cats_.set(index, value);
      bitField0_ |= 0x00020000;
      onChanged();
      return this;
    }

    private int renderProperty_ ;
    /**
     * <pre>
     * Glance render property
     * </pre>
     *
     * @param value The renderProperty to set.
     * @return This builder for chaining.
     */
    public Builder setRenderProperty(int value) {

      renderProperty_ = value;
      bitField0_ |= 0x00040000;
      onChanged();
      return this;
    }

    private boolean isShareable_ ;
    /**
     * <pre>
     * Whether the creative is shareable or not
     * </pre>
     *
     * @param value The isShareable to set.
     * @return This builder for chaining.
     */
    public Builder setIsShareable(boolean value) {

      isShareable_ = value;
      bitField0_ |= 0x00080000;
      onChanged();
      return this;
    }

    private boolean isFeedbackEnabled_ ;
    /**
     * <pre>
     * Whether the creative is feedbackEnabled or not
     * </pre>
     *
     * @param value The isFeedbackEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsFeedbackEnabled(boolean value) {

      isFeedbackEnabled_ = value;
      bitField0_ |= 0x00100000;
      onChanged();
      return this;
    }

    private Object shareUrl_ = "";
    /**
     * <pre>
     * Url for sharing the creative
     * </pre>
     *
     * @param value The shareUrl to set.
     * @return This builder for chaining.
     */
    public Builder setShareUrl(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      shareUrl_ = value;
      bitField0_ |= 0x00200000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Url for sharing the creative
     * </pre>
     *
     * @param value The bytes for shareUrl to set.
     * @return This builder for chaining.
     */
    public Builder setShareUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      shareUrl_ = value;
      bitField0_ |= 0x00200000;
      onChanged();
      return this;
    }

    private Object languageId_ = "";
    /**
     * <pre>
     * Language of the content
     * </pre>
     *
     * @param value The languageId to set.
     * @return This builder for chaining.
     */
    public Builder setLanguageId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      languageId_ = value;
      // Same bit as in setLanguageIdBytes, so the String and the bytes forms count as one field.
      bitField0_ |= 0x01000000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Language of the content
     * </pre>
     *
     * @param value The bytes for languageId to set.
     * @return This builder for chaining.
     */
    public Builder setLanguageIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws here and leaves languageId_ and its bit as they were.
      checkByteStringIsUtf8(value);
      languageId_ = value;
      bitField0_ |= 0x01000000;
      onChanged();
      return this;
    }

    private boolean homescreenWorthy_ ;
    /**
     * <pre>
     * Whether the creative is homescreenWorthy or not
     * </pre>
     *
     * @param value The homescreenWorthy to set.
     * @return This builder for chaining.
     */
    public Builder setHomescreenWorthy(boolean value) {

      homescreenWorthy_ = value;
      bitField0_ |= 0x02000000;
      onChanged();
      return this;
    }

    private boolean allowKeyboard_ ;
    /**
     * <pre>
     * Whether the keyboard is allowed for the creative or not
     * </pre>
     *
     * @param value The allowKeyboard to set.
     * @return This builder for chaining.
     */
    public Builder setAllowKeyboard(boolean value) {

      allowKeyboard_ = value;
      bitField0_ |= 0x04000000;
      onChanged();
      return this;
    }

    private int userNetworkType_ ;
    /**
     * <pre>
     * User network type of the glance
     * </pre>
     *
     * @param value The userNetworkType to set.
     * @return This builder for chaining.
     */
    public Builder setUserNetworkType(int value) {

      userNetworkType_ = value;
      bitField0_ |= 0x08000000;
      onChanged();
      return this;
    }

    private Object bubbleId_ = "";
    /**
     * <pre>
     * Bubble id in which this content has to be included
     * </pre>
     *
     * @param value The bubbleId to set.
     * @return This builder for chaining.
     */
    public Builder setBubbleId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      bubbleId_ = value;
      bitField0_ |= 0x10000000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Bubble id in which this content has to be included
     * </pre>
     *
     * @param value The bytes for bubbleId to set.
     * @return This builder for chaining.
     */
    public Builder setBubbleIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      bubbleId_ = value;
      bitField0_ |= 0x10000000;
      onChanged();
      return this;
    }

    private boolean featureBankWorthy_ ;
    /**
     * <pre>
     * Whether the creative is feature bank worthy or not
     * </pre>
     *
     * @param value The featureBankWorthy to set.
     * @return This builder for chaining.
     */
    public Builder setFeatureBankWorthy(boolean value) {

      featureBankWorthy_ = value;
      bitField0_ |= 0x20000000;
      onChanged();
      return this;
    }

    private boolean dynamicOverlay_ ;
    /**
     * <pre>
     * Specifies if a dynamic overlay has to be shown or not
     * </pre>
     *
     * @param value The dynamicOverlay to set.
     * @return This builder for chaining.
     */
    public Builder setDynamicOverlay(boolean value) {

      dynamicOverlay_ = value;
      bitField0_ |= 0x40000000;
      onChanged();
      return this;
    }

    private boolean isChildSafe_ ;
    /**
     * <pre>
     * Specifies if creative is child safe or not
     * </pre>
     *
     * @param value The isChildSafe to set.
     * @return This builder for chaining.
     */
    public Builder setIsChildSafe(boolean value) {

      isChildSafe_ = value;
      // 0x80000000 is the last bit of bitField0_ and also its sign bit. After this field the word
      // is full, so rankInBubble moves to bit 0x00000001 of bitField1_. Test this bit with a mask,
      // since a check such as bitField0_ > 0 would read it as negative.
      bitField0_ |= 0x80000000;
      onChanged();
      return this;
    }

    private int rankInBubble_ ;
    /**
     * <pre>
     * Stores the rank of this glance in the bubble
     * </pre>
     *
     * @param value The rankInBubble to set.
     * @return This builder for chaining.
     */
    public Builder setRankInBubble(int value) {

      rankInBubble_ = value;
      // First field tracked in the second presence word. This 0x00000001 is separate from bit
      // 0x00000001 of bitField0_, which belongs to id.
      bitField1_ |= 0x00000001;
      onChanged();
      return this;
    }

    private boolean appOwnershipV1Enabled_ ;
    /**
     * <pre>
     * Specifies if app ownership v1 is enabled for this glance
     * </pre>
     *
     * @param value The appOwnershipV1Enabled to set.
     * @return This builder for chaining.
     */
    public Builder setAppOwnershipV1Enabled(boolean value) {

      appOwnershipV1Enabled_ = value;
      bitField1_ |= 0x00000008;
      onChanged();
      return this;
    }

    private Object gamPgAdUnitId_ = "";
    /**
     * <pre>
     * GAM PG ad unit id of the creative
     * </pre>
     *
     * @param value The gamPgAdUnitId to set.
     * @return This builder for chaining.
     */
    public Builder setGamPgAdUnitId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      gamPgAdUnitId_ = value;
      // Same bit as in setGamPgAdUnitIdBytes, so either form marks the field as set.
      bitField1_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * GAM PG ad unit id of the creative
     * </pre>
     *
     * @param value The bytes for gamPgAdUnitId to set.
     * @return This builder for chaining.
     */
    public Builder setGamPgAdUnitIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      gamPgAdUnitId_ = value;
      bitField1_ |= 0x00000010;
      onChanged();
      return this;
    }

    private boolean isTimeTargetingEnabled_ ;
    /**
     * <pre>
     * Whether time targeting is enabled for the creative or not
     * </pre>
     *
     * @param value The isTimeTargetingEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsTimeTargetingEnabled(boolean value) {

      isTimeTargetingEnabled_ = value;
      bitField1_ |= 0x00000020;
      onChanged();
      return this;
    }

    private boolean skipSlumberCheck_ ;
    /**
     * <pre>
     * Flag to skip the slumber check.
     * </pre>
     *
     * @param value The skipSlumberCheck to set.
     * @return This builder for chaining.
     */
    public Builder setSkipSlumberCheck(boolean value) {

      skipSlumberCheck_ = value;
      bitField1_ |= 0x00000040;
      onChanged();
      return this;
    }

    private boolean isPlaystoreCampaign_ ;
    /**
     * <pre>
     * Whether the creative belongs to a Play Store campaign or not
     * </pre>
     *
     * @param value The isPlaystoreCampaign to set.
     * @return This builder for chaining.
     */
    public Builder setIsPlaystoreCampaign(boolean value) {

      isPlaystoreCampaign_ = value;
      bitField1_ |= 0x00000100;
      onChanged();
      return this;
    }

    private int backPressDestination_ ;
    /**
     * <pre>
     * It defines the destination of the back press.
     * </pre>
     *
     * @param value The backPressDestination to set.
     * @return This builder for chaining.
     */
    public Builder setBackPressDestination(int value) {

      backPressDestination_ = value;
      bitField1_ |= 0x00000200;
      onChanged();
      return this;
    }

    private boolean showSummary_ ;
    /**
     * <pre>
     * It defines whether to show the summary or not
     * </pre>
     *
     * @param value The showSummary to set.
     * @return This builder for chaining.
     */
    public Builder setShowSummary(boolean value) {

      showSummary_ = value;
      bitField1_ |= 0x00000400;
      onChanged();
      return this;
    }

    private boolean isCreativeClickable_ ;
    /**
     * <pre>
     * It defines whether the creative is clickable or not
     * </pre>
     *
     * @param value The isCreativeClickable to set.
     * @return This builder for chaining.
     */
    public Builder setIsCreativeClickable(boolean value) {

      isCreativeClickable_ = value;
      bitField1_ |= 0x00000800;
      onChanged();
      return this;
    }

    private Object servingId_ = "";
    /**
     * <pre>
     * Serving id of the creative
     * </pre>
     *
     * @param value The servingId to set.
     * @return This builder for chaining.
     */
    public Builder setServingId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      servingId_ = value;
      bitField1_ |= 0x00001000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Serving id of the creative
     * </pre>
     *
     * @param value The bytes for servingId to set.
     * @return This builder for chaining.
     */
    public Builder setServingIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws before servingId_ or its bit change.
      checkByteStringIsUtf8(value);
      servingId_ = value;
      bitField1_ |= 0x00001000;
      onChanged();
      return this;
    }

    private boolean glanceTapEnabled_ ;
    /**
     * <pre>
     * It defines whether the creative has tap feature or not
     * </pre>
     *
     * @param value The glanceTapEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setGlanceTapEnabled(boolean value) {

      glanceTapEnabled_ = value;
      bitField1_ |= 0x00002000;
      onChanged();
      return this;
    }

    private Object publisherIconUrl_ = "";
    /**
     * <pre>
     * Publisher icon url of the creative
     * </pre>
     *
     * @param value The publisherIconUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherIconUrl(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      publisherIconUrl_ = value;
      bitField1_ |= 0x00004000;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Publisher icon url of the creative
     * </pre>
     *
     * @param value The bytes for publisherIconUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherIconUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws before publisherIconUrl_ or its bit change.
      checkByteStringIsUtf8(value);
      publisherIconUrl_ = value;
      bitField1_ |= 0x00004000;
      onChanged();
      return this;
    }

    private boolean autoNext_ ;
    /**
     * <pre>
     * It defines whether the creative auto next is enabled or not
     * </pre>
     *
     * @param value The autoNext to set.
     * @return This builder for chaining.
     */
    public Builder setAutoNext(boolean value) {

      autoNext_ = value;
      bitField1_ |= 0x00008000;
      onChanged();
      return this;
    }

    private long glanceTimer_ ;
    /**
     * <pre>
     * Glance timer of the creative
     * </pre>
     *
     * @param value The glanceTimer to set.
     * @return This builder for chaining.
     */
    public Builder setGlanceTimer(long value) {

      // Any long is stored, negative and 0 included. 0 still sets bit 0x00010000 of bitField1_.
      glanceTimer_ = value;
      bitField1_ |= 0x00010000;
      onChanged();
      return this;
    }
  }

}

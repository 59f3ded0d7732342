package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;

/** A Protobuf of glance content and related metadata. */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    private int bitField0_;
    private GlanceInteractionDetails interactionDetails_;
    private OciNotificationConfig ociNotificationConfig_;
    private OmsdkDetails omsdkDetails_;
    private Image overlayImage_;
    private PeekData peekData_;
    private Image peekImage_;
    private Peek peek_;
    private Targeting targeting_;
    private WeeklySchedule weeklySchedule_;
    private int type_ = 0;
    private long updatedAtInSecs_ = 0L;
    private long startsAtInSecs_ = 0L;
    private int priority_ = 0;
    private float scoreLockScreen_ = 0.0F;
    private float scoreBinge_ = 0.0F;
    private int stickinessCount_ = 0;
    /**
     * Holds either a String or a ByteString. It is volatile so that a form cached by one thread is
     * seen by readers on other threads.
     */
    private volatile Object source_ = "";
    private int renderProperty_;
    private boolean isShareable_;
    private boolean isFeedbackEnabled_;
    private volatile Object shareUrl_;
    private volatile Object languageId_;
    private int userNetworkType_;
    private boolean isChildSafe_;
    private int rankInBubble_;
    private boolean isTimeTargetingEnabled_;
    private boolean skipSlumberCheck_;
    private boolean isPlaystoreCampaign_;
    private boolean showSummary_;
    private boolean isCreativeClickable_;
    private volatile Object servingId_;
    private volatile Object publisherIconUrl_;

    /**
     * Mutable counterpart of Glance. Presence of message fields is kept as bits in bitField0_ and
     * bitField1_. Each message field is read from its SingleFieldBuilderV3 once that exists, and
     * from the plain field before then.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {
        private int bitField0_;
        private int bitField1_;
        private SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_;
        private GlanceInteractionDetails interactionDetails_;
        private boolean isChildSafe_;
        private boolean isCreativeClickable_;
        private boolean isFeedbackEnabled_;
        private boolean isPlaystoreCampaign_;
        private boolean isShareable_;
        private boolean isTimeTargetingEnabled_;
        private SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, com.selrofen.common.content.v1.OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_;
        private OciNotificationConfig ociNotificationConfig_;
        private SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, com.selrofen.common.content.v1.OmsdkDetailsOrBuilder> omsdkDetailsBuilder_;
        private OmsdkDetails omsdkDetails_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_;
        private Image overlayImage_;
        private SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_;
        private SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_;
        private PeekData peekData_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_;
        private Image peekImage_;
        private Peek peek_;
        private int priority_;
        private int rankInBubble_;
        private int renderProperty_;
        private float scoreBinge_;
        private float scoreLockScreen_;
        private boolean showSummary_;
        private boolean skipSlumberCheck_;
        private long startsAtInSecs_;
        private int stickinessCount_;
        private SingleFieldBuilderV3<Targeting, Targeting.Builder, com.selrofen.common.content.v1.TargetingOrBuilder> targetingBuilder_;
        private Targeting targeting_;
        private long updatedAtInSecs_;
        private int userNetworkType_;
        private SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_;
        private WeeklySchedule weeklySchedule_;
        /**
         * Raw enum number, kept as an int so that numbers GlanceType does not list survive; 0 is
         * the default.
         */
        private int type_ = 0;
        /**
         * String fields start as "" and not null. On a null value the accessors below would take
         * the ByteString path and throw.
         */
        private Object source_ = "";
        private Object shareUrl_ = "";
        private Object languageId_ = "";
        private Object servingId_ = "";
        private Object publisherIconUrl_ = "";

        public GlanceInteractionDetails getInteractionDetails() {
            SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_ = this.interactionDetailsBuilder_;
            // Without a field builder, the plain field holds the value. Null means unset and is
            // reported as the default instance, so this getter never returns null. Once a field
            // builder exists, it owns the value and the plain field is not read here.
            if (interactionDetailsBuilder_ == null) {
                GlanceInteractionDetails interactionDetails_ = this.interactionDetails_;
                return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
            }
            return interactionDetailsBuilder_.getMessage();
        }

        public GlanceInteractionDetails.Builder getInteractionDetailsBuilder() {
            // Setting the presence bit before handing out the nested builder makes
            // hasInteractionDetails() true as soon as this is called, even if the caller sets
            // nothing on it. To read without marking the field present, use
            // getInteractionDetailsOrBuilder(). The bit is 0x80000 (1 << 19) in bitField1_ and
            // must stay equal to the one tested in hasInteractionDetails().
            bitField1_ |= 0x80000;
            onChanged();
            return getInteractionDetailsFieldBuilder().getBuilder();
        }

        /**
         * Unlike getInteractionDetailsBuilder(), this leaves the presence bit alone. When a field
         * builder exists it returns that builder's live view, so later edits through it show up in
         * what the caller holds.
         */
        public GlanceInteractionDetailsOrBuilder getInteractionDetailsOrBuilder() {
            SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_ = this.interactionDetailsBuilder_;
            if (interactionDetailsBuilder_ != null) {
                return interactionDetailsBuilder_.getMessageOrBuilder();
            }
            GlanceInteractionDetails interactionDetails_ = this.interactionDetails_;
            return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
        }

        public boolean getIsChildSafe() {
            return isChildSafe_;
        }

        public boolean getIsCreativeClickable() {
            return isCreativeClickable_;
        }

        public boolean getIsFeedbackEnabled() {
            return isFeedbackEnabled_;
        }

        public boolean getIsPlaystoreCampaign() {
            return isPlaystoreCampaign_;
        }

        public boolean getIsShareable() {
            return isShareable_;
        }

        public boolean getIsTimeTargetingEnabled() {
            return isTimeTargetingEnabled_;
        }

        // String fields are held either as String or as ByteString; each accessor caches the form it converts to.
        public String getLanguageId() {
            Object languageId_ = this.languageId_;
            // Any value that is not a String is cast to ByteString, so only those two types may be
            // stored here. The decoded String replaces the bytes, and later calls return it
            // without converting.
            if (!(languageId_ instanceof String)) {
                String s = ((ByteString) languageId_).toStringUtf8();
                this.languageId_ = s;
                return s;
            }
            return (String) languageId_;
        }

        public ByteString getLanguageIdBytes() {
            Object languageId_ = this.languageId_;
            // Converting back replaces the cached String with bytes. Alternating getLanguageId()
            // and getLanguageIdBytes() therefore converts on every call.
            if (languageId_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) languageId_);
                this.languageId_ = string;
                return string;
            }
            return (ByteString) languageId_;
        }

        public OciNotificationConfig getOciNotificationConfig() {
            SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, com.selrofen.common.content.v1.OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_ = this.ociNotificationConfigBuilder_;
            if (ociNotificationConfigBuilder_ == null) {
                OciNotificationConfig ociNotificationConfig_ = this.ociNotificationConfig_;
                // Same fallback as getInteractionDetails(): an unset field reads as the default
                // instance, never null.
                return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance()
                        : ociNotificationConfig_;
            }
            return ociNotificationConfigBuilder_.getMessage();
        }

        public OciNotificationConfig.Builder getOciNotificationConfigBuilder() {
            // OciNotificationConfig uses 0x400000 in bitField1_, and overlayImage uses the same
            // value 0x400000 in bitField0_. Only the word tells them apart, so testing this bit
            // against bitField0_ would report the overlay image's presence instead.
            bitField1_ |= 0x400000;
            onChanged();
            return getOciNotificationConfigFieldBuilder().getBuilder();
        }

        public com.selrofen.common.content.v1.OciNotificationConfigOrBuilder getOciNotificationConfigOrBuilder() {
            SingleFieldBuilderV3<OciNotificationConfig, OciNotificationConfig.Builder, com.selrofen.common.content.v1.OciNotificationConfigOrBuilder> ociNotificationConfigBuilder_ = this.ociNotificationConfigBuilder_;
            if (ociNotificationConfigBuilder_ != null) {
                return ociNotificationConfigBuilder_.getMessageOrBuilder();
            }
            OciNotificationConfig ociNotificationConfig_ = this.ociNotificationConfig_;
            return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance() : ociNotificationConfig_;
        }

        public OmsdkDetails getOmsdkDetails() {
            SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, com.selrofen.common.content.v1.OmsdkDetailsOrBuilder> omsdkDetailsBuilder_ = this.omsdkDetailsBuilder_;
            if (omsdkDetailsBuilder_ == null) {
                OmsdkDetails omsdkDetails_ = this.omsdkDetails_;
                return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
            }
            return omsdkDetailsBuilder_.getMessage();
        }

        public OmsdkDetails.Builder getOmsdkDetailsBuilder() {
            // Bit 21 (0x200000) of bitField1_, matching hasOmsdkDetails(). Calling this alone
            // marks omsdkDetails present.
            bitField1_ |= 0x200000;
            onChanged();
            return getOmsdkDetailsFieldBuilder().getBuilder();
        }

        public com.selrofen.common.content.v1.OmsdkDetailsOrBuilder getOmsdkDetailsOrBuilder() {
            SingleFieldBuilderV3<OmsdkDetails, OmsdkDetails.Builder, com.selrofen.common.content.v1.OmsdkDetailsOrBuilder> omsdkDetailsBuilder_ = this.omsdkDetailsBuilder_;
            if (omsdkDetailsBuilder_ != null) {
                return omsdkDetailsBuilder_.getMessageOrBuilder();
            }
            OmsdkDetails omsdkDetails_ = this.omsdkDetails_;
            return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
        }

        public Image getOverlayImage() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_ = this.overlayImageBuilder_;
            if (overlayImageBuilder_ == null) {
                Image overlayImage_ = this.overlayImage_;
                return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
            }
            return overlayImageBuilder_.getMessage();
        }

        public Image.Builder getOverlayImageBuilder() {
            // Bit 22 of bitField0_, matching hasOverlayImage(). The same value in bitField1_
            // belongs to ociNotificationConfig.
            bitField0_ |= 0x400000;
            onChanged();
            return getOverlayImageFieldBuilder().getBuilder();
        }

        public ImageOrBuilder getOverlayImageOrBuilder() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> overlayImageBuilder_ = this.overlayImageBuilder_;
            if (overlayImageBuilder_ != null) {
                return overlayImageBuilder_.getMessageOrBuilder();
            }
            Image overlayImage_ = this.overlayImage_;
            return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
        }

        public Peek getPeek() {
            SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_ = this.peekBuilder_;
            if (peekBuilder_ == null) {
                Peek peek_ = this.peek_;
                return peek_ == null ? Peek.getDefaultInstance() : peek_;
            }
            return peekBuilder_.getMessage();
        }

        public Peek.Builder getPeekBuilder() {
            // Bit 13 (0x2000) of bitField0_, matching hasPeek(). It is set even if the returned
            // builder is left empty.
            bitField0_ |= 0x2000;
            onChanged();
            return getPeekFieldBuilder().getBuilder();
        }

        public PeekData getPeekData() {
            SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_ = this.peekDataBuilder_;
            if (peekDataBuilder_ == null) {
                PeekData peekData_ = this.peekData_;
                return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
            }
            return peekDataBuilder_.getMessage();
        }

        public PeekData.Builder getPeekDataBuilder() {
            // Bit 12 (0x1000) of bitField0_, matching hasPeekData(). Calling this alone marks
            // peekData present.
            bitField0_ |= 0x1000;
            onChanged();
            return getPeekDataFieldBuilder().getBuilder();
        }

        public PeekDataOrBuilder getPeekDataOrBuilder() {
            SingleFieldBuilderV3<PeekData, PeekData.Builder, PeekDataOrBuilder> peekDataBuilder_ = this.peekDataBuilder_;
            if (peekDataBuilder_ != null) {
                return peekDataBuilder_.getMessageOrBuilder();
            }
            PeekData peekData_ = this.peekData_;
            return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
        }

        public Image getPeekImage() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_ = this.peekImageBuilder_;
            if (peekImageBuilder_ == null) {
                Image peekImage_ = this.peekImage_;
                return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
            }
            return peekImageBuilder_.getMessage();
        }

        public Image.Builder getPeekImageBuilder() {
            // Bit 23 (0x800000) of bitField0_, matching hasPeekImage(). Calling this alone marks
            // peekImage present.
            bitField0_ |= 0x800000;
            onChanged();
            return getPeekImageFieldBuilder().getBuilder();
        }

        public ImageOrBuilder getPeekImageOrBuilder() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> peekImageBuilder_ = this.peekImageBuilder_;
            if (peekImageBuilder_ != null) {
                return peekImageBuilder_.getMessageOrBuilder();
            }
            Image peekImage_ = this.peekImage_;
            return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
        }

        public PeekOrBuilder getPeekOrBuilder() {
            SingleFieldBuilderV3<Peek, Peek.Builder, PeekOrBuilder> peekBuilder_ = this.peekBuilder_;
            if (peekBuilder_ != null) {
                return peekBuilder_.getMessageOrBuilder();
            }
            Peek peek_ = this.peek_;
            return peek_ == null ? Peek.getDefaultInstance() : peek_;
        }

        public int getPriority() {
            return priority_;
        }

        public String getPublisherIconUrl() {
            Object publisherIconUrl_ = this.publisherIconUrl_;
            if (!(publisherIconUrl_ instanceof String)) {
                // Same caching as getLanguageId(): the decoded String replaces the stored bytes.
                String s = ((ByteString) publisherIconUrl_).toStringUtf8();
                this.publisherIconUrl_ = s;
                return s;
            }
            return (String) publisherIconUrl_;
        }

        public ByteString getPublisherIconUrlBytes() {
            Object publisherIconUrl_ = this.publisherIconUrl_;
            if (publisherIconUrl_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) publisherIconUrl_);
                this.publisherIconUrl_ = string;
                return string;
            }
            return (ByteString) publisherIconUrl_;
        }

        public int getRankInBubble() {
            return rankInBubble_;
        }

        public int getRenderProperty() {
            return renderProperty_;
        }

        public float getScoreBinge() {
            return scoreBinge_;
        }

        public float getScoreLockScreen() {
            return scoreLockScreen_;
        }

        public String getServingId() {
            Object servingId_ = this.servingId_;
            if (!(servingId_ instanceof String)) {
                String s = ((ByteString) servingId_).toStringUtf8();
                this.servingId_ = s;
                return s;
            }
            return (String) servingId_;
        }

        public ByteString getServingIdBytes() {
            Object servingId_ = this.servingId_;
            if (servingId_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) servingId_);
                this.servingId_ = string;
                return string;
            }
            return (ByteString) servingId_;
        }

        public String getShareUrl() {
            Object shareUrl_ = this.shareUrl_;
            if (!(shareUrl_ instanceof String)) {
                String s = ((ByteString) shareUrl_).toStringUtf8();
                this.shareUrl_ = s;
                return s;
            }
            return (String) shareUrl_;
        }

        public ByteString getShareUrlBytes() {
            Object shareUrl_ = this.shareUrl_;
            if (shareUrl_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) shareUrl_);
                this.shareUrl_ = string;
                return string;
            }
            return (ByteString) shareUrl_;
        }

        public boolean getShowSummary() {
            return showSummary_;
        }

        public boolean getSkipSlumberCheck() {
            return skipSlumberCheck_;
        }

        public String getSource() {
            Object source_ = this.source_;
            if (!(source_ instanceof String)) {
                String s = ((ByteString) source_).toStringUtf8();
                this.source_ = s;
                return s;
            }
            return (String) source_;
        }

        public ByteString getSourceBytes() {
            Object source_ = this.source_;
            if (source_ instanceof String) {
                ByteString string = ByteString.copyFromUtf8((String) source_);
                this.source_ = string;
                return string;
            }
            return (ByteString) source_;
        }

        public long getStartsAtInSecs() {
            return startsAtInSecs_;
        }

        public int getStickinessCount() {
            return stickinessCount_;
        }

        public Targeting getTargeting() {
            SingleFieldBuilderV3<Targeting, Targeting.Builder, com.selrofen.common.content.v1.TargetingOrBuilder> targetingBuilder_ = this.targetingBuilder_;
            if (targetingBuilder_ == null) {
                Targeting targeting_ = this.targeting_;
                return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
            }
            return targetingBuilder_.getMessage();
        }

        public Targeting.Builder getTargetingBuilder() {
            // Bit 20 (0x100000) of bitField1_, matching hasTargeting(). Calling this alone marks
            // targeting present.
            bitField1_ |= 0x100000;
            onChanged();
            return getTargetingFieldBuilder().getBuilder();
        }

        public com.selrofen.common.content.v1.TargetingOrBuilder getTargetingOrBuilder() {
            SingleFieldBuilderV3<Targeting, Targeting.Builder, com.selrofen.common.content.v1.TargetingOrBuilder> targetingBuilder_ = this.targetingBuilder_;
            if (targetingBuilder_ != null) {
                return targetingBuilder_.getMessageOrBuilder();
            }
            Targeting targeting_ = this.targeting_;
            return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
        }

        public GlanceType getType() {
            // forNumber yields null for a number GlanceType does not list, and such a number is
            // reported as UNRECOGNIZED. getTypeValue() still returns the raw number, so the value
            // is not lost.
            GlanceType type = GlanceType.forNumber(type_);
            return type == null ? GlanceType.UNRECOGNIZED : type;
        }

        public int getTypeValue() {
            return type_;
        }

        public long getUpdatedAtInSecs() {
            return updatedAtInSecs_;
        }

        public int getUserNetworkType() {
            return userNetworkType_;
        }

        public WeeklySchedule getWeeklySchedule() {
            SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_ = this.weeklyScheduleBuilder_;
            if (weeklyScheduleBuilder_ == null) {
                WeeklySchedule weeklySchedule_ = this.weeklySchedule_;
                return weeklySchedule_ == null ? WeeklySchedule.getDefaultInstance() : weeklySchedule_;
            }
            return weeklyScheduleBuilder_.getMessage();
        }

        public WeeklySchedule.Builder getWeeklyScheduleBuilder() {
            // Bit 25 (0x2000000) of bitField1_, matching hasWeeklySchedule(). Calling this alone
            // marks weeklySchedule present.
            bitField1_ |= 0x2000000;
            onChanged();
            return getWeeklyScheduleFieldBuilder().getBuilder();
        }

        public WeeklyScheduleOrBuilder getWeeklyScheduleOrBuilder() {
            SingleFieldBuilderV3<WeeklySchedule, WeeklySchedule.Builder, WeeklyScheduleOrBuilder> weeklyScheduleBuilder_ = this.weeklyScheduleBuilder_;
            if (weeklyScheduleBuilder_ != null) {
                return weeklyScheduleBuilder_.getMessageOrBuilder();
            }
            WeeklySchedule weeklySchedule_ = this.weeklySchedule_;
            return weeklySchedule_ == null ? WeeklySchedule.getDefaultInstance() : weeklySchedule_;
        }

        public boolean hasAdCoefficientBinge() {
            // Reads only the presence bit, bit 1 (value 2) of bitField1_. The has* methods below
            // likewise report whether a bit is set, not whether the value differs from its
            // default.
            return (bitField1_ & 2) != 0;
        }

        public boolean hasAdCoefficientLs() {
            // Bit 2 (value 4) of bitField1_. It sits next to hasAdCoefficientBinge() in the same
            // word, so a shifted mask would report the neighbouring field.
            return (bitField1_ & 4) != 0;
        }

        public boolean hasAppOpenNudgeConfig() {
            return (bitField1_ & 0x1000000) != 0;
        }

        public boolean hasAttribution() {
            return (bitField0_ & 0x4000) != 0;
        }

        public boolean hasAutoNext() {
            return (bitField1_ & 0x8000) != 0;
        }

        public boolean hasBeacons() {
            return (bitField1_ & 0x20000) != 0;
        }

        public boolean hasBundleConfig() {
            return (bitField1_ & 0x8000000) != 0;
        }

        public boolean hasCtaViewConfig() {
            return (bitField1_ & 0x800000) != 0;
        }

        public boolean hasDislikeProperty() {
            return (bitField1_ & 0x4000000) != 0;
        }

        public boolean hasFrequencyCaps() {
            return (bitField1_ & 0x40000) != 0;
        }

        public boolean hasGlanceTimer() {
            return (bitField1_ & 0x10000) != 0;
        }

        public boolean hasImage() {
            return (bitField0_ & 0x800) != 0;
        }

        public boolean hasInteractionDetails() {
            return (bitField1_ & 0x80000) != 0;
        }

        public boolean hasOciNotificationConfig() {
            return (bitField1_ & 0x400000) != 0;
        }

        public boolean hasOmsdkDetails() {
            return (bitField1_ & 0x200000) != 0;
        }

        public boolean hasOverlayImage() {
            return (bitField0_ & 0x400000) != 0;
        }

        public boolean hasPeek() {
            return (bitField0_ & 0x2000) != 0;
        }

        public boolean hasPeekData() {
            return (bitField0_ & 0x1000) != 0;
        }

        public boolean hasPeekImage() {
            return (bitField0_ & 0x800000) != 0;
        }

        public boolean hasTargeting() {
            return (bitField1_ & 0x100000) != 0;
        }

        public boolean hasWeeklySchedule() {
            return (bitField1_ & 0x2000000) != 0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable accessorTable = GlanceContentProto.glanceFieldAccessorTable;
            // Ties the shared accessor table to Glance and Builder for reflective field access. It
            // runs on every call, and the table's own initialization check keeps repeat calls
            // cheap.
            accessorTable.ensureFieldAccessorsInitialized(Glance.class, Builder.class);
            return accessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Always true, so isInitialized() never reports an unset field on this builder.
            return true;
        }
    }
}

/*
 * Holds one content item as an immutable protocol buffer message, together with a nested Builder
 * that fills it field by field. Data comes in through Builder setters, or through PARSER, which
 * runs Builder.mergeFrom over a CodedInputStream and then buildPartial. buildPartial copies each
 * builder field whose bit is set in bitField0_ or bitField1_ into a fresh message and translates
 * those bits into the message's own, smaller presence mask. Data goes out through writeTo, whose
 * field order and skip conditions must match getSerializedSize exactly; both the size and hashCode
 * are cached on the message after the first call. String fields are held as String or ByteString
 * and converted lazily, and each message-typed field in the builder lives either in a plain field
 * or in a lazily created field builder, never both at once.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    /**
     * Wire numbers of the fields, one per constant. Each case label in Builder.mergeFrom is a
     * field number times 8 plus the wire type: ID_FIELD_NUMBER 1 with the length-delimited type 2
     * gives tag 10, and SCORE_LOCK_SCREEN_FIELD_NUMBER 8 with the 32-bit type 5 gives 8 * 8 + 5 =
     * 69. writeTo, getSerializedSize, hashCode and mergeFrom use literal numbers rather than these
     * constants, so a renumbering has to be repeated in each of those places by hand.
     */
    public static final int AD_COEFFICIENT_BINGE_FIELD_NUMBER = 34;
    public static final int AD_COEFFICIENT_LS_FIELD_NUMBER = 35;
    public static final int ALLOW_KEYBOARD_FIELD_NUMBER = 27;
    public static final int APP_OPEN_NUDGE_CONFIG_FIELD_NUMBER = 57;
    public static final int APP_OWNERSHIP_V1_ENABLED_FIELD_NUMBER = 36;
    public static final int ATTRIBUTION_FIELD_NUMBER = 15;
    public static final int AUTO_NEXT_FIELD_NUMBER = 48;
    public static final int BACK_PRESS_DESTINATION_FIELD_NUMBER = 42;
    public static final int BEACONS_FIELD_NUMBER = 50;
    public static final int BUBBLE_ID_FIELD_NUMBER = 29;
    public static final int BUNDLE_CONFIG_FIELD_NUMBER = 60;
    public static final int CATEGORIES_FIELD_NUMBER = 16;
    public static final int CATS_FIELD_NUMBER = 18;
    public static final int CREATED_AT_IN_SECS_FIELD_NUMBER = 3;
    public static final int CTA_VIEW_CONFIG_FIELD_NUMBER = 56;
    public static final int DISLIKE_PROPERTY_FIELD_NUMBER = 59;
    public static final int DYNAMIC_OVERLAY_FIELD_NUMBER = 31;
    public static final int ECPM_FIELD_NUMBER = 10;
    public static final int ENDS_AT_IN_SECS_FIELD_NUMBER = 6;
    public static final int FEATURE_BANK_WORTHY_FIELD_NUMBER = 30;
    public static final int FREQUENCY_CAPS_FIELD_NUMBER = 51;
    public static final int GAM_PG_AD_UNIT_ID_FIELD_NUMBER = 37;
    public static final int GLANCE_TAP_ENABLED_FIELD_NUMBER = 46;
    public static final int GLANCE_TIMER_FIELD_NUMBER = 49;
    public static final int HOMESCREEN_WORTHY_FIELD_NUMBER = 26;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGES_FIELD_NUMBER = 40;
    public static final int IMAGE_FIELD_NUMBER = 12;
    public static final int INTERACTION_DETAILS_FIELD_NUMBER = 52;
    public static final int IS_CHILD_SAFE_FIELD_NUMBER = 32;
    public static final int IS_CREATIVE_CLICKABLE_FIELD_NUMBER = 44;
    public static final int IS_FEEDBACK_ENABLED_FIELD_NUMBER = 21;
    public static final int IS_PLAYSTORE_CAMPAIGN_FIELD_NUMBER = 41;
    public static final int IS_SHAREABLE_FIELD_NUMBER = 20;
    public static final int IS_TIME_TARGETING_ENABLED_FIELD_NUMBER = 38;
    public static final int LANGUAGE_ID_FIELD_NUMBER = 25;
    public static final int OCI_NOTIFICATION_CONFIG_FIELD_NUMBER = 55;
    public static final int OMSDK_DETAILS_FIELD_NUMBER = 54;
    public static final int OVERLAY_IMAGE_FIELD_NUMBER = 23;
    public static final int PEEK_DATA_FIELD_NUMBER = 13;
    public static final int PEEK_FIELD_NUMBER = 14;
    public static final int PEEK_IMAGE_FIELD_NUMBER = 24;
    public static final int PRIORITY_FIELD_NUMBER = 7;
    public static final int PUBLISHER_ICON_URL_FIELD_NUMBER = 47;
    public static final int RANK_IN_BUBBLE_FIELD_NUMBER = 33;
    public static final int RENDER_PROPERTY_FIELD_NUMBER = 19;
    public static final int SCORE_BINGE_FIELD_NUMBER = 9;
    public static final int SCORE_LOCK_SCREEN_FIELD_NUMBER = 8;
    public static final int SERVING_ID_FIELD_NUMBER = 45;
    public static final int SHARE_URL_FIELD_NUMBER = 22;
    public static final int SHOW_SUMMARY_FIELD_NUMBER = 43;
    public static final int SKIP_SLUMBER_CHECK_FIELD_NUMBER = 39;
    public static final int SOURCE_FIELD_NUMBER = 17;
    public static final int STARTS_AT_IN_SECS_FIELD_NUMBER = 5;
    public static final int STICKINESS_COUNT_FIELD_NUMBER = 11;
    public static final int TARGETING_FIELD_NUMBER = 53;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int UPDATED_AT_IN_SECS_FIELD_NUMBER = 4;
    public static final int USER_NETWORK_TYPE_FIELD_NUMBER = 28;
    public static final int WEEKLY_SCHEDULE_FIELD_NUMBER = 58;

    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType.
     * newBuilder starts from it, toBuilder compares against it by identity to skip a merge, and
     * mergeFrom(Glance) returns at once when handed this exact instance, so it must stay unchanged
     * for the life of the class.
     */
    private static final Glance DEFAULT_INSTANCE = new Glance();
    /**
     * Single parser behind every static parseFrom and parseDelimitedFrom overload, also returned
     * by getParserForType. It fills a fresh Builder from the stream and returns buildPartial, so a
     * message with unset fields is returned rather than rejected.
     */
    private static final Parser<Glance> PARSER = new AbstractParser<Glance>() {
        @Override
        public Glance parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = Glance.newBuilder();
            // Any failure while reading is rethrown as InvalidProtocolBufferException carrying
            // buildPartial() of whatever had been read up to that point, so a caller can still
            // inspect the partial message through the exception.
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An UninitializedMessageException is turned into the checked parse exception
                // first, so each failure reaches the caller as one exception type with the partial
                // message attached.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other IOException, for example from the underlying stream, is wrapped the
                // same way instead of escaping on its own.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial rather than build is used, so this path never runs the isInitialized
            // check before handing the message back.
            return builder.buildPartial();
        }
    };

    /**
     * Message-typed fields of the built message; null means buildPartial never stored a value.
     * Getters return the type's default instance for null, but whether a field counts as present
     * is decided by bitField0_, not by nullness.
     */
    private AppOpenNudgeConfig appOpenNudgeConfig_;
    private Attribution attribution_;
    private Beacons beacons_;
    /**
     * Presence mask of this built message, covering only fields that track presence: 1 image, 2
     * peekData, 4 peek, 8 attribution, 0x10 overlayImage, 0x20 peekImage, 0x40 and 0x80 the two ad
     * coefficients, 0x100 autoNext, 0x200 glanceTimer, then 0x400 up to 0x100000 for beacons
     * through bundleConfig in field-number order. The Builder uses a different layout with one bit
     * per field; buildPartial0 and buildPartial1 translate between the two.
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
    private PeekData peekData_;
    private Image peekImage_;
    private Peek peek_;
    private Targeting targeting_;
    private WeeklySchedule weeklySchedule_;
    /**
     * Holds either a String or a ByteString; getId and getIdBytes write back whichever form they
     * produce, so each conversion is done once per switch of form. Being volatile makes that
     * written-back value visible to other threads reading the same message. The other volatile
     * Object string fields below follow the same scheme.
     */
    private volatile Object id_ = "";
    private int type_ = 0;
    private long createdAtInSecs_ = 0L;
    private long updatedAtInSecs_ = 0L;
    private long startsAtInSecs_ = 0L;
    private long endsAtInSecs_ = 0L;
    private int priority_ = 0;
    private float scoreLockScreen_ = 0.0F;
    private float scoreBinge_ = 0.0F;
    private float ecpm_ = 0.0F;
    private int stickinessCount_ = 0;
    private volatile Object source_ = "";
    /**
     * Values of the repeated string field 18. Both constructors start it from the same shared
     * value that the Builder uses as its initial cats_; buildPartial0 replaces it only when the
     * builder's cats bit is set.
     */
    private LazyStringArrayList cats_;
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
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false. Both constructors start
     * it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Repeated message fields 16 and 40. The no-argument constructor sets both to
     * Collections.emptyList(); the builder constructor leaves them null and
     * buildPartialRepeatedFields assigns both straight after it on every buildPartial.
     */
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    /**
     * Each new builder comes from the default instance; toBuilder recognizes it by identity and
     * returns an empty Builder without merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads one message preceded by its length as a varint, so several messages can follow one
     * another on a single stream. The library call returns null when the stream is already at its
     * end before the first byte.
     */
    public static Glance parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses all remaining bytes of the buffer as one message, with no length prefix and no
     * extension registry.
     */
    public static Glance parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    // Use Glance.newBuilder() to construct.
    private Glance(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Puts every field at its proto default; buildPartial0 and buildPartial1 then overwrite
        // only fields whose builder bits are set, so unset fields keep these values. Fields with
        // initializers (id_, type_, the four timestamps, priority_, the three floats,
        // stickinessCount_ and source_) already hold their defaults before this body runs.
        cats_ = LazyStringArrayList.c;
        renderProperty_ = 0;
        isShareable_ = false;
        isFeedbackEnabled_ = false;
        shareUrl_ = "";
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
        isPlaystoreCampaign_ = false;
        backPressDestination_ = 0;
        showSummary_ = false;
        isCreativeClickable_ = false;
        servingId_ = "";
        glanceTapEnabled_ = false;
        publisherIconUrl_ = "";
        autoNext_ = false;
        glanceTimer_ = 0L;
        memoizedIsInitialized = -1;
    }

    /**
     * Starts from the default instance and merges prototype in. The copy takes only what
     * mergeFrom(Glance) copies: non-default implicit scalars and strings, present message and
     * explicit-presence fields, non-empty lists and unknown fields; on an empty builder that
     * amounts to a full copy.
     */
    public static Builder newBuilder(Glance prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Glance parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Returns the message's own list object, not a copy. It is what buildPartial0 handed over when
     * the builder's cats bit was set, and otherwise the constructor's shared initial value.
     */
    public ProtocolStringList getCatsList() {
        return cats_;
    }

    /**
     * Same as parseDelimitedFrom(InputStream), with the registry passed on to every nested
     * readMessage call through mergeFrom.
     */
    public static Glance parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses the whole ByteString as one message; failures arrive as
     * InvalidProtocolBufferException with the partial message attached by PARSER.
     */
    public static Glance parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public Glance getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it gets an empty builder; any other
        // message is copied in through mergeFrom(Glance), which skips default values and so
        // reproduces the same message.
        return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
    }

    public static Glance parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Glance parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is nested inside another builder: the new builder is created with
        // that parent so edits made through it are reported upward.
        return new Builder(parent, 0);
    }

    public static Glance parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message; for several messages on one stream use
     * parseDelimitedFrom instead.
     */
    public static Glance parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Glance parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an already prepared CodedInputStream until it yields tag 0 or mergeFrom meets a
     * tag that ends the message.
     */
    public static Glance parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Glance parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    private Glance() {
        // Constructor of DEFAULT_INSTANCE and of newInstance. The shared initial cats value is
        // also kept in emptyCats so the second block below can assign it again.
        LazyStringArrayList emptyCats = cats_ = LazyStringArrayList.c;
        renderProperty_ = 0;
        isShareable_ = false;
        isFeedbackEnabled_ = false;
        shareUrl_ = "";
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
        isPlaystoreCampaign_ = false;
        backPressDestination_ = 0;
        showSummary_ = false;
        isCreativeClickable_ = false;
        servingId_ = "";
        glanceTapEnabled_ = false;
        publisherIconUrl_ = "";
        autoNext_ = false;
        glanceTimer_ = 0L;
        memoizedIsInitialized = -1;
        // Second round of defaults. Most of these repeat assignments above with identical values,
        // so neither block can undo the other; categories_ and images_ are set only here, to the
        // shared immutable empty list.
        id_ = "";
        type_ = 0;
        categories_ = Collections.emptyList();
        source_ = "";
        cats_ = emptyCats;
        shareUrl_ = "";
        languageId_ = "";
        bubbleId_ = "";
        gamPgAdUnitId_ = "";
        images_ = Collections.emptyList();
        servingId_ = "";
        publisherIconUrl_ = "";
    }

    public static Glance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Descriptor of this message type from GlanceContentProto; hashCode mixes its hash in first,
     * before any field.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return GlanceContentProto.glanceDescriptor;
    }

    public String getId() {
        // A ByteString, as left by parsing or setIdBytes, is decoded as UTF-8 once and the String
        // replaces it, so later calls return it directly. Example: after parsing, id_ holds bytes;
        // the first getId stores the String, and a following getIdBytes encodes it again and
        // stores a ByteString.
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
     * Inverse of getId: a String is encoded as UTF-8 and the ByteString is cached in id_.
     * Alternating getId and getIdBytes calls therefore convert back and forth on each call.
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

    public int getTypeValue() {
        return type_;
    }

    /**
     * getTypeValue returns the raw number; this maps it through GlanceType.forNumber and turns a
     * number the enum does not define, such as one stored by Builder.setTypeValue, into
     * UNRECOGNIZED instead of returning null.
     */
    public GlanceType getType() {
        GlanceType result = GlanceType.forNumber(type_);
        return result == null ? GlanceType.UNRECOGNIZED : result;
    }

    public long getUpdatedAtInSecs() {
        return updatedAtInSecs_;
    }

    public long getStartsAtInSecs() {
        return startsAtInSecs_;
    }

    public int getPriority() {
        return priority_;
    }

    public float getScoreLockScreen() {
        return scoreLockScreen_;
    }

    public float getScoreBinge() {
        return scoreBinge_;
    }

    public int getStickinessCount() {
        return stickinessCount_;
    }

    /**
     * Never returns null: an unset image reads as Image.getDefaultInstance(). Use hasImage to tell
     * an unset field from one that was set to an empty Image.
     */
    public Image getImage() {
        return image_ == null ? Image.getDefaultInstance() : image_;
    }

    public ImageOrBuilder getImageOrBuilder() {
        return image_ == null ? Image.getDefaultInstance() : image_;
    }

    public PeekData getPeekData() {
        return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
    }

    public PeekDataOrBuilder getPeekDataOrBuilder() {
        return peekData_ == null ? PeekData.getDefaultInstance() : peekData_;
    }

    public Peek getPeek() {
        return peek_ == null ? Peek.getDefaultInstance() : peek_;
    }

    public PeekOrBuilder getPeekOrBuilder() {
        return peek_ == null ? Peek.getDefaultInstance() : peek_;
    }

    /**
     * Bit 8 of the message mask. buildPartial0 sets it when the builder's bit 0x4000 is set, and
     * writeTo and getSerializedSize emit field 15 on the same bit.
     */
    public boolean hasAttribution() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * Same lazy String or ByteString conversion as getId, applied to source_.
     */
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

    /**
     * Plain int with implicit presence: 0 is both the default and the value that writeTo skips.
     */
    public int getRenderProperty() {
        return renderProperty_;
    }

    public boolean getIsShareable() {
        return isShareable_;
    }

    public boolean getIsFeedbackEnabled() {
        return isFeedbackEnabled_;
    }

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

    public Image getOverlayImage() {
        return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
    }

    public ImageOrBuilder getOverlayImageOrBuilder() {
        return overlayImage_ == null ? Image.getDefaultInstance() : overlayImage_;
    }

    public Image getPeekImage() {
        return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
    }

    public ImageOrBuilder getPeekImageOrBuilder() {
        return peekImage_ == null ? Image.getDefaultInstance() : peekImage_;
    }

    /**
     * Same lazy conversion as getId; languageId_ becomes a String after the first call.
     */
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

    public int getUserNetworkType() {
        return userNetworkType_;
    }

    public boolean getIsChildSafe() {
        return isChildSafe_;
    }

    public int getRankInBubble() {
        return rankInBubble_;
    }

    /**
     * The ad coefficients carry explicit presence: with bit 0x40 set, a value of 0 is still hashed
     * and written, whereas rankInBubble_, which has no bit, is skipped at 0.
     */
    public boolean hasAdCoefficientBinge() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    public boolean hasAdCoefficientLs() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    public boolean getIsTimeTargetingEnabled() {
        return isTimeTargetingEnabled_;
    }

    public boolean getSkipSlumberCheck() {
        return skipSlumberCheck_;
    }

    /**
     * Returns the list the message holds, not a copy. In the builder's plain-list mode it is
     * either Collections.emptyList(), a list wrapped unmodifiable by buildPartialRepeatedFields,
     * or one taken unchanged from another message, so callers should treat it as read-only.
     */
    public List<Image> getImagesList() {
        return images_;
    }

    public List<? extends ImageOrBuilder>
            getImagesOrBuilderList() {
        return images_;
    }

    /**
     * Size of the same list getImagesList returns; 0 for a message whose builder never added
     * images.
     */
    public int getImagesCount() {
        return images_.size();
    }

    /**
     * index must lie between 0 and getImagesCount() - 1; otherwise the list's
     * IndexOutOfBoundsException propagates.
     */
    public Image getImages(int index) {
        return images_.get(index);
    }

    public ImageOrBuilder getImagesOrBuilder(
            int index) {
        return images_.get(index);
    }

    public boolean getIsPlaystoreCampaign() {
        return isPlaystoreCampaign_;
    }

    public boolean getShowSummary() {
        return showSummary_;
    }

    public boolean getIsCreativeClickable() {
        return isCreativeClickable_;
    }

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
     * autoNext has explicit presence: bit 0x100 separates a stored false from an unset value, and
     * writeTo emits field 48 even when the value is false.
     */
    public boolean hasAutoNext() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    /**
     * Never null: an unset field reads as GlanceInteractionDetails.getDefaultInstance();
     * hasInteractionDetails, bit 0x1000, tells the two apart.
     */
    public GlanceInteractionDetails getInteractionDetails() {
        return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
    }

    public GlanceInteractionDetailsOrBuilder getInteractionDetailsOrBuilder() {
        return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
    }

    public Targeting getTargeting() {
        return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
    }

    public TargetingOrBuilder getTargetingOrBuilder() {
        return targeting_ == null ? Targeting.getDefaultInstance() : targeting_;
    }

    public OmsdkDetails getOmsdkDetails() {
        return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
    }

    public OmsdkDetailsOrBuilder getOmsdkDetailsOrBuilder() {
        return omsdkDetails_ == null ? OmsdkDetails.getDefaultInstance() : omsdkDetails_;
    }

    public OciNotificationConfig getOciNotificationConfig() {
        return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance() : ociNotificationConfig_;
    }

    public OciNotificationConfigOrBuilder getOciNotificationConfigOrBuilder() {
        return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance() : ociNotificationConfig_;
    }

    /**
     * Bit 0x20000, which buildPartial1 sets from the builder's bit 0x1000000.
     */
    public boolean hasAppOpenNudgeConfig() {
        return ((bitField0_ & 0x00020000) != 0);
    }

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
        // memoizedSize is -1 until the first call; afterwards the cached total is returned, which
        // relies on a built message never changing.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Every term below mirrors one branch of writeTo under the same condition. A field added
        // to or dropped from one method has to change in the other too, or the lengths written for
        // nested and delimited messages will not match the bytes that follow.
        boolean idEmpty = GeneratedMessageV3.isStringEmpty(id_);
        int imageIndex = 0;
        int size;
        if (!idEmpty) {
            size = GeneratedMessageV3.computeStringSize(1, id_);
        } else {
            size = 0;
        }
        // A type_ equal to GLANCE_TYPE_UNSPECIFIED's number counts as absent and adds nothing,
        // matching the guard in writeTo.
        if (type_ != GlanceType.GLANCE_TYPE_UNSPECIFIED.getNumber()) {
            size += CodedOutputStream.g(2, type_);
        }
        // Timestamps and other plain numbers count only when non-zero; a stored 0 costs no bytes,
        // so after a round trip it cannot be told apart from a field that was never set.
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
        // Floats are tested by raw bits, not by value: +0.0F has all bits zero and is skipped,
        // while -0.0F, whose sign bit is set, and every NaN are counted and written.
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
        // Message fields are counted from the presence bits in bitField0_, not from whether their
        // value is null; getImage() supplies the value to measure.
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
        // Each element of categories_ adds its own tagged size, so an empty list adds nothing.
        for (int i = 0; i < categories_.size(); i++) {
            size += CodedOutputStream.p(16, categories_.get(i));
        }
        // isStringEmpty handles both the String and the ByteString form, so an empty string is
        // never counted or written whichever form the field holds.
        if (!GeneratedMessageV3.isStringEmpty(source_)) {
            size += GeneratedMessageV3.computeStringSize(17, source_);
        }
        // cats entries are summed without tags here; the statement after the loop adds a fixed 2
        // per entry because tag 146 (18 * 8 + 2) is above 127 and needs two varint bytes. Example:
        // cats ["a", "bc"] give catsSize 2 + 3 = 5 (a length byte plus the characters), and 2 * 2
        // = 4 tag bytes, 9 bytes in all.
        int catsSize = 0;
        for (int i = 0; i < cats_.b.size(); i++) {
            catsSize += GeneratedMessageV3.computeStringSizeNoTag(cats_.b.get(i));
        }
        // two tag bytes for every cats entry
        int total = getCatsList().size() * 2 + (size + catsSize);
        // From here the running sum continues in total; size and catsSize are not used again.
        if (renderProperty_ != 0) {
            total += CodedOutputStream.l(19, renderProperty_);
        }
        // Plain booleans count only when true; false is the default and writes nothing.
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
        // The two ad coefficients are counted from presence bits 0x40 and 0x80 instead of a
        // non-zero test, so a present 0 still costs its tag and value.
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
        // imageIndex was declared at the top of the method and is used only by this loop; each
        // image adds its own tagged size.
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
        // autoNext and glanceTimer are counted from presence bits 0x100 and 0x200, so a present
        // false or 0 is still measured.
        if ((bitField0_ & 0x100) != 0) {
            total += CodedOutputStream.c(48);
        }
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
        // The last field goes into withBundle; the size of the unknown fields kept from parsing is
        // then added, and the sum is cached in memoizedSize before it is returned.
        int withBundle = (bitField0_ & 0x100000) != 0 ? total + CodedOutputStream.p(60, getBundleConfig()) : total;
        return this.memoizedSize = getUnknownFields().getSerializedSize() + withBundle;
    }

    /**
     * These has* methods read the same message mask as getSerializedSize, written in decimal: 1024
     * is 0x400, 1048576 is 0x100000, 65536 is 0x10000.
     */
    public boolean hasBeacons() {
        return ((this.bitField0_ & 1024) != 0);
    }

    public boolean hasBundleConfig() {
        return ((this.bitField0_ & 1048576) != 0);
    }

    public boolean hasCtaViewConfig() {
        return ((this.bitField0_ & 65536) != 0);
    }

    public boolean hasDislikeProperty() {
        return ((this.bitField0_ & 524288) != 0);
    }

    public boolean hasFrequencyCaps() {
        return ((this.bitField0_ & 2048) != 0);
    }

    public boolean hasGlanceTimer() {
        return ((this.bitField0_ & 512) != 0);
    }

    /**
     * Bit 1, which buildPartial0 sets from the builder's bit 0x800.
     */
    public boolean hasImage() {
        return ((this.bitField0_ & 1) != 0);
    }

    public boolean hasInteractionDetails() {
        return ((this.bitField0_ & 4096) != 0);
    }

    public boolean hasOciNotificationConfig() {
        return ((this.bitField0_ & 32768) != 0);
    }

    public boolean hasOmsdkDetails() {
        return ((this.bitField0_ & 16384) != 0);
    }

    public boolean hasOverlayImage() {
        return ((this.bitField0_ & 16) != 0);
    }

    public boolean hasPeek() {
        return ((this.bitField0_ & 4) != 0);
    }

    public boolean hasPeekData() {
        return ((this.bitField0_ & 2) != 0);
    }

    public boolean hasPeekImage() {
        return ((this.bitField0_ & 32) != 0);
    }

    public boolean hasTargeting() {
        return ((this.bitField0_ & 8192) != 0);
    }

    public boolean hasWeeklySchedule() {
        return ((this.bitField0_ & 262144) != 0);
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is 0 until computed, so a message whose hash really is 0 is recomputed
        // on every call, each time with the same result.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // For each contributing field the number is mixed in as 37 * hash + n and then the value
        // as 53 * hash + v, so equal values in different fields change the hash differently.
        // Implicit-presence fields always contribute, even at their defaults, while message and
        // explicit-presence fields contribute only when their has* method is true.
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + this.type_;
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Internal.hashLong(
                getCreatedAtInSecs());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + Internal.hashLong(
                getUpdatedAtInSecs());
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashLong(
                getStartsAtInSecs());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashLong(
                getEndsAtInSecs());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getPriority();
        hash = (37 * hash) + 8;
        // floatToIntBits maps every NaN to one bit pattern, so two NaN scores contribute the same,
        // while -0.0F and +0.0F contribute different values.
        hash = (53 * hash) + Float.floatToIntBits(
                getScoreLockScreen());
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Float.floatToIntBits(
                getScoreBinge());
        hash = (37 * hash) + 10;
        hash = (53 * hash) + Float.floatToIntBits(
                getEcpm());
        hash = (37 * hash) + 11;
        hash = (53 * hash) + getStickinessCount();
        if (hasImage()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getImage().hashCode();
        }
        if (hasPeekData()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getPeekData().hashCode();
        }
        if (hasPeek()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getPeek().hashCode();
        }
        if (hasAttribution()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + getAttribution().hashCode();
        }
        // Lists contribute only when non-empty, so an empty list and one never set hash the same.
        if (getCategoriesCount() > 0) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getCategoriesList().hashCode();
        }
        hash = (37 * hash) + 17;
        hash = (53 * hash) + getSource().hashCode();
        if (getCatsCount() > 0) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getCatsList().hashCode();
        }
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getRenderProperty();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsShareable());
        hash = (37 * hash) + 21;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsFeedbackEnabled());
        hash = (37 * hash) + 22;
        hash = (53 * hash) + getShareUrl().hashCode();
        if (hasOverlayImage()) {
            hash = (37 * hash) + 23;
            hash = (53 * hash) + getOverlayImage().hashCode();
        }
        if (hasPeekImage()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getPeekImage().hashCode();
        }
        hash = (37 * hash) + 25;
        hash = (53 * hash) + getLanguageId().hashCode();
        hash = (37 * hash) + 26;
        hash = (53 * hash) + Internal.hashBoolean(
                getHomescreenWorthy());
        hash = (37 * hash) + 27;
        hash = (53 * hash) + Internal.hashBoolean(
                getAllowKeyboard());
        hash = (37 * hash) + 28;
        hash = (53 * hash) + getUserNetworkType();
        hash = (37 * hash) + 29;
        hash = (53 * hash) + getBubbleId().hashCode();
        hash = (37 * hash) + 30;
        hash = (53 * hash) + Internal.hashBoolean(
                getFeatureBankWorthy());
        hash = (37 * hash) + 31;
        hash = (53 * hash) + Internal.hashBoolean(
                getDynamicOverlay());
        hash = (37 * hash) + 32;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsChildSafe());
        hash = (37 * hash) + 33;
        hash = (53 * hash) + getRankInBubble();
        if (hasAdCoefficientBinge()) {
            hash = (37 * hash) + 34;
            hash = (53 * hash) + getAdCoefficientBinge();
        }
        if (hasAdCoefficientLs()) {
            hash = (37 * hash) + 35;
            hash = (53 * hash) + getAdCoefficientLs();
        }
        hash = (37 * hash) + 36;
        hash = (53 * hash) + Internal.hashBoolean(
                getAppOwnershipV1Enabled());
        hash = (37 * hash) + 37;
        hash = (53 * hash) + getGamPgAdUnitId().hashCode();
        hash = (37 * hash) + 38;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsTimeTargetingEnabled());
        hash = (37 * hash) + 39;
        hash = (53 * hash) + Internal.hashBoolean(
                getSkipSlumberCheck());
        if (getImagesCount() > 0) {
            hash = (37 * hash) + 40;
            hash = (53 * hash) + getImagesList().hashCode();
        }
        hash = (37 * hash) + 41;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsPlaystoreCampaign());
        hash = (37 * hash) + 42;
        hash = (53 * hash) + getBackPressDestination();
        hash = (37 * hash) + 43;
        hash = (53 * hash) + Internal.hashBoolean(
                getShowSummary());
        hash = (37 * hash) + 44;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsCreativeClickable());
        hash = (37 * hash) + 45;
        hash = (53 * hash) + getServingId().hashCode();
        hash = (37 * hash) + 46;
        hash = (53 * hash) + Internal.hashBoolean(
                getGlanceTapEnabled());
        hash = (37 * hash) + 47;
        hash = (53 * hash) + getPublisherIconUrl().hashCode();
        if (hasAutoNext()) {
            hash = (37 * hash) + 48;
            hash = (53 * hash) + Internal.hashBoolean(
                    getAutoNext());
        }
        if (hasGlanceTimer()) {
            hash = (37 * hash) + 49;
            hash = (53 * hash) + Internal.hashLong(
                    getGlanceTimer());
        }
        if (hasBeacons()) {
            hash = (37 * hash) + 50;
            hash = (53 * hash) + getBeacons().hashCode();
        }
        if (hasFrequencyCaps()) {
            hash = (37 * hash) + 51;
            hash = (53 * hash) + getFrequencyCaps().hashCode();
        }
        if (hasInteractionDetails()) {
            hash = (37 * hash) + 52;
            hash = (53 * hash) + getInteractionDetails().hashCode();
        }
        if (hasTargeting()) {
            hash = (37 * hash) + 53;
            hash = (53 * hash) + getTargeting().hashCode();
        }
        if (hasOmsdkDetails()) {
            hash = (37 * hash) + 54;
            hash = (53 * hash) + getOmsdkDetails().hashCode();
        }
        if (hasOciNotificationConfig()) {
            hash = (37 * hash) + 55;
            hash = (53 * hash) + getOciNotificationConfig().hashCode();
        }
        if (hasCtaViewConfig()) {
            hash = (37 * hash) + 56;
            hash = (53 * hash) + getCtaViewConfig().hashCode();
        }
        if (hasAppOpenNudgeConfig()) {
            hash = (37 * hash) + 57;
            hash = (53 * hash) + getAppOpenNudgeConfig().hashCode();
        }
        if (hasWeeklySchedule()) {
            hash = (37 * hash) + 58;
            hash = (53 * hash) + getWeeklySchedule().hashCode();
        }
        if (hasDislikeProperty()) {
            hash = (37 * hash) + 59;
            hash = (53 * hash) + getDislikeProperty().hashCode();
        }
        if (hasBundleConfig()) {
            hash = (37 * hash) + 60;
            hash = (53 * hash) + getBundleConfig().hashCode();
        }
        // Unknown fields kept from parsing are mixed in last, so two messages that differ only
        // there can hash differently.
        hash = (29 * hash) + getUnknownFields().hashCode();
        // The result is cached for later calls; the message is not changed after it is built, so
        // the cached value stays valid.
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.f internalGetFieldAccessorTable() {
        GeneratedMessageV3.f table = GlanceContentProto.fieldAccessorTable;
        table.c(Glance.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // Nothing is actually validated: on a fresh message the cache is -1, so this stores 1 and
        // returns true, and later calls hit the cached 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Creates an empty message through the no-argument constructor; the argument is not used.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.g unused) {
        return new Glance();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, each under the same condition as its
        // term in getSerializedSize, so the byte count written matches the size computed there.
        if (!GeneratedMessageV3.isStringEmpty(this.id_)) {
            GeneratedMessageV3.writeString(output, 1, this.id_);
        }
        if (this.type_ != GlanceType.GLANCE_TYPE_UNSPECIFIED.getNumber()) {
            output.M(2, this.type_);
        }
        if (this.createdAtInSecs_ != 0L) {
            output.Y(3, this.createdAtInSecs_);
        }
        if (this.updatedAtInSecs_ != 0L) {
            output.Y(4, this.updatedAtInSecs_);
        }
        if (this.startsAtInSecs_ != 0L) {
            output.Y(5, this.startsAtInSecs_);
        }
        if (this.endsAtInSecs_ != 0L) {
            output.Y(6, this.endsAtInSecs_);
        }
        if (this.priority_ != 0) {
            output.M(7, this.priority_);
        }
        // Raw-bit test as in getSerializedSize, so -0.0F is written and +0.0F is not; fields 9 and
        // 10 follow the same rule.
        if (Float.floatToRawIntBits(this.scoreLockScreen_) != 0) {
            output.L(this.scoreLockScreen_, 8);
        }
        if (Float.floatToRawIntBits(this.scoreBinge_) != 0) {
            output.L(this.scoreBinge_, 9);
        }
        if (Float.floatToRawIntBits(this.ecpm_) != 0) {
            output.L(this.ecpm_, 10);
        }
        if (this.stickinessCount_ != 0) {
            output.M(11, this.stickinessCount_);
        }
        // Message fields are written from the message mask; each appears at most once, with its
        // own tag.
        if ((this.bitField0_ & 1) != 0) {
            output.O(12, getImage());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.O(13, getPeekData());
        }
        if ((this.bitField0_ & 4) != 0) {
            output.O(14, getPeek());
        }
        if ((this.bitField0_ & 8) != 0) {
            output.O(15, getAttribution());
        }
        // Each element of categories_ is written with its own tag 16; a repeated field has no
        // presence bit, so an empty list writes nothing.
        for (int i = 0; i < this.categories_.size(); i++) {
            output.O(16, this.categories_.get(i));
        }
        if (!GeneratedMessageV3.isStringEmpty(this.source_)) {
            GeneratedMessageV3.writeString(output, 17, this.source_);
        }
        // Every cats entry is written with its own field-18 tag in list order, which is why
        // getSerializedSize counts two tag bytes per entry.
        for (int i = 0; i < this.cats_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 18, this.cats_.b.get(i));
        }
        if (this.renderProperty_ != 0) {
            output.M(19, this.renderProperty_);
        }
        if (this.isShareable_) {
            output.D(20, this.isShareable_);
        }
        if (this.isFeedbackEnabled_) {
            output.D(21, this.isFeedbackEnabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.shareUrl_)) {
            GeneratedMessageV3.writeString(output, 22, this.shareUrl_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.O(23, getOverlayImage());
        }
        if ((this.bitField0_ & 32) != 0) {
            output.O(24, getPeekImage());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.languageId_)) {
            GeneratedMessageV3.writeString(output, 25, this.languageId_);
        }
        if (this.homescreenWorthy_) {
            output.D(26, this.homescreenWorthy_);
        }
        if (this.allowKeyboard_) {
            output.D(27, this.allowKeyboard_);
        }
        if (this.userNetworkType_ != 0) {
            output.M(28, this.userNetworkType_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.bubbleId_)) {
            GeneratedMessageV3.writeString(output, 29, this.bubbleId_);
        }
        if (this.featureBankWorthy_) {
            output.D(30, this.featureBankWorthy_);
        }
        if (this.dynamicOverlay_) {
            output.D(31, this.dynamicOverlay_);
        }
        if (this.isChildSafe_) {
            output.D(32, this.isChildSafe_);
        }
        if (this.rankInBubble_ != 0) {
            output.M(33, this.rankInBubble_);
        }
        // Written whenever the presence bit is set, including a value of 0; field 35 below follows
        // the same rule.
        if ((this.bitField0_ & 64) != 0) {
            output.M(34, this.adCoefficientBinge_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.M(35, this.adCoefficientLs_);
        }
        if (this.appOwnershipV1Enabled_) {
            output.D(36, this.appOwnershipV1Enabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.gamPgAdUnitId_)) {
            GeneratedMessageV3.writeString(output, 37, this.gamPgAdUnitId_);
        }
        if (this.isTimeTargetingEnabled_) {
            output.D(38, this.isTimeTargetingEnabled_);
        }
        if (this.skipSlumberCheck_) {
            output.D(39, this.skipSlumberCheck_);
        }
        // images are written like categories, one tag 40 per element in list order.
        for (int i = 0; i < this.images_.size(); i++) {
            output.O(40, this.images_.get(i));
        }
        if (this.isPlaystoreCampaign_) {
            output.D(41, this.isPlaystoreCampaign_);
        }
        if (this.backPressDestination_ != 0) {
            output.M(42, this.backPressDestination_);
        }
        if (this.showSummary_) {
            output.D(43, this.showSummary_);
        }
        if (this.isCreativeClickable_) {
            output.D(44, this.isCreativeClickable_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.servingId_)) {
            GeneratedMessageV3.writeString(output, 45, this.servingId_);
        }
        if (this.glanceTapEnabled_) {
            output.D(46, this.glanceTapEnabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.publisherIconUrl_)) {
            GeneratedMessageV3.writeString(output, 47, this.publisherIconUrl_);
        }
        // Explicit presence again: a present false is written for field 48, and a present 0 for
        // field 49 below.
        if ((this.bitField0_ & 256) != 0) {
            output.D(48, this.autoNext_);
        }
        if ((this.bitField0_ & 512) != 0) {
            output.Y(49, this.glanceTimer_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.O(50, getBeacons());
        }
        if ((this.bitField0_ & 2048) != 0) {
            output.O(51, getFrequencyCaps());
        }
        if ((this.bitField0_ & 4096) != 0) {
            output.O(52, getInteractionDetails());
        }
        if ((this.bitField0_ & 8192) != 0) {
            output.O(53, getTargeting());
        }
        if ((this.bitField0_ & 16384) != 0) {
            output.O(54, getOmsdkDetails());
        }
        if ((this.bitField0_ & 32768) != 0) {
            output.O(55, getOciNotificationConfig());
        }
        if ((this.bitField0_ & 65536) != 0) {
            output.O(56, getCtaViewConfig());
        }
        if ((this.bitField0_ & 131072) != 0) {
            output.O(57, getAppOpenNudgeConfig());
        }
        if ((this.bitField0_ & 262144) != 0) {
            output.O(58, getWeeklySchedule());
        }
        if ((this.bitField0_ & 524288) != 0) {
            output.O(59, getDislikeProperty());
        }
        if ((this.bitField0_ & 1048576) != 0) {
            output.O(60, getBundleConfig());
        }
        // Unknown fields come last, so fields this class does not know survive a parse-and-write
        // round trip unchanged.
        getUnknownFields().writeTo(output);
    }

    /**
     * Mutable counterpart of Glance. Each setter stores a value, sets one bit and calls onChanged;
     * buildPartial later copies exactly the flagged fields. Field number n uses bit n-1 of
     * bitField0_ for n up to 32 and bit n-33 of bitField1_ above that; for example bundleConfig,
     * field 60, is bit 27 of bitField1_, 0x8000000. Message fields stay in a plain field until a
     * nested builder is requested, after which the SingleFieldBuilderV3 owns the value and the
     * plain field is null.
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
        /**
         * Presence bits for fields 1 to 32; attribution, field 15, is bit 14 = 0x4000. For the
         * repeated message field categories (16), bit 0x8000 does not mean presence:
         * buildPartialRepeatedFields reads it as "categories_ is this builder's own editable
         * list".
         */
        private int bitField0_;
        /**
         * Same scheme for fields 33 to 60 at bit n-33: rankInBubble (33) is 1 and bundleConfig
         * (60) is 0x8000000. Bit 0x80, the slot of images (field 40), is the images own-list flag
         * tested by ensureImagesIsMutable, not a presence bit.
         */
        private int bitField1_;
        private SingleFieldBuilderV3<BundleConfig, BundleConfig.Builder, BundleConfigOrBuilder> bundleConfigBuilder_;
        private BundleConfig bundleConfig_;
        /**
         * Null until getCategoriesFieldBuilder creates it, directly or through
         * addCategoriesBuilder; from then on categories_ is null and every list method takes its
         * field-builder branch.
         */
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
        /**
         * Each singular message field pairs a SingleFieldBuilderV3, created on demand by its
         * get...FieldBuilder method, with a plain value; the shown code keeps the value in at most
         * one of the two at a time.
         */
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
         * Plain, non-volatile Object fields holding a String or a ByteString, converted on demand
         * by the getters just like the message's fields.
         */
        private Object id_ = "";
        private int type_ = 0;
        /**
         * Starts as the shared immutable Collections.emptyList(); ensureCategoriesIsMutable
         * replaces it with a new ArrayList before any in-place edit.
         */
        private List<GlanceCategory> categories_ = Collections.emptyList();
        private Object source_ = "";
        /**
         * Starts at the same shared value the message constructors use; ensureCatsIsMutable swaps
         * in a new LazyStringArrayList built from it before the first edit.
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
         * Appends one category. In plain-list mode category.getClass() throws NullPointerException
         * for null before anything changes, and the list is made the builder's own first; in
         * field-builder mode categories_ is not touched at all.
         */
        public Builder addCategories(GlanceCategory category) {
            RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_ =
                this.categoriesBuilder_;
            if (categoriesBuilder_ == null) {
                category.getClass();
                ensureCategoriesIsMutable();
                categories_.add(category);
                onChanged();
            } else {
                categoriesBuilder_.f(category);
            }
            return this;
        }

        /**
         * Forces field-builder mode for categories: getCategoriesFieldBuilder moves the current
         * list into a RepeatedFieldBuilderV3 and sets categories_ to null, after which every list
         * method takes its builder branch.
         */
        public GlanceCategory.Builder addCategoriesBuilder() {
            return (GlanceCategory.Builder) getCategoriesFieldBuilder().d(GlanceCategory.getDefaultInstance());
        }

        /**
         * Same rules as addCategories: null is rejected in plain-list mode and the list is copied
         * before the first in-place edit.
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
         * Replaces the whole value, unlike mergeAppOpenNudgeConfig. In plain mode a null argument
         * throws NullPointerException from getClass() before any state changes.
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
            // Bit 0x1000000 of bitField1_ (field 57); buildPartial1 turns it into message bit
            // 0x20000, which hasAppOpenNudgeConfig reads.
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
            // Bit 0x4000 of bitField0_ (field 15), which buildPartial0 turns into message bit 8.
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
            // Bit 0x20000 of bitField1_ (field 50), which becomes message bit 0x400.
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
            // Bit 0x8000000 of bitField1_ (field 60), which becomes message bit 0x100000.
            bitField1_ |= 0x8000000;
            onChanged();
            return this;
        }

        /**
         * Replaces the element at index, which must already exist; like List.set it throws
         * IndexOutOfBoundsException otherwise. In plain-list mode the list is copied first, so a
         * list taken from another message is never changed in place.
         */
        public Builder setCategories(int index, GlanceCategory category) {
            RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_ =
                this.categoriesBuilder_;
            if (categoriesBuilder_ == null) {
                category.getClass();
                ensureCategoriesIsMutable();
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
            // Bit 0x800000 of bitField1_ (field 56), which becomes message bit 0x10000.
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
            // Bit 0x4000000 of bitField1_ (field 59), which becomes message bit 0x80000.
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
            // Bit 0x40000 of bitField1_ (field 51), which becomes message bit 0x800.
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
            // Bit 0x800 of bitField0_ (field 12), which buildPartial0 turns into message bit 1
            // read by hasImage.
            bitField0_ |= 0x800;
            onChanged();
            return this;
        }

        /**
         * Same rules as setCategories for images_: index must already exist, and in plain-list
         * mode the list is copied before the element is replaced.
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
            // Bit 0x80000 of bitField1_ (field 52), which becomes message bit 0x1000.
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
            // Bit 0x400000 of bitField1_ (field 55), which becomes message bit 0x8000.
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
            // Bit 0x200000 of bitField1_ (field 54), which becomes message bit 0x4000.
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
            // Bit 0x400000 of bitField0_ rather than bitField1_, since overlayImage is field 23;
            // buildPartial0 turns it into message bit 0x10.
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
            // Bit 0x2000 of bitField0_ (field 14), which becomes message bit 4.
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
            // Bit 0x1000 of bitField0_ (field 13), which becomes message bit 2.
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
            // Bit 0x800000 of bitField0_ (field 24), which becomes message bit 0x20.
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
            // Bit 0x100000 of bitField1_ (field 53), which becomes message bit 0x2000.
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
            // Bit 0x2000000 of bitField1_ (field 58), which becomes message bit 0x40000.
            bitField1_ |= 0x2000000;
            onChanged();
            return this;
        }

        // Accessor constructor; the second argument is ignored.
        public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
            this(parent);
        }

        /**
         * Returns the builder's current cats_ object. A later edit runs ensureCatsIsMutable, which
         * may replace cats_ with a new list, so a reference obtained here is not certain to follow
         * later edits.
         */
        @Override
        public ProtocolStringList getCatsList() {
            cats_.b();
            return cats_;
        }

        private Builder() {
            // Under the library-wide alwaysUseFieldBuilders flag every nested field builder is
            // created now; otherwise each is created lazily on first request.
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
            return (Builder) super.addRepeatedField(descriptor, value);
        }

        @Override
        public Glance build() {
            Glance glance = buildPartial();
            // On a message fresh from buildPartial the cache is -1, so Glance.isInitialized stores
            // 1 and returns true; this branch therefore does not throw for messages built here.
            if (!glance.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(glance);
            }
            return glance;
        }

        @Override
        public Glance buildPartial() {
            // The constructor leaves every field at its default; the following steps overwrite
            // only what this builder holds.
            Glance glance = new Glance(this);
            // Lists go first: besides handing categories and images over, this clears the own-list
            // flags 0x8000 and 0x80, so the zero tests below see only real field bits.
            buildPartialRepeatedFields(glance);
            // A zero mask means none of fields 1 to 32 was set, so the copy is skipped and the
            // message keeps the constructor's defaults; the same holds for bitField1_ below.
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

        @Override
        public Builder clear() {
            // super.clear() resets state kept by the library base class, such as unknown fields;
            // the body then resets every field and both masks.
            super.clear();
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
            // Message fields are reset by nulling both the plain value and any field builder
            // reference, so the next access starts again from the default instance.
            image_ = null;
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
            // A plain-mode list goes back to the shared empty list; in field-builder mode
            // categories_ stays null and the existing field builder is kept, so the builder
            // remains in that mode.
            if (categoriesBuilder_ == null) {
                categories_ = Collections.emptyList();
            } else {
                categories_ = null;
                categoriesBuilder_.h();
            }
            bitField0_ = (bitField0_ & ~0x00008000);
            source_ = "";
            cats_ = LazyStringArrayList.c;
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

        /**
         * Inserts at idx and shifts later elements; idx may equal the current size to append, and
         * anything outside 0 to size throws IndexOutOfBoundsException from the list. Null is
         * rejected before the list is touched.
         */
        public Builder addCategories(int idx, GlanceCategory value) {
            if (categoriesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoriesIsMutable();
                categories_.add(idx, value);
                onChanged();
            } else {
                categoriesBuilder_.e(idx, value);
            }
            return this;
        }

        /**
         * Same insertion rules as addCategories(int, GlanceCategory), applied to images_.
         */
        public Builder addImages(int idx, Image value) {
            if (imagesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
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
            return (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A Glance goes through the field-aware merge below; any other Message type falls back
            // to the library's descriptor-driven merge.
            if (other instanceof Glance) {
                return mergeFrom((Glance) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * builderForValue.build() runs now, so later changes to builderForValue do not reach this
         * field; the other set...(Builder) overloads below work the same way.
         */
        public Builder setAppOpenNudgeConfig(AppOpenNudgeConfig.Builder builderForValue) {
            if (appOpenNudgeConfigBuilder_ == null) {
                appOpenNudgeConfig_ = builderForValue.build();
            } else {
                appOpenNudgeConfigBuilder_.i(builderForValue.build());
            }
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
            bitField1_ |= 0x08000000;
            onChanged();
            return this;
        }

        /**
         * Builds builderForValue first and then replaces the element at idx; there is no explicit
         * null check, so a null builder fails with NullPointerException at the build() call.
         */
        public Builder setCategories(int idx, GlanceCategory.Builder builderForValue) {
            if (categoriesBuilder_ == null) {
                ensureCategoriesIsMutable();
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
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        public Builder setImages(int idx, Image.Builder builderForValue) {
            if (imagesBuilder_ == null) {
                ensureImagesIsMutable();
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

        /**
         * Used for builders nested under a parent builder; the parent is handed to the library
         * base class, and the nested field builders may be created at once by
         * maybeForceBuilderInitialization.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder setPeekData(PeekData.Builder builderForValue) {
            if (peekDataBuilder_ == null) {
                peekData_ = builderForValue.build();
            } else {
                peekDataBuilder_.i(builderForValue.build());
            }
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
            bitField1_ |= 0x2000000;
            onChanged();
            return this;
        }

        public Builder mergeFrom(Glance other) {
            // Merging the shared empty message changes nothing, so it returns at once without
            // calling onChanged.
            if (other == Glance.getDefaultInstance()) {
                return this;
            }
            // Implicit-presence strings are copied only when non-empty, with their presence bit;
            // an empty id in other never clears this builder's id.
            if (!other.getId().isEmpty()) {
                id_ = Glance.getId2(other);
                bitField0_ |= 1;
                onChanged();
            }
            // Scalars follow the same rule: a non-default value in other overwrites this builder's
            // value through the normal setter, and a default leaves it unchanged.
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
            // -0.0F compares equal to 0F here, so a negative zero in other is treated as a default
            // and not copied.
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
            // Present message fields are merged into any existing value field by field rather than
            // replacing it; see mergeImage.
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
            // Repeated fields are appended in order: other's elements follow this builder's
            // existing ones.
            if (categoriesBuilder_ == null) {
                if (!Glance.getCategories2(other).isEmpty()) {
                    // When this builder's list is empty, other's list object is taken as is
                    // instead of copied, and bit 0x8000 is cleared to mark it as not the builder's
                    // own; buildPartialRepeatedFields then passes it on without wrapping it again.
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
                        // When Glance.useCategoriesFieldBuilder() is true the shared list is moved
                        // into a new field builder at once; otherwise the builder stays in
                        // plain-list mode holding other's list.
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
            // cats are shared the same way: an empty cats_ takes other's list object, and bit
            // 0x20000 marks cats as set so buildPartial0 hands them on; a non-empty cats_ is
            // copied first and then extended.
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
            // Explicit-presence fields are copied whenever other has them, even when the value is
            // 0 or false.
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
            // images follow the same share-or-append rule as categories, with the own-list flag
            // 0x80 in bitField1_.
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
            // autoNext and glanceTimer are copied by presence, so a present false or 0 in other
            // overwrites a true or non-zero value held here.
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
            // other's unknown fields are merged in after the known ones, and one onChanged call
            // then covers the whole merge.
            this.mergeUnknownFields2(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Builds builderForValue now and appends the result; a null builder fails at build().
         */
        public Builder addCategories(GlanceCategory.Builder builderForValue) {
            if (categoriesBuilder_ == null) {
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

        // Reads tagged fields from the wire format until end of input or an unhandled tag.
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // getClass() makes a null registry fail at once with NullPointerException. Each case
            // label below is field number * 8 + wire type, and the loop runs until tag 0 or until
            // parseUnknownField reports that the message has ended.
            extensionRegistry.getClass();
            boolean canBeProcessed = false;
            try {
                while (!canBeProcessed) {
                    int tag = input.G();
                    switch (tag) {
                        // Tag 0 is not a valid field tag and stops the loop.
                        case 0:
                            canBeProcessed = true;
                            break;
                        // 10 = 1 * 8 + 2: field 1, length-delimited. A repeated scalar tag simply
                        // overwrites the earlier value, so the last occurrence wins, and the bit
                        // is set whatever the value.
                        case 10:
                            id_ = input.F();
                            bitField0_ |= 1;
                            break;
                        // 16 = 2 * 8 + 0: field 2 as a varint. The number is kept as an int in
                        // type_ rather than mapped here, so getType maps it later and unknown
                        // numbers read back as UNRECOGNIZED.
                        case 16:
                            type_ = input.p();
                            bitField0_ |= 2;
                            break;
                        case 24:
                            createdAtInSecs_ = input.v();
                            bitField0_ |= 4;
                            break;
                        case 32:
                            updatedAtInSecs_ = input.v();
                            bitField0_ |= 8;
                            break;
                        case 40:
                            startsAtInSecs_ = input.v();
                            bitField0_ |= 16;
                            break;
                        case 48:
                            endsAtInSecs_ = input.v();
                            bitField0_ |= 32;
                            break;
                        case 56:
                            priority_ = input.u();
                            bitField0_ |= 64;
                            break;
                        // 69 = 8 * 8 + 5: field 8 in the fixed 32-bit wire type used for floats;
                        // 77 and 85 are fields 9 and 10 in the same type.
                        case 69:
                            scoreLockScreen_ = input.s();
                            bitField0_ |= 128;
                            break;
                        case 77:
                            scoreBinge_ = input.s();
                            bitField0_ |= 256;
                            break;
                        case 85:
                            ecpm_ = input.s();
                            bitField0_ |= 512;
                            break;
                        case 88:
                            stickinessCount_ = input.u();
                            bitField0_ |= 1024;
                            break;
                        // 98 = 12 * 8 + 2. Singular message fields are read through their field
                        // builder, which is created on first use and takes over from the plain
                        // field; the bit still records presence.
                        case 98:
                            input.readMessage(getImageFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 2048;
                            break;
                        case 106:
                            input.readMessage(getPeekDataFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 4096;
                            break;
                        case 114:
                            input.readMessage(getPeekFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 8192;
                            break;
                        case 122:
                            input.readMessage(getAttributionFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 16384;
                            break;
                        // 130 = 16 * 8 + 2. Each occurrence is parsed as a whole GlanceCategory
                        // and appended, so repeated tags grow the list instead of replacing it.
                        case 130:
                            GlanceCategory m = 
                                input.readMessage(GlanceCategory.parser(), extensionRegistry);
                            if (categoriesBuilder_ == null) {
                                ensureCategoriesIsMutable();
                                categories_.add(m);
                            } else {
                                categoriesBuilder_.f(m);
                            }
                            break;
                        case 138:
                            source_ = input.F();
                            bitField0_ |= 65536;
                            break;
                        // 146 = 18 * 8 + 2. Each cats string is appended after
                        // ensureCatsIsMutable, which also sets the cats bit 0x20000.
                        case 146:
                            String s = input.F();
                            ensureCatsIsMutable();
                            cats_.add(s);
                            break;
                        case 152:
                            renderProperty_ = input.u();
                            bitField0_ |= 262144;
                            break;
                        case 160:
                            isShareable_ = input.m();
                            bitField0_ |= 524288;
                            break;
                        case 168:
                            isFeedbackEnabled_ = input.m();
                            bitField0_ |= 1048576;
                            break;
                        case 178:
                            shareUrl_ = input.F();
                            bitField0_ |= 2097152;
                            break;
                        case 186:
                            input.readMessage(getOverlayImageFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 4194304;
                            break;
                        case 194:
                            input.readMessage(getPeekImageFieldBuilder().d(), extensionRegistry);
                            bitField0_ |= 8388608;
                            break;
                        case 202:
                            languageId_ = input.F();
                            bitField0_ |= 16777216;
                            break;
                        case 208:
                            homescreenWorthy_ = input.m();
                            bitField0_ |= 33554432;
                            break;
                        case 216:
                            allowKeyboard_ = input.m();
                            bitField0_ |= 67108864;
                            break;
                        case 224:
                            userNetworkType_ = input.u();
                            bitField0_ |= 134217728;
                            break;
                        case 234:
                            bubbleId_ = input.F();
                            bitField0_ |= 268435456;
                            break;
                        case 240:
                            featureBankWorthy_ = input.m();
                            bitField0_ |= 536870912;
                            break;
                        case 248:
                            dynamicOverlay_ = input.m();
                            bitField0_ |= 1073741824;
                            break;
                        // 256 = 32 * 8 + 0, the last field kept in bitField0_; -2147483648 is
                        // 0x80000000, its top bit.
                        case 256:
                            isChildSafe_ = input.m();
                            bitField0_ |= -2147483648;
                            break;
                        // 264 = 33 * 8 + 0. From field 33 on, the bits go to bitField1_, starting
                        // again at 1.
                        case 264:
                            rankInBubble_ = input.u();
                            bitField1_ |= 1;
                            break;
                        case 272:
                            adCoefficientBinge_ = input.u();
                            bitField1_ |= 2;
                            break;
                        case 280:
                            adCoefficientLs_ = input.u();
                            bitField1_ |= 4;
                            break;
                        case 288:
                            appOwnershipV1Enabled_ = input.m();
                            bitField1_ |= 8;
                            break;
                        case 298:
                            gamPgAdUnitId_ = input.F();
                            bitField1_ |= 16;
                            break;
                        case 304:
                            isTimeTargetingEnabled_ = input.m();
                            bitField1_ |= 32;
                            break;
                        case 312:
                            skipSlumberCheck_ = input.m();
                            bitField1_ |= 64;
                            break;
                        // 322 = 40 * 8 + 2. images are parsed whole and appended, like categories.
                        case 322:
                            Image imagesItem = input.readMessage(Image.parser(), extensionRegistry);
                            if (imagesBuilder_ == null) {
                                ensureImagesIsMutable();
                                images_.add(imagesItem);
                            } else {
                                imagesBuilder_.f(imagesItem);
                            }
                            break;
                        case 328:
                            isPlaystoreCampaign_ = input.m();
                            bitField1_ |= 256;
                            break;
                        case 336:
                            backPressDestination_ = input.u();
                            bitField1_ |= 512;
                            break;
                        case 344:
                            showSummary_ = input.m();
                            bitField1_ |= 1024;
                            break;
                        case 352:
                            isCreativeClickable_ = input.m();
                            bitField1_ |= 2048;
                            break;
                        case 362:
                            servingId_ = input.F();
                            bitField1_ |= 4096;
                            break;
                        case 368:
                            glanceTapEnabled_ = input.m();
                            bitField1_ |= 8192;
                            break;
                        case 378:
                            publisherIconUrl_ = input.F();
                            bitField1_ |= 16384;
                            break;
                        case 384:
                            autoNext_ = input.m();
                            bitField1_ |= 32768;
                            break;
                        case 392:
                            glanceTimer_ = input.v();
                            bitField1_ |= 65536;
                            break;
                        case 402:
                            input.readMessage(getBeaconsFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 131072;
                            break;
                        case 410:
                            input.readMessage(getFrequencyCapsFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 262144;
                            break;
                        case 418:
                            input.readMessage(getInteractionDetailsFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 524288;
                            break;
                        case 426:
                            input.readMessage(getTargetingFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 1048576;
                            break;
                        case 434:
                            input.readMessage(getOmsdkDetailsFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 2097152;
                            break;
                        case 442:
                            input.readMessage(getOciNotificationConfigFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 4194304;
                            break;
                        case 450:
                            input.readMessage(getCtaViewConfigFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 8388608;
                            break;
                        case 458:
                            input.readMessage(getAppOpenNudgeConfigFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 16777216;
                            break;
                        case 466:
                            input.readMessage(getWeeklyScheduleFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 33554432;
                            break;
                        case 474:
                            input.readMessage(getDislikePropertyFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 67108864;
                            break;
                        case 482:
                            input.readMessage(getBundleConfigFieldBuilder().d(), extensionRegistry);
                            bitField1_ |= 134217728;
                            break;
                        // A tag no case handles goes to parseUnknownField, which keeps it among
                        // the unknown fields; a false result ends the loop just like tag 0.
                        default:
                            {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    canBeProcessed = true;
                                }
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the parse error wraps
                // one, otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, so a parent builder still learns about
                // the fields read before the failure.
                onChanged();
            }
            return this;
        }

        // Copies the fields flagged in bitField0_ into the message and marks which
        // message-typed fields are present in the message's own bit field.
        private void buildPartial0(Glance result) {
            // Only fields whose builder bit is set are copied; the rest keep the defaults the
            // message constructor gave them. Implicit-presence scalars need no message bit, since
            // the message decides on them by value.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                Glance.setId2(result, id_);
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                Glance.setType2(result, type_);
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                Glance.setCreatedAtInSecs2(result, createdAtInSecs_);
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                Glance.setUpdatedAtInSecs2(result, updatedAtInSecs_);
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                Glance.setStartsAtInSecs2(result, startsAtInSecs_);
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                Glance.setEndsAtInSecs2(result, endsAtInSecs_);
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                Glance.setPriority2(result, priority_);
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                Glance.setScoreLockScreen2(result, scoreLockScreen_);
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                Glance.setScoreBinge2(result, scoreBinge_);
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                Glance.setEcpm2(result, ecpm_);
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                Glance.setStickinessCount2(result, stickinessCount_);
            }
            // Collects message presence bits for the message fields copied below: builder bits
            // 0x800, 0x1000, 0x2000, 0x4000, 0x400000 and 0x800000 become message bits 1, 2, 4, 8,
            // 0x10 and 0x20.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000800) != 0)) {
                // When a field builder exists, what it returns is stored instead of the plain
                // value, which is null in that mode.
                Glance.setImage2(result, imageBuilder_ == null ? image_ : imageBuilder_.b());
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                Glance.setPeekData2(result, peekDataBuilder_ == null ? peekData_ : peekDataBuilder_.b());
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00002000) != 0)) {
                Glance.setPeek2(result, peekBuilder_ == null ? peek_ : peekBuilder_.b());
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00004000) != 0)) {
                Glance.setAttribution2(result, attributionBuilder_ == null ? attribution_ : attributionBuilder_.b());
                to_bitField0_ |= 0x00000008;
            }
            // Bit 0x8000 (categories) is not checked here; buildPartialRepeatedFields has already
            // handed the list over and cleared that flag.
            if (((from_bitField0_ & 0x00010000) != 0)) {
                Glance.setSource2(result, source_);
            }
            // cats are handed over only when their bit is set; otherwise the message keeps the
            // shared initial value from its constructor.
            if (((from_bitField0_ & 0x00020000) != 0)) {
                cats_.b();
                Glance.setCats2(result, cats_);
            }
            if (((from_bitField0_ & 0x00040000) != 0)) {
                Glance.setRenderProperty2(result, renderProperty_);
            }
            if (((from_bitField0_ & 0x00080000) != 0)) {
                Glance.setIsShareable2(result, isShareable_);
            }
            if (((from_bitField0_ & 0x00100000) != 0)) {
                Glance.setIsFeedbackEnabled2(result, isFeedbackEnabled_);
            }
            if (((from_bitField0_ & 0x00200000) != 0)) {
                Glance.setShareUrl2(result, shareUrl_);
            }
            if (((from_bitField0_ & 0x00400000) != 0)) {
                Glance.setOverlayImage2(result, overlayImageBuilder_ == null ? overlayImage_ : overlayImageBuilder_.b());
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00800000) != 0)) {
                Glance.setPeekImage2(result, peekImageBuilder_ == null ? peekImage_ : peekImageBuilder_.b());
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x01000000) != 0)) {
                Glance.setLanguageId2(result, languageId_);
            }
            if (((from_bitField0_ & 0x02000000) != 0)) {
                Glance.setHomescreenWorthy2(result, homescreenWorthy_);
            }
            if (((from_bitField0_ & 0x04000000) != 0)) {
                Glance.setAllowKeyboard2(result, allowKeyboard_);
            }
            if (((from_bitField0_ & 0x08000000) != 0)) {
                Glance.setUserNetworkType2(result, userNetworkType_);
            }
            if (((from_bitField0_ & 0x10000000) != 0)) {
                Glance.setBubbleId2(result, bubbleId_);
            }
            if (((from_bitField0_ & 0x20000000) != 0)) {
                Glance.setFeatureBankWorthy2(result, featureBankWorthy_);
            }
            if (((from_bitField0_ & 0x40000000) != 0)) {
                Glance.setDynamicOverlay2(result, dynamicOverlay_);
            }
            // 0x80000000 is the top bit, so the masked result is negative when set; the test
            // against 0 still works because it checks != 0, not > 0.
            if (((from_bitField0_ & 0x80000000) != 0)) {
                Glance.setIsChildSafe2(result, isChildSafe_);
            }
            // ORs the collected bits into the message mask instead of overwriting it;
            // buildPartial1 does the same, so bits from both halves survive.
            Glance.setBitField0(result, Glance.getBitField0(result) | to_bitField0_);
        }

        private void buildPartial1(Glance glance) {
            // Copies fields 33 to 60. Only the two ad coefficients, autoNext, glanceTimer and the
            // eleven message fields produce message bits; the rest have implicit presence and need
            // none.
            int bitField1 = this.bitField1_;
            // presence bits to merge into the built message's bit field
            int toBitField0 = 0;
            if ((bitField1 & 1) != 0) {
                Glance.setRankInBubble2(glance, this.rankInBubble_);
            }

            if ((bitField1 & 2) != 0) {
                Glance.setAdCoefficientBinge2(glance, this.adCoefficientBinge_);
                // Plain assignment is enough because toBitField0 is still 0 at this point; builder
                // bit 2 becomes message bit 0x40, and builder bit 4 below becomes 0x80.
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

            // Bit 128 is not checked: it is the images own-list flag, already handled and cleared
            // by buildPartialRepeatedFields.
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

            // Builder bit 0x8000 becomes message bit 0x100, and 0x10000 below becomes 0x200.
            if ((bitField1 & 32768) != 0) {
                Glance.setAutoNext2(glance, this.autoNext_);
                toBitField0 |= 256;
            }

            if ((bitField1 & 65536) != 0) {
                Glance.setGlanceTimer2(glance, this.glanceTimer_);
                toBitField0 |= 512;
            }

            // Builder bits 131072 (0x20000) through 134217728 (0x8000000) cover fields 50 to 60
            // and map in order onto message bits 0x400 through 0x100000. Each takes the field
            // builder's build() result when a builder exists, otherwise the plain value.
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

            // Same OR as at the end of buildPartial0, so the bits from both halves end up in the
            // message.
            Glance.setBitField0(glance, Glance.getBitField0(glance) | toBitField0);
        }

        private void buildPartialRepeatedFields(Glance glance) {
            // Hands categories and images to the message. In plain-list mode an owned list is
            // first wrapped unmodifiable and its flag cleared, so the built message's list cannot
            // be changed through it; a list not owned is passed on as is.
            RepeatedFieldBuilderV3 repeatedBuilder = this.categoriesBuilder_;
            List list;
            if (repeatedBuilder == null) {
                if ((this.bitField0_ & 32768) != 0) {
                    this.categories_ = Collections.unmodifiableList(this.categories_);
                    // -32769 is ~32768, clearing only the categories own-list flag.
                    this.bitField0_ &= -32769;
                }

                list = this.categories_;
            } else {
                list = repeatedBuilder.build();
            }

            Glance.setCategories2(glance, list);
            repeatedBuilder = this.imagesBuilder_;
            if (repeatedBuilder == null) {
                // Same for images with flag 128 in bitField1_; -129 is ~128.
                if ((this.bitField1_ & 128) != 0) {
                    this.images_ = Collections.unmodifiableList(this.images_);
                    this.bitField1_ &= -129;
                }

                list = this.images_;
            } else {
                list = repeatedBuilder.build();
            }

            Glance.setImages2(glance, list);
        }

        private void ensureCategoriesIsMutable() {
            // Copies categories_ into a new ArrayList unless its flag says the list is already
            // this builder's own, then sets that flag; every in-place edit of the list runs this
            // first.
            if ((this.bitField0_ & '耀') == 0) {
                this.categories_ = new ArrayList(this.categories_);
                this.bitField0_ |= '耀';
            }

        }

        private void ensureCatsIsMutable() {
            // Copies cats_ into a new LazyStringArrayList when the current list fails the check,
            // then marks cats as set with bit 0x20000 in every case, so each edit makes
            // buildPartial0 hand the list over.
            if (!this.cats_.a) {
                this.cats_ = new LazyStringArrayList(this.cats_);
            }

            this.bitField0_ |= 131072;
        }

        private void ensureImagesIsMutable() {
            // Bit 128 of bitField1_ is the images own-list flag: while it is clear, images_ may be
            // shared or immutable, so it is copied into an ArrayList once and the flag set.
            if ((this.bitField1_ & 128) == 0) {
                this.images_ = new ArrayList(this.images_);
                this.bitField1_ |= 128;
            }

        }

        private SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> getAppOpenNudgeConfigFieldBuilder() {
            // Created on first request from the current value (the default instance when unset),
            // with this builder's parent hook and clean state; the plain field is then nulled so
            // the field builder alone holds the value. Every get...FieldBuilder method below
            // follows this pattern.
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
                // Passes whether categories_ is already this builder's own list, then nulls
                // categories_, so every later list method takes its field-builder branch.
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

        /**
         * Same as getCategoriesFieldBuilder for images, with flag 128 of bitField1_.
         */
        private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getImagesFieldBuilder() {
            if (this.imagesBuilder_ == null) {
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

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a library-wide switch; when it is on, every message and
            // repeated field starts in field-builder mode and the plain fields are nulled here.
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

        /**
         * In plain-list mode the list is made the builder's own first and the library helper
         * appends each element; in field-builder mode the elements go to the field builder
         * instead.
         */
        public Builder addAllCategories(Iterable<? extends GlanceCategory> iterable) {
            if (categoriesBuilder_ == null) {
                ensureCategoriesIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, categories_);
                onChanged();
            } else {
                categoriesBuilder_.addAllMessages(iterable);
            }
            return this;
        }

        /**
         * Appends every string to the builder's own copy of cats_ and marks cats as set.
         */
        public Builder addAllCats(Iterable<String> iterable) {
            ensureCatsIsMutable();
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

        /**
         * Null is rejected before any state changes; the value is appended once the list belongs
         * to this builder.
         */
        public Builder addCats(String s) {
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
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
            // IllegalArgumentException before the list is touched.
            checkByteStringIsUtf8(string);
            ensureCatsIsMutable();
            cats_.add(string);
            bitField0_ = (bitField0_ | 0x00020000);
            onChanged();
            return this;
        }

        /**
         * Clearing an explicit-presence field drops its bit, so the built message reports
         * hasAdCoefficientBinge as false and writes nothing for field 34, instead of writing 0.
         */
        public Builder clearAdCoefficientBinge() {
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

        /**
         * Clears the bit, the plain value and any field builder, so a later get...Builder starts
         * again from the default instance.
         */
        public Builder clearAppOpenNudgeConfig() {
            bitField1_ = (bitField1_ & ~0x01000000);
            appOpenNudgeConfig_ = null;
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

        /**
         * Resets to the default instance's value and drops the bit, so buildPartial0 leaves the
         * message field at its constructor default.
         */
        public Builder clearBubbleId() {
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
            // Plain-list mode swaps in the shared empty list and clears flag 0x8000; field-builder
            // mode keeps the builder and clears it.
            if (categoriesBuilder_ == null) {
                categories_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00008000);
                onChanged();
            } else {
                categoriesBuilder_.clear();
            }
            return this;
        }

        /**
         * Resets to the shared initial value and drops bit 0x20000, so buildPartial0 leaves the
         * message's cats at its constructor value.
         */
        public Builder clearCats() {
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

        /**
         * As clearCategories, with own-list flag 0x80 in bitField1_.
         */
        public Builder clearImages() {
            if (imagesBuilder_ == null) {
                images_ = Collections.emptyList();
                bitField1_ = (bitField1_ & ~0x00000080);
                onChanged();
            } else {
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

        /**
         * While a field builder exists its current message is returned; otherwise the plain value
         * or the default instance, never null.
         */
        public GlanceInteractionDetails getInteractionDetails() {
            SingleFieldBuilderV3<GlanceInteractionDetails, GlanceInteractionDetails.Builder, GlanceInteractionDetailsOrBuilder> interactionDetailsBuilder_ = this.interactionDetailsBuilder_;
            if (interactionDetailsBuilder_ == null) {
                GlanceInteractionDetails interactionDetails_ = this.interactionDetails_;
                return interactionDetails_ == null ? GlanceInteractionDetails.getDefaultInstance() : interactionDetails_;
            }
            return interactionDetailsBuilder_.getMessage();
        }

        /**
         * Sets the presence bit before returning, so merely asking for this builder makes the
         * built message report hasInteractionDetails as true, even if nothing is set through it.
         */
        public GlanceInteractionDetails.Builder getInteractionDetailsBuilder() {
            bitField1_ |= 0x80000;
            onChanged();
            return getInteractionDetailsFieldBuilder().getBuilder();
        }

        /**
         * Returns the field builder's message-or-builder view when one exists, so nothing is built
         * just to read a value.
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
            if (!(languageId_ instanceof String)) {
                String s = ((ByteString) languageId_).toStringUtf8();
                this.languageId_ = s;
                return s;
            }
            return (String) languageId_;
        }

        public ByteString getLanguageIdBytes() {
            Object languageId_ = this.languageId_;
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
                return ociNotificationConfig_ == null ? OciNotificationConfig.getDefaultInstance()
                        : ociNotificationConfig_;
            }
            return ociNotificationConfigBuilder_.getMessage();
        }

        /**
         * Like getInteractionDetailsBuilder, the presence bit 0x400000 is set as soon as the
         * builder is requested.
         */
        public OciNotificationConfig.Builder getOciNotificationConfigBuilder() {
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

        /**
         * Sets bit 0x200000 on request, so field 54 counts as present in the built message.
         */
        public OmsdkDetails.Builder getOmsdkDetailsBuilder() {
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

        /**
         * Sets bit 0x400000 of bitField0_, not bitField1_, because overlayImage is field 23.
         */
        public Image.Builder getOverlayImageBuilder() {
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

        /**
         * Bit 0x2000 of bitField0_ (field 14) is set on request.
         */
        public Peek.Builder getPeekBuilder() {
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

        /**
         * Bit 0x1000 of bitField0_ (field 13) is set on request.
         */
        public PeekData.Builder getPeekDataBuilder() {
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

        /**
         * Bit 0x800000 of bitField0_ (field 24) is set on request.
         */
        public Image.Builder getPeekImageBuilder() {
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

        /**
         * Bit 0x100000 of bitField1_ (field 53) is set on request.
         */
        public Targeting.Builder getTargetingBuilder() {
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

        /**
         * Unknown numbers read back as UNRECOGNIZED, as on the built message.
         */
        public GlanceType getType() {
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

        /**
         * Bit 0x2000000 of bitField1_ (field 58) is set on request.
         */
        public WeeklySchedule.Builder getWeeklyScheduleBuilder() {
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

        /**
         * Builder has* methods read the builder's own masks, not the message layout: bit 2 here
         * becomes the message's 0x40 after buildPartial1.
         */
        public boolean hasAdCoefficientBinge() {
            return (bitField1_ & 2) != 0;
        }

        public boolean hasAdCoefficientLs() {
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

        /**
         * Builder bit 0x800 for image corresponds to message bit 1.
         */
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

        /**
         * Fetches the shared accessor table and makes sure it is set up for Glance and this
         * Builder before the library's reflective accessors use it.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable accessorTable = GlanceContentProto.glanceFieldAccessorTable;
            accessorTable.ensureFieldAccessorsInitialized(Glance.class, Builder.class);
            return accessorTable;
        }

        /**
         * No field is required, so the builder always reports itself initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeAppOpenNudgeConfig(AppOpenNudgeConfig value) {
            SingleFieldBuilderV3<AppOpenNudgeConfig, AppOpenNudgeConfig.Builder, AppOpenNudgeConfigOrBuilder> singleFieldBuilderV3 = this.appOpenNudgeConfigBuilder_;
            if (singleFieldBuilderV3 == null) {
                // An existing non-default value is merged into rather than replaced:
                // getAppOpenNudgeConfigBuilder creates the field builder, sets the bit, and its
                // mergeFrom combines value with what is there.
                if ((this.bitField1_ & 16777216) != 0) {
                    AppOpenNudgeConfig appOpenNudgeConfig = this.appOpenNudgeConfig_;
                    if (appOpenNudgeConfig != null && appOpenNudgeConfig != AppOpenNudgeConfig.getDefaultInstance()) {
                        getAppOpenNudgeConfigBuilder().mergeFrom(value);
                    } else {
                        // An unset field, or one still holding the shared default instance, is
                        // replaced by value itself, without copying.
                        this.appOpenNudgeConfig_ = value;
                    }
                } else {
                    this.appOpenNudgeConfig_ = value;
                }
            } else {
                singleFieldBuilderV3.g(value);
            }
            // The bit is set here only when the plain field holds a value, so merging null into an
            // unset field leaves it unset.
            if (this.appOpenNudgeConfig_ != null) {
                this.bitField1_ |= 16777216;
                onChanged();
            }
            return this;
        }

        /**
         * Same replace-or-merge rules as mergeAppOpenNudgeConfig, using bit 0x4000 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x20000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x8000000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x800000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x4000000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x40000 of bitField1_.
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
         * With an image already set, merging keeps the old fields that value leaves unset and
         * overwrites the others, as protobuf message merging does; with no image set, value is
         * stored as is. Presence is bit 0x800 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x80000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x400000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x200000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x400000 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x2000 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x1000 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x800000 of bitField0_.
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
         * Same replace-or-merge rules, using bit 0x100000 of bitField1_.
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
         * Same replace-or-merge rules, using bit 0x2000000 of bitField1_.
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
         * Removes the element at index after the list is made the builder's own, so a list taken
         * from another message is not changed; an index outside the list throws
         * IndexOutOfBoundsException.
         */
        public Builder removeCategories(int index) {
            RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> repeatedFieldBuilderV3 = this.categoriesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureCategoriesIsMutable();
                this.categories_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.s(index);
            }
            return this;
        }

        /**
         * Same as removeCategories, for images_.
         */
        public Builder removeImages(int index) {
            RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> repeatedFieldBuilderV3 = this.imagesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureImagesIsMutable();
                this.images_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.s(index);
            }
            return this;
        }

        /**
         * Stores the value and its presence bit; 0 counts as present and is written, unlike fields
         * without presence.
         */
        public Builder setAdCoefficientBinge(int value) {
            this.adCoefficientBinge_ = value;
            this.bitField1_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Same as setAdCoefficientBinge for field 35, bit 4 of bitField1_.
         */
        public Builder setAdCoefficientLs(int value) {
            this.adCoefficientLs_ = value;
            this.bitField1_ |= 4;
            onChanged();
            return this;
        }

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
            // A String is stored without any UTF-8 check; only the ByteString variant below
            // validates its input.
            if (value == null) { throw new NullPointerException(); }
            id_ = value;
            bitField0_ |= 0x00000001;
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
            // Validates before storing, so invalid bytes throw and leave id_ and the bit
            // unchanged.
            checkByteStringIsUtf8(value);
            id_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Glance type
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            // Any int is accepted; numbers GlanceType does not define are kept and read back
            // through getType as UNRECOGNIZED.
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
            // A null value throws before the bit is touched.
            bitField0_ |= 0x00000002;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Glance creation time in secs
         * </pre>
         *
         * @param value The createdAtInSecs to set.
         * @return This builder for chaining.
         */
        public Builder setCreatedAtInSecs(long value) {

            // Any value is stored, but 0 is skipped by writeTo and by mergeFrom(Glance), so once
            // serialized it reads back the same as unset.
            createdAtInSecs_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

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

        /**
         * <pre>
         * Glance end time in secs
         * </pre>
         *
         * @param value The endsAtInSecs to set.
         * @return This builder for chaining.
         */
        public Builder setEndsAtInSecs(long value) {

            endsAtInSecs_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Priority of the glance
         * </pre>
         *
         * @param value The priority to set.
         * @return This builder for chaining.
         */
        public Builder setPriority(int value) {

            priority_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Lock screen score of the glance
         * </pre>
         *
         * @param value The scoreLockScreen to set.
         * @return This builder for chaining.
         */
        public Builder setScoreLockScreen(float value) {

            // Stored as given; when serialized, +0.0F is dropped while -0.0F and NaN are written.
            scoreLockScreen_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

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
            checkByteStringIsUtf8(value);
            source_ = value;
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }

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
            if (value == null) { throw new NullPointerException(); }
            ensureCatsIsMutable();
            // index must already exist in cats; the list is made the builder's own first and the
            // cats bit set.
            cats_.set(index, value);
            bitField0_ |= 0x00020000;
            onChanged();
            return this;
        }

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
            checkByteStringIsUtf8(value);
            languageId_ = value;
            bitField0_ |= 0x01000000;
            onChanged();
            return this;
        }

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

        /**
         * <pre>
         * Specifies if creative is child safe or not
         * </pre>
         *
         * @param value The isChildSafe to set.
         * @return This builder for chaining.
         */
        public Builder setIsChildSafe(boolean value) {

            // 0x80000000 is the top and last bit of bitField0_; rankInBubble, field 33, is the
            // first field kept in bitField1_.
            isChildSafe_ = value;
            bitField0_ |= 0x80000000;
            onChanged();
            return this;
        }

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
            bitField1_ |= 0x00000001;
            onChanged();
            return this;
        }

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
            checkByteStringIsUtf8(value);
            servingId_ = value;
            bitField1_ |= 0x00001000;
            onChanged();
            return this;
        }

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
            checkByteStringIsUtf8(value);
            publisherIconUrl_ = value;
            bitField1_ |= 0x00004000;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * It defines whether the creative auto next is enabled or not
         * </pre>
         *
         * @param value The autoNext to set.
         * @return This builder for chaining.
         */
        public Builder setAutoNext(boolean value) {

            // Explicit presence: after this call hasAutoNext is true even for false, and false is
            // written for field 48.
            autoNext_ = value;
            bitField1_ |= 0x00008000;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Glance timer of the creative
         * </pre>
         *
         * @param value The glanceTimer to set.
         * @return This builder for chaining.
         */
        public Builder setGlanceTimer(long value) {

            // glanceTimer has presence too, so setting 0 makes hasGlanceTimer true and writes
            // field 49 with the value 0.
            glanceTimer_ = value;
            bitField1_ |= 0x00010000;
            onChanged();
            return this;
        }
    }
}

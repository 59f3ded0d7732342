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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    /**
     * These are wire tags and must match the .proto definition; they cover 1 to 60 with no gaps or
     * repeats. Renumbering one makes bytes that were already serialized decode into the wrong
     * field.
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
     * Declared before PARSER and used by newBuilder, so it must be created first; it is built with
     * the private no-arg constructor.
     */
    private static final Glance DEFAULT_INSTANCE = new Glance();
    private static final Parser<Glance> PARSER = new AbstractParser<Glance>() {
        @Override
        public Glance parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parsing always starts from a fresh builder, so nothing leaks between calls.
            Builder builder = Glance.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input, attach whatever was read before the failure so a caller
                // catching the exception can still inspect the partial message through
                // getUnfinishedMessage.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing required field surfaces as InvalidProtocolBufferException, so callers
                // only ever have to catch one checked type from the parser.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other read failure is wrapped the same way and also keeps the partial
                // result.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // Required fields are not checked here; AbstractParser.parseFrom checks them after
            // this returns, while parsePartialFrom callers accept an incomplete message.
            return builder.buildPartial();
        }
    };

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
    /**
     * Typed Object and volatile, as protobuf string fields are, so the value can be held as a
     * String or a ByteString and switched between the two without locking.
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
     * A value of -1 marks the initialization check as not yet computed. Both constructors reset it
     * so each instance computes it once.
     */
    private byte memoizedIsInitialized;
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. This makes it possible to
     * read several messages one after another from the same stream. At a clean end of stream it
     * returns null rather than throwing.
     */
    public static Glance parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Glance parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    // Use Glance.newBuilder() to construct.
    private Glance(GeneratedMessageV3.Builder<?> builder) {
        // Only defaults are set below; categories_, images_, id_, type_, source_ and the message
        // fields are not assigned in this constructor.
        super(builder);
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

    public static Builder newBuilder(Glance prototype) {
        // The builder starts as a copy of the prototype's set fields, and later changes do not
        // touch the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Glance parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public ProtocolStringList getCatsList() {
        return cats_;
    }

    public static Glance parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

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
        // The default instance holds only default values, so merging it would add nothing; a plain
        // new builder gives the same result more cheaply.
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
        // The builder is tied to the parent so that edits here are reported to the enclosing
        // builder.
        return new Builder(parent, 0);
    }

    public static Glance parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Glance parseFrom(InputStream input)
            throws IOException {
        // Through this helper, I/O failures from the stream reach the caller as IOException
        // instead of being folded into a protocol error.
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

    /**
     * This constructor is private and, within this class, is called only to build
     * DEFAULT_INSTANCE.
     */
    private Glance() {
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
        // The second block repeats defaults already set above, with the same values, so the final
        // state does not depend on its order. It also gives categories_ and images_ empty lists,
        // so the default instance never hands out null for them.
        id_ = "";
        type_ = 0;
        categories_ = Collections.emptyList();
        source_ = "";
        // Reassigns the same instance captured at the top, so cats_ ends exactly as it started.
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

    public static final Descriptors.Descriptor getDescriptor() {
        // Field numbers and types above must agree with this descriptor, which reflection-based
        // calls rely on.
        return GlanceContentProto.glanceDescriptor;
    }
}

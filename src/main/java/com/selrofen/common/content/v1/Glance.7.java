package com.selrofen.common.content.v1;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message for one glance. Scalar and string fields hold their defaults until set, and
 * embedded messages are held by reference. Only the message-typed singular fields have presence
 * bits in bitField0_.
 */
public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    private Attribution attribution_;
    /**
     * Presence bits for embedded messages only, as filled by buildPartial0: 0x1 image, 0x2
     * peekData, 0x4 peek, 0x8 attribution, 0x10 overlayImage, 0x20 peekImage.
     */
    private int bitField0_;
    private Image image_;
    private Image overlayImage_;
    private PeekData peekData_;
    private Image peekImage_;
    private Peek peek_;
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
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    /**
     * Mutable builder for Glance. bitField0_ and bitField1_ record which fields were set, 32
     * fields per int. Bit k of bitField0_ covers field k+1 (bit 0x1 is id, field 1). bitField1_
     * restarts at bit 0x1 for field 33 (rankInBubble).
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements GlanceOrBuilder {
        private int adCoefficientBinge_;
        private int adCoefficientLs_;
        private boolean allowKeyboard_;
        private boolean appOwnershipV1Enabled_;
        private SingleFieldBuilderV3<Attribution, Attribution.Builder, AttributionOrBuilder> attributionBuilder_;
        private Attribution attribution_;
        private boolean autoNext_;
        private int backPressDestination_;
        private int bitField0_;
        private int bitField1_;
        private RepeatedFieldBuilderV3<GlanceCategory, GlanceCategory.Builder, GlanceCategoryOrBuilder> categoriesBuilder_;
        private long createdAtInSecs_;
        private boolean dynamicOverlay_;
        private float ecpm_;
        private long endsAtInSecs_;
        private boolean featureBankWorthy_;
        private boolean glanceTapEnabled_;
        private long glanceTimer_;
        private boolean homescreenWorthy_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
        private Image image_;
        private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imagesBuilder_;
        private boolean isChildSafe_;
        private boolean isCreativeClickable_;
        private boolean isFeedbackEnabled_;
        private boolean isPlaystoreCampaign_;
        private boolean isShareable_;
        private boolean isTimeTargetingEnabled_;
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
        private long updatedAtInSecs_;
        private int userNetworkType_;
        private Object id_ = "";
        private int type_ = 0;
        /**
         * Starts as the shared immutable empty list, so it must be replaced by a mutable copy
         * before the first add.
         */
        private List<GlanceCategory> categories_ = Collections.emptyList();
        private Object source_ = "";
        private LazyStringArrayList cats_ = LazyStringArrayList.c;
        private Object shareUrl_ = "";
        private Object languageId_ = "";
        private Object bubbleId_ = "";
        private Object gamPgAdUnitId_ = "";
        private List<Image> images_ = Collections.emptyList();
        private Object servingId_ = "";
        private Object publisherIconUrl_ = "";

        // Reads tagged fields from the wire format until end of input or an unhandled tag.
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Fails fast with a NullPointerException when no registry is passed, rather than later
            // inside a nested read.
            extensionRegistry.getClass();
            boolean canBeProcessed = false;
            try {
                while (!canBeProcessed) {
                    // Each wire tag is (fieldNumber << 3) | wireType. For example, 10 is field 1
                    // with wire type 2 (length-delimited), and 69 is field 8 with wire type 5
                    // (32-bit fixed, used for float).
                    int tag = input.G();
                    switch (tag) {
                        // Field numbers start at 1, so a zero tag can never name a field. It ends
                        // the loop.
                        case 0:
                            canBeProcessed = true;
                            break;
                        case 10:
                            id_ = input.F();
                            bitField0_ |= 1;
                            break;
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
                        // 69, 77 and 85 are fields 8 to 10 encoded as 32-bit fixed values, which
                        // is why these floats are not read as varints.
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
                        case 98:
                            // Embedded messages are read into their field builder, so a second
                            // occurrence of the same field merges into the first instead of
                            // replacing it.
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
                        case 130:
                            // 130 = (16 << 3) | 2. Every occurrence of field 16 appends one
                            // element, so duplicates are kept in wire order. No presence bit is
                            // set for this repeated field.
                            GlanceCategory m = 
                                input.readMessage(GlanceCategory.parser(), extensionRegistry);
                            // The plain list and the field builder are alternative stores. Once
                            // categoriesBuilder_ exists, elements are added through it.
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
                        // 146 = (18 << 3) | 2. Each occurrence appends one string to cats_ in wire
                        // order.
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
                        // 256 = (32 << 3) | 0, the last field tracked in bitField0_. Its bit is
                        // the sign bit, written as -2147483648 (0x80000000).
                        case 256:
                            isChildSafe_ = input.m();
                            bitField0_ |= -2147483648;
                            break;
                        // From field 33 on, presence goes into bitField1_, with bits counted again
                        // from 0x1.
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
                        // 322 = (40 << 3) | 2. Each occurrence appends one image. As with
                        // categories, no presence bit is set here.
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
                        // 392 = (49 << 3) | 0. glanceTimer_ is read as a varint into a long.
                        case 392:
                            glanceTimer_ = input.v();
                            bitField1_ |= 65536;
                            break;
                        // Fields 50 to 60 (tags 402 to 482) are embedded messages that set bits
                        // 0x20000 to 0x8000000 in bitField1_. buildPartial0 reads only bitField0_,
                        // so these bits are not copied there.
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
                        // Any tag not listed, including fields this builder does not know, is
                        // handed to the unknown-field handling. Parsing stops when that call
                        // returns false.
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
                // Rethrows the underlying I/O error when the protobuf exception wraps one, so
                // callers see the original IOException type.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing throws, so listeners are told about fields already merged
                // before the failure.
                onChanged();
            }
            return this;
        }

        // Copies the fields flagged in bitField0_ into the message and marks which
        // message-typed fields are present in the message's own bit field.
        private void buildPartial0(Glance result) {
            // Reads the bits once into a local, so every check below uses the same snapshot.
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
            // The message numbers its presence bits separately. For example, builder bit 0x800
            // (image, field 12) becomes message bit 0x1, and builder bit 0x800000 (peekImage)
            // becomes message bit 0x20.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000800) != 0)) {
                // When a field builder has been created, the value it builds is used, and image_
                // is ignored.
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
            if (((from_bitField0_ & 0x00010000) != 0)) {
                Glance.setSource2(result, source_);
            }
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
            if (((from_bitField0_ & 0x80000000) != 0)) {
                Glance.setIsChildSafe2(result, isChildSafe_);
            }
            // ORs the new bits into the message's existing bit field, so presence bits already set
            // on result are kept rather than overwritten.
            Glance.setBitField0(result, Glance.getBitField0(result) | to_bitField0_);
        }

    }

}

/*
 * Defines a protocol buffer message with fourteen fields: four optional strings, one optional
 * nested Cta, eight optional booleans and one repeated list of strings, each tracked for presence
 * by a bit except the list. Bytes come in through the static parseFrom methods, which hand them to
 * PARSER; PARSER fills a fresh Builder through its tag loop and then calls buildPartial, which
 * copies every set field into a new message and translates the Builder's presence bits into the
 * message's own layout. On the way out, writeTo and getSerializedSize emit and measure only fields
 * whose bit is set, plus every list element and any unknown fields. A built message has no
 * setters, so changes go through toBuilder or newBuilder, then the Builder's setters, clearers and
 * merges, and then build again. In both classes each string field holds either a String or a
 * ByteString, and each getter swaps in the form it returns.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.F0;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.U0;
import com.google.protobuf.d0;
import com.google.protobuf.u0;
import com.google.protobuf.z0;

/**
 * Message side: its fields are assigned only by the constructors, by the Builder's buildPartial0
 * and by the string getters that cache a converted form, so a built instance keeps the same
 * logical content for its whole life.
 */
public final class NativeVideoPeek extends GeneratedMessageV3 implements NativeVideoPeekOrBuilder {

    /**
     * Field numbers are used for the tags in writeTo and are also mixed into hashCode. A wire tag
     * is the field number times eight plus the wire type, so field 1 as a string gives tag 10 and
     * field 14 as a boolean gives tag 112, the values matched in Builder.mergeFrom.
     */
    public static final int VIDEO_URL_FIELD_NUMBER = 1;
    public static final int DASH_VIDEO_URL_FIELD_NUMBER = 2;
    public static final int SUMMARY_FIELD_NUMBER = 3;
    public static final int CTA_FIELD_NUMBER = 4;
    public static final int CAN_SKIP_SUMMARY_FIELD_NUMBER = 5;
    public static final int CAN_SWIPE_SKIP_SUMMARY_FIELD_NUMBER = 6;
    public static final int OVERFLOW_FIELD_NUMBER = 7;
    public static final int LOAD_ANDROID_JS_FIELD_NUMBER = 8;
    /**
     * Field 9 is the only repeated field and has no presence bit in the message, so the message's
     * bits for fields 10 to 14 sit one position lower than the Builder's bits for the same fields.
     */
    public static final int ADAPTIVE_STREAM_VIDEO_URLS_FIELD_NUMBER = 9;
    public static final int PLAY_ON_LOOP_FIELD_NUMBER = 10;
    public static final int SHOULD_UNLOCK_ON_PEEK_FIELD_NUMBER = 11;
    public static final int HIDE_STICKY_ADS_FIELD_NUMBER = 12;
    public static final int ACTION_BAR_ENDPOINT_FIELD_NUMBER = 13;
    public static final int CAN_SHOW_HL_CTA_FIELD_NUMBER = 14;

    private static final long serialVersionUID = 0L;

    /**
     * Shared empty instance. It is built by the no-argument constructor, returned by
     * getDefaultInstance, used as the starting point of newBuilder, and recognized by identity in
     * toBuilder and Builder.mergeFrom to skip needless copying.
     */
    private static final NativeVideoPeek DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NativeVideoPeek();
    }

    /**
     * Every parse creates a new Builder, runs its tag loop and returns buildPartial. On any
     * failure the thrown exception carries whatever had been read so far as the unfinished
     * message, so a caller can still inspect a partial result.
     */
    private static final com.google.protobuf.u0<NativeVideoPeek>
            PARSER = new com.google.protobuf.c<NativeVideoPeek>() {
        @Override
        public NativeVideoPeek m(
                com.google.protobuf.m input,
                com.google.protobuf.A extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partial message is attached to the parse error itself, then rethrown.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // A missing-field error is turned into the same parse-error type, so callers of
                // the parser only ever catch one kind, still with the partial message attached.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped as a parse error that keeps the original cause.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial rather than build, so no initialization check runs; that makes no
            // difference here because isInitialized in this file always answers true.
            return builder.buildPartial();
        }
    };

    /**
     * Message presence bits: 0x1 to 0x80 stand for fields 1 to 8 in order, and 0x100 to 0x1000 for
     * fields 10 to 14. For example, playOnLoop is 0x100 here but 0x200 in the Builder, and
     * buildPartial0 does that translation.
     */
    private int bitField0_;
    /**
     * Each string field holds a String or a ByteString. The getters replace one form with the
     * other the first time they convert, and volatile makes the replaced reference visible to
     * other threads reading the same message.
     */
    private volatile Object videoUrl_ = "";
    private volatile Object dashVideoUrl_ = "";
    private volatile Object summary_ = "";
    /**
     * Null when the field was never set. getCta and getCtaOrBuilder then return Cta's default
     * instance, so hasCta is the only way to tell an unset field from one set to the default.
     */
    private Cta cta_;
    private boolean canSkipSummary_ = false;
    private boolean canSwipeSkipSummary_ = false;
    private boolean overflow_ = false;
    private boolean loadAndroidJs_ = false;
    /**
     * Holds the repeated URLs. It starts with the same value that Builder.clear resets to, and
     * buildPartial0 replaces it wholesale only when the Builder's list bit is set.
     */
    private com.google.protobuf.Q adaptiveStreamVideoUrls_ = com.google.protobuf.Q.c;
    private boolean playOnLoop_ = false;
    private boolean shouldUnlockOnPeek_ = false;
    private boolean hideStickyAds_ = false;
    private volatile Object actionBarEndpoint_ = "";
    private boolean canShowHlCta_ = false;
    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false. In this
     * file it only ever moves from -1 to 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by buildPartial. The base class receives the builder, and all field values are copied
     * in afterwards by buildPartial0.
     */
    private NativeVideoPeek(GeneratedMessageV3.b<?> builder) {
        super(builder);
    }

    /**
     * Builds the empty message behind DEFAULT_INSTANCE and newInstance, repeating the field
     * initializers for the string and list fields.
     */
    private NativeVideoPeek() {
        videoUrl_ = "";
        dashVideoUrl_ = "";
        summary_ = "";
        adaptiveStreamVideoUrls_ = com.google.protobuf.Q.c;
        actionBarEndpoint_ = "";
    }

    /**
     * The same descriptor is returned by the Builder's getDescriptor and getDescriptorForType, and
     * it is the first value mixed into hashCode.
     */
    public static final com.google.protobuf.Descriptors.b getDescriptor() {
        return ContentProto.k;
    }

    /**
     * Each parseFrom overload delegates to PARSER. The buffer, ByteString and array forms throw
     * InvalidProtocolBufferException on bad input. The stream forms go through
     * parseWithIOException, so plain read failures surface as IOException.
     */
    public static NativeVideoPeek parseFrom(java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.k(data);
    }

    public static NativeVideoPeek parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.i(data, extensionRegistry);
    }

    public static NativeVideoPeek parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data);
    }

    public static NativeVideoPeek parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }

    public static NativeVideoPeek parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static NativeVideoPeek parseFrom(
            byte[] data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    public static NativeVideoPeek parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static NativeVideoPeek parseFrom(
            java.io.InputStream input,
            com.google.protobuf.A extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NativeVideoPeek parseFrom(
            com.google.protobuf.m input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static NativeVideoPeek parseFrom(
            com.google.protobuf.m input,
            com.google.protobuf.A extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited variants first read a length prefix and then exactly that many bytes, so
     * several messages can follow one another in one stream.
     */
    public static NativeVideoPeek parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static NativeVideoPeek parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.A extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NativeVideoPeek getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Always yields an empty Builder, because toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The same as an empty builder followed by mergeFrom(prototype): every field set on prototype
     * is copied, the list is adopted and the unknown fields are merged.
     */
    public static Builder newBuilder(NativeVideoPeek prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static u0<NativeVideoPeek> parser() {
        return PARSER;
    }

    /**
     * Presence comes only from bit 0x1, so a video URL explicitly set to the empty string still
     * reports true here and is still written by writeTo.
     */
    public boolean hasVideoUrl() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * If the field already holds a String it is returned as is. Otherwise the bytes are decoded as
     * UTF-8 and the String is stored back, so later calls skip the decoding.
     */
    public String getVideoUrl() {
        Object ref = videoUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            videoUrl_ = s;
            return s;
        }
    }

    /**
     * The reverse of getVideoUrl: a String is encoded to UTF-8 once and the bytes are stored back.
     * Calls that alternate between the two getters therefore convert each time.
     */
    public com.google.protobuf.ByteString
    getVideoUrlBytes() {
        Object ref = videoUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            videoUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasDashVideoUrl() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * The same String-or-bytes caching as getVideoUrl, applied to dashVideoUrl_.
     */
    public String getDashVideoUrl() {
        Object ref = dashVideoUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            dashVideoUrl_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getDashVideoUrlBytes() {
        Object ref = dashVideoUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            dashVideoUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasSummary() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * The same caching pattern, applied to summary_.
     */
    public String getSummary() {
        Object ref = summary_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            summary_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getSummaryBytes() {
        Object ref = summary_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            summary_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasCta() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * Falls back to Cta's default instance when the field is null, so callers never receive null
     * from it.
     */
    public Cta getCta() {
        return cta_ == null ? Cta.getDefaultInstance() : cta_;
    }

    /**
     * The message hands out its stored Cta itself as the read view; nothing here wraps or copies
     * it.
     */
    public CtaOrBuilder getCtaOrBuilder() {
        return cta_ == null ? Cta.getDefaultInstance() : cta_;
    }

    public boolean hasCanSkipSummary() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * Returns false when the field is unset, the same as an explicit false. Use hasCanSkipSummary
     * to tell the two cases apart.
     */
    public boolean getCanSkipSummary() {
        return canSkipSummary_;
    }

    public boolean hasCanSwipeSkipSummary() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    public boolean getCanSwipeSkipSummary() {
        return canSwipeSkipSummary_;
    }

    public boolean hasOverflow() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    public boolean getOverflow() {
        return overflow_;
    }

    public boolean hasLoadAndroidJs() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    public boolean getLoadAndroidJs() {
        return loadAndroidJs_;
    }

    /**
     * Returns the stored list object itself, not a copy. The count and indexed getters read that
     * same object.
     */
    public z0 getAdaptiveStreamVideoUrlsList() {
        return adaptiveStreamVideoUrls_;
    }

    public int getAdaptiveStreamVideoUrlsCount() {
        return adaptiveStreamVideoUrls_.b.size();
    }

    public String getAdaptiveStreamVideoUrls(int index) {
        return adaptiveStreamVideoUrls_.get(index);
    }

    public ByteString getAdaptiveStreamVideoUrlsBytes(int index) {
        return adaptiveStreamVideoUrls_.e(index);
    }

    /**
     * Checks 0x100, the bit that the Builder's 0x200 is mapped to in buildPartial0.
     */
    public boolean hasPlayOnLoop() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    public boolean getPlayOnLoop() {
        return playOnLoop_;
    }

    public boolean hasShouldUnlockOnPeek() {
        return ((bitField0_ & 0x00000200) != 0);
    }

    public boolean getShouldUnlockOnPeek() {
        return shouldUnlockOnPeek_;
    }

    public boolean hasHideStickyAds() {
        return ((bitField0_ & 0x00000400) != 0);
    }

    public boolean getHideStickyAds() {
        return hideStickyAds_;
    }

    public boolean hasActionBarEndpoint() {
        return ((bitField0_ & 0x00000800) != 0);
    }

    /**
     * The same conversion as getVideoUrl, written with an early return instead of an else branch.
     */
    public String getActionBarEndpoint() {
        Object ref = actionBarEndpoint_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        actionBarEndpoint_ = s;
        return s;
    }

    public ByteString getActionBarEndpointBytes() {
        Object ref = actionBarEndpoint_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            actionBarEndpoint_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasCanShowHlCta() {
        return ((bitField0_ & 0x00001000) != 0);
    }

    public boolean getCanShowHlCta() {
        return canShowHlCta_;
    }

    /**
     * Ignores its argument and returns a new empty message.
     */
    @Override
    public Object newInstance(
            GeneratedMessageV3.g unused) {
        return new NativeVideoPeek();
    }

    /**
     * On every call this passes the message class and Builder class to the shared accessor table
     * from ContentProto, then returns that table. The Builder's override does the same.
     */
    @Override
    public GeneratedMessageV3.f
    internalGetFieldAccessorTable() {
        GeneratedMessageV3.f table = ContentProto.l;
        table.c(NativeVideoPeek.class, Builder.class);
        return table;
    }

    /**
     * No field is required, so the answer is always true. The memo only short-circuits repeated
     * calls.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in ascending field-number order, each only if its presence bit is set,
     * with field 9 written once per list element between fields 8 and 10, and then the unknown
     * fields. Its byte count must match getSerializedSize, so a field added here needs the
     * matching size term there.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            GeneratedMessageV3.writeString(output, 1, videoUrl_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessageV3.writeString(output, 2, dashVideoUrl_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            GeneratedMessageV3.writeString(output, 3, summary_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            // getCta is used so the nested message written here is never null.
            output.O(4, getCta());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.D(5, canSkipSummary_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.D(6, canSwipeSkipSummary_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.D(7, overflow_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            output.D(8, loadAndroidJs_);
        }
        // Every element is written under field 9 without any presence check. An empty list writes
        // nothing.
        for (int i = 0; i < adaptiveStreamVideoUrls_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 9, adaptiveStreamVideoUrls_.b.get(i));
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.D(10, playOnLoop_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            output.D(11, shouldUnlockOnPeek_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            output.D(12, hideStickyAds_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            GeneratedMessageV3.writeString(output, 13, actionBarEndpoint_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            output.D(14, canShowHlCta_);
        }
        // Unknown fields kept from parsing are written after all known fields, so re-serializing
        // keeps data this class does not model.
        getUnknownFields().writeTo(output);
    }

    /**
     * Computes the exact byte count writeTo will produce and memoizes it. Any value other than -1
     * in memoizedSize is returned unchanged, which holds only because a built message's fields do
     * not change.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += GeneratedMessageV3.computeStringSize(1, videoUrl_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessageV3.computeStringSize(2, dashVideoUrl_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += GeneratedMessageV3.computeStringSize(3, summary_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            // Size of the nested message under field 4, taken from getCta just as writeTo does, so
            // an unset but flagged cta would be sized as the default instance.
            size += CodedOutputStream
                    .p(4, getCta());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            // Boolean sizes are computed from the field number alone; the value does not change
            // them.
            size += CodedOutputStream
                    .c(5);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .c(6);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .c(7);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream
                    .c(8);
        }
        {
            // Worked example: two URLs of 10 and 20 ASCII characters each add one length byte plus
            // their bytes, so dataSize is 11 + 21 = 32, and with the per-element tags the field
            // costs 34 bytes.
            int dataSize = 0;
            for (int i = 0; i < adaptiveStreamVideoUrls_.b.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(adaptiveStreamVideoUrls_.b.get(i));
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * getAdaptiveStreamVideoUrlsList().size();
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .c(10);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            size += CodedOutputStream
                    .c(11);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            size += CodedOutputStream
                    .c(12);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            size += GeneratedMessageV3.computeStringSize(13, actionBarEndpoint_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += CodedOutputStream
                    .c(14);
        }
        // Unknown fields are counted last, matching their position in writeTo.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when every optional field has the same presence and, if present, the
     * same value. The list is compared element by element whether empty or not, and the unknown
     * fields must match too.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other kind of object falls back to the base-class comparison instead of returning
        // false at once.
        if (!(obj instanceof NativeVideoPeek)) {
            return super.equals(obj);
        }
        NativeVideoPeek other = (NativeVideoPeek) obj;

        // Presence is compared first, so an unset field and one set to its default differ here
        // even though their getters return the same value.
        if (hasVideoUrl() != other.hasVideoUrl()) return false;
        if (hasVideoUrl()) {
            // Strings are compared through the getters, so a value held as bytes in one message
            // and as a String in the other still compares equal after decoding.
            if (!getVideoUrl()
                    .equals(other.getVideoUrl())) return false;
        }
        if (hasDashVideoUrl() != other.hasDashVideoUrl()) return false;
        if (hasDashVideoUrl()) {
            if (!getDashVideoUrl()
                    .equals(other.getDashVideoUrl())) return false;
        }
        if (hasSummary() != other.hasSummary()) return false;
        if (hasSummary()) {
            if (!getSummary()
                    .equals(other.getSummary())) return false;
        }
        if (hasCta() != other.hasCta()) return false;
        if (hasCta()) {
            if (!getCta()
                    .equals(other.getCta())) return false;
        }
        if (hasCanSkipSummary() != other.hasCanSkipSummary()) return false;
        if (hasCanSkipSummary()) {
            if (getCanSkipSummary()
                    != other.getCanSkipSummary()) return false;
        }
        if (hasCanSwipeSkipSummary() != other.hasCanSwipeSkipSummary()) return false;
        if (hasCanSwipeSkipSummary()) {
            if (getCanSwipeSkipSummary()
                    != other.getCanSwipeSkipSummary()) return false;
        }
        if (hasOverflow() != other.hasOverflow()) return false;
        if (hasOverflow()) {
            if (getOverflow()
                    != other.getOverflow()) return false;
        }
        if (hasLoadAndroidJs() != other.hasLoadAndroidJs()) return false;
        if (hasLoadAndroidJs()) {
            if (getLoadAndroidJs()
                    != other.getLoadAndroidJs()) return false;
        }
        // The list has no presence bit, so only its contents count. Two empty lists are equal.
        if (!getAdaptiveStreamVideoUrlsList()
                .equals(other.getAdaptiveStreamVideoUrlsList())) return false;
        if (hasPlayOnLoop() != other.hasPlayOnLoop()) return false;
        if (hasPlayOnLoop()) {
            if (getPlayOnLoop()
                    != other.getPlayOnLoop()) return false;
        }
        if (hasShouldUnlockOnPeek() != other.hasShouldUnlockOnPeek()) return false;
        if (hasShouldUnlockOnPeek()) {
            if (getShouldUnlockOnPeek()
                    != other.getShouldUnlockOnPeek()) return false;
        }
        if (hasHideStickyAds() != other.hasHideStickyAds()) return false;
        if (hasHideStickyAds()) {
            if (getHideStickyAds()
                    != other.getHideStickyAds()) return false;
        }
        if (hasActionBarEndpoint() != other.hasActionBarEndpoint()) return false;
        if (hasActionBarEndpoint()) {
            if (!getActionBarEndpoint()
                    .equals(other.getActionBarEndpoint())) return false;
        }
        if (hasCanShowHlCta() != other.hasCanShowHlCta()) return false;
        if (hasCanShowHlCta()) {
            if (getCanShowHlCta()
                    != other.getCanShowHlCta()) return false;
        }
        // Unknown fields take part in equality, so two messages that differ only in fields this
        // class does not model are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * Starts from 41, mixes in the descriptor with factor 19, then for each present field mixes in
     * its number with 37 and its value with 53, and finally the unknown fields with 29. Absent
     * fields are skipped, so messages that equals treats as equal hash the same.
     */
    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a hash that works out to exactly 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasVideoUrl()) {
            hash = (37 * hash) + VIDEO_URL_FIELD_NUMBER;
            // The field number is mixed in before the value, so two messages that set different
            // booleans to true, such as playOnLoop and hideStickyAds, still feed different numbers
            // into the hash.
            hash = (53 * hash) + getVideoUrl().hashCode();
        }
        if (hasDashVideoUrl()) {
            hash = (37 * hash) + DASH_VIDEO_URL_FIELD_NUMBER;
            hash = (53 * hash) + getDashVideoUrl().hashCode();
        }
        if (hasSummary()) {
            hash = (37 * hash) + SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + getSummary().hashCode();
        }
        if (hasCta()) {
            hash = (37 * hash) + CTA_FIELD_NUMBER;
            hash = (53 * hash) + getCta().hashCode();
        }
        if (hasCanSkipSummary()) {
            hash = (37 * hash) + CAN_SKIP_SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getCanSkipSummary());
        }
        if (hasCanSwipeSkipSummary()) {
            hash = (37 * hash) + CAN_SWIPE_SKIP_SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getCanSwipeSkipSummary());
        }
        if (hasOverflow()) {
            hash = (37 * hash) + OVERFLOW_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getOverflow());
        }
        if (hasLoadAndroidJs()) {
            hash = (37 * hash) + LOAD_ANDROID_JS_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getLoadAndroidJs());
        }
        // The list counts only when it is non-empty, which matches equals, where every pair of
        // empty lists compares equal.
        if (getAdaptiveStreamVideoUrlsCount() > 0) {
            hash = (37 * hash) + ADAPTIVE_STREAM_VIDEO_URLS_FIELD_NUMBER;
            hash = (53 * hash) + getAdaptiveStreamVideoUrlsList().hashCode();
        }
        if (hasPlayOnLoop()) {
            hash = (37 * hash) + PLAY_ON_LOOP_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getPlayOnLoop());
        }
        if (hasShouldUnlockOnPeek()) {
            hash = (37 * hash) + SHOULD_UNLOCK_ON_PEEK_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getShouldUnlockOnPeek());
        }
        if (hasHideStickyAds()) {
            hash = (37 * hash) + HIDE_STICKY_ADS_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getHideStickyAds());
        }
        if (hasActionBarEndpoint()) {
            hash = (37 * hash) + ACTION_BAR_ENDPOINT_FIELD_NUMBER;
            hash = (53 * hash) + getActionBarEndpoint().hashCode();
        }
        if (hasCanShowHlCta()) {
            hash = (37 * hash) + CAN_SHOW_HL_CTA_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.M.c(
                    getCanShowHlCta());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a Builder whose constructor passes the parent to the base class and, like the other
     * constructor, may create the cta field builder right away.
     */
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.c parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The default instance has nothing to copy, so a plain new Builder is returned. Any other
     * message is merged field by field into a fresh Builder, which leaves the message itself
     * untouched.
     */
    @Override
    public Builder toBuilder() {
        return (this == DEFAULT_INSTANCE)
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @Override
    public u0<NativeVideoPeek> getParserForType() {
        return PARSER;
    }

    @Override
    public NativeVideoPeek getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message. Setters, clearers and merges change its fields and
     * presence bits, and build or buildPartial copy the set fields into a new message. Strings and
     * the list may end up shared with built messages, which is why the list is always made mutable
     * before an in-place edit.
     */
    public static final class Builder extends
            GeneratedMessageV3.b<Builder> implements
            NativeVideoPeekOrBuilder {

        // Bit layout differs from the message from the repeated field on:
        // 0x100 marks the repeated list, the later fields move up by one bit.
        private int bitField0_;

        /**
         * Like the message, each string field holds a String or a ByteString. The byte setters
         * store bytes, the parse loop stores Strings, and mergeFrom(other) copies the other
         * message's reference in whichever form it holds.
         */
        private Object videoUrl_ = "";

        private Object dashVideoUrl_ = "";

        private Object summary_ = "";

        /**
         * Direct holder of cta. Once ctaBuilder_ exists, this stays null and the field builder
         * holds the value instead.
         */
        private Cta cta_;

        /**
         * Created lazily by getCtaFieldBuilder. While non-null, every read and write of cta goes
         * through it.
         */
        private F0<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder_;

        private boolean canSkipSummary_ ;

        private boolean canSwipeSkipSummary_ ;

        private boolean overflow_ ;

        private boolean loadAndroidJs_ ;

        /**
         * May be the same object as another message's list after mergeFrom or buildPartial, so
         * every in-place change first calls ensureAdaptiveStreamVideoUrlsIsMutable.
         */
        private com.google.protobuf.Q adaptiveStreamVideoUrls_ =
                com.google.protobuf.Q.c;

        private boolean playOnLoop_ ;

        private boolean shouldUnlockOnPeek_ ;

        private boolean hideStickyAds_ ;

        private Object actionBarEndpoint_ = "";

        private boolean canShowHlCta_ ;

        /**
         * Both constructors may create the cta field builder up front, depending on the base
         * class's alwaysUseFieldBuilders flag.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.c parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.b getDescriptor() {
            return ContentProto.k;
        }

        /**
         * Only cta has a field builder to force. All other fields are plain values with nothing to
         * create in advance.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getCtaFieldBuilder();
            }
        }

        @Override
        public Descriptors.b
        getDescriptorForType() {
            return ContentProto.k;
        }

        @Override
        public GeneratedMessageV3.f
        internalGetFieldAccessorTable() {
            // The same table registration as the message's override, so reflective access works
            // from either class.
            GeneratedMessageV3.f table = ContentProto.l;
            table.c(NativeVideoPeek.class, Builder.class);
            return table;
        }

        /**
         * No field is required, so every builder state can be built, and build never throws for
         * missing fields.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Resets every field and presence bit to the state of a new Builder and drops any cta
         * field builder, so later access starts again from cta_. The list reference is replaced
         * rather than emptied in place, which leaves any message sharing the old list unchanged.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            videoUrl_ = "";
            dashVideoUrl_ = "";
            summary_ = "";
            cta_ = null;
            if (ctaBuilder_ != null) {
                ctaBuilder_.a = null;
                ctaBuilder_ = null;
            }
            canSkipSummary_ = false;
            canSwipeSkipSummary_ = false;
            overflow_ = false;
            loadAndroidJs_ = false;
            adaptiveStreamVideoUrls_ =
                    com.google.protobuf.Q.c;
            playOnLoop_ = false;
            shouldUnlockOnPeek_ = false;
            hideStickyAds_ = false;
            actionBarEndpoint_ = "";
            canShowHlCta_ = false;
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public NativeVideoPeek getDefaultInstanceForType() {
            return NativeVideoPeek.getDefaultInstance();
        }

        /**
         * Calls buildPartial and then the initialization check, which in this file always passes.
         */
        @Override
        public NativeVideoPeek build() {
            NativeVideoPeek result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the message and copies fields only if at least one presence bit is set;
         * otherwise the new message keeps its constructor defaults. onBuilt follows. The builder
         * keeps its values and can be edited and built again.
         */
        @Override
        public NativeVideoPeek buildPartial() {
            NativeVideoPeek result = new NativeVideoPeek(this);
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        /**
         * Copies each set field and builds the message's presence mask. Bits 0x1 to 0x80 carry
         * over unchanged, the list bit 0x100 has no counterpart, and bits 0x200 to 0x2000 move
         * down one position. Example: builder bits 0x1 | 0x200 | 0x2000 (videoUrl, playOnLoop,
         * canShowHlCta) become message bits 0x1 | 0x100 | 0x1000.
         */
        private void buildPartial0(NativeVideoPeek result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.videoUrl_ = videoUrl_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.dashVideoUrl_ = dashVideoUrl_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.summary_ = summary_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                // When a field builder exists, the nested message is taken from it, because cta_
                // is null in that mode.
                result.cta_ = ctaBuilder_ == null
                        ? cta_
                        : ctaBuilder_.b();
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.canSkipSummary_ = canSkipSummary_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.canSwipeSkipSummary_ = canSwipeSkipSummary_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.overflow_ = overflow_;
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.loadAndroidJs_ = loadAndroidJs_;
                to_bitField0_ |= 0x00000080;
            }
            // The list goes to the result by reference after b() is called on it, and no message
            // bit is set for it. The builder keeps the same reference, so any later in-place
            // change must go through ensureAdaptiveStreamVideoUrlsIsMutable first.
            if (((from_bitField0_ & 0x00000100) != 0)) {
                adaptiveStreamVideoUrls_.b();
                result.adaptiveStreamVideoUrls_ = adaptiveStreamVideoUrls_;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.playOnLoop_ = playOnLoop_;
                to_bitField0_ |= 0x00000100;
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                result.shouldUnlockOnPeek_ = shouldUnlockOnPeek_;
                to_bitField0_ |= 0x00000200;
            }
            if (((from_bitField0_ & 0x00000800) != 0)) {
                result.hideStickyAds_ = hideStickyAds_;
                to_bitField0_ |= 0x00000400;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                result.actionBarEndpoint_ = actionBarEndpoint_;
                to_bitField0_ |= 0x00000800;
            }
            if (((from_bitField0_ & 0x00002000) != 0)) {
                result.canShowHlCta_ = canShowHlCta_;
                to_bitField0_ |= 0x00001000;
            }
            // The mask is OR-ed into the result's bits, which start at zero on the freshly
            // constructed message.
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * This override and the four after it only narrow the return type to Builder so that
         * reflective edits can be chained; the base class does the work.
         */
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.h oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path for another NativeVideoPeek and leaves any other message type to
         * the base class's reflective merge.
         */
        @Override
        public Builder mergeFrom(d0 other) {
            if (other instanceof NativeVideoPeek) {
                return mergeFrom((NativeVideoPeek) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Each field set on other overwrites the same field here, cta is merged through mergeCta,
         * list elements are appended and unknown fields are merged. Fields unset on other are left
         * as they are, so merging never clears anything.
         */
        public Builder mergeFrom(NativeVideoPeek other) {
            // The default instance has nothing set, so merging it is skipped by an identity check.
            if (other == NativeVideoPeek.getDefaultInstance()) {
                return this;
            }
            if (other.hasVideoUrl()) {
                // Copies the raw String-or-bytes reference without converting it.
                videoUrl_ = other.videoUrl_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.hasDashVideoUrl()) {
                dashVideoUrl_ = other.dashVideoUrl_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasSummary()) {
                summary_ = other.summary_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (other.hasCta()) {
                // Nested messages are merged rather than replaced, so fields already set in this
                // builder's cta survive unless other's cta also sets them.
                mergeCta(other.getCta());
            }
            if (other.hasCanSkipSummary()) {
                setCanSkipSummary(other.getCanSkipSummary());
            }
            if (other.hasCanSwipeSkipSummary()) {
                setCanSwipeSkipSummary(other.getCanSwipeSkipSummary());
            }
            if (other.hasOverflow()) {
                setOverflow(other.getOverflow());
            }
            if (other.hasLoadAndroidJs()) {
                setLoadAndroidJs(other.getLoadAndroidJs());
            }
            // If this builder's list is empty, other's list object is adopted directly and marked
            // present; otherwise this list is made mutable and other's elements are appended after
            // its own. Example: [a] merged with [b, c] gives [a, b, c].
            if (!other.adaptiveStreamVideoUrls_.isEmpty()) {
                if (adaptiveStreamVideoUrls_.isEmpty()) {
                    adaptiveStreamVideoUrls_ = other.adaptiveStreamVideoUrls_;
                    bitField0_ |= 0x00000100;
                } else {
                    ensureAdaptiveStreamVideoUrlsIsMutable();
                    adaptiveStreamVideoUrls_.addAll(other.adaptiveStreamVideoUrls_);
                }
                onChanged();
            }
            if (other.hasPlayOnLoop()) {
                setPlayOnLoop(other.getPlayOnLoop());
            }
            if (other.hasShouldUnlockOnPeek()) {
                setShouldUnlockOnPeek(other.getShouldUnlockOnPeek());
            }
            if (other.hasHideStickyAds()) {
                setHideStickyAds(other.getHideStickyAds());
            }
            if (other.hasActionBarEndpoint()) {
                actionBarEndpoint_ = other.actionBarEndpoint_;
                // Builder bit 0x1000 is the message's 0x800 for actionBarEndpoint.
                bitField0_ |= 0x00001000;
                onChanged();
            }
            if (other.hasCanShowHlCta()) {
                setCanShowHlCta(other.getCanShowHlCta());
            }
            // onChanged runs once more at the end, even when no known field was set on other.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reads tags until tag 0 at the end of input, or until parseUnknownField returns false. A
         * later occurrence of a single-valued tag overwrites the earlier one, so the last value
         * wins, while each tag 74 appends one more URL.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.m input,
                com.google.protobuf.A extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.G();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            videoUrl_ = input.F();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            dashVideoUrl_ = input.F();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            summary_ = input.F();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        // Field 4 is handled through getCtaFieldBuilder, so after its first
                        // occurrence this builder holds cta in the field builder and cta_ is null.
                        case 34: {
                            input.x(
                                    getCtaFieldBuilder().d(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        case 40: {
                            canSkipSummary_ = input.m();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 48: {
                            canSwipeSkipSummary_ = input.m();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 56: {
                            overflow_ = input.m();
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        case 64: {
                            loadAndroidJs_ = input.m();
                            bitField0_ |= 0x00000080;
                            break;
                        }
                        // Each occurrence adds one element, and
                        // ensureAdaptiveStreamVideoUrlsIsMutable also sets the list bit.
                        case 74: {
                            String s = input.F();
                            ensureAdaptiveStreamVideoUrlsIsMutable();
                            adaptiveStreamVideoUrls_.add(s);
                            break;
                        }
                        // Tag 80 is field 10 as a varint (10 times 8 plus 0). It sets builder bit
                        // 0x200; from here on the builder bits sit one position above the message
                        // bits for the same field.
                        case 80: {
                            playOnLoop_ = input.m();
                            bitField0_ |= 0x00000200;
                            break;
                        }
                        case 88: {
                            shouldUnlockOnPeek_ = input.m();
                            bitField0_ |= 0x00000400;
                            break;
                        }
                        case 96: {
                            hideStickyAds_ = input.m();
                            bitField0_ |= 0x00000800;
                            break;
                        }
                        case 106: {
                            actionBarEndpoint_ = input.F();
                            bitField0_ |= 0x00001000;
                            break;
                        }
                        case 112: {
                            canShowHlCta_ = input.m();
                            bitField0_ |= 0x00002000;
                            break;
                        }
                        // Tags not matched above are handed to the base class, and a false result
                        // ends the loop.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Parse errors are unwrapped, so an underlying I/O failure reaches the caller as
                // the original IOException.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even after a failure, because the fields read before the error
                // stay in the builder.
                onChanged();
            }
            return this;
        }

        public boolean hasVideoUrl() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * The same decode-and-cache behavior as the message's getter, but on the builder's
         * non-volatile field.
         */
        public String getVideoUrl() {
            Object ref = videoUrl_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                videoUrl_ = s;
                return s;
            }
            return (String) ref;
        }

        public com.google.protobuf.ByteString getVideoUrlBytes() {
            Object ref = videoUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                videoUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null is rejected. The empty string is accepted and still marks the field present.
         */
        public Builder setVideoUrl(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            videoUrl_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Resets the value to the default instance's and clears bit 0x1, so hasVideoUrl turns
         * false and buildPartial0 leaves the field unset on the message.
         */
        public Builder clearVideoUrl() {
            videoUrl_ = getDefaultInstance().getVideoUrl();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected by checkByteStringIsUtf8. Valid bytes are
         * stored unchanged and decoded only when a String getter first needs them.
         */
        public Builder setVideoUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            videoUrl_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public boolean hasDashVideoUrl() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public String getDashVideoUrl() {
            Object ref = dashVideoUrl_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                dashVideoUrl_ = s;
                return s;
            }
            return (String) ref;
        }

        public com.google.protobuf.ByteString getDashVideoUrlBytes() {
            Object ref = dashVideoUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                dashVideoUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * The same null check and presence handling as setVideoUrl, with bit 0x2.
         */
        public Builder setDashVideoUrl(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            dashVideoUrl_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder clearDashVideoUrl() {
            dashVideoUrl_ = getDefaultInstance().getDashVideoUrl();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        public Builder setDashVideoUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            dashVideoUrl_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public boolean hasSummary() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public String getSummary() {
            Object ref = summary_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                summary_ = s;
                return s;
            }
            return (String) ref;
        }

        public com.google.protobuf.ByteString getSummaryBytes() {
            Object ref = summary_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                summary_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public Builder setSummary(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            summary_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearSummary() {
            summary_ = getDefaultInstance().getSummary();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        public Builder setSummaryBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            summary_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public boolean hasCta() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * Reads through the field builder once it exists; otherwise falls back to Cta's default
         * instance when cta_ is null.
         */
        public Cta getCta() {
            if (ctaBuilder_ == null) {
                return cta_ == null ? Cta.getDefaultInstance() : cta_;
            } else {
                return ctaBuilder_.e();
            }
        }

        /**
         * Null is rejected directly only on the plain path; when a field builder exists, the value
         * is handed to it instead.
         */
        public Builder setCta(Cta value) {
            if (ctaBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cta_ = value;
            } else {
                ctaBuilder_.i(value);
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * The given builder is built at once, so later changes to that builder do not reach this
         * field.
         */
        public Builder setCta(
                Cta.Builder builderForValue) {
            if (ctaBuilder_ == null) {
                cta_ = builderForValue.build();
            } else {
                ctaBuilder_.i(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * If cta already holds a non-default value, the incoming message is merged into it through
         * getCtaBuilder, which switches the field to field-builder mode; otherwise the incoming
         * value simply replaces cta_. A null value on the replace path leaves cta_ null and sets
         * no bit.
         */
        public Builder mergeCta(Cta value) {
            if (ctaBuilder_ == null) {
                if (((bitField0_ & 0x00000008) != 0) &&
                        cta_ != null &&
                        cta_ != Cta.getDefaultInstance()) {
                    getCtaBuilder().mergeFrom(value);
                } else {
                    cta_ = value;
                }
            } else {
                ctaBuilder_.g(value);
            }
            if (cta_ != null) {
                bitField0_ |= 0x00000008;
                onChanged();
            }
            return this;
        }

        /**
         * Clears presence and drops both the direct value and any field builder, so the next
         * access starts again from cta_.
         */
        public Builder clearCta() {
            bitField0_ = (bitField0_ & ~0x00000008);
            cta_ = null;
            if (ctaBuilder_ != null) {
                ctaBuilder_.a = null;
                ctaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Marks cta present before returning an editable builder, so even a returned builder that
         * is never touched makes hasCta true and has field 4 written.
         */
        public Cta.Builder getCtaBuilder() {
            bitField0_ |= 0x00000008;
            onChanged();
            return getCtaFieldBuilder().d();
        }

        /**
         * Read-only access to cta without forcing a field builder into existence.
         */
        public CtaOrBuilder getCtaOrBuilder() {
            if (ctaBuilder_ != null) {
                return ctaBuilder_.f();
            } else {
                return cta_ == null ?
                        Cta.getDefaultInstance() : cta_;
            }
        }

        /**
         * Created once, seeded with the current value from getCta, or the default instance if
         * unset. cta_ is then nulled so the field builder is the only holder, and getCta, setCta,
         * mergeCta and buildPartial0 all switch to it.
         */
        private F0<
                Cta, Cta.Builder, CtaOrBuilder>
        getCtaFieldBuilder() {
            if (ctaBuilder_ == null) {
                ctaBuilder_
                        = new F0<
                        Cta, Cta.Builder, CtaOrBuilder>(
                        getCta(),
                        getParentForChildren(),
                        isClean());
                cta_ = null;
            }
            return ctaBuilder_;
        }

        public boolean hasCanSkipSummary() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        public boolean getCanSkipSummary() {
            return canSkipSummary_;
        }

        /**
         * Setting false still marks the field present, unlike clearCanSkipSummary, which also
         * stores false but removes the bit.
         */
        public Builder setCanSkipSummary(boolean value) {

            canSkipSummary_ = value;

            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        public Builder clearCanSkipSummary() {
            bitField0_ = (bitField0_ & ~0x00000010);
            canSkipSummary_ = false;
            onChanged();
            return this;
        }

        public boolean hasCanSwipeSkipSummary() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public boolean getCanSwipeSkipSummary() {
            return canSwipeSkipSummary_;
        }

        /**
         * Bit 0x20 is the same in builder and message, since it lies below the list bit.
         */
        public Builder setCanSwipeSkipSummary(boolean value) {
            canSwipeSkipSummary_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        public Builder clearCanSwipeSkipSummary() {
            bitField0_ = (bitField0_ & ~0x00000020);
            canSwipeSkipSummary_ = false;
            onChanged();
            return this;
        }

        public boolean hasOverflow() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        public boolean getOverflow() {
            return overflow_;
        }

        public Builder setOverflow(boolean value) {
            overflow_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        public Builder clearOverflow() {
            bitField0_ = (bitField0_ & ~0x00000040);
            overflow_ = false;
            onChanged();
            return this;
        }

        public boolean hasLoadAndroidJs() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        public boolean getLoadAndroidJs() {
            return loadAndroidJs_;
        }

        /**
         * Bit 0x80 is the last builder bit that matches the message. The next bit, 0x100, is taken
         * by the list.
         */
        public Builder setLoadAndroidJs(boolean value) {

            loadAndroidJs_ = value;

            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        public Builder clearLoadAndroidJs() {
            bitField0_ = (bitField0_ & ~0x00000080);
            loadAndroidJs_ = false;
            onChanged();
            return this;
        }

        /**
         * Unless the current list passes the check at the top, it is replaced by a new list built
         * from it. The list bit is set either way. Every add, set and append calls this before
         * touching the list.
         */
        private void ensureAdaptiveStreamVideoUrlsIsMutable() {
            if (!adaptiveStreamVideoUrls_.a) {
                adaptiveStreamVideoUrls_ = new com.google.protobuf.Q(adaptiveStreamVideoUrls_);
            }
            bitField0_ |= 0x00000100;
        }

        /**
         * Calls b() on the list and returns that same object. The builder keeps referencing it, so
         * later edits through this builder still pass through
         * ensureAdaptiveStreamVideoUrlsIsMutable.
         */
        public z0 getAdaptiveStreamVideoUrlsList() {
            adaptiveStreamVideoUrls_.b();
            return adaptiveStreamVideoUrls_;
        }

        public int getAdaptiveStreamVideoUrlsCount() {
            return adaptiveStreamVideoUrls_.b.size();
        }

        public String getAdaptiveStreamVideoUrls(int index) {
            return adaptiveStreamVideoUrls_.get(index);
        }

        public com.google.protobuf.ByteString
        getAdaptiveStreamVideoUrlsBytes(int index) {
            return adaptiveStreamVideoUrls_.e(index);
        }

        /**
         * Replaces the element at index. Null is rejected before the list is made mutable.
         */
        public Builder setAdaptiveStreamVideoUrls(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAdaptiveStreamVideoUrlsIsMutable();
            adaptiveStreamVideoUrls_.set(index, value);
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        public Builder addAdaptiveStreamVideoUrls(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAdaptiveStreamVideoUrlsIsMutable();
            adaptiveStreamVideoUrls_.add(value);
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * Appends all of values in iteration order after making the list mutable, and marks the
         * list present.
         */
        public Builder addAllAdaptiveStreamVideoUrls(
                Iterable<String> values) {
            ensureAdaptiveStreamVideoUrlsIsMutable();
            com.google.protobuf.b.a.addAll(
                    values, adaptiveStreamVideoUrls_);
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * Replaces the list with its declared initial value instead of emptying it in place, so a
         * list shared with a built message is left intact, and clears the list bit so
         * buildPartial0 skips it.
         */
        public Builder clearAdaptiveStreamVideoUrls() {
            adaptiveStreamVideoUrls_ = com.google.protobuf.Q.c;
            bitField0_ = (bitField0_ & ~0x00000100);
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before the list is made mutable, so a rejected value leaves
         * the list untouched.
         */
        public Builder addAdaptiveStreamVideoUrlsBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            ensureAdaptiveStreamVideoUrlsIsMutable();
            adaptiveStreamVideoUrls_.w(value);
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        public boolean hasPlayOnLoop() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        public boolean getPlayOnLoop() {
            return playOnLoop_;
        }

        /**
         * Sets builder bit 0x200, which buildPartial0 turns into message bit 0x100.
         */
        public Builder setPlayOnLoop(boolean value) {

            playOnLoop_ = value;

            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        public Builder clearPlayOnLoop() {
            bitField0_ = (bitField0_ & ~0x00000200);
            playOnLoop_ = false;
            onChanged();
            return this;
        }

        public boolean hasShouldUnlockOnPeek() {
            return ((bitField0_ & 0x00000400) != 0);
        }

        public boolean getShouldUnlockOnPeek() {
            return shouldUnlockOnPeek_;
        }

        /**
         * Builder bit 0x400 here becomes message bit 0x200.
         */
        public Builder setShouldUnlockOnPeek(boolean value) {

            shouldUnlockOnPeek_ = value;

            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }

        public Builder clearShouldUnlockOnPeek() {
            bitField0_ = (bitField0_ & ~0x00000400);
            shouldUnlockOnPeek_ = false;
            onChanged();
            return this;
        }

        public boolean hasHideStickyAds() {
            return ((bitField0_ & 0x00000800) != 0);
        }

        public boolean getHideStickyAds() {
            return hideStickyAds_;
        }

        /**
         * Builder bit 0x800 here is message bit 0x400; the message's 0x800 belongs to
         * actionBarEndpoint.
         */
        public Builder setHideStickyAds(boolean value) {

            hideStickyAds_ = value;

            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        public Builder clearHideStickyAds() {
            bitField0_ = (bitField0_ & ~0x00000800);
            hideStickyAds_ = false;
            onChanged();
            return this;
        }

        public boolean hasActionBarEndpoint() {
            return ((bitField0_ & 0x00001000) != 0);
        }

        public String getActionBarEndpoint() {
            Object ref = actionBarEndpoint_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                actionBarEndpoint_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public com.google.protobuf.ByteString
        getActionBarEndpointBytes() {
            Object ref = actionBarEndpoint_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                actionBarEndpoint_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Clears builder bit 0x1000, so buildPartial0 does not set the message's 0x800 for this
         * field.
         */
        public Builder clearActionBarEndpoint() {
            actionBarEndpoint_ = getDefaultInstance().getActionBarEndpoint();
            bitField0_ = (bitField0_ & ~0x00001000);
            onChanged();
            return this;
        }

        public Builder setActionBarEndpoint(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            actionBarEndpoint_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        public Builder setActionBarEndpointBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            actionBarEndpoint_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        public boolean hasCanShowHlCta() {
            return ((bitField0_ & 0x00002000) != 0);
        }

        public boolean getCanShowHlCta() {
            return canShowHlCta_;
        }

        /**
         * 0x2000 is the highest builder bit, and buildPartial0 maps it to 0x1000, the highest
         * message bit.
         */
        public Builder setCanShowHlCta(boolean value) {

            canShowHlCta_ = value;

            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }

        public Builder clearCanShowHlCta() {
            bitField0_ = (bitField0_ & ~0x00002000);
            canShowHlCta_ = false;
            onChanged();
            return this;
        }

        /**
         * This override and the next only narrow the return type. The base class replaces or
         * merges the unknown fields that writeTo later emits.
         */
        @Override
        public final Builder setUnknownFields(
                final U0 unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final U0 unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}

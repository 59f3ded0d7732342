/*
 * Holds one message with nine optional fields (a summary string, a nested Cta message, an
 * action-bar endpoint string and six booleans) and converts it to and from the protocol buffer
 * wire format. Each field's presence is kept as one bit of bitField0_. That bit, not the field
 * value, decides what equals, hashCode, getSerializedSize and writeTo include. Messages are made
 * through the nested Builder: setters, mergeFrom or the shared PARSER fill the builder's fields
 * and bits, then buildPartial copies only the fields whose bits are set into a new message. The
 * two string fields hold either a String or a ByteString and switch to whichever form was last
 * asked for.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ArticlePeek extends
        GeneratedMessageV3 implements
        ArticlePeekOrBuilder {

    /**
     * Field numbers used on the wire. Each number n maps to presence bit 1 << (n - 1), so field 1
     * uses 0x01, field 8 uses 0x80 and field 9 uses 0x100, in both this class and its Builder.
     */
    public static final int ACTION_BAR_ENDPOINT_FIELD_NUMBER = 8;
    public static final int CAN_SHOW_HL_CTA_FIELD_NUMBER = 9;
    public static final int CAN_SKIP_SUMMARY_FIELD_NUMBER = 3;
    public static final int CAN_SWIPE_SKIP_SUMMARY_FIELD_NUMBER = 4;
    public static final int CTA_FIELD_NUMBER = 2;
    public static final int HIDE_STICKY_ADS_FIELD_NUMBER = 7;
    public static final int LOAD_ANDROID_JS_FIELD_NUMBER = 5;

    public static final int SHOULD_UNLOCK_ON_PEEK_FIELD_NUMBER = 6;
    /**
     * Empty message with no presence bits set. newBuilder, toBuilder and Builder.mergeFrom compare
     * against it by identity to skip needless work.
     */
    private static final ArticlePeek DEFAULT_INSTANCE;
    public static final int SUMMARY_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload. It is also
     * returned by parser() and getParserForType.
     */
    private static final Parser<ArticlePeek> PARSER;

    static {
        // The default instance is assigned before the parser, so newBuilder inside the parser
        // always finds it ready.
        DEFAULT_INSTANCE = new ArticlePeek();
        PARSER = new AbstractParser<ArticlePeek>() {
            @Override
            public ArticlePeek parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each parse starts from a fresh empty builder, so nothing is shared between
                // calls.
                Builder builder =
                        ArticlePeek.newBuilder();
                try {
                    // Reads tags until end of input and fills the builder's fields and presence
                    // bits.
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Attaches whatever was read before the error, so a caller can inspect the
                    // partial message from the exception.
                    throw e
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // Turns a missing-required-field error into the parser's usual exception type,
                    // still carrying the partial message.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(
                            builder.buildPartial());
                } catch (IOException e) {
                    // Any other I/O failure is wrapped the same way, so callers of
                    // parsePartialFrom only ever see InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // Returns the message without a further initialization check. isInitialized is
                // always true for this type, so nothing is skipped.
                return builder.buildPartial();
            }
        };
    }
    /**
     * Presence bits, one per field as mapped on the field-number constants. A field whose bit is
     * clear is treated as absent even if its value field holds data.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString. The getters swap it to the form last requested.
     */
    private Object actionBarEndpoint_;
    private boolean canShowHlCta_;
    private boolean canSkipSummary_;
    private boolean canSwipeSkipSummary_;
    /**
     * Stays null when field 2 was never set. getCta then returns Cta's default instance.
     */
    private Cta cta_;
    private boolean hideStickyAds_;
    private boolean loadAndroidJs_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private boolean shouldUnlockOnPeek_;
    /**
     * Like actionBarEndpoint_, this holds either a String or a UTF-8 ByteString.
     */
    private volatile Object summary_;

    // Use ArticlePeek.newBuilder() to construct.
    private ArticlePeek(
            GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields. The defaults below stay in
        // place only for fields that buildPartial0 does not copy.
        super(builder);
        summary_ = "";
        canSkipSummary_ = false;
        canSwipeSkipSummary_ = false;
        loadAndroidJs_ = false;
        shouldUnlockOnPeek_ = false;
        hideStickyAds_ = false;
        actionBarEndpoint_ = "";
        canShowHlCta_ = false;
        // -1 marks isInitialized as not yet computed for this new message.
        memoizedIsInitialized = -1;
    }

    /**
     * Used for the default instance and by newInstance. All fields start unset because bitField0_
     * defaults to 0.
     */
    private ArticlePeek() {
        summary_ = "";
        canSkipSummary_ = false;
        canSwipeSkipSummary_ = false;
        loadAndroidJs_ = false;
        shouldUnlockOnPeek_ = false;
        hideStickyAds_ = false;
        actionBarEndpoint_ = "";
        canShowHlCta_ = false;
        memoizedIsInitialized = -1;
        summary_ = "";
        actionBarEndpoint_ = "";
    }

    /**
     * toBuilder on the default instance returns a plain new Builder, so this never merges
     * anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(
            ArticlePeek prototype) {
        // Starts empty and copies only the fields the prototype has set, together with its unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. The library returns null when
     * the stream is already at end of input.
     */
    public static ArticlePeek parseDelimitedFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        // parseDelimitedWithIOException unwraps a wrapped IOException, so stream failures surface
        // as IOException and not as a protocol error.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ArticlePeek parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The whole array must be one encoded message. Malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static ArticlePeek parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ArticlePeek parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticlePeek parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ArticlePeek parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticlePeek parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ArticlePeek parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticlePeek parseFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        // Reads until the end of the stream. Use parseDelimitedFrom when several messages share
        // one stream.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ArticlePeek parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ArticlePeek parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ArticlePeek parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns the stored object as is, String or ByteString, with no decoding. Builder.mergeFrom
     * uses it so bytes copied from a parsed message are not decoded.
     */
    public static Object getRawActionBarEndpoint(ArticlePeek other) {
        return other.actionBarEndpoint_;
    }

    /**
     * Lets Builder.buildPartial0 read the presence bits of the message it is filling.
     */
    public static int getBitField0(ArticlePeek other) {
        return other.bitField0_;
    }

    public static Object getRawSummary(ArticlePeek other) {
        return other.summary_;
    }

    /**
     * Writes the value field only. The presence bit is untouched, so writeTo, equals and hashCode
     * ignore the value unless bit 0x80 is also set.
     */
    public static void setRawActionBarEndpoint(ArticlePeek other, Object val) {
        other.actionBarEndpoint_ = val;
    }

    /**
     * Overwrites every presence bit at once. buildPartial0 calls it with the old bits ORed with
     * the bits it copied.
     */
    public static void setBitField0(ArticlePeek other, int val) {
        other.bitField0_ = val;
    }

    /**
     * Like the other static set...2 methods, this assigns the value field alone. Presence must be
     * set separately through setBitField0 for the value to be written or compared.
     */
    public static void setCanShowHlCta2(ArticlePeek other, boolean val) {
        other.canShowHlCta_ = val;
    }

    public static void setCanSkipSummary2(ArticlePeek other, boolean val) {
        other.canSkipSummary_ = val;
    }

    /**
     * One shared empty instance. It is never copied, so it compares equal to itself by identity.
     */
    public static ArticlePeek getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The descriptor comes from ContentProto, which also supplies the reflection accessor table
     * used below.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ContentProto.descriptor;
    }

    public static void setCanSwipeSkipSummary2(ArticlePeek other, boolean val) {
        other.canSwipeSkipSummary_ = val;
    }

    public static void setCta2(ArticlePeek other, Cta val) {
        other.cta_ = val;
    }

    public static void setHideStickyAds2(ArticlePeek other, boolean val) {
        other.hideStickyAds_ = val;
    }

    public static void setLoadAndroidJs2(ArticlePeek other, boolean val) {
        other.loadAndroidJs_ = val;
    }

    public static void setShouldUnlockOnPeek2(ArticlePeek other, boolean val) {
        other.shouldUnlockOnPeek_ = val;
    }

    public static void setRawSummary(ArticlePeek other, Object val) {
        other.summary_ = val;
    }

    public static Parser<ArticlePeek> parser() {
        return PARSER;
    }

    @Override
    public ArticlePeek getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ArticlePeek)) {
            // Any other Message type falls back to the base comparison, which works through
            // descriptors and field maps.
            return super.equals(obj);
        }
        ArticlePeek other = (ArticlePeek) obj;

        if (hasSummary() != other.hasSummary()) {
            return false;
        }
        if (hasSummary()) {
            // getSummary decodes ByteString storage, so a String and its UTF-8 bytes compare
            // equal.
            if (!getSummary()
                    .equals(other.getSummary())) {
                return false;
            }
        }
        if (hasCta() != other.hasCta()) {
            return false;
        }
        if (hasCta()) {
            // Nested Cta messages are compared with their own equals, field by field.
            if (!getCta()
                    .equals(other.getCta())) {
                return false;
            }
        }
        if (hasCanSkipSummary() != other.hasCanSkipSummary()) {
            return false;
        }
        if (hasCanSkipSummary()) {
            if (getCanSkipSummary()
                    != other.getCanSkipSummary()) {
                return false;
            }
        }
        if (hasCanSwipeSkipSummary() != other.hasCanSwipeSkipSummary()) {
            return false;
        }
        if (hasCanSwipeSkipSummary()) {
            if (getCanSwipeSkipSummary()
                    != other.getCanSwipeSkipSummary()) {
                return false;
            }
        }
        if (hasLoadAndroidJs() != other.hasLoadAndroidJs()) {
            return false;
        }
        if (hasLoadAndroidJs()) {
            if (getLoadAndroidJs()
                    != other.getLoadAndroidJs()) {
                return false;
            }
        }
        if (hasShouldUnlockOnPeek() != other.hasShouldUnlockOnPeek()) {
            return false;
        }
        if (hasShouldUnlockOnPeek()) {
            if (getShouldUnlockOnPeek()
                    != other.getShouldUnlockOnPeek()) {
                return false;
            }
        }
        if (hasHideStickyAds() != other.hasHideStickyAds()) {
            return false;
        }
        if (hasHideStickyAds()) {
            if (getHideStickyAds()
                    != other.getHideStickyAds()) {
                return false;
            }
        }
        if (hasActionBarEndpoint() != other.hasActionBarEndpoint()) {
            return false;
        }
        if (hasActionBarEndpoint()) {
            if (!getActionBarEndpoint()
                    .equals(other.getActionBarEndpoint())) {
                return false;
            }
        }
        if (hasCanShowHlCta() != other.hasCanShowHlCta()) {
            return false;
        }
        if (hasCanShowHlCta()) {
            if (getCanShowHlCta()
                    != other.getCanShowHlCta()) {
                return false;
            }
        }
        // Unknown fields read during parsing count too, so two messages with the same known fields
        // but different extra data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * @return The actionBarEndpoint.
     */
    public String getActionBarEndpoint() {
        // If the value is still raw bytes from parsing, it is decoded as UTF-8 and the String is
        // cached in place of the bytes, so later calls skip the decode.
        Object ref = actionBarEndpoint_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            actionBarEndpoint_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for actionBarEndpoint.
     */
    public ByteString getActionBarEndpointBytes() {
        // Encodes the String as UTF-8 and caches the ByteString, so switching between this getter
        // and getActionBarEndpoint converts the stored form each time.
        Object ref = actionBarEndpoint_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            actionBarEndpoint_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean getCanShowHlCta() {
        return canShowHlCta_;
    }

    public boolean getCanSkipSummary() {
        return canSkipSummary_;
    }

    public boolean getCanSwipeSkipSummary() {
        return canSwipeSkipSummary_;
    }

    public Cta getCta() {
        // Returns the default Cta when none is stored. Use hasCta to tell an absent Cta from an
        // empty one.
        return cta_ == null ? Cta.getDefaultInstance() : cta_;
    }

    /**
     * Returns the same object as getCta, seen through the read-only interface.
     */
    public CtaOrBuilder getCtaOrBuilder() {
        return cta_ == null ? Cta.getDefaultInstance() : cta_;
    }

    /**
     * @return The hideStickyAds.
     */
    public boolean getHideStickyAds() {
        return hideStickyAds_;
    }

    public boolean getLoadAndroidJs() {
        return loadAndroidJs_;
    }

    @Override
    public Parser<ArticlePeek> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. After that the cached value is returned without
        // walking the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each field adds its tag and payload size only when its bit is set. These are the same
        // conditions writeTo uses, so the computed size matches the bytes written.
        if ((bitField0_ & 0x00000001) != 0) {
            // computeStringSize accepts either storage form of the string, so no conversion is
            // forced here.
            size += computeStringSize(1, summary_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // Counts the tag, the length prefix and Cta's own serialized size.
            size += CodedOutputStream
                    .computeMessageSize(2, getCta());
        }
        // The boolean fields 3 to 7 and 9 are counted only when present, even when their value is
        // false.
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream
                    .c(3);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream
                    .c(4);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputStream
                    .c(5);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream
                    .c(6);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputStream
                    .c(7);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            // Field 8, sized from whichever form actionBarEndpoint_ currently holds.
            size += computeStringSize(8, actionBarEndpoint_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream
                    .c(9);
        }
        // Unknown fields are written back out, so their bytes are counted as well.
        size += getUnknownFields().getSerializedSize();
        // Caches the total for later calls and for writeTo's callers that need the length up
        // front.
        memoizedSize = size;
        return size;
    }

    /**
     * @return The shouldUnlockOnPeek.
     */
    public boolean getShouldUnlockOnPeek() {
        return shouldUnlockOnPeek_;
    }

    /**
     * Decodes raw bytes on first access. The decoded String is cached only if the bytes are valid
     * UTF-8. Otherwise the original ByteString is kept, so re-serializing reproduces the input
     * bytes exactly and each call decodes again.
     */
    public String getSummary() {
        Object ref = summary_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                summary_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes and caches the UTF-8 bytes of a String. Raw bytes are returned as stored.
     */
    public ByteString getSummaryBytes() {
        Object ref = summary_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            summary_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * @return Whether the actionBarEndpoint field is set.
     */
    public boolean hasActionBarEndpoint() {
        // Bit 0x80 is field 8. These has-methods are the only presence checks that equals,
        // hashCode and mergeFrom rely on.
        return (bitField0_ & 0x00000080) != 0;
    }

    /**
     * @return Whether the canShowHlCta field is set.
     */
    public boolean hasCanShowHlCta() {
        return (bitField0_ & 0x00000100) != 0;
    }

    /**
     * @return Whether the canSkipSummary field is set.
     */
    public boolean hasCanSkipSummary() {
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * @return Whether the canSwipeSkipSummary field is set.
     */
    public boolean hasCanSwipeSkipSummary() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public boolean hasCta() {
        // Presence of Cta follows bit 0x02, not whether cta_ is null.
        return (bitField0_ & 0x00000002) != 0;
    }

    /**
     * @return Whether the hideStickyAds field is set.
     */
    public boolean hasHideStickyAds() {
        return (bitField0_ & 0x00000040) != 0;
    }

    /**
     * @return Whether the loadAndroidJs field is set.
     */
    public boolean hasLoadAndroidJs() {
        return (bitField0_ & 0x00000010) != 0;
    }

    /**
     * @return Whether the shouldUnlockOnPeek field is set.
     */
    public boolean hasShouldUnlockOnPeek() {
        return (bitField0_ & 0x00000020) != 0;
    }

    /**
     * @return Whether the summary field is set.
     */
    public boolean hasSummary() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. A message whose real hash is 0 is therefore
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, so different message types with equal fields tend to
        // hash apart.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSummary()) {
            // Mixing in the field number before the value keeps equal values in different fields
            // from hashing alike.
            hash = (37 * hash) + SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + getSummary().hashCode();
        }
        if (hasCta()) {
            hash = (37 * hash) + CTA_FIELD_NUMBER;
            hash = (53 * hash) + getCta().hashCode();
        }
        if (hasCanSkipSummary()) {
            hash = (37 * hash) + CAN_SKIP_SUMMARY_FIELD_NUMBER;
            // Internal.hashBoolean gives 1231 for true and 1237 for false, the same values as
            // Boolean.hashCode.
            hash = (53 * hash) + Internal
                    .hashBoolean(getCanSkipSummary());
        }
        if (hasCanSwipeSkipSummary()) {
            hash = (37 * hash) + CAN_SWIPE_SKIP_SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashBoolean(getCanSwipeSkipSummary());
        }
        if (hasLoadAndroidJs()) {
            hash = (37 * hash) + LOAD_ANDROID_JS_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashBoolean(getLoadAndroidJs());
        }
        if (hasShouldUnlockOnPeek()) {
            hash = (37 * hash) + SHOULD_UNLOCK_ON_PEEK_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashBoolean(getShouldUnlockOnPeek());
        }
        if (hasHideStickyAds()) {
            hash = (37 * hash) + HIDE_STICKY_ADS_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashBoolean(getHideStickyAds());
        }
        if (hasActionBarEndpoint()) {
            hash = (37 * hash) + ACTION_BAR_ENDPOINT_FIELD_NUMBER;
            // Hashes the decoded String, so either storage form gives the same result, matching
            // equals.
            hash = (53 * hash) + getActionBarEndpoint().hashCode();
        }
        if (hasCanShowHlCta()) {
            hash = (37 * hash) + CAN_SHOW_HL_CTA_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashBoolean(getCanShowHlCta());
        }
        // Unknown fields are mixed in last, matching their role in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared accessor table is set up once on first use. Reflection calls such as setField
        // and getField go through it.
        GeneratedMessageV3.FieldAccessorTable table = ContentProto.fieldAccessorTable2;
        table.ensureFieldAccessorsInitialized(ArticlePeek.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // Three-state cache: 1 and 0 short-circuit, and -1 falls through to compute.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is required, so the check always settles on true and caches it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        // Same as newBuilder(): an empty builder with no parent.
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // A builder with a parent notifies that parent through onChanged whenever it is modified.
        // This is how a nested builder marks its enclosing builder dirty.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns a new empty message whose presence bits are all clear.
        return new ArticlePeek();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge. Any other instance
        // copies its set fields and unknown fields into a new builder.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Writes fields in ascending field-number order, each only when its presence bit is set.
        // The bits must agree with getSerializedSize, or a length computed beforehand will not
        // match the bytes written.
        if ((bitField0_ & 0x00000001) != 0) {
            // writeString takes the stored object in either form and writes its UTF-8 bytes
            // without converting the field.
            writeString(output, 1, summary_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // getCta is used rather than cta_, so a present but null Cta would be written as the
            // empty default message.
            output.writeMessage(2, getCta());
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeBool(3, canSkipSummary_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeBool(4, canSwipeSkipSummary_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeBool(5, loadAndroidJs_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeBool(6, shouldUnlockOnPeek_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeBool(7, hideStickyAds_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            writeString(output, 8, actionBarEndpoint_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeBool(9, canShowHlCta_);
        }
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * Mutable counterpart of the message with the same fields and presence-bit layout. build and
     * buildPartial copy its set fields into a new ArticlePeek, and the builder can be reused
     * afterwards.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ArticlePeekOrBuilder {

        /**
         * Same bit layout as the message's bitField0_: bit 1 << (n - 1) marks field n as set.
         */
        private int bitField0_;
        /**
         * Created on demand. Once it exists it owns the Cta value and cta_ is kept null, so every
         * read and write of Cta goes through it.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder_;
        private Object actionBarEndpoint_;
        private boolean canShowHlCta_;
        private boolean canSkipSummary_;
        private boolean canSwipeSkipSummary_;
        /**
         * Holds the Cta only while ctaBuilder_ is null.
         */
        private Cta cta_;
        private boolean hideStickyAds_;
        private boolean loadAndroidJs_;
        private boolean shouldUnlockOnPeek_;
        /**
         * String or ByteString, as in the message. Parsed input stays as bytes until read.
         */
        private Object summary_;

        // Construct using ArticlePeek.newBuilder()
        private Builder() {
            summary_ = "";
            canSkipSummary_ = false;
            canSwipeSkipSummary_ = false;
            loadAndroidJs_ = false;
            shouldUnlockOnPeek_ = false;
            hideStickyAds_ = false;
            actionBarEndpoint_ = "";
            canShowHlCta_ = false;
            // May create the Cta field builder straight away, depending on a library flag.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            // Registers the parent builder, so changes made here are reported upward through
            // onChanged.
            super(parent);
            summary_ = "";
            canSkipSummary_ = false;
            canSwipeSkipSummary_ = false;
            loadAndroidJs_ = false;
            shouldUnlockOnPeek_ = false;
            hideStickyAds_ = false;
            actionBarEndpoint_ = "";
            canShowHlCta_ = false;
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ContentProto.descriptor;
        }

        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is on, the Cta field builder is created
            // now. Otherwise it is made on first getCtaBuilder, mergeCta into an existing Cta, or
            // parse of field 2.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getCtaFieldBuilder();
            }
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearActionBarEndpoint() {
            // Resets the value to the default instance's value and clears bit 0x80. Later builds
            // leave the message's field at its default.
            actionBarEndpoint_ = getDefaultInstance().getActionBarEndpoint();
            bitField0_ = (bitField0_ & ~0x00000080);
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearCanShowHlCta() {
            // Clearing the bit is what matters. Resetting the value to false keeps getCanShowHlCta
            // consistent with an unset field.
            bitField0_ = (bitField0_ & ~0x00000100);
            canShowHlCta_ = false;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearCanSkipSummary() {
            bitField0_ = (bitField0_ & ~0x00000004);
            canSkipSummary_ = false;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearCanSwipeSkipSummary() {
            bitField0_ = (bitField0_ & ~0x00000008);
            canSwipeSkipSummary_ = false;
            onChanged();
            return this;
        }

        public Builder clearCta() {
            // Clears presence and drops both stores of the Cta. The field builder is disposed so
            // it no longer reports changes to this builder.
            bitField0_ = (bitField0_ & ~0x00000002);
            cta_ = null;
            if (ctaBuilder_ != null) {
                ctaBuilder_.dispose();
                ctaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearHideStickyAds() {
            bitField0_ = (bitField0_ & ~0x00000040);
            hideStickyAds_ = false;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearLoadAndroidJs() {
            bitField0_ = (bitField0_ & ~0x00000010);
            loadAndroidJs_ = false;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearShouldUnlockOnPeek() {
            bitField0_ = (bitField0_ & ~0x00000020);
            shouldUnlockOnPeek_ = false;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearSummary() {
            // Takes the default instance's summary as the reset value and clears bit 0x01.
            summary_ = getDefaultInstance().getSummary();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            // The base clone copies the builder's state. The cast restores the concrete type for
            // chaining.
            return (Builder) super.clone();
        }

        /**
         * @return The actionBarEndpoint.
         */
        public String getActionBarEndpoint() {
            // Decodes raw bytes and caches the String. Unlike the message's getSummary, the
            // builder getters cache the decoded form without a UTF-8 validity check.
            Object ref = actionBarEndpoint_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                actionBarEndpoint_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for actionBarEndpoint.
         */
        public ByteString getActionBarEndpointBytes() {
            // Caches the UTF-8 encoding in place of the String. The builder's stored form flips
            // with each call to the other getter.
            Object ref = actionBarEndpoint_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                actionBarEndpoint_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean getCanShowHlCta() {
            return canShowHlCta_;
        }

        public boolean getCanSkipSummary() {
            return canSkipSummary_;
        }

        public boolean getCanSwipeSkipSummary() {
            return canSwipeSkipSummary_;
        }

        public Cta getCta() {
            // Reads from the field builder when it exists, since cta_ is null at that point.
            if (ctaBuilder_ == null) {
                return cta_ == null ? Cta.getDefaultInstance() : cta_;
            } else {
                return ctaBuilder_.getMessage();
            }
        }

        public Cta.Builder getCtaBuilder() {
            // Sets the presence bit before handing out the nested builder. A Cta fetched this way
            // counts as present even if the caller never changes it.
            bitField0_ |= 0x00000002;
            onChanged();
            // Creating the field builder moves the current Cta into it. Edits to the returned
            // builder then flow into this builder's next build.
            return getCtaFieldBuilder().getBuilder();
        }

        public CtaOrBuilder getCtaOrBuilder() {
            // With a field builder the result may be the live nested builder, so its contents can
            // change after this call.
            if (ctaBuilder_ != null) {
                return ctaBuilder_.getMessageOrBuilder();
            } else {
                return cta_ == null ? Cta.getDefaultInstance() : cta_;
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ContentProto.descriptor;
        }

        /**
         * @return The hideStickyAds.
         */
        public boolean getHideStickyAds() {
            return hideStickyAds_;
        }

        /**
         * @return The loadAndroidJs.
         */
        public boolean getLoadAndroidJs() {
            return loadAndroidJs_;
        }

        /**
         * @return The shouldUnlockOnPeek.
         */
        public boolean getShouldUnlockOnPeek() {
            return shouldUnlockOnPeek_;
        }

        /**
         * @return The summary.
         */
        public String getSummary() {
            // Converts stored bytes to a String and caches it for later reads.
            Object ref = summary_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                summary_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for summary.
         */
        public ByteString getSummaryBytes() {
            // Converts a stored String to UTF-8 bytes and caches them.
            Object ref = summary_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                summary_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @return Whether the actionBarEndpoint field is set.
         */
        public boolean hasActionBarEndpoint() {
            return (bitField0_ & 0x00000080) != 0;
        }

        /**
         * @return Whether the canShowHlCta field is set.
         */
        public boolean hasCanShowHlCta() {
            return (bitField0_ & 0x00000100) != 0;
        }

        /**
         * @return Whether the canSkipSummary field is set.
         */
        public boolean hasCanSkipSummary() {
            return (bitField0_ & 0x00000004) != 0;
        }

        /**
         * @return Whether the canSwipeSkipSummary field is set.
         */
        public boolean hasCanSwipeSkipSummary() {
            return (bitField0_ & 0x00000008) != 0;
        }

        public boolean hasCta() {
            return (bitField0_ & 0x00000002) != 0;
        }

        /**
         * @return Whether the hideStickyAds field is set.
         */
        public boolean hasHideStickyAds() {
            return (bitField0_ & 0x00000040) != 0;
        }

        /**
         * @return Whether the loadAndroidJs field is set.
         */
        public boolean hasLoadAndroidJs() {
            return (bitField0_ & 0x00000010) != 0;
        }

        /**
         * @return Whether the shouldUnlockOnPeek field is set.
         */
        public boolean hasShouldUnlockOnPeek() {
            return (bitField0_ & 0x00000020) != 0;
        }

        /**
         * @return Whether the summary field is set.
         */
        public boolean hasSummary() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = ContentProto.fieldAccessorTable2;
            table.ensureFieldAccessorsInitialized(ArticlePeek.class, Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so build never fails the initialization check.
            return true;
        }

        public Builder mergeCta(Cta value) {
            // Without a field builder there are two cases. If a non-default Cta is already set,
            // the new value is merged into it field by field. Otherwise the new value simply
            // replaces it. For example, an existing Cta with one field set, merged with a Cta
            // carrying a different field, ends up with both fields.
            if (ctaBuilder_ == null) {
                if ((bitField0_ & 0x00000002) != 0 &&
                        cta_ != null &&
                        cta_ != Cta.getDefaultInstance()) {
                    // getCtaBuilder moves the existing Cta into a new field builder, and the given
                    // value is merged on top of it.
                    getCtaBuilder().mergeFrom(value);
                } else {
                    cta_ = value;
                }
            } else {
                // With a field builder already in place, the value is merged into its current
                // message.
                ctaBuilder_.mergeFrom(value);
            }
            // After the direct assignment above cta_ is non-null, so the bit is set here.
            if (cta_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        /**
         * @param value The actionBarEndpoint to set.
         * @return This builder for chaining.
         */
        public Builder setActionBarEndpoint(
                String value) {
            // Null is rejected up front. Use clearActionBarEndpoint to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            actionBarEndpoint_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for actionBarEndpoint to set.
         * @return This builder for chaining.
         */
        public Builder setActionBarEndpointBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before anything is stored, so an invalid
            // ByteString never reaches this field through the setter.
            checkByteStringIsUtf8(value);
            actionBarEndpoint_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * @param value The canShowHlCta to set.
         * @return This builder for chaining.
         */
        public Builder setCanShowHlCta(boolean value) {
            // Setting false still sets the presence bit. The value is then written and compared as
            // an explicit false.
            canShowHlCta_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * @param value The canSkipSummary to set.
         * @return This builder for chaining.
         */
        public Builder setCanSkipSummary(boolean value) {
            canSkipSummary_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * @param value The canSwipeSkipSummary to set.
         * @return This builder for chaining.
         */
        public Builder setCanSwipeSkipSummary(boolean value) {
            canSwipeSkipSummary_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public Builder setCta(Cta.Builder builderForValue) {
            if (ctaBuilder_ == null) {
                // Builds the given builder immediately. Later edits to builderForValue do not
                // reach this builder.
                cta_ = builderForValue.build();
            } else {
                // Replaces the field builder's message outright rather than merging into it.
                ctaBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder setCta(Cta value) {
            if (ctaBuilder_ == null) {
                // Without a field builder, null is rejected here. With one, the value is passed
                // straight to setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                cta_ = value;
            } else {
                ctaBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * @param value The hideStickyAds to set.
         * @return This builder for chaining.
         */
        public Builder setHideStickyAds(boolean value) {
            hideStickyAds_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * @param value The loadAndroidJs to set.
         * @return This builder for chaining.
         */
        public Builder setLoadAndroidJs(boolean value) {
            loadAndroidJs_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * @param value The shouldUnlockOnPeek to set.
         * @return This builder for chaining.
         */
        public Builder setShouldUnlockOnPeek(boolean value) {
            shouldUnlockOnPeek_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * @param value The summary to set.
         * @return This builder for chaining.
         */
        public Builder setSummary(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for summary to set.
         * @return This builder for chaining.
         */
        public Builder setSummaryBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            summary_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Lazily creates the single field builder, seeded with the current Cta or its default.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getCtaFieldBuilder() {
            if (ctaBuilder_ == null) {
                ctaBuilder_ =
                        new SingleFieldBuilderV3<>(getCta(),
                                getParentForChildren(),
                                isClean());
                // From here on ctaBuilder_ is the only store of the Cta, so cta_ is nulled to
                // avoid two copies drifting apart.
                cta_ = null;
            }
            return ctaBuilder_;
        }

        private void buildPartial0(
                ArticlePeek other) {
            // Copies the bits into a local and collects the copied bits in to_bitField0_, so only
            // fields set here become present in the message.
            int bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((bitField0_ & 0x00000001) != 0) {
                // The stored object is handed over as is. The message may receive a ByteString
                // that it decodes later.
                other.summary_ = summary_;
                to_bitField0_ |= 0x00000001;
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // With a field builder the Cta is built now. Otherwise the held Cta is passed
                // along.
                other.cta_ = ctaBuilder_ == null ? cta_ : ctaBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if ((bitField0_ & 0x00000004) != 0) {
                other.canSkipSummary_ = canSkipSummary_;
                to_bitField0_ |= 0x00000004;
            }
            if ((bitField0_ & 0x00000008) != 0) {
                other.canSwipeSkipSummary_ = canSwipeSkipSummary_;
                to_bitField0_ |= 0x00000008;
            }
            if ((bitField0_ & 0x00000010) != 0) {
                other.loadAndroidJs_ = loadAndroidJs_;
                to_bitField0_ |= 0x00000010;
            }
            if ((bitField0_ & 0x00000020) != 0) {
                other.shouldUnlockOnPeek_ = shouldUnlockOnPeek_;
                to_bitField0_ |= 0x00000020;
            }
            if ((bitField0_ & 0x00000040) != 0) {
                other.hideStickyAds_ = hideStickyAds_;
                to_bitField0_ |= 0x00000040;
            }
            if ((bitField0_ & 0x00000080) != 0) {
                other.actionBarEndpoint_ = actionBarEndpoint_;
                to_bitField0_ |= 0x00000080;
            }
            if ((bitField0_ & 0x00000100) != 0) {
                other.canShowHlCta_ = canShowHlCta_;
                to_bitField0_ |= 0x00000100;
            }
            // ORs the copied bits into the message's existing bits, which are zero for the new
            // message buildPartial creates.
            ArticlePeek.setBitField0(other,
                    ArticlePeek
                            .getBitField0(other) | to_bitField0_);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public ArticlePeek build() {
            // The check cannot fail for this type, because isInitialized always returns true.
            ArticlePeek result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ArticlePeek buildPartial() {
            // The constructor fills every field with its default and takes the unknown fields from
            // this builder.
            ArticlePeek result =
                    new ArticlePeek(
                            this);
            // With no bits set there is nothing to copy, and the new message keeps all defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Marks this builder clean, so its next change notifies its parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            // The base clear resets the unknown fields. The lines below reset each known field and
            // all presence bits.
            super.clear();
            bitField0_ = 0;
            summary_ = "";
            cta_ = null;
            // Disposes the field builder so it stops reporting to this builder, and Cta starts
            // over from null.
            if (ctaBuilder_ != null) {
                ctaBuilder_.dispose();
                ctaBuilder_ = null;
            }
            canSkipSummary_ = false;
            canSwipeSkipSummary_ = false;
            loadAndroidJs_ = false;
            shouldUnlockOnPeek_ = false;
            hideStickyAds_ = false;
            actionBarEndpoint_ = "";
            canShowHlCta_ = false;
            return this;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public ArticlePeek getDefaultInstanceForType() {
            return ArticlePeek.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this same class takes the typed merge. Any other Message is merged
            // reflectively through descriptors.
            if (other instanceof ArticlePeek) {
                return mergeFrom((ArticlePeek) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input. Any other tag is (field number << 3) |
                    // wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string.
                        case 10:
                            // Raw bytes are stored without UTF-8 validation. Decoding is deferred
                            // until getSummary is called.
                            summary_ = input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        case 18:
                            // Reads into the Cta field builder, so a field 2 that appears more
                            // than once is merged into one Cta rather than replaced.
                            input.readMessage(
                                    getCtaFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        // 24 is field 3 with wire type 0 (3 << 3 | 0), a varint boolean.
                        case 24:
                            canSkipSummary_ = input.readBool();
                            bitField0_ |= 0x00000004;
                            break;
                        case 32:
                            canSwipeSkipSummary_ = input.readBool();
                            bitField0_ |= 0x00000008;
                            break;
                        case 40:
                            loadAndroidJs_ = input.readBool();
                            bitField0_ |= 0x00000010;
                            break;
                        case 48:
                            shouldUnlockOnPeek_ = input.readBool();
                            bitField0_ |= 0x00000020;
                            break;
                        case 56:
                            hideStickyAds_ = input.readBool();
                            bitField0_ |= 0x00000040;
                            break;
                        // 66 is field 8 with wire type 2 (8 << 3 | 2), stored as raw bytes like
                        // the summary.
                        case 66:
                            actionBarEndpoint_ = input.readBytes();
                            bitField0_ |= 0x00000080;
                            break;
                        // 72 is field 9 with wire type 0 (9 << 3).
                        case 72:
                            canShowHlCta_ = input.readBool();
                            bitField0_ |= 0x00000100;
                            break;
                        // Unrecognised tags are kept as unknown fields. parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        default:
                            if (!super.parseUnknownField(
                                    input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the error wraps an IOException, that IOException is rethrown in its place, so
                // stream failures surface unchanged.
                throw e.unwrapIOException();
            } finally {
                // Runs even after an exception, so a parent builder learns about fields read
                // before the failure.
                onChanged();
            }
            return this;
        }

        public Builder mergeFrom(
                ArticlePeek other) {
            // Merging the default instance changes nothing, so it returns at once. Its empty
            // unknown fields are skipped too.
            if (other == ArticlePeek.getDefaultInstance()) {
                return this;
            }
            if (other.hasSummary()) {
                // Copies the raw stored form, so bytes from a parsed message stay undecoded.
                summary_ = ArticlePeek.getRawSummary(other);
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.hasCta()) {
                // The Cta is merged into any Cta already present rather than replacing it.
                mergeCta(other.getCta());
            }
            if (other.hasCanSkipSummary()) {
                // Scalars from other overwrite the current value whenever other has them set. For
                // example, a builder holding true takes false from other, and the field stays
                // present.
                setCanSkipSummary(other.getCanSkipSummary());
            }
            if (other.hasCanSwipeSkipSummary()) {
                setCanSwipeSkipSummary(other.getCanSwipeSkipSummary());
            }
            if (other.hasLoadAndroidJs()) {
                setLoadAndroidJs(other.getLoadAndroidJs());
            }
            if (other.hasShouldUnlockOnPeek()) {
                setShouldUnlockOnPeek(other.getShouldUnlockOnPeek());
            }
            if (other.hasHideStickyAds()) {
                setHideStickyAds(other.getHideStickyAds());
            }
            if (other.hasActionBarEndpoint()) {
                // Same raw copy as the summary, setting the presence bit directly.
                actionBarEndpoint_ = ArticlePeek.getRawActionBarEndpoint(other);
                bitField0_ |= 0x00000080;
                onChanged();
            }
            if (other.hasCanShowHlCta()) {
                setCanShowHlCta(other.getCanShowHlCta());
            }
            // Unknown fields from other are appended to this builder's unknown fields.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            // Replaces all unknown fields. The cast keeps the concrete builder type for chaining.
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective setter routed through the field accessor table. The cast keeps chaining
            // on this Builder type.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields rather than replacing them.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}

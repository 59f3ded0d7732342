/*
 * Defines an immutable protocol buffer message with thirteen fields: ten strings, a 64-bit count,
 * a boolean flag and one nested GlanceContext message. It also defines a mutable Builder and a
 * shared parser. Values reach a message through the Builder's setters, its merge methods or the
 * parser, which fills a fresh Builder from a CodedInputStream. Builder.buildPartial then copies
 * the fields it marked as set into a new PeekData through the static accessors at the end of the
 * class. Serialization leaves out each string, count or flag field that holds its default, and
 * writes the nested message only when its presence bit is set.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances come from Builder.buildPartial or from the parser. After that, the getters only swap a
 * string field between its String and ByteString forms, and size, hash and initialization results
 * are cached on first use. The nested message is the only field with explicit presence. Every
 * other field is judged present by comparing it with its default.
 */
public final class PeekData extends GeneratedMessageV3 implements PeekDataOrBuilder {

    /**
     * Field numbers as they appear on the wire. Each one is part of the tag that Builder.mergeFrom
     * switches on, computed as number times 8 plus wire type. Title (1) with the length-delimited
     * type 2 gives tag 10, heart_count (4) with the varint type 0 gives tag 32, and show_anim (11)
     * with type 0 gives tag 88.
     */
    public static final int CATEGORY_TITLE_FIELD_NUMBER = 13;
    public static final int CTA_BG_COLOR_FIELD_NUMBER = 9;
    public static final int CTA_TEXT_FIELD_NUMBER = 7;
    public static final int GLANCE_CONTEXT_FIELD_NUMBER = 6;
    public static final int HEART_COUNT_FIELD_NUMBER = 4;
    public static final int ICON_URL_FIELD_NUMBER = 10;
    public static final int RIBBON_BG_COLOR_FIELD_NUMBER = 8;
    public static final int SHORT_TITLE_FIELD_NUMBER = 2;
    public static final int SHORT_URL_FIELD_NUMBER = 5;
    public static final int SHOW_ANIM_FIELD_NUMBER = 11;
    public static final int SOURCE_NAME_FIELD_NUMBER = 3;
    public static final int SUB_TEXT_FIELD_NUMBER = 12;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message made by the private no-argument constructor: every string is empty, the
     * count is 0, the flag is false and no glance context is present. getDefaultInstance,
     * newBuilder and the Builder's clearX methods read their defaults from it. Builder.mergeFrom
     * returns at once when handed this exact instance.
     */
    private static final PeekData DEFAULT_INSTANCE = new PeekData();
    /**
     * Parser behind every static parseFrom and parseDelimitedFrom overload, also returned by
     * parser() and getParserForType. Each parse fills its own new Builder, so parses never share
     * mutable state through this object.
     */
    private static final Parser<PeekData> PARSER = new AbstractParser() {
        @Override
        public final Object m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            PeekData.Builder builder = PeekData.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                // An uninitialized-message failure is converted to the protocol-buffer exception
                // type, so this method only ever throws InvalidProtocolBufferException.
                throw e2.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // Plain I/O failures are wrapped for the same reason, again carrying the partial
                // message.
                throw new InvalidProtocolBufferException(e3)
                        .setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * Presence bits of the built message. Only the value 1 is used: Builder.buildPartial0 sets it
     * when a glance context was given, and hasGlanceContext, getSerializedSize and writeTo read
     * it. The Builder keeps its own bitField0_ with a different layout, one bit per field.
     */
    private int bitField0_;
    /**
     * Null when no glance context was supplied. getGlanceContext then returns
     * GlanceContext.getDefaultInstance() instead of null.
     */
    private GlanceContext glanceContext_;
    /**
     * Each string field holds either a String or a ByteString. The getX and getXBytes methods
     * replace the stored object with the form they return, so repeated reads in the same form
     * convert only once. volatile makes each replacement visible to other threads reading the same
     * message.
     */
    private volatile Object title_ = "";
    private volatile Object shortTitle_ = "";
    private volatile Object sourceName_ = "";
    /**
     * Zero is the default and is never written to the wire, so a count of 0 and an unset count
     * cannot be told apart after a round trip.
     */
    private long heartCount_ = 0L;
    private volatile Object shortUrl_ = "";
    private volatile Object ctaText_ = "";
    private volatile Object ribbonBgColor_ = "";
    private volatile Object ctaBgColor_ = "";
    private volatile Object iconUrl_ = "";
    /**
     * False is the default and, like a zero count, is left off the wire.
     */
    private boolean showAnim_ = false;
    private volatile Object subText_ = "";
    private volatile Object categoryTitle_ = "";
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Reached through the public PeekData(Builder) constructor. The superclass constructor takes
     * the builder's unknown fields, and buildPartial0 then copies in the field values whose bits
     * are set.
     */
    private PeekData(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and by newInstance. It assigns the same empty strings as the field
     * initializers, so both construction paths start from identical defaults.
     */
    private PeekData() {
        title_ = "";
        shortTitle_ = "";
        sourceName_ = "";
        shortUrl_ = "";
        ctaText_ = "";
        ribbonBgColor_ = "";
        ctaBgColor_ = "";
        iconUrl_ = "";
        subText_ = "";
        categoryTitle_ = "";
    }

    public static PeekData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ContentProto.peekDataDescriptor;
    }

    /**
     * toBuilder treats DEFAULT_INSTANCE specially, so this returns an empty Builder without
     * running a merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges every non-default field of the given message, giving
     * a builder with the same content. A null argument fails with NullPointerException at the
     * first getter call inside mergeFrom.
     */
    public static Builder newBuilder(PeekData peekData) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(peekData);
    }

    /**
     * Reads a length prefix and then only that many bytes, so several messages written with a
     * length prefix can be read one after another from the same stream.
     */
    public static PeekData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static PeekData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * This overload and the ones below hand the input to PARSER and cast the result. The
     * InputStream and CodedInputStream overloads go through GeneratedMessageV3 helpers and so
     * declare IOException rather than only InvalidProtocolBufferException.
     */
    public static PeekData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.parseFrom(byteBuffer);
    }

    public static PeekData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static PeekData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.c(byteString);
    }

    public static PeekData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.g(byteString, extensionRegistry);
    }

    public static PeekData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PeekData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PeekData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static PeekData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static PeekData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.a(data);
    }

    public static PeekData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeekData) PARSER.j(data, extensionRegistry);
    }

    public static Parser<PeekData> parser() {
        return PARSER;
    }

    /**
     * Compares field by field in field-number order and then the unknown fields. Two messages that
     * differ only in an unrecognized field read from the wire are therefore unequal. Strings are
     * compared through their getters, which may decode and cache a stored ByteString as a side
     * effect. An argument that is not a PeekData is passed to the superclass equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PeekData)) {
            return super.equals(obj);
        }
        PeekData peekData = (PeekData) obj;
        if (!getTitle().equals(peekData.getTitle()) || !getShortTitle().equals(peekData.getShortTitle()) || !getSourceName().equals(peekData.getSourceName()) || getHeartCount() != peekData.getHeartCount() || !getShortUrl().equals(peekData.getShortUrl()) || hasGlanceContext() != peekData.hasGlanceContext()) {
            return false;
        }
        // Reached only when both messages agree on presence. The nested messages are compared only
        // when both have one, and two messages that both lack it pass this step.
        if (hasGlanceContext() && !getGlanceContext().equals(peekData.getGlanceContext())) {
            return false;
        }
        if (!getCtaText().equals(peekData.getCtaText()) || !getRibbonBgColor().equals(peekData.getRibbonBgColor()) || !getCtaBgColor().equals(peekData.getCtaBgColor()) || !getIconUrl().equals(peekData.getIconUrl()) || getShowAnim() != peekData.getShowAnim() || !getSubText().equals(peekData.getSubText()) || !getCategoryTitle().equals(peekData.getCategoryTitle()) || !getUnknownFields().equals(peekData.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored String directly. Otherwise it decodes the stored ByteString as UTF-8 and
     * writes the String back into the field, so later calls skip the decoding. Every string getter
     * in this class and in Builder follows the same pattern.
     */
    public String getCategoryTitle() {
        Object obj = this.categoryTitle_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.categoryTitle_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Mirror of the String getter: a stored String is encoded to UTF-8 once and the ByteString
     * replaces it in the field. Calls that alternate between this and getCategoryTitle therefore
     * convert every time, because each call swaps the stored form.
     */
    public ByteString getCategoryTitleBytes() {
        Object obj = this.categoryTitle_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.categoryTitle_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Same String and ByteString caching as getCategoryTitle, applied to cta_bg_color.
     */
    public String getCtaBgColor() {
        Object obj = this.ctaBgColor_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.ctaBgColor_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches the cta_bg_color bytes, replacing any stored String.
     */
    public ByteString getCtaBgColorBytes() {
        Object obj = this.ctaBgColor_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ctaBgColor_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Decodes and caches cta_text as a String on first use.
     */
    public String getCtaText() {
        Object obj = this.ctaText_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.ctaText_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches cta_text as bytes on first use.
     */
    public ByteString getCtaTextBytes() {
        Object obj = this.ctaText_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ctaText_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Returns the shared empty instance, the same object getDefaultInstance returns.
     */
    @Override
    public PeekData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes and caches icon_url as a String on first use.
     */
    public String getIconUrl() {
        Object obj = this.iconUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.iconUrl_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches icon_url as bytes on first use.
     */
    public ByteString getIconUrlBytes() {
        Object obj = this.iconUrl_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.iconUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public Parser<PeekData> getParserForType() {
        return PARSER;
    }

    /**
     * Decodes and caches ribbon_bg_color as a String on first use.
     */
    public String getRibbonBgColor() {
        Object obj = this.ribbonBgColor_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.ribbonBgColor_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches ribbon_bg_color as bytes on first use.
     */
    public ByteString getRibbonBgColorBytes() {
        Object obj = this.ribbonBgColor_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ribbonBgColor_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Computes the encoded length once and caches it in memoizedSize, where -1 means not yet
     * computed. Each string counts only when non-empty, the count only when non-zero, the flag
     * only when true and the nested message only when its presence bit is set. Unknown fields are
     * added last. These rules must match writeTo exactly, or a caller that sizes a buffer from
     * this value gets the wrong length.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Although named after strings, this variable accumulates the size of every field,
        // starting with the title.
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.title_) ? GeneratedMessageV3.computeStringSize(1, this.title_) : 0;
        if (!GeneratedMessageV3.isStringEmpty(this.shortTitle_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(2, this.shortTitle_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.sourceName_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.sourceName_);
        }
        // A count of 0 contributes no bytes, matching writeTo, which also skips it.
        long heartCount = this.heartCount_;
        if (heartCount != 0) {
            computeStringSize += CodedOutputStream.n(4, heartCount);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.shortUrl_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.shortUrl_);
        }
        // Presence comes from the message's own bit rather than a null check. A glance context
        // that was set, even to an empty message, is therefore counted.
        if ((this.bitField0_ & 1) != 0) {
            computeStringSize += CodedOutputStream.p(6, getGlanceContext());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ctaText_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(7, this.ctaText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ribbonBgColor_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(8, this.ribbonBgColor_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ctaBgColor_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(9, this.ctaBgColor_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.iconUrl_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(10, this.iconUrl_);
        }
        // A true flag adds its tag and value, while false adds nothing.
        if (this.showAnim_) {
            computeStringSize += CodedOutputStream.c(11);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.subText_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(12, this.subText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.categoryTitle_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(13, this.categoryTitle_);
        }
        // The total is stored before returning, so later calls take the early return at the top.
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Decodes and caches short_title as a String on first use.
     */
    public String getShortTitle() {
        Object obj = this.shortTitle_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.shortTitle_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches short_title as bytes on first use.
     */
    public ByteString getShortTitleBytes() {
        Object obj = this.shortTitle_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.shortTitle_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Decodes and caches short_url as a String on first use.
     */
    public String getShortUrl() {
        Object obj = this.shortUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.shortUrl_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches short_url as bytes on first use.
     */
    public ByteString getShortUrlBytes() {
        Object obj = this.shortUrl_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.shortUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public boolean getShowAnim() {
        return this.showAnim_;
    }

    /**
     * Decodes and caches source_name as a String on first use.
     */
    public String getSourceName() {
        Object obj = this.sourceName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.sourceName_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches source_name as bytes on first use.
     */
    public ByteString getSourceNameBytes() {
        Object obj = this.sourceName_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.sourceName_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Decodes and caches sub_text as a String on first use.
     */
    public String getSubText() {
        Object obj = this.subText_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.subText_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches sub_text as bytes on first use.
     */
    public ByteString getSubTextBytes() {
        Object obj = this.subText_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.subText_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Decodes and caches title as a String on first use.
     */
    public String getTitle() {
        Object obj = this.title_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.title_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches title as bytes on first use.
     */
    public ByteString getTitleBytes() {
        Object obj = this.title_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.title_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that really works out
     * to 0 is recomputed on every call. The descriptor's hash seeds the value. Each field's number
     * and value are then folded in with the multipliers 37 and 53 in field-number order, and the
     * unknown fields come last. The same fields feed equals, so messages that equals accepts
     * produce the same hash.
     */
    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
        hash = ((getTitle().hashCode() + hash) * 37 + 2) * 53;
        hash = ((getShortTitle().hashCode() + hash) * 37 + 3) * 53;
        hash = ((getSourceName().hashCode() + hash) * 37 + 4) * 53;
        hash = ((Internal.hashLong(getHeartCount()) + hash) * 37 + 5) * 53;
        hash = getShortUrl().hashCode() + hash;
        // The nested message's hash is mixed in only when it is present, in line with equals,
        // which ignores it when both sides lack it.
        if (hasGlanceContext()) {
            hash = getGlanceContext().hashCode() + androidx.activity.i.j(hash, 37, 6, 53);
        }
        hash = androidx.activity.i.j(hash, 37, 7, 53);
        hash = ((getCtaText().hashCode() + hash) * 37 + 8) * 53;
        hash = ((getRibbonBgColor().hashCode() + hash) * 37 + 9) * 53;
        hash = ((getCtaBgColor().hashCode() + hash) * 37 + 10) * 53;
        hash = ((getIconUrl().hashCode() + hash) * 37 + 11) * 53;
        hash = ((Internal.hashBoolean(getShowAnim()) + hash) * 37 + 12) * 53;
        hash = ((getSubText().hashCode() + hash) * 37 + 13) * 53;
        hash = (getCategoryTitle().hashCode() + hash) * 29;
        hash = getUnknownFields().hashCode() + hash;
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Supplies the table behind reflective access such as getField and setField in the
        // superclass. ensureFieldAccessorsInitialized links the shared table to the accessor
        // methods of PeekData and Builder before it is returned.
        GeneratedMessageV3.FieldAccessorTable table = ContentProto.peekDataFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(PeekData.class, Builder.class);
        return table;
    }

    /**
     * The check has no conditions, so the first call records 1 and returns true, and later calls
     * take the cached branch.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Equivalent to the static newBuilder, giving an empty Builder.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a Builder attached to a parent builder, so edits to it are reported to that parent
     * through onChanged. The int argument only selects the public constructor.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, 0);
    }

    /**
     * Returns a new empty message on each call, distinct from DEFAULT_INSTANCE.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PeekData();
    }

    /**
     * An empty Builder already matches the default instance, so the merge is skipped for it. Any
     * other message has each non-default field copied in by mergeFrom.
     */
    @Override
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder(0);
        }
        return new Builder(0).mergeFrom(this);
    }

    /**
     * Writes fields in ascending field-number order with the same skip rules as getSerializedSize,
     * then the unknown fields. A message holding only title "A" and heart count 3, for example,
     * writes field 1 and field 4 and nothing for the other eleven fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.title_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.title_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.shortTitle_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.shortTitle_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.sourceName_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.sourceName_);
        }
        // The count is read into a local once and written only when non-zero.
        long heartCount = this.heartCount_;
        if (heartCount != 0) {
            codedOutputStream.Y(4, heartCount);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.shortUrl_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.shortUrl_);
        }
        // The nested message is written whenever its presence bit is set, even when it equals
        // GlanceContext's default instance.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.O(6, getGlanceContext());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ctaText_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 7, this.ctaText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ribbonBgColor_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.ribbonBgColor_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.ctaBgColor_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 9, this.ctaBgColor_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.iconUrl_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 10, this.iconUrl_);
        }
        // Written only when true, so false and unset look the same to a reader.
        boolean showAnim = this.showAnim_;
        if (showAnim) {
            codedOutputStream.writeBool(11, showAnim);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.subText_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 12, this.subText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.categoryTitle_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 13, this.categoryTitle_);
        }
        // Unknown fields kept from parsing are written back last, so a round trip keeps fields
        // this class does not recognize.
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Entry point used by Builder.buildPartial. The cast selects the private constructor that
     * forwards to the superclass; without it, this call would resolve to this same constructor.
     */
    public PeekData(Builder builder) {
        this((GeneratedMessageV3.Builder) builder);
    }

    /**
     * Mutable counterpart of PeekData. Each setter stores the value, sets the field's bit in
     * bitField0_ and calls onChanged, and buildPartial copies only the fields whose bit is set.
     * Bits follow field-number order: 1 for title, 2, 4, 8 for heart_count, 16, 32 for
     * glance_context, and on up to 4096 for category_title. The nested message is held in
     * glanceContext_ until a nested builder is requested, after which glanceContextBuilder_ holds
     * it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PeekDataOrBuilder {
        /**
         * One bit per field: field k uses the value 2 to the power k-1. clear() zeroes the whole
         * set and each clearX removes one bit.
         */
        private int bitField0_;
        /**
         * Null until getGlanceContextFieldBuilder runs. From then on it holds the nested value,
         * and glanceContext_ is set to null.
         */
        private SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> glanceContextBuilder_;
        /**
         * Plain storage for the nested message while no nested builder exists. Null means nothing
         * has been set.
         */
        private GlanceContext glanceContext_;
        private long heartCount_;
        private boolean showAnim_;
        /**
         * String fields hold a String or a ByteString, as in the message class, but are plain
         * fields rather than volatile.
         */
        private Object title_ = "";
        private Object shortTitle_ = "";
        private Object sourceName_ = "";
        private Object shortUrl_ = "";
        private Object ctaText_ = "";
        private Object ribbonBgColor_ = "";
        private Object ctaBgColor_ = "";
        private Object iconUrl_ = "";
        private Object subText_ = "";
        private Object categoryTitle_ = "";

        /**
         * Only reached through Builder(int), which newBuilder and toBuilder use.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Keeps the parent link so changes made here are reported to the enclosing builder.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Same as buildPartial plus the initialization check. PeekData.isInitialized has no
         * conditions, so for this type build returns the same message buildPartial would.
         */
        @Override
        public PeekData build() {
            PeekData buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Skips the copy when no bit is set, leaving a message with every field at its default.
         * onBuilt then reports to the superclass that this builder has produced a message.
         */
        @Override
        public PeekData buildPartial() {
            PeekData peekData = new PeekData(this);
            if (this.bitField0_ != 0) {
                buildPartial0(peekData);
            }
            onBuilt();
            return peekData;
        }

        /**
         * Resets every field and every bit. Any nested builder is released too, so
         * getGlanceContext returns the default instance afterwards.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.title_ = "";
            this.shortTitle_ = "";
            this.sourceName_ = "";
            this.heartCount_ = 0L;
            this.shortUrl_ = "";
            this.glanceContext_ = null;
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.glanceContextBuilder_ = null;
            }
            this.ctaText_ = "";
            this.ribbonBgColor_ = "";
            this.ctaBgColor_ = "";
            this.iconUrl_ = "";
            this.showAnim_ = false;
            this.subText_ = "";
            this.categoryTitle_ = "";
            return this;
        }

        /**
         * Restores the empty default, read from the default instance, and clears bit 4096. -4097
         * is the bitwise complement of 4096, so the AND keeps every other bit.
         */
        public Builder clearCategoryTitle() {
            this.categoryTitle_ = PeekData.getDefaultInstance().getCategoryTitle();
            this.bitField0_ &= -4097;
            onChanged();
            return this;
        }

        /**
         * -257 is the complement of 256, the cta_bg_color bit.
         */
        public Builder clearCtaBgColor() {
            this.ctaBgColor_ = PeekData.getDefaultInstance().getCtaBgColor();
            this.bitField0_ &= -257;
            onChanged();
            return this;
        }

        /**
         * -65 is the complement of 64, the cta_text bit.
         */
        public Builder clearCtaText() {
            this.ctaText_ = PeekData.getDefaultInstance().getCtaText();
            this.bitField0_ &= -65;
            onChanged();
            return this;
        }

        /**
         * Clears bit 32 (-33 is its complement) and drops both places the nested message can live.
         * hasGlanceContext then returns false, and the next built message has no glance context.
         */
        public Builder clearGlanceContext() {
            this.bitField0_ &= -33;
            this.glanceContext_ = null;
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.glanceContextBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * -9 is the complement of 8, the heart_count bit. The value returns to 0.
         */
        public Builder clearHeartCount() {
            this.bitField0_ &= -9;
            this.heartCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * -513 is the complement of 512, the icon_url bit.
         */
        public Builder clearIconUrl() {
            this.iconUrl_ = PeekData.getDefaultInstance().getIconUrl();
            this.bitField0_ &= -513;
            onChanged();
            return this;
        }

        /**
         * -129 is the complement of 128, the ribbon_bg_color bit.
         */
        public Builder clearRibbonBgColor() {
            this.ribbonBgColor_ = PeekData.getDefaultInstance().getRibbonBgColor();
            this.bitField0_ &= -129;
            onChanged();
            return this;
        }

        /**
         * -3 is the complement of 2, the short_title bit.
         */
        public Builder clearShortTitle() {
            this.shortTitle_ = PeekData.getDefaultInstance().getShortTitle();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        /**
         * -17 is the complement of 16, the short_url bit.
         */
        public Builder clearShortUrl() {
            this.shortUrl_ = PeekData.getDefaultInstance().getShortUrl();
            this.bitField0_ &= -17;
            onChanged();
            return this;
        }

        /**
         * -1025 is the complement of 1024, the show_anim bit. The flag returns to false.
         */
        public Builder clearShowAnim() {
            this.bitField0_ &= -1025;
            this.showAnim_ = false;
            onChanged();
            return this;
        }

        /**
         * -5 is the complement of 4, the source_name bit.
         */
        public Builder clearSourceName() {
            this.sourceName_ = PeekData.getDefaultInstance().getSourceName();
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        /**
         * -2049 is the complement of 2048, the sub_text bit.
         */
        public Builder clearSubText() {
            this.subText_ = PeekData.getDefaultInstance().getSubText();
            this.bitField0_ &= -2049;
            onChanged();
            return this;
        }

        /**
         * -2 is the complement of 1, the title bit.
         */
        public Builder clearTitle() {
            this.title_ = PeekData.getDefaultInstance().getTitle();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Same caching as the message getter with the branches in the other order: a stored
         * ByteString is decoded once and replaced by the String.
         */
        public String getCategoryTitle() {
            Object obj = this.categoryTitle_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.categoryTitle_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Encodes a stored String once and keeps the ByteString in its place.
         */
        public ByteString getCategoryTitleBytes() {
            Object obj = this.categoryTitle_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.categoryTitle_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getCtaBgColor() {
            Object obj = this.ctaBgColor_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.ctaBgColor_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getCtaBgColorBytes() {
            Object obj = this.ctaBgColor_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.ctaBgColor_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getCtaText() {
            Object obj = this.ctaText_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.ctaText_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getCtaTextBytes() {
            Object obj = this.ctaText_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.ctaText_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public PeekData getDefaultInstanceForType() {
            return PeekData.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ContentProto.peekDataDescriptor;
        }

        /**
         * Reads from whichever place holds the value. The nested builder is checked first, because
         * once it exists glanceContext_ is null. With no nested builder and nothing set, the
         * default instance is returned.
         */
        public GlanceContext getGlanceContext() {
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder == null) {
                GlanceContext glanceContext = this.glanceContext_;
                if (glanceContext == null) {
                    return GlanceContext.getDefaultInstance();
                }
                return glanceContext;
            }
            return fieldBuilder.e();
        }

        /**
         * Marks the field present before handing out the nested builder, and creates that builder
         * if needed. Even an untouched nested builder therefore makes the field appear, as an
         * empty message, in the built PeekData and on the wire.
         */
        public GlanceContext.Builder getGlanceContextBuilder() {
            this.bitField0_ |= 32;
            onChanged();
            return getGlanceContextFieldBuilder().d();
        }

        /**
         * Read-only view of the nested value that does not create a nested builder, unlike
         * getGlanceContextBuilder.
         */
        public GlanceContextOrBuilder getGlanceContextOrBuilder() {
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.f();
            }
            GlanceContext glanceContext = this.glanceContext_;
            if (glanceContext == null) {
                return GlanceContext.getDefaultInstance();
            }
            return glanceContext;
        }

        public long getHeartCount() {
            return this.heartCount_;
        }

        public String getIconUrl() {
            Object obj = this.iconUrl_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.iconUrl_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getIconUrlBytes() {
            Object obj = this.iconUrl_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.iconUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getRibbonBgColor() {
            Object obj = this.ribbonBgColor_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.ribbonBgColor_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getRibbonBgColorBytes() {
            Object obj = this.ribbonBgColor_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.ribbonBgColor_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getShortTitle() {
            Object obj = this.shortTitle_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.shortTitle_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getShortTitleBytes() {
            Object obj = this.shortTitle_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.shortTitle_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getShortUrl() {
            Object obj = this.shortUrl_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.shortUrl_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getShortUrlBytes() {
            Object obj = this.shortUrl_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.shortUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean getShowAnim() {
            return this.showAnim_;
        }

        public String getSourceName() {
            Object obj = this.sourceName_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.sourceName_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getSourceNameBytes() {
            Object obj = this.sourceName_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.sourceName_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getSubText() {
            Object obj = this.subText_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.subText_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getSubTextBytes() {
            Object obj = this.subText_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.subText_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getTitle() {
            Object obj = this.title_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.title_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getTitleBytes() {
            Object obj = this.title_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.title_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Builder presence uses bit 32, not the bit 1 the built message uses.
         */
        public boolean hasGlanceContext() {
            if ((this.bitField0_ & 32) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = ContentProto.peekDataFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(PeekData.class, Builder.class);
            return table;
        }

        /**
         * No field is required, so a builder can always be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Copies each field of the other message that differs from its default. An empty string, 0
         * or false in the other message leaves this builder's value in place: merging a message
         * with title "" into a builder titled "X" keeps "X". Strings are copied in their stored
         * form through the static getX2 accessors, so no conversion between String and ByteString
         * happens. The nested message is merged rather than replaced, and unknown fields are
         * merged last.
         */
        public Builder mergeFrom(PeekData peekData) {
            // The default instance has nothing to contribute, so every comparison is skipped.
            if (peekData == PeekData.getDefaultInstance()) {
                return this;
            }
            if (!peekData.getTitle().isEmpty()) {
                this.title_ = PeekData.getTitle2(peekData);
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!peekData.getShortTitle().isEmpty()) {
                this.shortTitle_ = PeekData.getShortTitle2(peekData);
                this.bitField0_ |= 2;
                onChanged();
            }
            if (!peekData.getSourceName().isEmpty()) {
                this.sourceName_ = PeekData.getSourceName2(peekData);
                this.bitField0_ |= 4;
                onChanged();
            }
            // Goes through the setter, which also sets bit 8 and reports the change.
            if (peekData.getHeartCount() != 0) {
                setHeartCount(peekData.getHeartCount());
            }
            if (!peekData.getShortUrl().isEmpty()) {
                this.shortUrl_ = PeekData.getShortUrl2(peekData);
                this.bitField0_ |= 16;
                onChanged();
            }
            // Merged into any existing value rather than overwriting it, following
            // mergeGlanceContext's rules.
            if (peekData.hasGlanceContext()) {
                mergeGlanceContext(peekData.getGlanceContext());
            }
            if (!peekData.getCtaText().isEmpty()) {
                this.ctaText_ = PeekData.getCtaText2(peekData);
                this.bitField0_ |= 64;
                onChanged();
            }
            if (!peekData.getRibbonBgColor().isEmpty()) {
                this.ribbonBgColor_ = PeekData.getRibbonBgColor2(peekData);
                this.bitField0_ |= 128;
                onChanged();
            }
            if (!peekData.getCtaBgColor().isEmpty()) {
                this.ctaBgColor_ = PeekData.getCtaBgColor2(peekData);
                this.bitField0_ |= 256;
                onChanged();
            }
            if (!peekData.getIconUrl().isEmpty()) {
                this.iconUrl_ = PeekData.getIconUrl2(peekData);
                this.bitField0_ |= 512;
                onChanged();
            }
            // Only true is copied, since false is the default and would not change the builder.
            if (peekData.getShowAnim()) {
                setShowAnim(peekData.getShowAnim());
            }
            if (!peekData.getSubText().isEmpty()) {
                this.subText_ = PeekData.getSubText2(peekData);
                this.bitField0_ |= 2048;
                onChanged();
            }
            if (!peekData.getCategoryTitle().isEmpty()) {
                this.categoryTitle_ = PeekData.getCategoryTitle2(peekData);
                this.bitField0_ |= 4096;
                onChanged();
            }
            // Unknown fields from both sides are combined rather than replaced.
            mergeUnknownFields(peekData.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder setCategoryTitle(String str) {
            // getClass() acts as the null check: a null argument throws NullPointerException
            // before any field changes.
            str.getClass();
            this.categoryTitle_ = str;
            this.bitField0_ |= 4096;
            onChanged();
            return this;
        }

        public Builder setCategoryTitleBytes(ByteString byteString) {
            byteString.getClass();
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so a later
            // String getter always decodes well-formed text.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.categoryTitle_ = byteString;
            this.bitField0_ |= 4096;
            onChanged();
            return this;
        }

        public Builder setCtaBgColor(String str) {
            str.getClass();
            this.ctaBgColor_ = str;
            this.bitField0_ |= 256;
            onChanged();
            return this;
        }

        public Builder setCtaBgColorBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.ctaBgColor_ = byteString;
            this.bitField0_ |= 256;
            onChanged();
            return this;
        }

        public Builder setCtaText(String str) {
            str.getClass();
            this.ctaText_ = str;
            this.bitField0_ |= 64;
            onChanged();
            return this;
        }

        public Builder setCtaTextBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.ctaText_ = byteString;
            this.bitField0_ |= 64;
            onChanged();
            return this;
        }

        /**
         * Replaces any current nested value. Null is rejected here only on the plain-field path;
         * when a nested builder is active, the value is handed to it instead.
         */
        public Builder setGlanceContext(GlanceContext glanceContext) {
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder == null) {
                glanceContext.getClass();
                this.glanceContext_ = glanceContext;
            } else {
                fieldBuilder.i(glanceContext);
            }
            this.bitField0_ |= 32;
            onChanged();
            return this;
        }

        /**
         * The given builder is built at call time, so changes made to it afterwards do not reach
         * this message.
         */
        public Builder setGlanceContext(GlanceContext.Builder builder) {
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder == null) {
                this.glanceContext_ = builder.build();
            } else {
                fieldBuilder.i(builder.build());
            }
            this.bitField0_ |= 32;
            onChanged();
            return this;
        }

        /**
         * Any long is accepted. Setting 0 still sets bit 8, but the built message leaves 0 off the
         * wire, so after serializing it reads back as unset.
         */
        public Builder setHeartCount(long heartCount) {
            this.heartCount_ = heartCount;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder setIconUrl(String str) {
            str.getClass();
            this.iconUrl_ = str;
            this.bitField0_ |= 512;
            onChanged();
            return this;
        }

        public Builder setIconUrlBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.iconUrl_ = byteString;
            this.bitField0_ |= 512;
            onChanged();
            return this;
        }

        public Builder setRibbonBgColor(String str) {
            str.getClass();
            this.ribbonBgColor_ = str;
            this.bitField0_ |= 128;
            onChanged();
            return this;
        }

        public Builder setRibbonBgColorBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.ribbonBgColor_ = byteString;
            this.bitField0_ |= 128;
            onChanged();
            return this;
        }

        public Builder setShortTitle(String str) {
            str.getClass();
            this.shortTitle_ = str;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setShortTitleBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.shortTitle_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setShortUrl(String str) {
            str.getClass();
            this.shortUrl_ = str;
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        public Builder setShortUrlBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.shortUrl_ = byteString;
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        /**
         * Setting false still sets bit 1024, but writeTo skips false, so the wire form is the same
         * as leaving the flag unset.
         */
        public Builder setShowAnim(boolean showAnim) {
            this.showAnim_ = showAnim;
            this.bitField0_ |= 1024;
            onChanged();
            return this;
        }

        public Builder setSourceName(String str) {
            str.getClass();
            this.sourceName_ = str;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder setSourceNameBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sourceName_ = byteString;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder setSubText(String str) {
            str.getClass();
            this.subText_ = str;
            this.bitField0_ |= 2048;
            onChanged();
            return this;
        }

        public Builder setSubTextBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.subText_ = byteString;
            this.bitField0_ |= 2048;
            onChanged();
            return this;
        }

        public Builder setTitle(String str) {
            str.getClass();
            this.title_ = str;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.title_ = byteString;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        // The int argument only tells these constructors apart from the private ones.
        public Builder(int unused) {
            this();
        }

        /**
         * Used by newBuilderForType(parent). The int argument picks this public constructor over
         * the private one.
         */
        public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
            this(parent);
        }

        /**
         * Copies each field whose builder bit is set into the new message through the static
         * setters. Fields without a bit keep the defaults from the message's field initializers.
         */
        private void buildPartial0(PeekData peekData) {
            int bitField0 = this.bitField0_;
            if ((bitField0 & 1) != 0) {
                PeekData.setTitle2(peekData, this.title_);
            }
            if ((bitField0 & 2) != 0) {
                PeekData.setShortTitle2(peekData, this.shortTitle_);
            }
            if ((bitField0 & 4) != 0) {
                PeekData.setSourceName2(peekData, this.sourceName_);
            }
            if ((bitField0 & 8) != 0) {
                PeekData.setHeartCount2(peekData, this.heartCount_);
            }
            if ((bitField0 & 16) != 0) {
                PeekData.setShortUrl2(peekData, this.shortUrl_);
            }
            // The built message tracks only the presence of glance_context, in its bit 1.
            int toBitField0 = 0;
            if ((bitField0 & 32) != 0) {
                SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
                // Takes the value from the nested builder when one is active, otherwise from the
                // plain field.
                PeekData.setGlanceContext2(peekData, fieldBuilder == null ? this.glanceContext_ : fieldBuilder.b());
                toBitField0 = 1;
            }
            if ((bitField0 & 64) != 0) {
                PeekData.setCtaText2(peekData, this.ctaText_);
            }
            if ((bitField0 & 128) != 0) {
                PeekData.setRibbonBgColor2(peekData, this.ribbonBgColor_);
            }
            if ((bitField0 & 256) != 0) {
                PeekData.setCtaBgColor2(peekData, this.ctaBgColor_);
            }
            if ((bitField0 & 512) != 0) {
                PeekData.setIconUrl2(peekData, this.iconUrl_);
            }
            if ((bitField0 & 1024) != 0) {
                PeekData.setShowAnim2(peekData, this.showAnim_);
            }
            if ((bitField0 & 2048) != 0) {
                PeekData.setSubText2(peekData, this.subText_);
            }
            if ((bitField0 & 4096) != 0) {
                PeekData.setCategoryTitle2(peekData, this.categoryTitle_);
            }
            // ORs in rather than overwrites, so any bit already on the new message is kept.
            PeekData.setBitField0(peekData, PeekData.getBitField0(peekData) | toBitField0);
        }

        /**
         * When the runtime flag alwaysUseFieldBuilders is on, the nested builder is created at
         * construction, and glanceContext_ goes unused from then on.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getGlanceContextFieldBuilder();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ContentProto.peekDataDescriptor;
        }

        /**
         * Creates the nested builder lazily, seeded with the current value (the default instance
         * when unset), the parent link and the clean state. glanceContext_ is then set to null so
         * the value lives in one place only, which is why every reader checks
         * glanceContextBuilder_ first.
         */
        private SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> getGlanceContextFieldBuilder() {
            if (this.glanceContextBuilder_ == null) {
                this.glanceContextBuilder_ = new SingleFieldBuilderV3<>(getGlanceContext(), getParentForChildren(), isClean());
                this.glanceContext_ = null;
            }
            return this.glanceContextBuilder_;
        }

        /**
         * Takes the typed fast path for another PeekData. Any other message type goes to the
         * superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof PeekData) {
                return mergeFrom((PeekData) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Combines the incoming value with what is already stored. If a non-default value is
         * present, the two are merged field by field through a nested builder. If nothing or only
         * the default instance is stored, the incoming message simply replaces it. When a nested
         * builder is already active, the work is handed to it.
         */
        public Builder mergeGlanceContext(GlanceContext glanceContext) {
            SingleFieldBuilderV3<GlanceContext, GlanceContext.Builder, GlanceContextOrBuilder> fieldBuilder = this.glanceContextBuilder_;
            if (fieldBuilder == null) {
                if ((this.bitField0_ & 32) != 0) {
                    GlanceContext glanceContext2 = this.glanceContext_;
                    if (glanceContext2 != null && glanceContext2 != GlanceContext.getDefaultInstance()) {
                        getGlanceContextBuilder().mergeFrom(glanceContext);
                    } else {
                        this.glanceContext_ = glanceContext;
                    }
                } else {
                    this.glanceContext_ = glanceContext;
                }
            } else {
                fieldBuilder.g(glanceContext);
            }
            if (this.glanceContext_ != null) {
                this.bitField0_ |= 32;
                onChanged();
            }
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        /**
         * Reads tags until tag 0, which marks the end of input, or until parseUnknownField returns
         * false. Each recognized tag stores its field and sets its bit. A field seen more than
         * once keeps its last value, except field 6, which is read through the nested field
         * builder; that builder is created here if needed.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Null check: a null registry throws NullPointerException before anything is read.
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.G();
                    switch (tag) {
                        // Tag 0 is never a valid field tag, so it ends the loop.
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 with wire type 2 (1 * 8 + 2). Every case label here
                        // follows the same formula.
                        case 10:
                            this.title_ = input.F();
                            this.bitField0_ |= 1;
                            continue;
                        case 18:
                            this.shortTitle_ = input.F();
                            this.bitField0_ |= 2;
                            continue;
                        case 26:
                            this.sourceName_ = input.F();
                            this.bitField0_ |= 4;
                            continue;
                        // 32 is field 4 with varint wire type 0 (4 * 8 + 0).
                        case 32:
                            this.heartCount_ = input.v();
                            this.bitField0_ |= 8;
                            continue;
                        case 42:
                            this.shortUrl_ = input.F();
                            this.bitField0_ |= 16;
                            continue;
                        // 50 is field 6 with wire type 2 (6 * 8 + 2). The presence bit is set
                        // after the nested read.
                        case 50:
                            input.readMessage(getGlanceContextFieldBuilder().d(), extensionRegistry);
                            this.bitField0_ |= 32;
                            continue;
                        case 58:
                            this.ctaText_ = input.F();
                            this.bitField0_ |= 64;
                            continue;
                        case 66:
                            this.ribbonBgColor_ = input.F();
                            this.bitField0_ |= 128;
                            continue;
                        case 74:
                            this.ctaBgColor_ = input.F();
                            this.bitField0_ |= 256;
                            continue;
                        case 82:
                            this.iconUrl_ = input.F();
                            this.bitField0_ |= 512;
                            continue;
                        // 88 is field 11 with varint wire type 0 (11 * 8 + 0).
                        case 88:
                            this.showAnim_ = input.m();
                            this.bitField0_ |= 1024;
                            continue;
                        case 98:
                            this.subText_ = input.F();
                            this.bitField0_ |= 2048;
                            continue;
                        case 106:
                            this.categoryTitle_ = input.F();
                            this.bitField0_ |= 4096;
                            continue;
                        // Unrecognized tags are kept as unknown fields. A false return from
                        // parseUnknownField stops the loop.
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                continue;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Turns a wrapped I/O failure back into an IOException for the caller.
                throw e.unwrapIOException();
            } finally {
                // Runs even after a failure, so a parent builder learns of the fields read before
                // the error.
                onChanged();
            }
            return this;
        }
    }

    // Accessors through which the builder reads and writes this message's private fields.
    public static int getBitField0(PeekData peekData) {
        // Read by Builder.buildPartial0 before it ORs in the presence bit.
        return peekData.bitField0_;
    }

    /**
     * Returns the stored object, String or ByteString, as is. Builder.mergeFrom uses these getX2
     * accessors to copy a field in whatever form it is held.
     */
    public static Object getCategoryTitle2(PeekData peekData) {
        return peekData.categoryTitle_;
    }

    public static Object getCtaBgColor2(PeekData peekData) {
        return peekData.ctaBgColor_;
    }

    public static Object getCtaText2(PeekData peekData) {
        return peekData.ctaText_;
    }

    public static Object getIconUrl2(PeekData peekData) {
        return peekData.iconUrl_;
    }

    public static Object getRibbonBgColor2(PeekData peekData) {
        return peekData.ribbonBgColor_;
    }

    public static Object getShortTitle2(PeekData peekData) {
        return peekData.shortTitle_;
    }

    public static Object getShortUrl2(PeekData peekData) {
        return peekData.shortUrl_;
    }

    public static Object getSourceName2(PeekData peekData) {
        return peekData.sourceName_;
    }

    public static Object getSubText2(PeekData peekData) {
        return peekData.subText_;
    }

    public static Object getTitle2(PeekData peekData) {
        return peekData.title_;
    }

    /**
     * Written by Builder.buildPartial0 with the presence bit for glance_context.
     */
    public static void setBitField0(PeekData peekData, int bitField0) {
        peekData.bitField0_ = bitField0;
    }

    /**
     * These setters write straight into a message. Builder.buildPartial0 calls them on the freshly
     * constructed message.
     */
    public static void setCategoryTitle2(PeekData peekData, Object value) {
        peekData.categoryTitle_ = value;
    }

    public static void setCtaBgColor2(PeekData peekData, Object value) {
        peekData.ctaBgColor_ = value;
    }

    public static void setCtaText2(PeekData peekData, Object value) {
        peekData.ctaText_ = value;
    }

    /**
     * Null means absent to getGlanceContext, but hasGlanceContext, getSerializedSize and writeTo
     * decide presence from bitField0_, not from this field.
     */
    public static void setGlanceContext2(PeekData peekData, GlanceContext glanceContext) {
        peekData.glanceContext_ = glanceContext;
    }

    /**
     * Stores the count as given; a 0 here is left off the wire by writeTo.
     */
    public static void setHeartCount2(PeekData peekData, long heartCount) {
        peekData.heartCount_ = heartCount;
    }

    public static void setIconUrl2(PeekData peekData, Object value) {
        peekData.iconUrl_ = value;
    }

    public static void setRibbonBgColor2(PeekData peekData, Object value) {
        peekData.ribbonBgColor_ = value;
    }

    public static void setShortTitle2(PeekData peekData, Object value) {
        peekData.shortTitle_ = value;
    }

    public static void setShortUrl2(PeekData peekData, Object value) {
        peekData.shortUrl_ = value;
    }

    /**
     * Stores the flag as given; false here is left off the wire by writeTo.
     */
    public static void setShowAnim2(PeekData peekData, boolean showAnim) {
        peekData.showAnim_ = showAnim;
    }

    public static void setSourceName2(PeekData peekData, Object value) {
        peekData.sourceName_ = value;
    }

    public static void setSubText2(PeekData peekData, Object value) {
        peekData.subText_ = value;
    }

    public static void setTitle2(PeekData peekData, Object value) {
        peekData.title_ = value;
    }

    /**
     * Returns the default instance when unset, so callers need no null check. Use hasGlanceContext
     * to tell unset apart from an empty message.
     */
    public GlanceContext getGlanceContext() {
        GlanceContext glanceContext = this.glanceContext_;
        return glanceContext == null ? GlanceContext.getDefaultInstance() : glanceContext;
    }

    /**
     * Same lookup as getGlanceContext, typed as the read-only interface.
     */
    public GlanceContextOrBuilder getGlanceContextOrBuilder() {
        GlanceContext glanceContext = this.glanceContext_;
        return glanceContext == null ? GlanceContext.getDefaultInstance() : glanceContext;
    }

    public long getHeartCount() {
        return this.heartCount_;
    }

    /**
     * The message tests bit 1, while Builder.hasGlanceContext tests bit 32 of its own bit set.
     */
    public boolean hasGlanceContext() {
        return (this.bitField0_ & 1) != 0;
    }
}

/*
 * Holds call-to-action metadata as a protocol buffer message with eleven fields. Six are text
 * fields without presence tracking, and five are presence-tracked: four booleans and a nested
 * CtaDisplay. A CtaMeta comes from the static parseFrom family, which runs PARSER and so
 * Builder.mergeFrom over wire bytes, or from filling a Builder through its setters and calling
 * build. Builder keeps one bit per field in its own bitField0_. buildPartial copies only flagged
 * fields into the new message through the static raw setters at the bottom of the class, and
 * remaps the five presence bits into the message's smaller mask. Serialization, sizing, equality
 * and hashing all skip a text field when it is empty and skip a presence field when its bit is
 * clear, so these methods must change together.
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
 * Implements CtaMetaOrBuilder, as Builder does, so code that only reads fields can take either a
 * finished message or a builder in progress.
 */
public final class CtaMeta extends GeneratedMessageV3 implements CtaMetaOrBuilder {
    /**
     * Field numbers are the ones used on the wire. A tag is the number shifted left three bits
     * plus the wire type, so field 7 (a nested message, wire type 2) arrives as tag 58 and field 9
     * (a boolean, wire type 0) arrives as tag 72.
     */
    public static final int CTA_DISPLAY_FIELD_NUMBER = 7;
    public static final int CUSTOM_CTA_LOADER_FIELD_NUMBER = 8;
    public static final int DISABLE_ON_OFFLINE_FIELD_NUMBER = 9;
    public static final int HL_CLICK_URL_FIELD_NUMBER = 3;
    public static final int LOCAL_ASSET_PATH_FIELD_NUMBER = 10;
    public static final int LS_SWIPE_URL_FIELD_NUMBER = 2;
    public static final int OPEN_IN_BG_FIELD_NUMBER = 6;
    public static final int OPEN_IN_EXT_FIELD_NUMBER = 11;
    public static final int ORIGINAL_URL_FIELD_NUMBER = 4;
    public static final int SHOULD_UNLOCK_FIELD_NUMBER = 5;
    public static final int URL_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance: every text field is "", every boolean is false, ctaDisplay_ is null
     * and no presence bit is set. toBuilder and Builder.mergeFrom compare against it by identity
     * to skip needless work.
     */
    private static final CtaMeta DEFAULT_INSTANCE = new CtaMeta();
    /**
     * Every parseFrom and parseDelimitedFrom overload ends up here. A fresh Builder merges the
     * input, and buildPartial returns the result without an initialization check.
     */
    private static final Parser<CtaMeta> PARSER = new AbstractParser<CtaMeta>() {
        public CtaMeta m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = CtaMeta.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                // On failure the exception carries whatever the builder had read so far, so a
                // caller catching it can still inspect the partial message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An UninitializedMessageException is converted into the checked parse exception,
                // so every failure path surfaces as InvalidProtocolBufferException with the
                // partial message attached.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other IOException raised while reading is wrapped the same way, keeping the
                // partial result.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * Presence bits for the five optional fields only: 1 shouldUnlock, 2 openInBg, 4 ctaDisplay, 8
     * disableOnOffline, 16 openInExt. The text fields carry no bit, and an empty string counts as
     * absent for them.
     */
    private int bitField0_;
    /**
     * Stays null until a builder supplies a nested value. The message getters substitute
     * CtaDisplay's default instance, so callers never see null.
     */
    private CtaDisplay ctaDisplay_;
    /**
     * Each text field is held as Object, either a String or a ByteString. The getters convert
     * between the two on demand and store the converted form back. The field is volatile so a
     * conversion cached by one thread becomes visible to others.
     */
    private volatile Object customCtaLoader_;
    private boolean disableOnOffline_;
    private volatile Object hlClickUrl_;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means checked and true.
     */
    private byte memoizedIsInitialized;
    private volatile Object originalUrl_;
    private boolean shouldUnlock_;
    private volatile Object url_;
    private volatile Object lsSwipeUrl_;
    private boolean openInBg_;
    private volatile Object localAssetPath_;
    private boolean openInExt_;

    /**
     * Sets every field to its default first. buildPartial then overwrites only the fields whose
     * builder bit is set, so a field the builder never touched stays "" or false.
     */
    public CtaMeta(Builder builder) {
        super(builder);
        this.url_ = "";
        this.lsSwipeUrl_ = "";
        this.hlClickUrl_ = "";
        this.originalUrl_ = "";
        this.shouldUnlock_ = false;
        this.openInBg_ = false;
        this.customCtaLoader_ = "";
        this.disableOnOffline_ = false;
        this.localAssetPath_ = "";
        this.openInExt_ = false;
        this.memoizedIsInitialized = -1;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AppMetaProto.descriptor;
    }

    /**
     * Binds the shared accessor table to this message class and its Builder before returning it.
     * Reflective reads and writes by field descriptor depend on that binding.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AppMetaProto.fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(CtaMeta.class, Builder.class);
        return table;
    }

    public static CtaMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public CtaMeta getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If the field holds a ByteString, it is decoded as UTF-8 once and the String replaces it, so
     * later calls return the cached String directly. The other text getters below follow the same
     * swap.
     */
    public String getUrl() {
        Object obj = this.url_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.url_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Inverse of getUrl: a String is encoded to UTF-8 bytes once and the ByteString is cached in
     * its place. Repeated calls to the two getters therefore flip the stored form back and forth.
     */
    public ByteString getUrlBytes() {
        Object obj = this.url_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.url_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public String getLsSwipeUrl() {
        Object obj = this.lsSwipeUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.lsSwipeUrl_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getLsSwipeUrlBytes() {
        Object obj = this.lsSwipeUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.lsSwipeUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public String getHlClickUrl() {
        Object obj = this.hlClickUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.hlClickUrl_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getHlClickUrlBytes() {
        Object obj = this.hlClickUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.hlClickUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public String getOriginalUrl() {
        Object obj = this.originalUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.originalUrl_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getOriginalUrlBytes() {
        Object obj = this.originalUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.originalUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Uses bit 1 of the message mask, while the builder tracks the same field with bit 16.
     * getShouldUnlock returns false both when the field was explicitly set to false and when it
     * was never set, so only this method tells the two apart.
     */
    public boolean hasShouldUnlock() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean getShouldUnlock() {
        return this.shouldUnlock_;
    }

    /**
     * Presence of openInBg is bit 2 in the message mask.
     */
    public boolean hasOpenInBg() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean getOpenInBg() {
        return this.openInBg_;
    }

    /**
     * Presence of ctaDisplay is bit 4 in the message mask. getCtaDisplay alone cannot tell absence
     * apart, because it returns the default instance when the field is unset.
     */
    public boolean hasCtaDisplay() {
        return (this.bitField0_ & 4) != 0;
    }

    /**
     * Never returns null: an unset field yields CtaDisplay's default instance, so callers may
     * chain reads without a null check.
     */
    public CtaDisplay getCtaDisplay() {
        CtaDisplay ctaDisplay = this.ctaDisplay_;
        return ctaDisplay == null ? CtaDisplay.getDefaultInstance() : ctaDisplay;
    }

    /**
     * The message form of a CtaDisplay serves as its own OrBuilder view, so this returns the same
     * object getCtaDisplay would.
     */
    public CtaDisplayOrBuilder getCtaDisplayOrBuilder() {
        CtaDisplay ctaDisplay = this.ctaDisplay_;
        return ctaDisplay == null ? CtaDisplay.getDefaultInstance() : ctaDisplay;
    }

    public String getCustomCtaLoader() {
        Object obj = this.customCtaLoader_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.customCtaLoader_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getCustomCtaLoaderBytes() {
        Object obj = this.customCtaLoader_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.customCtaLoader_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Presence of disableOnOffline is bit 8 in the message mask.
     */
    public boolean hasDisableOnOffline() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean getDisableOnOffline() {
        return this.disableOnOffline_;
    }

    public String getLocalAssetPath() {
        Object obj = this.localAssetPath_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.localAssetPath_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getLocalAssetPathBytes() {
        Object obj = this.localAssetPath_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.localAssetPath_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Presence of openInExt is bit 16 in the message mask, the highest bit the message uses.
     */
    public boolean hasOpenInExt() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean getOpenInExt() {
        return this.openInExt_;
    }

    /**
     * The ByteBuffer, ByteString and byte-array overloads report bad input only as
     * InvalidProtocolBufferException, with or without an extension registry.
     */
    public static CtaMeta parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.k(byteBuffer);
    }

    public static CtaMeta parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.i(byteBuffer, extensionRegistry);
    }

    public static CtaMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.c(byteString);
    }

    public static CtaMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.g(byteString, extensionRegistry);
    }

    public static CtaMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.a(data);
    }

    public static CtaMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CtaMeta) PARSER.j(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so an error from the underlying stream
     * surfaces as a plain IOException rather than a parse exception.
     */
    public static CtaMeta parseFrom(InputStream inputStream) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static CtaMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes and reads only that many bytes. This
     * allows several messages written in delimited form to be read one after another from a single
     * stream.
     */
    public static CtaMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static CtaMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CtaMeta parseFrom(CodedInputStream input) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CtaMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CtaMeta) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Goes through toBuilder on the default instance, which takes the fresh-builder branch without
     * merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's set fields into an empty builder via mergeFrom(CtaMeta). The same
     * non-empty and has-bit rules apply, so empty text values in the prototype are not copied.
     */
    public static Builder newBuilder(CtaMeta prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * For the default instance a plain new Builder is already equivalent, so the merge is skipped.
     * Any other instance is merged field by field into a fresh builder.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent. Its onChanged calls then notify that parent, which
     * is how a CtaMeta builder nested inside another message's builder reports edits upward.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of CtaMeta. Its bitField0_ holds one bit per field, with field number n
     * at bit 1 << (n - 1). For example, url (field 1) is bit 1, ctaDisplay (field 7) is bit 64 and
     * openInExt (field 11) is bit 1024.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CtaMetaOrBuilder {
        private int bitField0_;
        /**
         * Only one of ctaDisplayBuilder_ and ctaDisplay_ holds the nested value at a time. Once
         * getCtaDisplayFieldBuilder creates the field builder it nulls ctaDisplay_, and every
         * later read and write of the nested field goes through the field builder.
         */
        private SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> ctaDisplayBuilder_;
        private CtaDisplay ctaDisplay_;
        private Object customCtaLoader_;
        private boolean disableOnOffline_;
        private Object hlClickUrl_;
        private Object localAssetPath_;
        private Object lsSwipeUrl_;
        private boolean openInBg_;
        private boolean openInExt_;
        private Object originalUrl_;
        private boolean shouldUnlock_;
        private Object url_;

        public static final Descriptors.Descriptor getDescriptor() {
            return AppMetaProto.descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AppMetaProto.fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CtaMeta.class, Builder.class);
            return table;
        }

        private Builder() {
            this.url_ = "";
            this.lsSwipeUrl_ = "";
            this.hlClickUrl_ = "";
            this.originalUrl_ = "";
            this.customCtaLoader_ = "";
            this.localAssetPath_ = "";
            // Both constructors finish here. When the base class's alwaysUseFieldBuilders switch
            // is on, the nested field builder is created eagerly instead of on first access.
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.url_ = "";
            this.lsSwipeUrl_ = "";
            this.hlClickUrl_ = "";
            this.originalUrl_ = "";
            this.customCtaLoader_ = "";
            this.localAssetPath_ = "";
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getCtaDisplayFieldBuilder();
            }
        }

        /**
         * Resets all eleven fields and the whole mask. It also drops the nested field builder, so
         * the next nested access starts again from the default instance.
         */
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.url_ = "";
            this.lsSwipeUrl_ = "";
            this.hlClickUrl_ = "";
            this.originalUrl_ = "";
            this.shouldUnlock_ = false;
            this.openInBg_ = false;
            this.ctaDisplay_ = null;
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.ctaDisplayBuilder_ = null;
            }
            this.customCtaLoader_ = "";
            this.disableOnOffline_ = false;
            this.localAssetPath_ = "";
            this.openInExt_ = false;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return AppMetaProto.descriptor;
        }

        public CtaMeta getDefaultInstanceForType() {
            return CtaMeta.getDefaultInstance();
        }

        /**
         * Builds the partial result, then checks it with isInitialized and throws
         * UninitializedMessageException when that check fails.
         */
        public CtaMeta build() {
            CtaMeta result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * When no builder bit is set, the copy step is skipped and the result keeps the
         * constructor defaults. onBuilt runs in every case before returning.
         */
        public CtaMeta buildPartial() {
            CtaMeta result = new CtaMeta(this);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        // The builder tracks every field in its own bit; only optional fields carry presence bits in the message.
        private void buildPartial0(CtaMeta result) {
            // Text fields (bits 1, 2, 4, 8, 128 and 512) are copied without touching presence,
            // because the message treats empty text as absent.
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                CtaMeta.setRawUrl(result, this.url_);
            }
            if ((from_bitField0_ & 2) != 0) {
                CtaMeta.setRawLsSwipeUrl(result, this.lsSwipeUrl_);
            }
            if ((from_bitField0_ & 4) != 0) {
                CtaMeta.setRawHlClickUrl(result, this.hlClickUrl_);
            }
            if ((from_bitField0_ & 8) != 0) {
                CtaMeta.setRawOriginalUrl(result, this.originalUrl_);
            }
            // Collects the message's presence bits, remapping builder bit 16 to 1, 32 to 2, 64 to
            // 4, 256 to 8 and 1024 to 16. For example, a builder mask of 1040 (openInExt and
            // shouldUnlock) yields 1 | 16 = 17.
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 16) != 0) {
                CtaMeta.setShouldUnlock2(result, this.shouldUnlock_);
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 32) != 0) {
                CtaMeta.setOpenInBg2(result, this.openInBg_);
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 64) != 0) {
                SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
                // When a nested field builder exists, the nested value comes from that builder's
                // built result; otherwise the plain ctaDisplay_ reference is used as it stands.
                CtaMeta.setCtaDisplay2(result, fieldBuilder == null ? this.ctaDisplay_ : fieldBuilder.b());
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 128) != 0) {
                CtaMeta.setRawCustomCtaLoader(result, this.customCtaLoader_);
            }
            if ((from_bitField0_ & 256) != 0) {
                CtaMeta.setDisableOnOffline2(result, this.disableOnOffline_);
                to_bitField0_ |= 8;
            }
            if ((from_bitField0_ & 512) != 0) {
                CtaMeta.setRawLocalAssetPath(result, this.localAssetPath_);
            }
            if ((from_bitField0_ & 1024) != 0) {
                CtaMeta.setOpenInExt2(result, this.openInExt_);
                to_bitField0_ |= 16;
            }
            // ORs the collected bits into whatever mask the result already carries, which is 0
            // after the constructor.
            CtaMeta.setBitField0(result, to_bitField0_ | CtaMeta.getBitField0(result));
        }

        /**
         * These overrides call straight through to the base class. They only narrow the return
         * type to Builder so that calls can be chained.
         */
        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A CtaMeta goes to the field-wise merge below. Any other message type is handled by the
         * base class's descriptor-driven merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof CtaMeta) {
                return mergeFrom((CtaMeta) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Text fields are copied only when non-empty, so an empty value in other never clears text
         * already in this builder. Presence fields are copied whenever other has them, even when
         * the value is false. The nested display is merged rather than replaced. The stored String
         * or ByteString object is taken over as it is, with no copy.
         */
        public Builder mergeFrom(CtaMeta other) {
            if (other == CtaMeta.getDefaultInstance()) {
                return this;
            }
            if (!other.getUrl().isEmpty()) {
                this.url_ = CtaMeta.getRawUrl(other);
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!other.getLsSwipeUrl().isEmpty()) {
                this.lsSwipeUrl_ = CtaMeta.getRawLsSwipeUrl(other);
                this.bitField0_ |= 2;
                onChanged();
            }
            if (!other.getHlClickUrl().isEmpty()) {
                this.hlClickUrl_ = CtaMeta.getRawHlClickUrl(other);
                this.bitField0_ |= 4;
                onChanged();
            }
            if (!other.getOriginalUrl().isEmpty()) {
                this.originalUrl_ = CtaMeta.getRawOriginalUrl(other);
                this.bitField0_ |= 8;
                onChanged();
            }
            // Goes through the public setter so the builder bit is set and listeners are notified
            // exactly as for a caller's own set.
            if (other.hasShouldUnlock()) {
                setShouldUnlock(other.getShouldUnlock());
            }
            if (other.hasOpenInBg()) {
                setOpenInBg(other.getOpenInBg());
            }
            // A nested merge, so fields already set in this builder's CtaDisplay survive unless
            // other's display overrides them.
            if (other.hasCtaDisplay()) {
                mergeCtaDisplay(other.getCtaDisplay());
            }
            if (!other.getCustomCtaLoader().isEmpty()) {
                this.customCtaLoader_ = CtaMeta.getRawCustomCtaLoader(other);
                this.bitField0_ |= 128;
                onChanged();
            }
            if (other.hasDisableOnOffline()) {
                setDisableOnOffline(other.getDisableOnOffline());
            }
            if (!other.getLocalAssetPath().isEmpty()) {
                this.localAssetPath_ = CtaMeta.getRawLocalAssetPath(other);
                this.bitField0_ |= 512;
                onChanged();
            }
            if (other.hasOpenInExt()) {
                setOpenInExt(other.getOpenInExt());
            }
            // Unknown fields from other are appended to this builder's unknown fields, and
            // onChanged fires once more afterwards even if no known field changed.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * The message declares no required fields, so a builder is always complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until tag 0, which marks the end of input, or until parseUnknownField returns
         * false. Text fields use wire type 2: field 1 arrives as tag 10 and field 10 as tag 82.
         * Booleans use wire type 0: field 5 arrives as tag 40 and field 11 as tag 88. When a
         * scalar field appears more than once, the last occurrence wins.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Calling getClass rejects a null registry with a NullPointerException before any
            // input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.G();
                        if (tag != 0) {
                            switch (tag) {
                                case 10:
                                    this.url_ = input.F();
                                    this.bitField0_ |= 1;
                                    continue;
                                case 18:
                                    this.lsSwipeUrl_ = input.F();
                                    this.bitField0_ |= 2;
                                    continue;
                                case 26:
                                    this.hlClickUrl_ = input.F();
                                    this.bitField0_ |= 4;
                                    continue;
                                case 34:
                                    this.originalUrl_ = input.F();
                                    this.bitField0_ |= 8;
                                    continue;
                                case 40:
                                    this.shouldUnlock_ = input.m();
                                    this.bitField0_ |= 16;
                                    continue;
                                case 48:
                                    this.openInBg_ = input.m();
                                    this.bitField0_ |= 32;
                                    continue;
                                case 58:
                                    // Field 7 (tag 58) is read through the nested field builder,
                                    // which is created here on first use, and bit 64 then marks
                                    // the display present.
                                    input.x(getCtaDisplayFieldBuilder().d(), extensionRegistry);
                                    this.bitField0_ |= 64;
                                    continue;
                                case 66:
                                    this.customCtaLoader_ = input.F();
                                    this.bitField0_ |= 128;
                                    continue;
                                case 72:
                                    this.disableOnOffline_ = input.m();
                                    this.bitField0_ |= 256;
                                    continue;
                                case 82:
                                    this.localAssetPath_ = input.F();
                                    this.bitField0_ |= 512;
                                    continue;
                                case 88:
                                    this.openInExt_ = input.m();
                                    this.bitField0_ |= 1024;
                                    continue;
                                default:
                                    // Tags for unknown field numbers are handed to the base class
                                    // and kept as unknown fields. A false return ends parsing,
                                    // which happens when the tag closes a group.
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        break;
                                    } else {
                                        continue;
                                    }
                            }
                            done = true;
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // If the protobuf exception wraps an IOException, the underlying
                        // IOException is rethrown in its place.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    onChanged();
                    throw e;
                }
            }
            onChanged();
            return this;
        }

        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.url_ = s;
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.url_ = b;
            return b;
        }

        /**
         * Calling getClass rejects null with a NullPointerException. An empty string is accepted
         * and sets bit 1, yet it is still not written out by the message.
         */
        public Builder setUrl(String value) {
            value.getClass();
            this.url_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Restores "" from the default instance and clears bit 1: -2 is the mask with every bit
         * except 1.
         */
        public Builder clearUrl() {
            this.url_ = CtaMeta.getDefaultInstance().getUrl();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with an IllegalArgumentException. Valid bytes are
         * stored as a ByteString until getUrl decodes them.
         */
        public Builder setUrlBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.url_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public String getLsSwipeUrl() {
            Object ref = this.lsSwipeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.lsSwipeUrl_ = s;
            return s;
        }

        public ByteString getLsSwipeUrlBytes() {
            Object ref = this.lsSwipeUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lsSwipeUrl_ = b;
            return b;
        }

        public Builder setLsSwipeUrl(String value) {
            value.getClass();
            this.lsSwipeUrl_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Clears bit 2, since -3 is every bit except 2.
         */
        public Builder clearLsSwipeUrl() {
            this.lsSwipeUrl_ = CtaMeta.getDefaultInstance().getLsSwipeUrl();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder setLsSwipeUrlBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.lsSwipeUrl_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public String getHlClickUrl() {
            Object ref = this.hlClickUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.hlClickUrl_ = s;
            return s;
        }

        public ByteString getHlClickUrlBytes() {
            Object ref = this.hlClickUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.hlClickUrl_ = b;
            return b;
        }

        public Builder setHlClickUrl(String value) {
            value.getClass();
            this.hlClickUrl_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder clearHlClickUrl() {
            this.hlClickUrl_ = CtaMeta.getDefaultInstance().getHlClickUrl();
            // Clears bit 4, since -5 is every bit except 4.
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        public Builder setHlClickUrlBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.hlClickUrl_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public String getOriginalUrl() {
            Object ref = this.originalUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.originalUrl_ = s;
            return s;
        }

        public ByteString getOriginalUrlBytes() {
            Object ref = this.originalUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.originalUrl_ = b;
            return b;
        }

        public Builder setOriginalUrl(String value) {
            value.getClass();
            this.originalUrl_ = value;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder clearOriginalUrl() {
            this.originalUrl_ = CtaMeta.getDefaultInstance().getOriginalUrl();
            // Clears bit 8, since -9 is every bit except 8.
            this.bitField0_ &= -9;
            onChanged();
            return this;
        }

        public Builder setOriginalUrlBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.originalUrl_ = value;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public boolean hasShouldUnlock() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean getShouldUnlock() {
            return this.shouldUnlock_;
        }

        /**
         * Sets bit 16 even for false, so the built message reports hasShouldUnlock as true and
         * writes field 5 with value false.
         */
        public Builder setShouldUnlock(boolean value) {
            this.shouldUnlock_ = value;
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        /**
         * Clears bit 16 (-17 is every bit except 16) and resets the value to false, so the built
         * message omits field 5 entirely.
         */
        public Builder clearShouldUnlock() {
            this.bitField0_ &= -17;
            this.shouldUnlock_ = false;
            onChanged();
            return this;
        }

        public boolean hasOpenInBg() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean getOpenInBg() {
            return this.openInBg_;
        }

        /**
         * Sets bit 32 for any value, true or false, so field 6 is written whenever it has been
         * set.
         */
        public Builder setOpenInBg(boolean value) {
            this.openInBg_ = value;
            this.bitField0_ |= 32;
            onChanged();
            return this;
        }

        /**
         * Clears bit 32 (-33 is every bit except 32) and resets openInBg_ to false.
         */
        public Builder clearOpenInBg() {
            this.bitField0_ &= -33;
            this.openInBg_ = false;
            onChanged();
            return this;
        }

        public boolean hasCtaDisplay() {
            return (this.bitField0_ & 64) != 0;
        }

        /**
         * Reads from the field builder once it exists. Before that it reads the plain field, and
         * an unset field yields the default instance.
         */
        public CtaDisplay getCtaDisplay() {
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder == null) {
                CtaDisplay ctaDisplay = this.ctaDisplay_;
                return ctaDisplay == null ? CtaDisplay.getDefaultInstance() : ctaDisplay;
            }
            return fieldBuilder.e();
        }

        /**
         * In the plain path a null value fails on getClass. Once a field builder exists, the value
         * is handed to it instead. Either way bit 64 marks the display present.
         */
        public Builder setCtaDisplay(CtaDisplay value) {
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder == null) {
                value.getClass();
                this.ctaDisplay_ = value;
            } else {
                fieldBuilder.i(value);
            }
            this.bitField0_ |= 64;
            onChanged();
            return this;
        }

        /**
         * The supplied builder is built immediately, so later edits to builderForValue do not
         * reach this field.
         */
        public Builder setCtaDisplay(CtaDisplay.Builder builderForValue) {
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder == null) {
                this.ctaDisplay_ = builderForValue.build();
            } else {
                fieldBuilder.i(builderForValue.build());
            }
            this.bitField0_ |= 64;
            onChanged();
            return this;
        }

        /**
         * Without a field builder, a display that is unset, null or still the default instance is
         * simply replaced by value. Otherwise value is merged into a nested builder from
         * getCtaDisplayBuilder, which also moves the current display into the field builder. Bit
         * 64 and the change notice follow only when ctaDisplay_ is non-null after the merge.
         */
        public Builder mergeCtaDisplay(CtaDisplay value) {
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder == null) {
                if ((this.bitField0_ & 64) == 0 || this.ctaDisplay_ == null || this.ctaDisplay_ == CtaDisplay.getDefaultInstance()) {
                    this.ctaDisplay_ = value;
                } else {
                    getCtaDisplayBuilder().mergeFrom(value);
                }
            } else {
                fieldBuilder.g(value);
            }
            if (this.ctaDisplay_ != null) {
                this.bitField0_ |= 64;
                onChanged();
            }
            return this;
        }

        /**
         * Clears bit 64 (-65 is every bit except 64) and discards both holders of the nested
         * value, so the next read returns the default instance.
         */
        public Builder clearCtaDisplay() {
            this.bitField0_ &= -65;
            this.ctaDisplay_ = null;
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.ctaDisplayBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Marks the display present and notifies listeners as soon as a nested builder is handed
         * out, even if the caller never edits it. The display is then written on the next build.
         */
        public CtaDisplay.Builder getCtaDisplayBuilder() {
            this.bitField0_ |= 64;
            onChanged();
            return getCtaDisplayFieldBuilder().d();
        }

        /**
         * Prefers the field builder's view when one exists, so callers see edits that have not
         * been built yet.
         */
        public CtaDisplayOrBuilder getCtaDisplayOrBuilder() {
            SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> fieldBuilder = this.ctaDisplayBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.f();
            }
            CtaDisplay ctaDisplay = this.ctaDisplay_;
            return ctaDisplay == null ? CtaDisplay.getDefaultInstance() : ctaDisplay;
        }

        /**
         * The first call seeds the field builder with the current display, or the default instance
         * when none is set, and passes along this builder's parent and clean state. Nulling
         * ctaDisplay_ afterwards leaves the field builder as the only holder of the value.
         */
        private SingleFieldBuilderV3<CtaDisplay, CtaDisplay.Builder, CtaDisplayOrBuilder> getCtaDisplayFieldBuilder() {
            if (this.ctaDisplayBuilder_ == null) {
                this.ctaDisplayBuilder_ = new SingleFieldBuilderV3<>(getCtaDisplay(), getParentForChildren(), isClean());
                this.ctaDisplay_ = null;
            }
            return this.ctaDisplayBuilder_;
        }

        public String getCustomCtaLoader() {
            Object ref = this.customCtaLoader_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.customCtaLoader_ = s;
            return s;
        }

        public ByteString getCustomCtaLoaderBytes() {
            Object ref = this.customCtaLoader_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.customCtaLoader_ = b;
            return b;
        }

        /**
         * Sets bit 128. The value appears on the wire only when it is non-empty.
         */
        public Builder setCustomCtaLoader(String value) {
            value.getClass();
            this.customCtaLoader_ = value;
            this.bitField0_ |= 128;
            onChanged();
            return this;
        }

        /**
         * Restores "" and clears bit 128, since -129 is every bit except 128.
         */
        public Builder clearCustomCtaLoader() {
            this.customCtaLoader_ = CtaMeta.getDefaultInstance().getCustomCtaLoader();
            this.bitField0_ &= -129;
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with an IllegalArgumentException. Valid bytes are
         * stored as they are and marked with bit 128.
         */
        public Builder setCustomCtaLoaderBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.customCtaLoader_ = value;
            this.bitField0_ |= 128;
            onChanged();
            return this;
        }

        public boolean hasDisableOnOffline() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean getDisableOnOffline() {
            return this.disableOnOffline_;
        }

        /**
         * Sets bit 256 for any value, so the built message carries presence bit 8 and writes field
         * 9 even when it is false.
         */
        public Builder setDisableOnOffline(boolean value) {
            this.disableOnOffline_ = value;
            this.bitField0_ |= 256;
            onChanged();
            return this;
        }

        /**
         * Clears bit 256 (-257 is every bit except 256) and resets the value to false.
         */
        public Builder clearDisableOnOffline() {
            this.bitField0_ &= -257;
            this.disableOnOffline_ = false;
            onChanged();
            return this;
        }

        public String getLocalAssetPath() {
            Object ref = this.localAssetPath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.localAssetPath_ = s;
            return s;
        }

        public ByteString getLocalAssetPathBytes() {
            Object ref = this.localAssetPath_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.localAssetPath_ = b;
            return b;
        }

        /**
         * Sets bit 512. As with the other text fields, an empty path is kept in the builder but
         * not serialized.
         */
        public Builder setLocalAssetPath(String value) {
            value.getClass();
            this.localAssetPath_ = value;
            this.bitField0_ |= 512;
            onChanged();
            return this;
        }

        /**
         * Restores "" and clears bit 512, since -513 is every bit except 512.
         */
        public Builder clearLocalAssetPath() {
            this.localAssetPath_ = CtaMeta.getDefaultInstance().getLocalAssetPath();
            this.bitField0_ &= -513;
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with an IllegalArgumentException. Valid bytes are
         * stored as they are and marked with bit 512.
         */
        public Builder setLocalAssetPathBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.localAssetPath_ = value;
            this.bitField0_ |= 512;
            onChanged();
            return this;
        }

        public boolean hasOpenInExt() {
            return (this.bitField0_ & 1024) != 0;
        }

        public boolean getOpenInExt() {
            return this.openInExt_;
        }

        /**
         * Sets bit 1024, which buildPartial0 maps to message bit 16.
         */
        public Builder setOpenInExt(boolean value) {
            this.openInExt_ = value;
            this.bitField0_ |= 1024;
            onChanged();
            return this;
        }

        /**
         * Clears bit 1024 (-1025 is every bit except 1024) and resets openInExt_ to false.
         */
        public Builder clearOpenInExt() {
            this.bitField0_ &= -1025;
            this.openInExt_ = false;
            onChanged();
            return this;
        }

        /**
         * Both unknown-field overrides call straight through to the base class and only narrow the
         * return type for chaining.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Static writers that let buildPartial0 fill the result's private fields. None of them touches
     * bitField0_; the builder sets the whole presence mask in one step at the end.
     */
    public static void setShouldUnlock2(CtaMeta ctaMeta, boolean value) {
        ctaMeta.shouldUnlock_ = value;
    }

    public static void setOpenInBg2(CtaMeta ctaMeta, boolean value) {
        ctaMeta.openInBg_ = value;
    }

    public static void setCtaDisplay2(CtaMeta ctaMeta, CtaDisplay ctaDisplay) {
        ctaMeta.ctaDisplay_ = ctaDisplay;
    }

    public static void setDisableOnOffline2(CtaMeta ctaMeta, boolean value) {
        ctaMeta.disableOnOffline_ = value;
    }

    public static void setOpenInExt2(CtaMeta ctaMeta, boolean value) {
        ctaMeta.openInExt_ = value;
    }

    /**
     * Called by the base class to create a blank instance reflectively, and it uses the private
     * no-argument constructor.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new CtaMeta();
    }

    public Parser<CtaMeta> getParserForType() {
        return PARSER;
    }

    public static Parser<CtaMeta> parser() {
        return PARSER;
    }

    /**
     * Writes fields in ascending field-number order, followed by the unknown fields. Text fields
     * are written only when non-empty; booleans and the nested display only when their presence
     * bit is set. getSerializedSize must apply exactly the same conditions, or the computed size
     * will disagree with the bytes written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.url_)) {
            GeneratedMessageV3.writeString(output, 1, this.url_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.lsSwipeUrl_)) {
            GeneratedMessageV3.writeString(output, 2, this.lsSwipeUrl_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.hlClickUrl_)) {
            GeneratedMessageV3.writeString(output, 3, this.hlClickUrl_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.originalUrl_)) {
            GeneratedMessageV3.writeString(output, 4, this.originalUrl_);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.D(5, this.shouldUnlock_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.D(6, this.openInBg_);
        }
        if ((this.bitField0_ & 4) != 0) {
            // getCtaDisplay substitutes the default instance, so a set bit with no stored display
            // still writes an empty nested message.
            output.O(7, getCtaDisplay());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.customCtaLoader_)) {
            GeneratedMessageV3.writeString(output, 8, this.customCtaLoader_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.D(9, this.disableOnOffline_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.localAssetPath_)) {
            GeneratedMessageV3.writeString(output, 10, this.localAssetPath_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.D(11, this.openInExt_);
        }
        // Unknown fields kept from parsing are written back unchanged, so fields this class does
        // not know survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. Each field adds its
     * size under the same condition writeTo uses to decide whether to write it.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!GeneratedMessageV3.isStringEmpty(this.url_)) {
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.url_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.lsSwipeUrl_)) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.lsSwipeUrl_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.hlClickUrl_)) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.hlClickUrl_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.originalUrl_)) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.originalUrl_);
        }
        if ((this.bitField0_ & 1) != 0) {
            size2 += CodedOutputStream.c(5);
        }
        if ((this.bitField0_ & 2) != 0) {
            size2 += CodedOutputStream.c(6);
        }
        if ((this.bitField0_ & 4) != 0) {
            size2 += CodedOutputStream.p(7, getCtaDisplay());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.customCtaLoader_)) {
            size2 += GeneratedMessageV3.computeStringSize(8, this.customCtaLoader_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size2 += CodedOutputStream.c(9);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.localAssetPath_)) {
            size2 += GeneratedMessageV3.computeStringSize(10, this.localAssetPath_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size2 += CodedOutputStream.c(11);
        }
        // Unknown fields count toward the size, matching their presence at the end of writeTo.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Text fields are compared as decoded Strings, so it does not matter whether either side
     * currently stores a String or a ByteString. For each presence field the has flags must match,
     * and the values are compared only when the field is set. Unknown fields must match as well.
     * An object that is not a CtaMeta is left to the base class's comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CtaMeta)) {
            return super.equals(obj);
        }
        CtaMeta other = (CtaMeta) obj;
        if (!getUrl().equals(other.getUrl()) || !getLsSwipeUrl().equals(other.getLsSwipeUrl()) || !getHlClickUrl().equals(other.getHlClickUrl()) || !getOriginalUrl().equals(other.getOriginalUrl()) || hasShouldUnlock() != other.hasShouldUnlock()) {
            return false;
        }
        if ((hasShouldUnlock() && getShouldUnlock() != other.getShouldUnlock()) || hasOpenInBg() != other.hasOpenInBg()) {
            return false;
        }
        if ((hasOpenInBg() && getOpenInBg() != other.getOpenInBg()) || hasCtaDisplay() != other.hasCtaDisplay()) {
            return false;
        }
        if ((hasCtaDisplay() && !getCtaDisplay().equals(other.getCtaDisplay())) || !getCustomCtaLoader().equals(other.getCustomCtaLoader()) || hasDisableOnOffline() != other.hasDisableOnOffline()) {
            return false;
        }
        if ((hasDisableOnOffline() && getDisableOnOffline() != other.getDisableOnOffline()) || !getLocalAssetPath().equals(other.getLocalAssetPath()) || hasOpenInExt() != other.hasOpenInExt()) {
            return false;
        }
        if ((!hasOpenInExt() || getOpenInExt() == other.getOpenInExt()) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    /**
     * The result is cached in memoizedHashCode, where 0 means not yet computed, so a true hash of
     * 0 is recomputed on every call. The seed is 19 * 41 = 779 plus the descriptor's hash. Each
     * included field then mixes in (hash * 37 + fieldNumber) * 53 + valueHash, and int overflow
     * simply wraps. Presence fields are mixed in only when set, in line with equals.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = (19 * 41) + getDescriptor().hashCode();
        hash = (((hash * 37) + 1) * 53) + getUrl().hashCode();
        hash = (((hash * 37) + 2) * 53) + getLsSwipeUrl().hashCode();
        hash = (((hash * 37) + 3) * 53) + getHlClickUrl().hashCode();
        hash = (((hash * 37) + 4) * 53) + getOriginalUrl().hashCode();
        if (hasShouldUnlock()) {
            hash = (((hash * 37) + 5) * 53) + Internal.hashBoolean(getShouldUnlock());
        }
        if (hasOpenInBg()) {
            hash = (((hash * 37) + 6) * 53) + Internal.hashBoolean(getOpenInBg());
        }
        if (hasCtaDisplay()) {
            hash = (((hash * 37) + 7) * 53) + getCtaDisplay().hashCode();
        }
        hash = (((hash * 37) + 8) * 53) + getCustomCtaLoader().hashCode();
        if (hasDisableOnOffline()) {
            hash = (((hash * 37) + 9) * 53) + Internal.hashBoolean(getDisableOnOffline());
        }
        hash = (((hash * 37) + 10) * 53) + getLocalAssetPath().hashCode();
        if (hasOpenInExt()) {
            hash = (((hash * 37) + 11) * 53) + Internal.hashBoolean(getOpenInExt());
        }
        // Unknown fields are mixed in last, with multiplier 29, because equals compares them too.
        hash = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The message declares no required fields, so the first call stores 1 in the cache and this
     * and every later call return true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Used for DEFAULT_INSTANCE and by newInstance. It leaves every text field "", every boolean
     * false, ctaDisplay_ null and bitField0_ zero.
     */
    private CtaMeta() {
        this.url_ = "";
        this.lsSwipeUrl_ = "";
        this.hlClickUrl_ = "";
        this.originalUrl_ = "";
        this.shouldUnlock_ = false;
        this.openInBg_ = false;
        this.customCtaLoader_ = "";
        this.disableOnOffline_ = false;
        this.localAssetPath_ = "";
        this.openInExt_ = false;
        this.memoizedIsInitialized = -1;
        String str = "";
        this.url_ = str;
        this.lsSwipeUrl_ = str;
        this.hlClickUrl_ = str;
        this.originalUrl_ = str;
        this.customCtaLoader_ = str;
        this.localAssetPath_ = str;
    }

    // Raw field accessors used by Builder when copying between builder and message.
    public static void setBitField0(CtaMeta ctaMeta, int i) {
        // Replaces the whole presence mask; buildPartial0 ORs in the result's current mask itself
        // before calling this.
        ctaMeta.bitField0_ = i;
    }

    /**
     * The raw getters return the stored object with no String or ByteString conversion, so a
     * builder copying from a message takes over whichever form the message holds.
     */
    public static Object getRawCustomCtaLoader(CtaMeta ctaMeta) {
        return ctaMeta.customCtaLoader_;
    }

    public static Object getRawHlClickUrl(CtaMeta ctaMeta) {
        return ctaMeta.hlClickUrl_;
    }

    public static Object getRawLocalAssetPath(CtaMeta ctaMeta) {
        return ctaMeta.localAssetPath_;
    }

    public static Object getRawLsSwipeUrl(CtaMeta ctaMeta) {
        return ctaMeta.lsSwipeUrl_;
    }

    public static Object getRawOriginalUrl(CtaMeta ctaMeta) {
        return ctaMeta.originalUrl_;
    }

    public static Object getRawUrl(CtaMeta ctaMeta) {
        return ctaMeta.url_;
    }

    public static int getBitField0(CtaMeta ctaMeta) {
        return ctaMeta.bitField0_;
    }

    /**
     * The raw setters store the given object as it is, without UTF-8 validation. They rely on the
     * builder having checked or decoded the value already.
     */
    public static void setRawCustomCtaLoader(CtaMeta ctaMeta, Object obj) {
        ctaMeta.customCtaLoader_ = obj;
    }

    public static void setRawHlClickUrl(CtaMeta ctaMeta, Object obj) {
        ctaMeta.hlClickUrl_ = obj;
    }

    public static void setRawLocalAssetPath(CtaMeta ctaMeta, Object obj) {
        ctaMeta.localAssetPath_ = obj;
    }

    public static void setRawLsSwipeUrl(CtaMeta ctaMeta, Object obj) {
        ctaMeta.lsSwipeUrl_ = obj;
    }

    public static void setRawOriginalUrl(CtaMeta ctaMeta, Object obj) {
        ctaMeta.originalUrl_ = obj;
    }

    public static void setRawUrl(CtaMeta ctaMeta, Object obj) {
        ctaMeta.url_ = obj;
    }
}

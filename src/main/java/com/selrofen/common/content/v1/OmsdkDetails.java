/*
 * Holds three protobuf string fields (validation URL, verification parameter, vendor key) as a
 * message class plus a Builder that collects them before building. Each string is stored as an
 * Object that is either a String or a UTF-8 ByteString. The getters convert it on demand and cache
 * the converted form back into the field. The Builder marks each assigned field with a bit in
 * bitField0_, and buildPartial copies only the marked fields into a fresh message through the
 * static raw setters. Parsing goes through PARSER, whose m method fills a new Builder via
 * mergeFrom(CodedInputStream, ...) and returns buildPartial. Serialization writes only non-empty
 * strings, then any unknown fields.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances come from Builder.buildPartial, from PARSER or from the no-argument constructor; in
 * the last case all three strings are empty.
 */
public final class OmsdkDetails extends
        GeneratedMessageV3 implements
        OmsdkDetailsOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use OmsdkDetails.newBuilder() to construct.
    private OmsdkDetails(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not taken from the builder here; buildPartial assigns them afterwards
        // through buildPartial0, so fields the builder never set keep their empty-string
        // initializers.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; writeTo and getSerializedSize treat these empty
     * strings as absent, so such a message serializes to no field bytes.
     */
    private OmsdkDetails() {
        validationUrl_ = "";
        verificationParam_ = "";
        vendorKey_ = "";
    }

    @java.lang.Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new OmsdkDetails();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return OmsdkDetailsProto.descriptor;
    }

    @java.lang.Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized runs on every call so the shared table from
        // OmsdkDetailsProto is bound to this class and its Builder before reflective field access
        // uses it.
        GeneratedMessageV3.FieldAccessorTable table = OmsdkDetailsProto.fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
                OmsdkDetails.class, Builder.class);
        return table;
    }

    /**
     * The raw getters return the stored object as it is, String or ByteString, with no conversion;
     * Builder.mergeFrom uses them so copying a field does not force a UTF-8 decode or encode.
     */
    public static Object getRawValidationUrl(OmsdkDetails details) {
        return details.validationUrl_;
    }

    public static Object getRawVendorKey(OmsdkDetails details) {
        return details.vendorKey_;
    }

    public static Object getRawVerificationParam(OmsdkDetails details) {
        return details.verificationParam_;
    }

    /**
     * The raw setters write straight into a message, and buildPartial0 is the caller shown here;
     * the value must be a String or ByteString, because the getters cast to one of those two.
     */
    public static void setRawValidationUrl(OmsdkDetails details, Object validationUrl) {
        details.validationUrl_ = validationUrl;
    }

    public static void setRawVendorKey(OmsdkDetails details, Object vendorKey) {
        details.vendorKey_ = vendorKey;
    }

    public static void setRawVerificationParam(OmsdkDetails details, Object verificationParam) {
        details.verificationParam_ = verificationParam;
    }

    public static final int VALIDATION_URL_FIELD_NUMBER = 1;
    /**
     * volatile, so a String or ByteString cached by a getter on one thread is visible to others;
     * caching changes the stored form of the value but never its text.
     */
    @SuppressWarnings("serial")
    private volatile Object validationUrl_ = "";

    /**
     * <code>string validation_url = 1;</code>
     *
     * @return The validationUrl.
     */
    @Override
    public String getValidationUrl() {
        // The field is read once into ref, so the type test and the cast work on the same object
        // even if another call swaps the cached form in between.
        Object ref = validationUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decoding caches the String back into the field, so later calls take the fast branch;
            // for example, a ByteString holding the UTF-8 bytes of "ab" becomes the String "ab".
            String s = bs.toStringUtf8();
            validationUrl_ = s;
            return s;
        }
    }

    /**
     * <code>string validation_url = 1;</code>
     *
     * @return The bytes for validationUrl.
     */
    @Override
    public ByteString
    getValidationUrlBytes() {
        Object ref = validationUrl_;
        if (ref instanceof String) {
            // This is the reverse conversion: the String is encoded to UTF-8 and cached, so the
            // field's stored form follows whichever getter ran last.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            validationUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VERIFICATION_PARAM_FIELD_NUMBER = 2;
    /**
     * Uses the same String-or-ByteString storage and on-demand caching as validationUrl_.
     */
    @SuppressWarnings("serial")
    private volatile Object verificationParam_ = "";

    /**
     * <code>string verification_param = 2;</code>
     *
     * @return The verificationParam.
     */
    @Override
    public String getVerificationParam() {
        Object ref = verificationParam_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String replaces the ByteString, the same way getValidationUrl does.
            String s = bs.toStringUtf8();
            verificationParam_ = s;
            return s;
        }
    }

    /**
     * <code>string verification_param = 2;</code>
     *
     * @return The bytes for verificationParam.
     */
    @Override
    public ByteString
    getVerificationParamBytes() {
        Object ref = verificationParam_;
        if (ref instanceof String) {
            // Encodes the String and caches the bytes; a later getVerificationParam decodes them
            // again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            verificationParam_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VENDOR_KEY_FIELD_NUMBER = 3;
    /**
     * Uses the same String-or-ByteString storage and on-demand caching as the other two string
     * fields.
     */
    @SuppressWarnings("serial")
    private volatile Object vendorKey_ = "";

    /**
     * <code>string vendor_key = 3;</code>
     *
     * @return The vendorKey.
     */
    @Override
    public String getVendorKey() {
        Object ref = vendorKey_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Caches the decoded String so that equals and hashCode do not decode again on each
            // call.
            String s = bs.toStringUtf8();
            vendorKey_ = s;
            return s;
        }
    }

    /**
     * <code>string vendor_key = 3;</code>
     *
     * @return The bytes for vendorKey.
     */
    @Override
    public ByteString
    getVendorKeyBytes() {
        Object ref = vendorKey_;
        if (ref instanceof String) {
            // Caches the UTF-8 bytes, which writeTo and getSerializedSize can then use without
            // encoding again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            vendorKey_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Caches the isInitialized result: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so the first call stores 1 and every later call
        // returns true from the cache; nothing in this class ever stores 0.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields equal to the empty string are skipped, so a message with all fields empty writes
        // only its unknown fields, which is zero bytes if it has none.
        if (!isStringEmpty(validationUrl_)) {
            GeneratedMessageV3.writeString(output, 1, validationUrl_);
        }
        if (!isStringEmpty(verificationParam_)) {
            GeneratedMessageV3.writeString(output, 2, verificationParam_);
        }
        if (!isStringEmpty(vendorKey_)) {
            GeneratedMessageV3.writeString(output, 3, vendorKey_);
        }
        // Unknown fields collected during parsing are written last, so bytes for field numbers
        // this class has no slot for still survive a parse and write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; after the first call the total is cached and returned without
        // being recomputed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // These tests must match writeTo's exactly. For example, a validation URL of "ab" costs
        // one tag byte, one length byte and two data bytes, so computeStringSize adds 4.
        if (!isStringEmpty(validationUrl_)) {
            size += GeneratedMessageV3.computeStringSize(1, validationUrl_);
        }
        if (!isStringEmpty(verificationParam_)) {
            size += GeneratedMessageV3.computeStringSize(2, verificationParam_);
        }
        if (!isStringEmpty(vendorKey_)) {
            size += GeneratedMessageV3.computeStringSize(3, vendorKey_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
        // The fields are compared as decoded Strings rather than as raw objects, so a field stored
        // as a ByteString equals the same text stored as a String.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OmsdkDetails)) {
            // An argument that is not an OmsdkDetails falls through to the superclass's
            // descriptor-based comparison.
            return super.equals(obj);
        }
        OmsdkDetails other = (OmsdkDetails) obj;

        if (!getValidationUrl()
                .equals(other.getValidationUrl())) return false;
        if (!getVerificationParam()
                .equals(other.getVerificationParam())) return false;
        if (!getVendorKey()
                .equals(other.getVendorKey())) return false;
        // Unknown fields count toward equality, so two messages with the same three strings but
        // different extra data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // 0 means not yet computed; a hash that really works out to 0 is therefore recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The hash starts from the descriptor, then folds in each field's number and value; empty
        // strings are included here, unlike in serialization.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + VALIDATION_URL_FIELD_NUMBER;
        hash = (53 * hash) + getValidationUrl().hashCode();
        hash = (37 * hash) + VERIFICATION_PARAM_FIELD_NUMBER;
        hash = (53 * hash) + getVerificationParam().hashCode();
        hash = (37 * hash) + VENDOR_KEY_FIELD_NUMBER;
        hash = (53 * hash) + getVendorKey().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload hands the input to PARSER, either directly
     * or through GeneratedMessageV3's IOException helpers.
     */
    public static OmsdkDetails parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.k(data);
    }

    public static OmsdkDetails parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.i(data, extensionRegistry);
    }

    public static OmsdkDetails parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.c(data);
    }

    public static OmsdkDetails parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }

    public static OmsdkDetails parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static OmsdkDetails parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    public static OmsdkDetails parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OmsdkDetails parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited variants expect a varint length before the message bytes, so several messages
     * can follow one another in a single stream.
     */
    public static OmsdkDetails parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static OmsdkDetails parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static OmsdkDetails parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OmsdkDetails parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into a plain empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(OmsdkDetails prototype) {
        // Copies only the prototype's non-empty fields plus its unknown fields, as
        // Builder.mergeFrom(OmsdkDetails) does.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder made with a parent reports its edits to that parent through onChanged, for use
        // when this message is built inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Collects the three strings before building; bits 0x1, 0x2 and 0x4 of bitField0_ mark
     * validationUrl_, verificationParam_ and vendorKey_ as assigned.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            OmsdkDetailsOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return OmsdkDetailsProto.descriptor;
        }

        @java.lang.Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = OmsdkDetailsProto.fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(
                    OmsdkDetails.class, Builder.class);
            return table;
        }

        // Construct using com.selrofen.common.content.v1.OmsdkDetails.newBuilder()
        private Builder() {

        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);

        }

        @java.lang.Override
        public Builder clear() {
            super.clear();
            // Clearing the bits as well as the values means buildPartial copies nothing, so the
            // built message keeps its constructor defaults.
            bitField0_ = 0;
            validationUrl_ = "";
            verificationParam_ = "";
            vendorKey_ = "";
            return this;
        }

        @java.lang.Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return OmsdkDetailsProto.descriptor;
        }

        @java.lang.Override
        public OmsdkDetails getDefaultInstanceForType() {
            return OmsdkDetails.getDefaultInstance();
        }

        @java.lang.Override
        public OmsdkDetails build() {
            // OmsdkDetails.isInitialized always returns true, so this check never throws and build
            // returns the same result as buildPartial.
            OmsdkDetails result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public OmsdkDetails buildPartial() {
            OmsdkDetails result = new OmsdkDetails(this);
            // When no field was assigned, the new message already holds its empty-string
            // initializers, so no copy is needed.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(OmsdkDetails result) {
            // For example, after only setVendorKey, bitField0_ is 0x4; only the third test passes
            // and the other two fields of the result stay empty.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                OmsdkDetails.setRawValidationUrl(result, validationUrl_);
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                OmsdkDetails.setRawVerificationParam(result, verificationParam_);
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                OmsdkDetails.setRawVendorKey(result, vendorKey_);
            }
        }

        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }

        @java.lang.Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(Message other) {
            // A generic Message of this exact type takes the typed path; any other message uses
            // the superclass's descriptor-based merge.
            if (other instanceof OmsdkDetails) {
                return mergeFrom((OmsdkDetails) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(OmsdkDetails other) {
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other == OmsdkDetails.getDefaultInstance()) return this;
            // Only non-empty strings overwrite this builder's values, so an empty string in other
            // never clears a value already set here.
            if (!other.getValidationUrl().isEmpty()) {
                validationUrl_ = OmsdkDetails.getRawValidationUrl(other);
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (!other.getVerificationParam().isEmpty()) {
                verificationParam_ = OmsdkDetails.getRawVerificationParam(other);
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (!other.getVendorKey().isEmpty()) {
                vendorKey_ = OmsdkDetails.getRawVendorKey(other);
                bitField0_ |= 0x00000004;
                onChanged();
            }
            // Unknown fields are merged rather than replaced, so unrecognized data from both sides
            // is kept.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // There are no required fields, so any builder state counts as complete.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front, before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                // The loop ends when tag is 0 or parseUnknownField returns false. Tag values are
                // the field number times 8 plus the wire type, so 10, 18 and 26 are fields 1, 2
                // and 3 with length-delimited wire type 2.
                while (!done) {
                    int tag = input.G();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // If the same field appears again, it overwrites the earlier value, so
                            // the last occurrence wins.
                            validationUrl_ = input.F();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            verificationParam_ = input.F();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            vendorKey_ = input.F();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        default: {
                            // Any other tag goes here, including a known field number with another
                            // wire type (field 1 as a varint gives tag 8), and is kept as an
                            // unknown field.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException rethrows an underlying I/O error as that error instead of as a
                // parse error.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs in finally so a parent builder is told of fields already read,
                // even when parsing fails part way.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Bit 0x1 marks validationUrl_, 0x2 marks verificationParam_ and 0x4 marks vendorKey_; set
         * by the setters and by parsing, cleared by clear and the clear methods.
         */
        private int bitField0_;

        /**
         * Uses the same String-or-ByteString storage as the message field, caching the converted
         * form in the same way.
         */
        private Object validationUrl_ = "";

        /**
         * <code>string validation_url = 1;</code>
         *
         * @return The validationUrl.
         */
        public String getValidationUrl() {
            Object ref = validationUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                validationUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string validation_url = 1;</code>
         *
         * @return The bytes for validationUrl.
         */
        public ByteString
        getValidationUrlBytes() {
            Object ref = validationUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                validationUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string validation_url = 1;</code>
         *
         * @param value The validationUrl to set.
         * @return This builder for chaining.
         */
        public Builder setValidationUrl(String value) {
            // Null is refused; use clearValidationUrl to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            validationUrl_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>string validation_url = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearValidationUrl() {
            // Restores the default instance's value, the empty string, and drops the bit so
            // buildPartial skips this field.
            validationUrl_ = getDefaultInstance().getValidationUrl();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <code>string validation_url = 1;</code>
         *
         * @param value The bytes for validationUrl to set.
         * @return This builder for chaining.
         */
        public Builder setValidationUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // A ByteString that is not valid UTF-8 is rejected before it is stored, because the
            // field is a protobuf string.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            validationUrl_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Holds verification_param for the builder and is assigned only when bit 0x2 is also set.
         */
        private Object verificationParam_ = "";

        /**
         * <code>string verification_param = 2;</code>
         *
         * @return The verificationParam.
         */
        public String getVerificationParam() {
            Object ref = verificationParam_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                verificationParam_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string verification_param = 2;</code>
         *
         * @return The bytes for verificationParam.
         */
        public ByteString
        getVerificationParamBytes() {
            Object ref = verificationParam_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                verificationParam_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string verification_param = 2;</code>
         *
         * @param value The verificationParam to set.
         * @return This builder for chaining.
         */
        public Builder setVerificationParam(String value) {
            // Null is refused; use clearVerificationParam to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            verificationParam_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>string verification_param = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVerificationParam() {
            // Resets the field to empty and drops bit 0x2, so the built message keeps its own
            // empty default.
            verificationParam_ = getDefaultInstance().getVerificationParam();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <code>string verification_param = 2;</code>
         *
         * @param value The bytes for verificationParam to set.
         * @return This builder for chaining.
         */
        public Builder setVerificationParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check keeps later getVerificationParam calls from decoding invalid bytes.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            verificationParam_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Holds vendor_key for the builder and is assigned only when bit 0x4 is also set.
         */
        private Object vendorKey_ = "";

        /**
         * <code>string vendor_key = 3;</code>
         *
         * @return The vendorKey.
         */
        public String getVendorKey() {
            Object ref = vendorKey_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                vendorKey_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string vendor_key = 3;</code>
         *
         * @return The bytes for vendorKey.
         */
        public ByteString
        getVendorKeyBytes() {
            Object ref = vendorKey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                vendorKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string vendor_key = 3;</code>
         *
         * @param value The vendorKey to set.
         * @return This builder for chaining.
         */
        public Builder setVendorKey(String value) {
            // Null is refused; use clearVendorKey to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            vendorKey_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>string vendor_key = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVendorKey() {
            // Resets the field to empty and drops bit 0x4, so buildPartial0 leaves the result's
            // default in place.
            vendorKey_ = getDefaultInstance().getVendorKey();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * <code>string vendor_key = 3;</code>
         *
         * @param value The bytes for vendorKey to set.
         * @return This builder for chaining.
         */
        public Builder setVendorKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // A ByteString that is not valid UTF-8 is rejected before it is stored, as in the
            // other bytes setters.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            vendorKey_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        @java.lang.Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Overridden only to return Builder, so chained calls keep the concrete type.
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared empty message returned by getDefaultInstance and used as the starting point of
     * newBuilder.
     */
    private static final OmsdkDetails DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new OmsdkDetails();
    }

    public static OmsdkDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload uses this parser, and parser() and
     * getParserForType() return it.
     */
    private static final Parser<OmsdkDetails>
            PARSER = new AbstractParser<OmsdkDetails>() {
        @java.lang.Override
        public OmsdkDetails m(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse uses a fresh builder; on failure, the message read so far is attached to
            // the exception so callers can inspect it.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // A plain IOException is wrapped, so this method throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Uses buildPartial rather than build; the two give the same result here, since
            // isInitialized is always true.
            return builder.buildPartial();
        }
    };

    public static Parser<OmsdkDetails> parser() {
        return PARSER;
    }

    @java.lang.Override
    public Parser<OmsdkDetails> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public OmsdkDetails getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

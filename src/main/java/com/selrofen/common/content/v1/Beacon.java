/*
 * Holds a protobuf message with four fields: a URL string, an int minimum duration, and two long
 * values for an expiry time and a validation interval. Messages are created by the nested Builder,
 * which fields are set on directly or filled by parsing, and Builder.buildPartial copies only
 * fields whose presence bits are set onto a new message. Every static parseFrom and
 * parseDelimitedFrom overload goes through one shared PARSER, which feeds the input into a fresh
 * Builder. Serialization and size computation skip fields holding their default value (empty
 * string or zero), so a default field and an absent field encode the same, and the size and hash
 * code are cached after the first call.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Beacon extends GeneratedMessageV3 implements BeaconOrBuilder {
    /**
     * Wire field numbers. The tags matched in Builder.mergeFrom are each number times 8 plus the
     * wire type, for example URL 1*8+2 = 10 and expiry 3*8+0 = 24.
     */
    public static final int EXPIRY_TIME_IN_SECS_FIELD_NUMBER = 3;
    public static final int MIN_DURATION_IN_SECS_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int VALIDATION_INTERVAL_IN_SECS_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    private static final Beacon DEFAULT_INSTANCE;
    private static final Parser<Beacon> PARSER;
    private long expiryTimeInSecs_ = 0L;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    private int minDurationInSecs_ = 0;
    /**
     * Holds either a String or a UTF-8 ByteString and is swapped between them lazily by getUrl and
     * getUrlBytes. Being volatile, a swapped form written by one thread is visible to others.
     */
    private volatile Object url_ = "";
    private long validationIntervalInSecs_ = 0L;

    static {
        // The default instance has every field at its default. newBuilder starts from it, and
        // toBuilder checks identity against it.
        DEFAULT_INSTANCE = new Beacon();
        AbstractParser<Beacon> parser = new AbstractParser<Beacon>() {
            @Override
            public Beacon parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = Beacon.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e) {
                    // Attaching the partly built message lets a caller inspect the fields that
                    // were read before the error.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch(UninitializedMessageException e) {
                    // Converted so that parse callers see only InvalidProtocolBufferException,
                    // still carrying the partial message.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch(IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                // Uses buildPartial, not build, so this step performs no initialization check.
                return builder.buildPartial();
            }
        };
        PARSER = parser;
    }

    /**
     * Field initializers still run here, so any field that buildPartial0 does not copy keeps "" or
     * 0.
     */
    private Beacon(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Beacon() {
        this.url_ = "";
    }

    public static Beacon getDefaultInstance() {
        return Beacon.DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BeaconsProto.beaconDescriptor;
    }

    public static Builder newBuilder() {
        return Beacon.DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Beacon prototype) {
        // Only the prototype's non-default values are applied, through Builder.mergeFrom(Beacon).
        return Beacon.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Beacon parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read in sequence from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(Beacon.PARSER, input);
    }

    public static Beacon parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(Beacon.PARSER, input, extensionRegistry);
    }

    public static Beacon parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data);
    }

    public static Beacon parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data, extensionRegistry);
    }

    public static Beacon parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data);
    }

    public static Beacon parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data, extensionRegistry);
    }

    public static Beacon parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(Beacon.PARSER, input);
    }

    public static Beacon parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(Beacon.PARSER, input, extensionRegistry);
    }

    public static Beacon parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(Beacon.PARSER, input);
    }

    public static Beacon parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(Beacon.PARSER, input, extensionRegistry);
    }

    public static Beacon parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data);
    }

    public static Beacon parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return Beacon.PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<Beacon> parser() {
        return Beacon.PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof Beacon)) {
            // Objects that are not a Beacon fall back to the generic GeneratedMessageV3
            // comparison.
            return super.equals(obj);
        }
        // Compares the URL first and stops early if it differs, then the numeric fields and the
        // unknown fields. Because defaults are not tracked separately, an unset field equals one
        // explicitly set to 0 or "".
        return this.getUrl().equals(((Beacon)obj).getUrl()) ? this.getMinDurationInSecs() == ((Beacon)obj).getMinDurationInSecs() && this.getExpiryTimeInSecs() == ((Beacon)obj).getExpiryTimeInSecs() && this.getValidationIntervalInSecs() == ((Beacon)obj).getValidationIntervalInSecs() && this.getUnknownFields().equals(((Beacon)obj).getUnknownFields()) : false;
    }

    public long getExpiryTimeInSecs() {
        return this.expiryTimeInSecs_;
    }

    @Override
    public Beacon getDefaultInstanceForType() {
        return Beacon.DEFAULT_INSTANCE;
    }

    public int getMinDurationInSecs() {
        return this.minDurationInSecs_;
    }

    @Override
    public Parser<Beacon> getParserForType() {
        return Beacon.PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size;
        // A memoizedSize of -1 means the size has not been computed yet. The cached value is valid
        // because the message's fields are not changed after it is built.
        int memoized = this.memoizedSize;
        if(memoized != -1) {
            return memoized;
        }
        // isStringEmpty accepts either stored form, so the size check does not force a
        // String/ByteString conversion.
        if(GeneratedMessageV3.isStringEmpty(this.url_)) {
            size = 0;
        }
        else {
            size = GeneratedMessageV3.computeStringSize(1, this.url_);
        }
        int minDurationInSecs = this.minDurationInSecs_;
        if(minDurationInSecs != 0) {
            size += CodedOutputStream.l(2, minDurationInSecs);
        }
        long expiryTimeInSecs = this.expiryTimeInSecs_;
        if(expiryTimeInSecs != 0L) {
            size += CodedOutputStream.n(3, expiryTimeInSecs);
        }
        long validationIntervalInSecs = this.validationIntervalInSecs_;
        if(validationIntervalInSecs != 0L) {
            size += CodedOutputStream.n(4, validationIntervalInSecs);
        }
        // Unknown fields kept from parsing are counted here and written last by writeTo, so they
        // survive a round trip.
        int totalSize = this.getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = totalSize;
        return totalSize;
    }

    public String getUrl() {
        Object url = this.url_;
        if(url instanceof String) {
            return (String)url;
        }
        // After decoding, the String replaces the ByteString, so later getUrl calls skip the
        // decoding.
        String s = ((ByteString)url).toStringUtf8();
        this.url_ = s;
        return s;
    }

    public ByteString getUrlBytes() {
        Object url = this.url_;
        if(url instanceof String) {
            // Encodes once and caches the bytes, so repeated serialization of the URL does not
            // re-encode it.
            ByteString bytes = ByteString.copyFromUtf8(((String)url));
            this.url_ = bytes;
            return bytes;
        }
        return (ByteString)url;
    }

    public long getValidationIntervalInSecs() {
        return this.validationIntervalInSecs_;
    }

    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        // A memoizedHashCode of 0 means not yet computed.
        if(memoized != 0) {
            return memoized;
        }
        // Starts from the descriptor's hash and, for each field in turn, multiplies by 37 and adds
        // the field number, then multiplies by 53 and adds the value's hash. Long values go
        // through Internal.hashLong.
        int hash = ((((((((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + this.getUrl().hashCode()) * 37 + 2) * 53 + this.getMinDurationInSecs()) * 37 + 3) * 53 + Internal.hashLong(this.getExpiryTimeInSecs())) * 37 + 4) * 53 + Internal.hashLong(this.getValidationIntervalInSecs());
        int result = hash * 29 + this.getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) {
            return true;
        }
        if(isInitialized == 0) {
            return false;
        }
        // No field is required, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BeaconsProto.beaconFieldAccessorTable.ensureFieldAccessorsInitialized(Beacon.class, Builder.class);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Beacon();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets a plain new Builder, since merging it would add nothing. Any
        // other message is copied into the builder through mergeFrom.
        return this == Beacon.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending number order, and each default value is skipped. The
        // skips must match those in getSerializedSize, or the computed size will not match the
        // bytes written.
        if(!GeneratedMessageV3.isStringEmpty(this.url_)) {
            GeneratedMessageV3.writeString(output, 1, this.url_);
        }
        int minDurationInSecs = this.minDurationInSecs_;
        if(minDurationInSecs != 0) {
            output.M(2, minDurationInSecs);
        }
        long expiryTimeInSecs = this.expiryTimeInSecs_;
        if(expiryTimeInSecs != 0L) {
            output.Y(3, expiryTimeInSecs);
        }
        long validationIntervalInSecs = this.validationIntervalInSecs_;
        if(validationIntervalInSecs != 0L) {
            output.Y(4, validationIntervalInSecs);
        }
        this.getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BeaconOrBuilder {
        /**
         * Presence bits: 1 for url, 2 for minDurationInSecs, 4 for expiryTimeInSecs and 8 for
         * validationIntervalInSecs. buildPartial copies only fields whose bit is set.
         */
        private int bitField0_;
        private long expiryTimeInSecs_;
        private int minDurationInSecs_;
        private long validationIntervalInSecs_;
        private Object url_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BeaconsProto.beaconDescriptor;
        }

        private Builder() {
            this.url_ = "";
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.url_ = "";
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.url_ = "";
            this.minDurationInSecs_ = 0;
            this.expiryTimeInSecs_ = 0L;
            this.validationIntervalInSecs_ = 0L;
            return this;
        }

        public Builder clearExpiryTimeInSecs() {
            // -5 is ~4, so only the expiry bit is cleared. For example, 15 & -5 = 11.
            this.bitField0_ &= -5;
            this.expiryTimeInSecs_ = 0L;
            this.onChanged();
            return this;
        }

        public Builder clearMinDurationInSecs() {
            // -3 is ~2, which clears only the minimum-duration bit.
            this.bitField0_ &= -3;
            this.minDurationInSecs_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearUrl() {
            // Resets to the default instance's URL, the empty string.
            this.url_ = Beacon.getDefaultInstance().getUrl();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
        }

        public Builder clearValidationIntervalInSecs() {
            // -9 is ~8, which clears only the validation-interval bit.
            this.bitField0_ &= -9;
            this.validationIntervalInSecs_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Beacon build() {
            Beacon result = this.buildPartial();
            // This check is the only difference from buildPartial. Since Beacon.isInitialized
            // returns true here, it passes for any field values.
            if(!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Beacon buildPartial() {
            Beacon result = new Beacon(this);
            // With no bits set, the result keeps its initializer defaults and the copy step is
            // skipped.
            if(this.bitField0_ != 0) {
                this.buildPartial0(result);
            }
            this.onBuilt();
            return result;
        }

        // Copies only the fields whose bits are set in bitField0_.
        private void buildPartial0(Beacon result) {
            int fromBitField0 = this.bitField0_;
            if((fromBitField0 & 1) != 0) {
                // The stored url_ object is shared as is, in whichever form (String or ByteString)
                // the builder holds it.
                result.url_ = this.url_;
            }
            if((fromBitField0 & 2) != 0) {
                result.minDurationInSecs_ = this.minDurationInSecs_;
            }
            if((fromBitField0 & 4) != 0) {
                result.expiryTimeInSecs_ = this.expiryTimeInSecs_;
            }
            if((fromBitField0 & 8) != 0) {
                result.validationIntervalInSecs_ = this.validationIntervalInSecs_;
            }
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public long getExpiryTimeInSecs() {
            return this.expiryTimeInSecs_;
        }

        @Override
        public Beacon getDefaultInstanceForType() {
            return Beacon.getDefaultInstance();
        }

        public int getMinDurationInSecs() {
            return this.minDurationInSecs_;
        }

        public String getUrl() {
            Object url = this.url_;
            if(!(url instanceof String)) {
                String s = ((ByteString)url).toStringUtf8();
                this.url_ = s;
                return s;
            }
            return (String)url;
        }

        public ByteString getUrlBytes() {
            Object url = this.url_;
            if(url instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8(((String)url));
                this.url_ = bytes;
                return bytes;
            }
            return (ByteString)url;
        }

        public long getValidationIntervalInSecs() {
            return this.validationIntervalInSecs_;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BeaconsProto.beaconDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return BeaconsProto.beaconFieldAccessorTable.ensureFieldAccessorsInitialized(Beacon.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A Beacon takes the field-by-field path below. Any other message goes through the
            // generic descriptor-based merge.
            return other instanceof Beacon ? this.mergeFrom(((Beacon)other)) : super.mergeFrom(other);
        }

        public Builder mergeFrom(Beacon other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if(other == Beacon.getDefaultInstance()) {
                return this;
            }
            // Only non-default values are copied. For example, merging a Beacon whose
            // minDurationInSecs is 0 into a builder holding 5 leaves 5, so a merge cannot reset a
            // field to zero.
            if(!other.getUrl().isEmpty()) {
                // Copies the raw stored form. The getUrl call above may already have decoded the
                // other message's url_ to a String.
                this.url_ = other.url_;
                this.bitField0_ |= 1;
                this.onChanged();
            }
            if(other.getMinDurationInSecs() != 0) {
                this.setMinDurationInSecs(other.getMinDurationInSecs());
            }
            if(other.getExpiryTimeInSecs() != 0L) {
                this.setExpiryTimeInSecs(other.getExpiryTimeInSecs());
            }
            if(other.getValidationIntervalInSecs() != 0L) {
                this.setValidationIntervalInSecs(other.getValidationIntervalInSecs());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException right away if the registry is null, before any input is
            // read.
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while(!done) {
                    int tag = input.readTag();
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    if(tag == 0) {
                        done = true;
                    }
                    else if(tag == 10) {
                        // Tag 10 is field 1 with the length-delimited wire type.
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8.
                        this.url_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                    }
                    else if(tag == 16) {
                        // Tag 16 is field 2 with wire type 0. If a field appears more than once in
                        // the input, each later value overwrites the earlier one.
                        this.minDurationInSecs_ = input.u();
                        this.bitField0_ |= 2;
                    }
                    else if(tag == 24) {
                        this.expiryTimeInSecs_ = input.v();
                        this.bitField0_ |= 4;
                    }
                    else if(tag == 32) {
                        this.validationIntervalInSecs_ = input.v();
                        this.bitField0_ |= 8;
                    }
                    else if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the parse error wraps one, matching the
                // declared IOException.
                throw e.unwrapIOException();
            }
            finally {
                // Runs even when parsing fails, so the fields read before the error stay in the
                // builder and listeners are still notified.
                this.onChanged();
            }
            return this;
        }

        public Builder setExpiryTimeInSecs(long value) {
            this.expiryTimeInSecs_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
        }

        public Builder setMinDurationInSecs(int value) {
            this.minDurationInSecs_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
        }

        public Builder setUrl(String value) {
            // Calling getClass on null throws NullPointerException, so a null URL is rejected.
            value.getClass();
            this.url_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            value.getClass();
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so the stored
            // form can always be decoded by getUrl.
            checkByteStringIsUtf8(value);
            this.url_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        public Builder setValidationIntervalInSecs(long value) {
            this.validationIntervalInSecs_ = value;
            this.bitField0_ |= 8;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }

}

/*
 * Holds three settings, a dislike flag, an undo flag and an integer options value, as a protobuf
 * message with a mutable Builder. Values reach a Builder through setters, a merge from another
 * message, or wire parsing through the static PARSER. buildPartial then copies only the fields
 * whose bits are set in bitField0_ into a new message. A field is written only when it differs
 * from its default (false or 0), so getSerializedSize and writeTo must test the same conditions;
 * both the size and the hash are cached after first use.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class DislikeProperty extends GeneratedMessageV3 implements DislikePropertyOrBuilder {
    /**
     * Field 3 is undo and field 2 is options, so the wire order is dislike, options, undo, not the
     * order these constants are declared in.
     */
    public static final int IS_DISLIKE_ENABLED_FIELD_NUMBER = 1;
    public static final int IS_UNDO_ENABLED_FIELD_NUMBER = 3;
    public static final int OPTIONS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    private boolean isDislikeEnabled_;
    private boolean isUndoEnabled_;
    /**
     * -1 means not yet checked and 1 means checked and initialized; isInitialized fills it on
     * first call.
     */
    private byte memoizedIsInitialized;
    private int options_;

    public static final class Builder extends GeneratedMessageV3.Builder implements DislikePropertyOrBuilder {
        /**
         * Presence bits: 1 for isDislikeEnabled_, 2 for options_, 4 for isUndoEnabled_. Setters
         * and parsing set them, the clear methods drop them, and buildPartial0 reads them.
         */
        private int bitField0_;
        private boolean isDislikeEnabled_;
        private boolean isUndoEnabled_;
        private int options_;

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public DislikeProperty build() {
            // buildPartial does no initialization check; this adds one and throws
            // UninitializedMessageException when the result reports it is not initialized.
            DislikeProperty buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public DislikeProperty buildPartial() {
            DislikeProperty dislikeProperty = new DislikeProperty(this);
            // With no bit set there is nothing to copy, and the message keeps the defaults its
            // constructor assigned.
            if (this.bitField0_ != 0) {
                buildPartial0(dislikeProperty);
            }
            onBuilt();
            return dislikeProperty;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Zeroing the bits means a following build copies nothing, even though the value
            // fields were also reset.
            this.bitField0_ = 0;
            this.isDislikeEnabled_ = false;
            this.options_ = 0;
            this.isUndoEnabled_ = false;
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        public Builder clearIsDislikeEnabled() {
            // -2 is every bit except 1, so only the dislike bit drops; with all three set, 7 & -2
            // = 6.
            this.bitField0_ &= -2;
            this.isDislikeEnabled_ = false;
            onChanged();
            return this;
        }

        public Builder clearIsUndoEnabled() {
            // -5 masks out bit 4: 7 & -5 = 3, which leaves dislike and options marked.
            this.bitField0_ &= -5;
            this.isUndoEnabled_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder clearOptions() {
            // -3 masks out bit 2, the options bit.
            this.bitField0_ &= -3;
            this.options_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public DislikeProperty getDefaultInstanceForType() {
            return DislikeProperty.getDefaultInstance();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DislikePropertyOuterClass.dislikePropertyDescriptor;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DislikePropertyOuterClass.dislikePropertyDescriptor;
        }

        public boolean getIsDislikeEnabled() {
            return this.isDislikeEnabled_;
        }

        public boolean getIsUndoEnabled() {
            return this.isUndoEnabled_;
        }

        public int getOptions() {
            return this.options_;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DislikePropertyOuterClass.dislikePropertyFieldAccessorTable;
            // The accessor table is shared with the message class and binds its accessors on first
            // use, so each call passes through this check.
            table.ensureFieldAccessorsInitialized(DislikeProperty.class, Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder can always be built.
            return true;
        }

        public Builder mergeFrom(DislikeProperty dislikeProperty) {
            // This is an identity check against the shared default instance; an equal but separate
            // all-default message still runs the field checks below and copies nothing.
            if (dislikeProperty == DislikeProperty.getDefaultInstance()) {
                return this;
            }
            // Only non-default values are copied. If this builder has options 5 and the source has
            // options 0, options stays 5, and a false flag in the source never clears a true one
            // here.
            if (dislikeProperty.getIsDislikeEnabled()) {
                setIsDislikeEnabled(dislikeProperty.getIsDislikeEnabled());
            }
            if (dislikeProperty.getOptions() != 0) {
                setOptions(dislikeProperty.getOptions());
            }
            if (dislikeProperty.getIsUndoEnabled()) {
                setIsUndoEnabled(dislikeProperty.getIsUndoEnabled());
            }
            // Unknown fields from the source are merged in, so they survive a round trip through a
            // builder.
            mergeUnknownFields(dislikeProperty.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this type take the typed merge above; any other Message goes to the
            // superclass's descriptor-driven merge.
            if (other instanceof DislikeProperty) {
                return mergeFrom((DislikeProperty) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry fails here with NullPointerException before any input is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.G();
                        // The returned value is matched as a protobuf tag, (field number << 3) |
                        // wire type. 0 ends the message, and 8, 16 and 24 are fields 1, 2 and 3
                        // with the varint wire type.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Repeated occurrences of a field overwrite one another, so the last
                            // value in the input wins.
                            this.isDislikeEnabled_ = input.m();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            // Setting the bit marks options present even when the value read is 0.
                            this.options_ = input.u();
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.isUndoEnabled_ = input.m();
                            this.bitField0_ |= 4;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            // Unrecognised tags are kept as unknown fields. Field 1 sent with
                            // another wire type, for example tag 10, lands there too. Parsing
                            // stops only when parseUnknownField returns false.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // An InvalidProtocolBufferException that wraps an IOException is rethrown
                        // as that IOException.
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // Runs even when parsing throws, so a parent builder is told about fields already
                // merged.
                onChanged();
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        public Builder setIsDislikeEnabled(boolean value) {
            this.isDislikeEnabled_ = value;
            // The bit is set even for false, so buildPartial0 copies the value.
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setIsUndoEnabled(boolean value) {
            this.isUndoEnabled_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public Builder setOptions(int value) {
            this.options_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        private Builder() {
        }

        /**
         * A builder made with a parent reports its changes to that parent through onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        // Copies only the fields that were set on this builder.
        private void buildPartial0(DislikeProperty dislikeProperty) {
            // Example: bitField0_ = 2 copies only options_, and both flags keep the false the
            // message constructor gave them.
            int setFields = this.bitField0_;
            if ((setFields & 1) != 0) {
                DislikeProperty.assignIsDislikeEnabled(dislikeProperty, this.isDislikeEnabled_);
            }
            if ((setFields & 2) != 0) {
                DislikeProperty.assignOptions(dislikeProperty, this.options_);
            }
            if ((setFields & 4) != 0) {
                DislikeProperty.assignIsUndoEnabled(dislikeProperty, this.isUndoEnabled_);
            }
        }
    }

    /**
     * Starts from defaults; buildPartial0 then overwrites only the fields the builder marked.
     */
    private DislikeProperty(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.isDislikeEnabled_ = false;
        this.options_ = 0;
        this.isUndoEnabled_ = false;
        this.memoizedIsInitialized = -1;
    }

    public static DislikeProperty getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DislikePropertyOuterClass.dislikePropertyDescriptor;
    }

    public static Builder newBuilder() {
        // Goes through toBuilder on the default instance, which returns a fresh empty Builder with
        // no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DislikeProperty parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static DislikeProperty parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(byteBuffer);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DislikeProperty)) {
            // Objects of another class go to the superclass comparison instead of returning false
            // here.
            return super.equals(obj);
        }
        DislikeProperty dislikeProperty = (DislikeProperty) obj;
        // Unknown fields count toward equality, so two messages with equal known fields but
        // different unknown data are not equal.
        if (getIsDislikeEnabled() == dislikeProperty.getIsDislikeEnabled() && getOptions() == dislikeProperty.getOptions() && getIsUndoEnabled() == dislikeProperty.getIsUndoEnabled() && getUnknownFields().equals(dislikeProperty.getUnknownFields())) {
            return true;
        }
        return false;
    }

    public boolean getIsDislikeEnabled() {
        return this.isDislikeEnabled_;
    }

    public boolean getIsUndoEnabled() {
        return this.isUndoEnabled_;
    }

    public int getOptions() {
        return this.options_;
    }

    @Override
    public Parser<DislikeProperty> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; any other value is a size already computed for this message.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        boolean isDislikeEnabled = this.isDislikeEnabled_;
        int size = 0;
        if (isDislikeEnabled) {
            // Fields at their default contribute no bytes, matching what writeTo skips.
            size = 0 + CodedOutputStream.c(1);
        }
        int options = this.options_;
        if (options != 0) {
            size += CodedOutputStream.l(2, options);
        }
        boolean isUndoEnabled = this.isUndoEnabled_;
        if (isUndoEnabled) {
            size += CodedOutputStream.c(3);
        }
        // Unknown fields are added last; the total is stored so later calls return at once.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        // 0 marks the hash as not yet cached, so a hash that works out to exactly 0 is recomputed
        // on every call.
        if (memoized != 0) {
            return memoized;
        }
        // Begins with descriptor hash + 779, then mixes each field in number order as (h * 37 +
        // fieldNumber) * 53 + value, multiplies by 29 and adds the unknown-fields hash; int
        // overflow wraps. Changing options from 5 to 6 raises the result by 37 * 53 * 29 = 56869
        // before wrapping.
        int hashCode = getUnknownFields().hashCode() + ((Internal.hashBoolean(getIsUndoEnabled()) + ((((getOptions() + ((((Internal.hashBoolean(getIsDislikeEnabled()) + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2) * 53)) * 37) + 3) * 53)) * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = DislikePropertyOuterClass.dislikePropertyFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(DislikeProperty.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // With no required fields the check always passes; storing 1 lets later calls return
        // early.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used by the runtime when this message is nested inside another builder.
        return new Builder(parent);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // The runtime uses this to create instances without a builder; fields take the private
        // constructor's defaults.
        return new DislikeProperty();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Each field is written only when non-default, the same tests getSerializedSize uses, so
        // the size it reports matches the bytes written here.
        boolean isDislikeEnabled = this.isDislikeEnabled_;
        if (isDislikeEnabled) {
            codedOutputStream.writeBool(1, isDislikeEnabled);
        }
        int options = this.options_;
        if (options != 0) {
            codedOutputStream.M(2, options);
        }
        boolean isUndoEnabled = this.isUndoEnabled_;
        if (isUndoEnabled) {
            codedOutputStream.writeBool(3, isUndoEnabled);
        }
        // Unknown fields are written after the known fields.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static Builder newBuilder(DislikeProperty dislikeProperty) {
        // Same as toBuilder on the given message; passing the default instance leaves the builder
        // empty.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(dislikeProperty);
    }

    public static Parser<DislikeProperty> parser() {
        return PARSER;
    }

    public static DislikeProperty parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static DislikeProperty parseFrom(CodedInputStream input) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static DislikeProperty parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static DislikeProperty parseFrom(InputStream inputStream) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    /**
     * Used for DEFAULT_INSTANCE and by newInstance.
     */
    private DislikeProperty() {
        this.isDislikeEnabled_ = false;
        this.options_ = 0;
        this.isUndoEnabled_ = false;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static DislikeProperty parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(byteString);
    }

    public static DislikeProperty parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DislikeProperty parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static DislikeProperty parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DislikeProperty) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static DislikeProperty parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(bytes);
    }

    public static DislikeProperty parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DislikeProperty) PARSER.parseFrom(bytes, extensionRegistry);
    }

    @Override
    public DislikeProperty getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static void assignIsDislikeEnabled(DislikeProperty dislikeProperty, boolean value) {
        // Writes the given instance's field directly, with no builder and no presence bit;
        // buildPartial0 uses this and the two methods below.
        dislikeProperty.isDislikeEnabled_ = value;
    }

    public static void assignOptions(DislikeProperty dislikeProperty, int value) {
        dislikeProperty.options_ = value;
    }

    public static void assignIsUndoEnabled(DislikeProperty dislikeProperty, boolean value) {
        dislikeProperty.isUndoEnabled_ = value;
    }

    /**
     * The shared all-default message. getDefaultInstance, newBuilder and the identity check in
     * mergeFrom all use this one object.
     */
    private static final DislikeProperty DEFAULT_INSTANCE = new DislikeProperty();
    private static final Parser<DislikeProperty> PARSER = new AbstractParser<DislikeProperty>() {
        @Override
        public DislikeProperty parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Each parse gets its own builder, so concurrent parses share no state.
            Builder builderNewBuilder = DislikeProperty.newBuilder();
            try {
                builderNewBuilder.mergeFrom(codedInputStream, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception carries whatever was merged before the failure, built without any
                // initialization check.
                throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
            } catch (IOException e) {
                // Any other IOException is wrapped so callers of parsePartialFrom see
                // InvalidProtocolBufferException, still with the partial message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builderNewBuilder.buildPartial());
            }
            // buildPartial rather than build: the parse path leaves initialization checks to the
            // caller.
            return builderNewBuilder.buildPartial();
        }
    };
}

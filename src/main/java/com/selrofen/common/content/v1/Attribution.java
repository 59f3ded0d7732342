/*
 * Holds a Protocol Buffers message with two string fields, link (field 1) and text (field 2), in
 * an immutable message class with a mutable Builder. Every parseFrom and parseDelimitedFrom
 * variant passes through PARSER, which fills a fresh Builder through mergeFrom and then calls
 * buildPartial. Each string is stored as an Object that is either a String or a UTF-8 ByteString,
 * and the getters convert it on demand and cache the converted form. The Builder tracks the fields
 * it has set in bitField0_, so buildPartial copies only those into the new message. Serialized
 * size and hash code are computed once and memoized.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Attribution extends GeneratedMessageV3 implements AttributionOrBuilder {
    public static final int LINK_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    private static final Attribution DEFAULT_INSTANCE = new Attribution();
    /**
     * When parsing fails, the partly built message is attached to the thrown
     * InvalidProtocolBufferException so callers can inspect what was read, and plain IOExceptions
     * are wrapped in that exception type. buildPartial is enough here because this message has no
     * required fields.
     */
    private static final Parser<Attribution> PARSER = new AbstractParser() {
        @Override
        public final Object m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = Attribution.newBuilder();
            try {
                newBuilder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(newBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
            }
            return newBuilder.buildPartial();
        }
    };
    /**
     * Volatile because the getters swap these references between String and ByteString after
     * construction, and other threads must see a complete object.
     */
    private volatile Object link_ = "";
    private volatile Object text_ = "";
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;

    public Attribution(Builder builder) {
        // The cast selects the private constructor overload rather than recursing into this one.
        this((GeneratedMessageV3.Builder) builder);
    }

    public static Builder newBuilder() {
        // Goes through DEFAULT_INSTANCE.toBuilder, which returns an empty Builder without merging
        // anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Attribution parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Attribution parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    private Attribution(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static Builder newBuilder(Attribution attribution) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(attribution);
    }

    public static Attribution parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static Attribution parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static Attribution parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.c(byteString);
    }

    @Override
    public Attribution getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder(0);
        }
        return new Builder(0).mergeFrom(this);
    }

    public static Attribution parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.g(byteString, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Attribution parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, 0);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance, and leaves both fields as empty strings, which
     * are the field defaults.
     */
    private Attribution() {
        this.link_ = "";
        this.text_ = "";
    }

    public static Attribution parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    public static Attribution parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static Attribution parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static Attribution parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Attribution parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * These raw accessors let the Builder read and write the stored Object without converting it,
     * so message and builder share the same String or ByteString reference.
     */
    public static Object getRawLink(Attribution attribution) {
        return attribution.link_;
    }

    public static Object getRawText(Attribution attribution) {
        return attribution.text_;
    }

    public static void setRawLink(Attribution attribution, Object obj) {
        attribution.link_ = obj;
    }

    public static void setRawText(Attribution attribution, Object obj) {
        attribution.text_ = obj;
    }

    public static Attribution getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AttributionProto.descriptor;
    }

    public static Parser<Attribution> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // For any other type, the decision falls to the superclass equality.
        if (!(obj instanceof Attribution)) {
            return super.equals(obj);
        }
        Attribution attribution = (Attribution)obj;
        // Compares decoded strings, so the same text compares equal whether each side currently
        // holds a String or a ByteString. Unknown fields must match too.
        return getLink().equals(attribution.getLink()) && getText().equals(attribution.getText()) && getUnknownFields().equals(attribution.getUnknownFields());
    }

    /**
     * After parsing, the field may hold a ByteString; the first call decodes it to a String and
     * caches that, and later calls return it directly.
     */
    public String getLink() {
        Object obj = this.link_;
        if (obj instanceof String) {
            return (String)obj;
        }
        String stringUtf8 = ((ByteString)obj).toStringUtf8();
        this.link_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * The reverse of getLink: it encodes once and caches the ByteString, so the stored form flips
     * whenever callers alternate between the two getters.
     */
    public ByteString getLinkBytes() {
        Object obj = this.link_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
            this.link_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)obj;
    }

    @Override
    public Parser<Attribution> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size;
        int i = this.memoizedSize;
        // -1 marks the size as not yet computed. Empty strings are skipped, matching writeTo; for
        // example, link "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4 in total, and
        // a message with both fields empty and no unknown fields has size 0.
        if (i != -1) {
            return i;
        }
        if (!GeneratedMessageV3.isStringEmpty(this.link_)) {
            size = GeneratedMessageV3.computeStringSize(1, this.link_) + 0;
        } else {
            size = 0;
        }
        if (!GeneratedMessageV3.isStringEmpty(this.text_)) {
            size += GeneratedMessageV3.computeStringSize(2, this.text_);
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public String getText() {
        Object obj = this.text_;
        if (obj instanceof String) {
            return (String)obj;
        }
        String stringUtf8 = ((ByteString)obj).toStringUtf8();
        this.text_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getTextBytes() {
        Object obj = this.text_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
            this.text_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)obj;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        // 0 marks the hash as uncomputed, so a hash that happens to be 0 is recomputed on every
        // call. It mixes the descriptor, each field number with its decoded value, and the unknown
        // fields, which are the same inputs equals uses, so equal messages hash alike.
        if (i != 0) {
            return i;
        }
        int hashCode = (((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getLink().hashCode()) * 37) + 2) * 53) + getText().hashCode()) * 29) + getUnknownFields().hashCode());
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AttributionProto.fieldAccessorTable;
        // Binds the shared accessor table to these classes before returning it, so reflective
        // field access through descriptors works.
        table.ensureFieldAccessorsInitialized(Attribution.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // There are no required fields, so the answer is always true and is cached as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Attribution();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in field-number order and omits empty strings, then appends the unknown
        // fields; getSerializedSize must skip exactly the same fields or the size will not match
        // the bytes written.
        if (!GeneratedMessageV3.isStringEmpty(this.link_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.link_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.text_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.text_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Bit 1 of bitField0_ marks link as set and bit 2 marks text; clear_3 resets both bits, and
     * the set and merge methods turn them on.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements AttributionOrBuilder {
        private int bitField0_;
        private Object link_ = "";
        private Object text_ = "";

        /**
         * These overrides forward the inherited clear and clone signatures to clear_3 and clone_3,
         * so each path resets or copies the same state.
         */
        @Override
        public GeneratedMessageV3.Builder clear_4() {
            return clear_3();
        }

        @Override
        public AbstractMessageLite.Builder clone_2() {
            return clone_3();
        }

        @Override
        public Message.Builder setRepeatedField(Descriptors.FieldDescriptor field, int i, Object obj) {
            return setRepeatedField_2(field, i, obj);
        }

        /**
         * The int argument is ignored and serves only to select this overload.
         */
        public Builder(int i) {
            this();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
            this(parent);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object obj) {
            return (Builder)super.addRepeatedField(field, obj);
        }

        @Override
        public Attribution build() {
            Attribution buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public Attribution buildPartial() {
            // The new message starts with empty strings, and buildPartial0 overwrites only the
            // fields whose bits are set, so a builder with no bits set yields an all-empty
            // message.
            Attribution attribution = new Attribution(this);
            if (this.bitField0_ != 0) {
                buildPartial0(attribution);
            }
            onBuilt();
            return attribution;
        }

        @Override
        public Message.Builder clear() {
            return clear_3();
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        @Override
        public Message.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return clearOneof_2(oneof);
        }

        @Override
        public Attribution getDefaultInstanceForType() {
            return Attribution.getDefaultInstance();
        }

        @Override
        public Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return mergeUnknownFields_2(unknownFields);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object obj) {
            return (Builder)super.setField(field, obj);
        }

        @Override
        public Builder setRepeatedField_2(Descriptors.FieldDescriptor field, int i, Object obj) {
            return (Builder)super.setRepeatedField_2(field, i, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
        }

        @Override
        public MessageLite.Builder clear_2() {
            return clear_3();
        }

        @Override
        public Builder clearOneof_2(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof_2(oneof);
        }

        @Override
        public Message.Builder clone() {
            return clone_3();
        }

        @Override
        public final Builder mergeUnknownFields_2(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields_2(unknownFields);
        }

        private Builder() {
        }

        @Override
        public Builder clear_3() {
            // Resets the base builder state first, then the local fields and their bits, so a
            // later buildPartial copies nothing from earlier use.
            super.clear_4();
            this.bitField0_ = 0;
            this.link_ = "";
            this.text_ = "";
            return this;
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clone_3() {
            return (Builder)super.clone_3();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Takes the typed fast path for Attribution and otherwise falls back to the generic
            // field-by-field merge of the superclass.
            if (other instanceof Attribution) {
                return mergeFrom((Attribution)other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(Attribution attribution) {
            // Merging the default instance changes nothing. Non-empty fields in the other message
            // overwrite this builder's fields, but empty ones never clear them; for example, a
            // builder with link "a" merged with link "" and text "b" ends with link "a" and text
            // "b". The raw reference is shared rather than converted.
            if (attribution == Attribution.getDefaultInstance()) {
                return this;
            }
            if (!attribution.getLink().isEmpty()) {
                this.link_ = Attribution.getRawLink(attribution);
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!attribution.getText().isEmpty()) {
                this.text_ = Attribution.getRawText(attribution);
                this.bitField0_ |= 2;
                onChanged();
            }
            mergeUnknownFields_2(attribution.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry skips the loop and throws NullPointerException. Tags 10 and 18 are
            // field 1 and field 2 with wire type 2, the length-delimited type. A repeated
            // occurrence of a field overwrites the earlier one, so the last one wins. Tag 0 stops
            // the loop, and so does parseUnknownField returning false; any other tag is kept as an
            // unknown field.
            if (extensionRegistry != null) {
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.G();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.link_ = input.F();
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                if (tag == 18) {
                                    this.text_ = input.F();
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the underlying IOException if one was wrapped. The outer
                            // handler calls onChanged first, so fields stored before the failure
                            // are still reported as changed.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        private void buildPartial0(Attribution attribution) {
            // Copies only the fields whose bits are set, leaving the rest at the message's empty
            // defaults.
            int i = this.bitField0_;
            if ((i & 1) != 0) {
                Attribution.setRawLink(attribution, this.link_);
            }
            if ((i & 2) != 0) {
                Attribution.setRawText(attribution, this.text_);
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AttributionProto.descriptor;
        }

        public Builder clearLink() {
            this.link_ = Attribution.getDefaultInstance().getLink();
            // -2 has every bit set except bit 1, so this clears only the link bit; for example, 3
            // & -2 = 2, and text stays marked.
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder clearText() {
            this.text_ = Attribution.getDefaultInstance().getText();
            // -3 has every bit set except bit 2, so this clears only the text bit; for example, 3
            // & -3 = 1.
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AttributionProto.descriptor;
        }

        /**
         * Applies the same lazy String and ByteString conversion as the message getters, but to
         * the builder's own copy.
         */
        public String getLink() {
            Object obj = this.link_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString)obj).toStringUtf8();
                this.link_ = stringUtf8;
                return stringUtf8;
            }
            return (String)obj;
        }

        public ByteString getLinkBytes() {
            Object obj = this.link_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
                this.link_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)obj;
        }

        public String getText() {
            Object obj = this.text_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString)obj).toStringUtf8();
                this.text_ = stringUtf8;
                return stringUtf8;
            }
            return (String)obj;
        }

        public ByteString getTextBytes() {
            Object obj = this.text_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
                this.text_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)obj;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AttributionProto.fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Attribution.class, Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder setLink(String str) {
            // getClass() acts as the null check: a null argument throws NullPointerException
            // before any state changes.
            str.getClass();
            this.link_ = str;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setLinkBytes(ByteString byteString) {
            byteString.getClass();
            // Rejects bytes that are not valid UTF-8 before storing them, so getLink can later
            // decode them as text.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.link_ = byteString;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setText(String str) {
            str.getClass();
            this.text_ = str;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setTextBytes(ByteString byteString) {
            byteString.getClass();
            // Applies the same UTF-8 check as setLinkBytes, so getText can always decode the
            // stored bytes.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.text_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }
    }
}

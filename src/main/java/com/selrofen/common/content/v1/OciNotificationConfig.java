/*
 * Holds a protocol buffer message with one optional nested field, an AppOpenNotificationConfig at
 * field number 1, whose presence is tracked by bit 0 of bitField0_ rather than by whether the
 * reference is null. Bytes enter through the static PARSER, which fills a Builder through
 * Builder.mergeFrom(CodedInputStream, ...) and then calls buildPartial, and buildPartial0 copies
 * the nested value and its presence bit onto the new message. Inside the Builder the nested value
 * lives either in a plain field or in a lazily created SingleFieldBuilderV3, not both at once.
 * Serialization, size, equality and hashing all test the same presence bit, and size and hash are
 * cached in inherited memo fields after their first computation. The descriptor and reflection
 * accessor table come from AppOpenNotificationConfigProto.
 */
package com.selrofen.common.content.v1;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OciNotificationConfig extends GeneratedMessageV3 implements OciNotificationConfigOrBuilder {
    /**
     * Shared empty message: getDefaultInstance returns it, newBuilder starts from it, and
     * toBuilder and Builder.mergeFrom compare against it by identity to skip work.
     */
    private static final OciNotificationConfig DEFAULT_INSTANCE = new OciNotificationConfig();

    public static final int APP_OPEN_NOTIFICATION_CONFIG_FIELD_NUMBER = 1;
    private AppOpenNotificationConfig appOpenNotificationConfig_;
    /**
     * Presence bits. Bit 0 (value 1) means the nested config is present, and this holds even when
     * the stored config equals the default instance.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not computed yet, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized;
    private static final Parser<OciNotificationConfig> PARSER = new AbstractParser<OciNotificationConfig>() {
        // Builds a fresh builder, merges the whole input and returns buildPartial, so no
        // initialization check runs here. On any failure the partly filled message is attached to
        // the thrown InvalidProtocolBufferException, so a caller can see what was read before the
        // error.
        public OciNotificationConfig m(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = OciNotificationConfig.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Uninitialized-message and plain I/O errors are converted, so a parse failure
                // always leaves this method as InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    private static final long serialVersionUID = 0;

    /**
     * Base-class hook that supplies a blank instance of this type.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new OciNotificationConfig();
    }

    /**
     * The superclass takes the unknown fields from the builder. The nested field and its presence
     * bit are copied afterwards by Builder.buildPartial0.
     */
    private OciNotificationConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private OciNotificationConfig() {
        this.memoizedIsInitialized = -1;
    }

    /**
     * Descriptor shared with the Builder and used for reflection and for seeding hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AppOpenNotificationConfigProto.ociNotificationConfigDescriptor;
    }

    /**
     * Binds the reflection accessors to this class and its Builder before the table is handed out.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AppOpenNotificationConfigProto.ociNotificationConfigFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(OciNotificationConfig.class, Builder.class);
        return table;
    }

    /**
     * Presence comes from bit 0, so a field explicitly set to an empty config still reports true.
     */
    public boolean hasAppOpenNotificationConfig() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Never returns null: an unset field yields the AppOpenNotificationConfig default instance, so
     * callers must use hasAppOpenNotificationConfig to tell an absent field from an empty one.
     */
    public AppOpenNotificationConfig getAppOpenNotificationConfig() {
        AppOpenNotificationConfig appOpenNotificationConfig = this.appOpenNotificationConfig_;
        return appOpenNotificationConfig == null ? AppOpenNotificationConfig.getDefaultInstance() : appOpenNotificationConfig;
    }

    /**
     * The stored message itself serves as the read-only view, with the same default-instance
     * substitution as the getter.
     */
    public AppOpenNotificationConfigOrBuilder getAppOpenNotificationConfigOrBuilder() {
        AppOpenNotificationConfig appOpenNotificationConfig = this.appOpenNotificationConfig_;
        return appOpenNotificationConfig == null ? AppOpenNotificationConfig.getDefaultInstance() : appOpenNotificationConfig;
    }

    /**
     * The first call sees -1, stores 1 and returns true. Later calls return the cached answer.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The nested config is written only when bit 0 is set. Unknown fields kept from parsing are
     * written last, so they survive a parse-then-write round trip.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.O(1, getAppOpenNotificationConfig());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Must agree with what writeTo emits. The result is cached in memoizedSize, where -1 means not
     * computed. For example, with the field absent and no unknown fields the size is 0 + 0 = 0,
     * and that 0 is cached.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int fieldsSize = 0;
        if ((this.bitField0_ & 1) != 0) {
            fieldsSize = 0 + CodedOutputStream.p(1, getAppOpenNotificationConfig());
        }
        int serializedSize = fieldsSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Two messages are equal when their presence bits match, their nested values are equal where
     * present, and their unknown fields are equal. Any object that is not an OciNotificationConfig
     * is handed to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OciNotificationConfig)) {
            return super.equals(obj);
        }
        OciNotificationConfig ociNotificationConfig = (OciNotificationConfig) obj;
        if (hasAppOpenNotificationConfig() != ociNotificationConfig.hasAppOpenNotificationConfig()) {
            return false;
        }
        // When neither side has the field, the nested comparison is skipped and only the unknown
        // fields decide.
        if (!hasAppOpenNotificationConfig() || getAppOpenNotificationConfig().equals(ociNotificationConfig.getAppOpenNotificationConfig())) {
            return getUnknownFields().equals(ociNotificationConfig.getUnknownFields());
        }
        return false;
    }

    /**
     * A memoizedHashCode of 0 means not computed. The hash is seeded from the descriptor's hash,
     * mixes in the nested hash only when the field is present, and folds in the unknown fields
     * last.
     */
    public int hashCode() {
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasAppOpenNotificationConfig()) {
            hashCode = androidx.activity.i.j(hashCode, 37, 1, 53) + getAppOpenNotificationConfig().hashCode();
        }
        int finalHashCode = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = finalHashCode;
        return finalHashCode;
    }

    /**
     * Each byte-based overload delegates to the shared PARSER and reports bad input as
     * InvalidProtocolBufferException.
     */
    public static OciNotificationConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.k(byteBuffer);
    }

    public static OciNotificationConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.i(byteBuffer, extensionRegistry);
    }

    public static OciNotificationConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.c(byteString);
    }

    public static OciNotificationConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.g(byteString, extensionRegistry);
    }

    public static OciNotificationConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.a(data);
    }

    public static OciNotificationConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OciNotificationConfig) PARSER.j(data, extensionRegistry);
    }

    /**
     * The stream forms go through parseWithIOException, so errors from the underlying stream reach
     * the caller as IOException.
     */
    public static OciNotificationConfig parseFrom(InputStream inputStream) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static OciNotificationConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * Delimited forms expect a varint length prefix before the message bytes, so several messages
     * can sit back to back on one stream.
     */
    public static OciNotificationConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static OciNotificationConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static OciNotificationConfig parseFrom(CodedInputStream input) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static OciNotificationConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OciNotificationConfig) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns a new builder that already holds the given message's nested field and unknown
     * fields.
     */
    public static Builder newBuilder(OciNotificationConfig ociNotificationConfig) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(ociNotificationConfig);
    }

    /**
     * The default instance skips the merge because it has nothing to copy. Any other message is
     * merged into a new builder.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Builder attached to a parent builder so that its changes are reported upward.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of the message. The nested value sits in appOpenNotificationConfig_
     * until getAppOpenNotificationConfigFieldBuilder first runs, after which
     * appOpenNotificationConfigBuilder_ owns it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements OciNotificationConfigOrBuilder {
        private SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> appOpenNotificationConfigBuilder_;
        private AppOpenNotificationConfig appOpenNotificationConfig_;
        private int bitField0_;

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AppOpenNotificationConfigProto.ociNotificationConfigDescriptor;
        }

        /**
         * Same binding as the message's accessor table, so reflection works from either side.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AppOpenNotificationConfigProto.ociNotificationConfigFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(OciNotificationConfig.class, Builder.class);
            return table;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * When the library's alwaysUseFieldBuilders flag is on, the nested field builder is
         * created eagerly during construction.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getAppOpenNotificationConfigFieldBuilder();
            }
        }

        /**
         * Resets the presence bit and both holders. Because the field builder is dropped, the next
         * access recreates it from the default value.
         */
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.appOpenNotificationConfig_ = null;
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.appOpenNotificationConfigBuilder_ = null;
            }
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return AppOpenNotificationConfigProto.ociNotificationConfigDescriptor;
        }

        public OciNotificationConfig getDefaultInstanceForType() {
            return OciNotificationConfig.getDefaultInstance();
        }

        /**
         * Builds without checks, then throws an UninitializedMessageException if isInitialized on
         * the result reports false.
         */
        public OciNotificationConfig build() {
            OciNotificationConfig buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * State is copied only when some presence bit is set. With bitField0_ == 0 the message
         * keeps a null field and its getter returns the default instance.
         */
        public OciNotificationConfig buildPartial() {
            OciNotificationConfig ociNotificationConfig = new OciNotificationConfig((GeneratedMessageV3.Builder<?>) this);
            if (this.bitField0_ != 0) {
                buildPartial0(ociNotificationConfig);
            }
            onBuilt();
            return ociNotificationConfig;
        }

        /**
         * Example: a builder bitField0_ of 1 gives toBits = 1. The nested value is taken from the
         * field builder if one exists, otherwise from the plain field, and bit 0 is ORed into the
         * message.
         */
        private void buildPartial0(OciNotificationConfig ociNotificationConfig) {
            int fromBits = this.bitField0_;
            int toBits = (fromBits & 1) != 0 ? 0 + 1 : 0;
            if ((fromBits & 1) != 0) {
                SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
                ociNotificationConfig.appOpenNotificationConfig_ = fieldBuilder == null ? this.appOpenNotificationConfig_ : fieldBuilder.b();
            }
            ociNotificationConfig.bitField0_ |= toBits;
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Messages of this type take the typed merge. Any other message goes through the
         * superclass's descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof OciNotificationConfig) {
                return mergeFrom((OciNotificationConfig) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * The identity check against the default instance skips an empty merge. A present nested
         * config is merged into the existing one rather than replacing it, and the other message's
         * unknown fields are added.
         */
        public Builder mergeFrom(OciNotificationConfig ociNotificationConfig) {
            if (ociNotificationConfig == OciNotificationConfig.getDefaultInstance()) {
                return this;
            }
            if (ociNotificationConfig.hasAppOpenNotificationConfig()) {
                mergeAppOpenNotificationConfig(ociNotificationConfig.getAppOpenNotificationConfig());
            }
            mergeUnknownFields(ociNotificationConfig.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reports true unconditionally for the builder.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until it gets 0, or until parseUnknownField returns false. Unrecognized
         * fields are stored so they are kept. The registry is null-checked up front through
         * getClass. onChanged runs in finally, so a parent builder is notified even when parsing
         * fails midway.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.G();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // field 1, length-delimited message
                        input.readMessage(getAppOpenNotificationConfigFieldBuilder().d(), extensionRegistry);
                        // Tag 10 is (1 << 3) | 2, which is field 1 with wire type 2. Presence is
                        // marked only after the nested read returns without throwing.
                        this.bitField0_ |= 1;
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Unwraps so that a stream IOException wrapped during parsing reaches the caller
                // in its original form.
                throw e.unwrapIOException();
            } finally {
                onChanged();
            }
            return this;
        }

        /**
         * Presence follows bit 0 only, not whether a value is held.
         */
        public boolean hasAppOpenNotificationConfig() {
            if ((this.bitField0_ & 1) != 0) {
                return true;
            }
            return false;
        }

        /**
         * Reads from whichever holder currently owns the value. The plain-field path substitutes
         * the default instance for null.
         */
        public AppOpenNotificationConfig getAppOpenNotificationConfig() {
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder == null) {
                AppOpenNotificationConfig appOpenNotificationConfig = this.appOpenNotificationConfig_;
                return appOpenNotificationConfig == null ? AppOpenNotificationConfig.getDefaultInstance() : appOpenNotificationConfig;
            }
            return fieldBuilder.e();
        }

        /**
         * In the plain-field path a null argument throws NullPointerException through getClass. In
         * either path bit 0 is set and a parent builder is notified.
         */
        public Builder setAppOpenNotificationConfig(AppOpenNotificationConfig appOpenNotificationConfig) {
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder == null) {
                appOpenNotificationConfig.getClass();
                this.appOpenNotificationConfig_ = appOpenNotificationConfig;
            } else {
                fieldBuilder.i(appOpenNotificationConfig);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Stores the result of builder.build() as of this call.
         */
        public Builder setAppOpenNotificationConfig(AppOpenNotificationConfig.Builder builder) {
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder == null) {
                this.appOpenNotificationConfig_ = builder.build();
            } else {
                fieldBuilder.i(builder.build());
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * With no field builder, the argument replaces the value if nothing is present yet, or if
         * the current value is null or the default instance. Otherwise it is merged through the
         * nested builder, which creates the field builder and sets bit 0.
         */
        public Builder mergeAppOpenNotificationConfig(AppOpenNotificationConfig appOpenNotificationConfig) {
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder == null) {
                AppOpenNotificationConfig current;
                if ((this.bitField0_ & 1) == 0 || (current = this.appOpenNotificationConfig_) == null || current == AppOpenNotificationConfig.getDefaultInstance()) {
                    this.appOpenNotificationConfig_ = appOpenNotificationConfig;
                } else {
                    getAppOpenNotificationConfigBuilder().mergeFrom(appOpenNotificationConfig);
                }
            } else {
                fieldBuilder.g(appOpenNotificationConfig);
            }
            if (this.appOpenNotificationConfig_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
            return this;
        }

        /**
         * -2 is all ones except bit 0, so only the presence bit is cleared; for example 0b1
         * becomes 0b0.
         */
        public Builder clearAppOpenNotificationConfig() {
            this.bitField0_ &= -2;
            this.appOpenNotificationConfig_ = null;
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder != null) {
                fieldBuilder.a = null;
                this.appOpenNotificationConfigBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Marks the field present before returning, so it counts as set even if the caller never
         * touches the returned builder. Calling it also creates the field builder.
         */
        public AppOpenNotificationConfig.Builder getAppOpenNotificationConfigBuilder() {
            this.bitField0_ |= 1;
            onChanged();
            return (AppOpenNotificationConfig.Builder) getAppOpenNotificationConfigFieldBuilder().d();
        }

        /**
         * Uses the field builder's view when one exists, otherwise the plain field or the default
         * instance.
         */
        public AppOpenNotificationConfigOrBuilder getAppOpenNotificationConfigOrBuilder() {
            SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> fieldBuilder = this.appOpenNotificationConfigBuilder_;
            if (fieldBuilder != null) {
                return (AppOpenNotificationConfigOrBuilder) fieldBuilder.f();
            }
            AppOpenNotificationConfig appOpenNotificationConfig = this.appOpenNotificationConfig_;
            return appOpenNotificationConfig == null ? AppOpenNotificationConfig.getDefaultInstance() : appOpenNotificationConfig;
        }

        /**
         * Created once, seeded with the current value (the default if none) and with the parent
         * that receives change notifications. The plain field is then nulled, so the field builder
         * becomes the sole holder and every later accessor takes its branch.
         */
        private SingleFieldBuilderV3<AppOpenNotificationConfig, AppOpenNotificationConfig.Builder, AppOpenNotificationConfigOrBuilder> getAppOpenNotificationConfigFieldBuilder() {
            if (this.appOpenNotificationConfigBuilder_ == null) {
                this.appOpenNotificationConfigBuilder_ = new SingleFieldBuilderV3<>(getAppOpenNotificationConfig(), getParentForChildren(), isClean());
                this.appOpenNotificationConfig_ = null;
            }
            return this.appOpenNotificationConfigBuilder_;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * Builder.mergeFrom(OciNotificationConfig) calls this to add another message's unknown
         * fields to this builder's.
         */
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared empty instance, which toBuilder and Builder.mergeFrom compare against by
     * identity.
     */
    public static OciNotificationConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OciNotificationConfig> parser() {
        return PARSER;
    }

    public Parser<OciNotificationConfig> getParserForType() {
        return PARSER;
    }

    public OciNotificationConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Holds a protobuf message with two boolean flags, three text fields and one integer mode, and a
 * mutable Builder that constructs, merges and parses it. Data enters either through the Builder's
 * setters or through the wire-format loop in Builder.mergeFrom(CodedInputStream), which the shared
 * PARSER drives; buildPartial then copies into a new message only the fields whose presence bits
 * are set. The message writes a field only when it differs from its default (false, empty string
 * or zero), so defaults never reach the wire, and it caches its serialized size, hash code and
 * initialization state. Text fields are stored as either String or ByteString and converted lazily
 * the first time they are read in the other form.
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

/**
 * Protobuf type {@code com.selrofen.common.content.v1.AppOpenNudgeConfig}
 */
public final class AppOpenNudgeConfig extends GeneratedMessageV3 implements AppOpenNudgeConfigOrBuilder {

    /**
     * These numbers form the wire tags matched in Builder.mergeFrom as number times 8 plus wire
     * type; for example, field 5 is a varint bool, so 5*8+0 = 40, and field 2 is a
     * length-delimited string, so 2*8+2 = 18.
     */
    public static final int HARDWARE_ACCELERATION_ENABLED_FIELD_NUMBER = 5;
    public static final int NUDGE_CTA_TEXT_FIELD_NUMBER = 2;
    public static final int NUDGE_DESC_FIELD_NUMBER = 3;
    public static final int NUDGE_MODE_FIELD_NUMBER = 6;
    public static final int SHOW_NUDGE_FIELD_NUMBER = 1;
    public static final int WEB_URL_FIELD_NUMBER = 4;

    /**
     * Shared all-default message. getDefaultInstance returns it, newBuilder starts from it, and
     * the typed mergeFrom skips it by identity, so it must stay all-default.
     */
    private static final AppOpenNudgeConfig DEFAULT_INSTANCE = new AppOpenNudgeConfig();

    /**
     * Every static parseFrom and parseDelimitedFrom funnels into this parser. Its method fills a
     * fresh Builder and, on any failure, attaches whatever fields were read so far through
     * buildPartial, so callers can inspect the partial message from the exception.
     */
    private static final Parser<AppOpenNudgeConfig> PARSER = new AbstractParser<AppOpenNudgeConfig>() {
        @Override
        public final AppOpenNudgeConfig m(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field error is converted to InvalidProtocolBufferException, so callers
                // of the parser only have to handle one exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // A plain I/O failure is wrapped the same way and still carries the partial
                // message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial is used because the initialization check has already been done by the
            // surrounding parse path.
            return builder.buildPartial();
        }
    };

    /**
     * Instance values start at the protobuf defaults; writeTo and getSerializedSize skip exactly
     * these values.
     */
    private boolean showNudge_ = false;
    /**
     * Holds either a String or a ByteString. Each string getter replaces it with the form it just
     * produced, so a repeated call skips the conversion. Because the field is volatile, another
     * thread sees that replaced reference.
     */
    private volatile Object nudgeCtaText_ = "";
    private volatile Object nudgeDesc_ = "";
    private volatile Object webUrl_ = "";
    private boolean hardwareAccelerationEnabled_ = false;
    private int nudgeMode_ = 0;

    /**
     * Used by Builder.buildPartial. Field values are not set here; they are copied afterwards by
     * buildPartial0, so any field whose bit is clear keeps the default from its declaration.
     */
    private AppOpenNudgeConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance. It leaves every field at its default.
     */
    private AppOpenNudgeConfig() {
        nudgeCtaText_ = "";
        nudgeDesc_ = "";
        webUrl_ = "";
    }

    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new AppOpenNudgeConfig();
    }

    /**
     * toBuilder on the default instance returns an empty Builder without merging, so this always
     * yields a builder with every field at its default and no presence bits set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The typed mergeFrom copies only the non-default values of config. Since the empty builder
     * already holds the defaults, the built result matches config's content.
     */
    public static Builder newBuilder(AppOpenNudgeConfig config) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(config);
    }

    public static AppOpenNudgeConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public AppOpenNudgeConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppOpenNudgeConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<AppOpenNudgeConfig> getParserForType() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AppOpenNotificationConfigProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection table to this class and its Builder
        // on first use. Reflective get and set calls depend on that binding, so it runs before the
        // table is returned.
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AppOpenNotificationConfigProto.fieldAccessorTable;
        fieldAccessorTable
                .ensureFieldAccessorsInitialized(AppOpenNudgeConfig.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Protobuf type {@code com.selrofen.common.content.v1.AppOpenNudgeConfig}
     */
    public static final class Builder extends GeneratedMessageV3.Builder
            implements AppOpenNudgeConfigOrBuilder {

        /**
         * One presence bit per field: 0x01 show_nudge, 0x02 nudge_cta_text, 0x04 nudge_desc, 0x08
         * web_url, 0x10 hardware_acceleration_enabled and 0x20 nudge_mode. For example, after
         * setWebUrl and setNudgeMode the value is 0x08|0x20 = 0x28, and buildPartial0 copies only
         * those two fields.
         */
        private int bitField0_;


        @Override
        public final boolean isInitialized() {
            return true;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AppOpenNotificationConfigProto.descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AppOpenNotificationConfigProto.fieldAccessorTable;
            fieldAccessorTable
                    .ensureFieldAccessorsInitialized(AppOpenNudgeConfig.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * The Builder's own working copies, separate from the message's fields. They only reach a
         * message through buildPartial0.
         */
        private boolean showNudge_ ;

        private Object nudgeCtaText_ = "";

        private Object nudgeDesc_ = "";

        private Object webUrl_ = "";

        private boolean hardwareAccelerationEnabled_ ;

        private int nudgeMode_ ;


        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        /**
         * Resets both the values and the presence bits, so a following buildPartial copies nothing
         * and produces an all-default message.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            showNudge_ = false;
            nudgeCtaText_ = "";
            nudgeDesc_ = "";
            webUrl_ = "";
            hardwareAccelerationEnabled_ = false;
            nudgeMode_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AppOpenNotificationConfigProto.descriptor;
        }

        @Override
        public AppOpenNudgeConfig getDefaultInstanceForType() {
            return AppOpenNudgeConfig.getDefaultInstance();
        }

        @Override
        public AppOpenNudgeConfig build() {
            // Delegates to buildPartial and adds only the initialization check on the result.
            AppOpenNudgeConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppOpenNudgeConfig buildPartial() {
            // The constructor receives the builder itself. When no bit is set, the copy step is
            // skipped entirely and the message keeps its declared defaults.
            AppOpenNudgeConfig result = new AppOpenNudgeConfig(this);
            if (bitField0_ != 0) { buildPartial0(result); }
            // onBuilt lets the GeneratedMessageV3.Builder base class record that a message was
            // produced from this builder.
            onBuilt();
            return result;
        }

        /**
         * Reads bitField0_ once into a local variable and copies each marked field. Text fields
         * are copied in whatever form they currently hold (String or ByteString), so the message
         * may hold bytes until its first getter call.
         */
        private void buildPartial0(AppOpenNudgeConfig result) {
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.showNudge_ = showNudge_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.nudgeCtaText_ = nudgeCtaText_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.nudgeDesc_ = nudgeDesc_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.webUrl_ = webUrl_;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.hardwareAccelerationEnabled_ = hardwareAccelerationEnabled_;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.nudgeMode_ = nudgeMode_;
            }
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * These reflective overrides only narrow the return type to Builder, so chained calls keep
         * the concrete type; the work is done in the superclass.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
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
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        /**
         * A message of this same type takes the typed path below. Any other Message is merged
         * field by field through reflection in the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AppOpenNudgeConfig) {
                return mergeFrom((AppOpenNudgeConfig)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only non-default values in other overwrite this builder, so a merge can never reset a
         * field back to its default. For example, if this builder holds nudgeMode 3 and other
         * holds 0, the mode stays 3.
         */
        public Builder mergeFrom(AppOpenNudgeConfig other) {
            if (other == AppOpenNudgeConfig.getDefaultInstance()) return this;
            if (other.getShowNudge() != false) {
                setShowNudge(other.getShowNudge());
            }
            if (!other.getNudgeCtaText().isEmpty()) {
                // Copies the stored object directly, with no String or ByteString conversion, and
                // sets the presence bit by hand instead of calling the setter.
                nudgeCtaText_ = other.nudgeCtaText_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (!other.getNudgeDesc().isEmpty()) {
                nudgeDesc_ = other.nudgeDesc_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (!other.getWebUrl().isEmpty()) {
                webUrl_ = other.webUrl_;
                bitField0_ |= 0x00000008;
                onChanged();
            }
            if (other.getHardwareAccelerationEnabled() != false) {
                setHardwareAccelerationEnabled(other.getHardwareAccelerationEnabled());
            }
            if (other.getNudgeMode() != 0) {
                setNudgeMode(other.getNudgeMode());
            }
            // Unknown fields from other are merged as well, so data this type cannot interpret
            // survives a merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reads fields until the loop sees tag 0 or the unknown-field handler asks it to stop.
         * Each case is a field number times 8 plus wire type: 8 is field 1 as a varint, 18, 26 and
         * 34 are fields 2 to 4 length-delimited, and 40 and 48 are fields 5 and 6 as varints. A
         * repeated tag simply overwrites the earlier value, so the last value wins.
         */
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
                    int tag = input.G();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            showNudge_ = input.m();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            nudgeCtaText_ = input.F();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            nudgeDesc_ = input.F();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            webUrl_ = input.F();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        case 40: {
                            hardwareAccelerationEnabled_ = input.m();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 48: {
                            nudgeMode_ = input.u();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        default: {
                            // Unrecognized tags go to the superclass, which keeps them as unknown
                            // fields. When it returns false, parsing of this message ends.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when this exception wraps
                // one, so the caller sees the original I/O error.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails partway, because fields read before the failure
                // stay set in this builder, and any parent builder must still be told its content
                // changed.
                onChanged();
            } // finally
            return this;
        }

        /**
         * <code>bool show_nudge = 1;</code>
         * @return The showNudge.
         */
        public boolean getShowNudge() {
            return showNudge_;
        }
        /**
         * <code>bool show_nudge = 1;</code>
         * @param value The showNudge to set.
         * @return This builder for chaining.
         */
        public Builder setShowNudge(boolean value) {

            showNudge_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>bool show_nudge = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearShowNudge() {
            // Clearing the bit, not only the value, means a later buildPartial leaves the
            // message's own default in place.
            bitField0_ = (bitField0_ & ~0x00000001);
            showNudge_ = false;
            onChanged();
            return this;
        }

        /**
         * <code>string nudge_cta_text = 2;</code>
         * @return The nudgeCtaText.
         */
        public String getNudgeCtaText() {
            // A stored ByteString is decoded as UTF-8 and cached back as a String, so repeated
            // reads do not decode again.
            Object ref = nudgeCtaText_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                nudgeCtaText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string nudge_cta_text = 2;</code>
         * @return The bytes for nudgeCtaText.
         */
        public ByteString
        getNudgeCtaTextBytes() {
            // This is the reverse of the getter: a stored String is encoded to UTF-8 once and
            // cached as a ByteString.
            Object ref = nudgeCtaText_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                nudgeCtaText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string nudge_cta_text = 2;</code>
         * @param value The nudgeCtaText to set.
         * @return This builder for chaining.
         */
        public Builder setNudgeCtaText(String value) {
            // Null is rejected. An empty string is accepted and still sets the presence bit, but
            // writeTo will not write it.
            if (value == null) { throw new NullPointerException(); }
            nudgeCtaText_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>string nudge_cta_text = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearNudgeCtaText() {
            // The value is taken from the default instance, which is the empty string, and the bit
            // is dropped so buildPartial skips this field.
            nudgeCtaText_ = getDefaultInstance().getNudgeCtaText();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();;
            return this;
        }
        /**
         * <code>string nudge_cta_text = 2;</code>
         * @param value The bytes for nudgeCtaText to set.
         * @return This builder for chaining.
         */
        public Builder setNudgeCtaTextBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Bytes that are not valid UTF-8 are rejected before they are stored, so later
            // decoding in the getters works on valid text.
            checkByteStringIsUtf8(value);
            nudgeCtaText_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>string nudge_desc = 3;</code>
         * @return The nudgeDesc.
         */
        public String getNudgeDesc() {
            // This uses the same lazy decode-and-cache as nudge_cta_text, here for nudge_desc.
            Object ref = nudgeDesc_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                nudgeDesc_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string nudge_desc = 3;</code>
         * @return The bytes for nudgeDesc.
         */
        public ByteString
        getNudgeDescBytes() {
            Object ref = nudgeDesc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                nudgeDesc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string nudge_desc = 3;</code>
         * @param value The nudgeDesc to set.
         * @return This builder for chaining.
         */
        public Builder setNudgeDesc(String value) {
            // Null is rejected. The bit is set even for the empty string.
            if (value == null) { throw new NullPointerException(); }
            nudgeDesc_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>string nudge_desc = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearNudgeDesc() {
            nudgeDesc_ = getDefaultInstance().getNudgeDesc();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();;
            return this;
        }
        /**
         * <code>string nudge_desc = 3;</code>
         * @param value The bytes for nudgeDesc to set.
         * @return This builder for chaining.
         */
        public Builder setNudgeDescBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Invalid UTF-8 is refused before nudgeDesc_ is replaced, so a rejected call leaves
            // the old value in place.
            checkByteStringIsUtf8(value);
            nudgeDesc_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>string web_url = 4;</code>
         * @return The webUrl.
         */
        public String getWebUrl() {
            // This uses the same lazy decode-and-cache for web_url. The text is not checked for
            // URL form anywhere in this type.
            Object ref = webUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                webUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string web_url = 4;</code>
         * @return The bytes for webUrl.
         */
        public ByteString
        getWebUrlBytes() {
            Object ref = webUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                webUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string web_url = 4;</code>
         * @param value The webUrl to set.
         * @return This builder for chaining.
         */
        public Builder setWebUrl(String value) {
            if (value == null) { throw new NullPointerException(); }
            webUrl_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>string web_url = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearWebUrl() {
            webUrl_ = getDefaultInstance().getWebUrl();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();;
            return this;
        }
        /**
         * <code>string web_url = 4;</code>
         * @param value The bytes for webUrl to set.
         * @return This builder for chaining.
         */
        public Builder setWebUrlBytes(
                ByteString value) {
            // Null and non-UTF-8 bytes are rejected in that order, before webUrl_ changes.
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            webUrl_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>bool hardware_acceleration_enabled = 5;</code>
         * @return The hardwareAccelerationEnabled.
         */
        public boolean getHardwareAccelerationEnabled() {
            return hardwareAccelerationEnabled_;
        }
        /**
         * <code>bool hardware_acceleration_enabled = 5;</code>
         * @param value The hardwareAccelerationEnabled to set.
         * @return This builder for chaining.
         */
        public Builder setHardwareAccelerationEnabled(boolean value) {

            hardwareAccelerationEnabled_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }
        /**
         * <code>bool hardware_acceleration_enabled = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearHardwareAccelerationEnabled() {
            bitField0_ = (bitField0_ & ~0x00000010);
            hardwareAccelerationEnabled_ = false;
            onChanged();
            return this;
        }

        /**
         * @return The nudgeMode.
         */
        public int getNudgeMode() {
            return nudgeMode_;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder setNudgeMode(int value) {

            // Any int is accepted, including negatives. Setting 0 still sets bit 0x20 and
            // buildPartial copies the 0, but writeTo then omits the field, so it reads back as 0
            // anyway.
            nudgeMode_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * This resets to 0 and clears bit 0x20, which leaves the built message with the same mode
         * value as calling setNudgeMode(0).
         */
        public Builder clearNudgeMode() {
            bitField0_ = (bitField0_ & ~0x00000020);
            nudgeMode_ = 0;
            onChanged();
            return this;
        }
        /**
         * These only narrow the return type for chaining; the unknown-field handling lives in the
         * superclass.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

    }


    /**
     * <code>bool show_nudge = 1;</code>
     * @return The showNudge.
     */
    @Override
    public boolean getShowNudge() {
        return showNudge_;
    }

    /**
     * <code>string nudge_cta_text = 2;</code>
     * @return The nudgeCtaText.
     */
    @Override
    public String getNudgeCtaText() {
        // When bytes are stored, they are decoded and cached as a String. Two threads may both
        // decode, but each stores an equal string, so the result is the same either way.
        Object ref = nudgeCtaText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            nudgeCtaText_ = s;
            return s;
        }
    }
    /**
     * <code>string nudge_cta_text = 2;</code>
     * @return The bytes for nudgeCtaText.
     */
    @Override
    public ByteString
    getNudgeCtaTextBytes() {
        // A stored String is encoded once and cached as bytes. writeTo and getSerializedSize read
        // the field directly, so they are not affected by which form is held.
        Object ref = nudgeCtaText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            nudgeCtaText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string nudge_desc = 3;</code>
     * @return The nudgeDesc.
     */
    @Override
    public String getNudgeDesc() {
        Object ref = nudgeDesc_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            nudgeDesc_ = s;
            return s;
        }
    }
    /**
     * <code>string nudge_desc = 3;</code>
     * @return The bytes for nudgeDesc.
     */
    @Override
    public ByteString
    getNudgeDescBytes() {
        Object ref = nudgeDesc_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            nudgeDesc_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string web_url = 4;</code>
     * @return The webUrl.
     */
    @Override
    public String getWebUrl() {
        Object ref = webUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            webUrl_ = s;
            return s;
        }
    }
    /**
     * <code>string web_url = 4;</code>
     * @return The bytes for webUrl.
     */
    @Override
    public ByteString
    getWebUrlBytes() {
        Object ref = webUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            webUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>bool hardware_acceleration_enabled = 5;</code>
     * @return The hardwareAccelerationEnabled.
     */
    @Override
    public boolean getHardwareAccelerationEnabled() {
        return hardwareAccelerationEnabled_;
    }

    /**
     * @return The nudgeMode.
     */
    public int getNudgeMode() {
        return nudgeMode_;
    }

    /**
     * Cache states: -1 means not yet checked, 1 means initialized, 0 means not. This type has no
     * required fields, so the first call stores 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, each only when it is non-default, with unknown
     * fields appended last. getSerializedSize must skip exactly the same fields, or the size it
     * reports will not match what is written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (showNudge_ != false) {
            output.writeBool(1, showNudge_);
        }
        if (!GeneratedMessageV3.isStringEmpty(nudgeCtaText_)) {
            GeneratedMessageV3.writeString(output, 2, nudgeCtaText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(nudgeDesc_)) {
            GeneratedMessageV3.writeString(output, 3, nudgeDesc_);
        }
        if (!GeneratedMessageV3.isStringEmpty(webUrl_)) {
            GeneratedMessageV3.writeString(output, 4, webUrl_);
        }
        if (hardwareAccelerationEnabled_ != false) {
            output.writeBool(5, hardwareAccelerationEnabled_);
        }
        // nudge_mode is written only when it is nonzero, matching the zero check in
        // getSerializedSize.
        if (nudgeMode_ != 0) {
            output.M(6, nudgeMode_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the size is first computed. The message has no setters, so
        // the cached value stays valid once stored.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (showNudge_ != false) {
            size += CodedOutputStream
                    .c(1);
        }
        if (!GeneratedMessageV3.isStringEmpty(nudgeCtaText_)) {
            size += GeneratedMessageV3.computeStringSize(2, nudgeCtaText_);
        }
        if (!GeneratedMessageV3.isStringEmpty(nudgeDesc_)) {
            size += GeneratedMessageV3.computeStringSize(3, nudgeDesc_);
        }
        if (!GeneratedMessageV3.isStringEmpty(webUrl_)) {
            size += GeneratedMessageV3.computeStringSize(4, webUrl_);
        }
        if (hardwareAccelerationEnabled_ != false) {
            size += CodedOutputStream
                    .c(5);
        }
        if (nudgeMode_ != 0) {
            size += CodedOutputStream
                    .l(6, nudgeMode_);
        }
        // The size of the unknown fields is included because writeTo also emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types are passed to the superclass comparison rather than being
        // rejected here.
        if (!(obj instanceof AppOpenNudgeConfig)) {
            return super.equals(obj);
        }
        AppOpenNudgeConfig other = (AppOpenNudgeConfig) obj;

        if (getShowNudge()
                != other.getShowNudge()) return false;
        // Text fields are compared as decoded Strings, so a message holding bytes and one holding
        // a String are equal when their text matches.
        if (!getNudgeCtaText()
                .equals(other.getNudgeCtaText())) return false;
        if (!getNudgeDesc()
                .equals(other.getNudgeDesc())) return false;
        if (!getWebUrl()
                .equals(other.getWebUrl())) return false;
        if (getHardwareAccelerationEnabled()
                != other.getHardwareAccelerationEnabled()) return false;
        if (getNudgeMode()
                != other.getNudgeMode()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. If the computed hash happens to be 0, it is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash mixes the descriptor, then each field number times 37 followed by its value
        // times 53, then the unknown fields times 29. Equal messages from equals therefore produce
        // equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashBoolean(
                getShowNudge());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getNudgeCtaText().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getNudgeDesc().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getWebUrl().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashBoolean(
                getHardwareAccelerationEnabled());
        hash = (37 * hash) + 6;
        // The raw int is added directly, so modes differing only in value change the hash by a
        // multiple of 53.
        hash = (53 * hash) + getNudgeMode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AppOpenNudgeConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every byte-array, ByteString and ByteBuffer overload goes through PARSER, so errors
        // arrive as InvalidProtocolBufferException carrying the partial message.
        return PARSER.parseFrom(data);
    }
    public static AppOpenNudgeConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppOpenNudgeConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.c(data);
    }
    public static AppOpenNudgeConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }
    public static AppOpenNudgeConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }
    public static AppOpenNudgeConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }
    public static AppOpenNudgeConfig parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream forms use parseWithIOException, which rethrows I/O
        // errors as IOException instead of wrapping them.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AppOpenNudgeConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AppOpenNudgeConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited form first reads a varint length prefix, then parses exactly that many
        // bytes as one message, which allows several messages to sit on one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AppOpenNudgeConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AppOpenNudgeConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AppOpenNudgeConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    @Override
    public Builder toBuilder() {
        // The default instance needs no merge. Any other instance is copied through the typed
        // mergeFrom, which skips defaults that an empty builder already holds.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    private static final long serialVersionUID = 0L;

}

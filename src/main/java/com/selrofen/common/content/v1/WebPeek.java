/*
 * Holds a message with seven optional fields: two booleans, four strings and one nested AppCta
 * message. It is built through the nested Builder, read through the message's getters, and turned
 * into bytes or back into a message by writeTo, getSerializedSize and PARSER. Each side tracks
 * which fields are present in its own bitField0_, using the same bit for each field. The builder
 * hands its values over in buildPartial0, and mergeFrom(WebPeek) copies them back the other way.
 * Strings are stored as either a String or a ByteString and switch form when read.
 */
package com.selrofen.common.content.v1;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once built; presence is tracked separately from value, so a field set to false or ""
 * still counts as present and is still written out.
 */
public final class WebPeek extends
        GeneratedMessageV3 implements
        WebPeekOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only for DEFAULT_INSTANCE and newInstance; the string fields start as "", so getters on
     * an unset message return empty strings rather than null.
     */
    private WebPeek() {
        originalUrl_ = "";
        url_ = "";
        summary_ = "";
        urlSuffix_ = "";
    }

    /**
     * Mutable counterpart of WebPeek. Setters mark the field's presence bit and call onChanged so
     * a parent builder, if any, is told of the edit.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            WebPeekOrBuilder {
        private AppCta appCta_;

        /**
         * Presence bits, one per field number n at bit 1 << (n - 1): 0x01 loadAndroidJs, 0x02
         * originalUrl, 0x04 url, 0x08 hardwareAccelerationEnabled, 0x10 summary, 0x20 urlSuffix,
         * 0x40 appCta.
         */
        private int bitField0_;

        /**
         * Created lazily by getAppCtaFieldBuilder; from then on it, not appCta_, holds the nested
         * value, and appCta_ is set to null.
         */
        private SingleFieldBuilderV3<AppCta, AppCta.Builder, AppCtaOrBuilder> appCtaBuilder_;
        private boolean hardwareAccelerationEnabled_;
        private boolean loadAndroidJs_;
        /**
         * Each string field holds a String or a ByteString; the getters below convert between the
         * two on demand and store the converted form.
         */
        private Object originalUrl_ = "";
        private Object summary_ = "";
        private Object url_ = "";
        private Object urlSuffix_ = "";

        // Construct using WebPeek.newBuilder()
        private Builder() {
            // Calls maybeForceBuilderInitialization.
            maybeForceBuilderInitialization();
        }

        /**
         * The parent is told of changes through onChanged, and it is also passed to the nested
         * AppCta field builder through getParentForChildren.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ContentProto.webPeekDescriptor;
        }

        /**
         * With the global alwaysUseFieldBuilders flag on, the nested AppCta builder is created up
         * front instead of on first use.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getAppCtaFieldBuilder();
            }
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * WebPeek has no required fields and its isInitialized returns true, so this returns the
         * same as buildPartial.
         */
        public WebPeek build() {
            WebPeek result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * When no presence bit is set, buildPartial0 is skipped and the result keeps its declared
         * defaults, "" for strings and false for booleans.
         */
        public WebPeek buildPartial() {
            WebPeek result = new WebPeek(this);
            if (bitField0_ != 0) buildPartial0(result);
            onBuilt();
            return result;
        }

        public WebPeek getDefaultInstanceForType() {
            return WebPeek.getDefaultInstance();
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        /**
         * Resets every value and presence bit and drops the nested AppCta builder, so the next
         * getAppCta falls back to the default instance.
         */
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            loadAndroidJs_ = false;
            originalUrl_ = "";
            url_ = "";
            hardwareAccelerationEnabled_ = false;
            summary_ = "";
            urlSuffix_ = "";
            appCta_ = null;
            if (appCtaBuilder_ != null) {
                appCtaBuilder_.a = null;
                appCtaBuilder_ = null;
            }
            return this;
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * The table is made ready before it is returned, so reflective get and set calls work even
         * on the first call.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable accessorTable = ContentProto.webPeekFieldAccessorTable;
            accessorTable.ensureFieldAccessorsInitialized(WebPeek.class, Builder.class);
            return accessorTable;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ContentProto.webPeekDescriptor;
        }

        public boolean getLoadAndroidJs() {
            return loadAndroidJs_;
        }

        public boolean getHardwareAccelerationEnabled() {
            return hardwareAccelerationEnabled_;
        }

        /**
         * Field 1 uses bit 0x01; field 4, hardwareAccelerationEnabled, uses bit 0x08.
         */
        public boolean hasLoadAndroidJs() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public boolean hasHardwareAccelerationEnabled() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public Builder clearHardwareAccelerationEnabled() {
            bitField0_ &= ~0x00000008;
            hardwareAccelerationEnabled_ = false;
            onChanged();
            return this;
        }

        /**
         * Setting false still sets the presence bit, so hasLoadAndroidJs becomes true and the
         * field is serialized.
         */
        public Builder setLoadAndroidJs(boolean value) {
            loadAndroidJs_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder clearLoadAndroidJs() {
            bitField0_ &= ~0x00000001;
            loadAndroidJs_ = false;
            onChanged();
            return this;
        }

        public Builder setHardwareAccelerationEnabled(
                boolean value) {
            hardwareAccelerationEnabled_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * If the field holds a ByteString, it is decoded as UTF-8 and replaced by the String, so
         * later calls return it without decoding again.
         */
        public String getOriginalUrl() {
            Object ref = originalUrl_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                originalUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * The reverse of getOriginalUrl: a stored String is encoded once and replaced by the
         * ByteString. Alternating calls to the two getters switch the stored form each time.
         */
        public ByteString getOriginalUrlBytes() {
            Object ref = originalUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                originalUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null throws NullPointerException; an empty string is accepted and still marks the field
         * present.
         */
        public Builder setOriginalUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            originalUrl_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's value, "", and clears bit 0x02, so hasOriginalUrl turns
         * false.
         */
        public Builder clearOriginalUrl() {
            originalUrl_ = getDefaultInstance().getOriginalUrl();
            bitField0_ &= ~0x00000002;
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws on bytes that are not valid UTF-8 before anything is
         * stored, so the field and its bit stay unchanged on failure.
         */
        public Builder setOriginalUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            originalUrl_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public boolean hasOriginalUrl() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * Same lazy String caching as getOriginalUrl, for field 3.
         */
        public String getUrl() {
            Object ref = url_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasUrl() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * Bit 0x04 marks field 3 present.
         */
        public Builder setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearUrl() {
            url_ = getDefaultInstance().getUrl();
            bitField0_ &= ~0x00000004;
            onChanged();
            return this;
        }

        /**
         * Bytes are checked for valid UTF-8 before they are stored.
         */
        public Builder setUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * Same lazy String caching, for field 5, summary.
         */
        public String getSummary() {
            Object ref = summary_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                summary_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getSummaryBytes() {
            Object ref = summary_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                summary_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 5 uses bit 0x10, not 0x08; bit 0x08 belongs to the boolean field 4.
         */
        public Builder setSummary(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        public boolean hasSummary() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * Restores "" from the default instance and clears bit 0x10.
         */
        public Builder clearSummary() {
            summary_ = getDefaultInstance().getSummary();
            bitField0_ &= ~0x00000010;
            onChanged();
            return this;
        }

        public Builder setSummaryBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            summary_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * Same lazy String caching, for field 6, urlSuffix.
         */
        public String getUrlSuffix() {
            Object ref = urlSuffix_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                urlSuffix_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getUrlSuffixBytes() {
            Object ref = urlSuffix_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                urlSuffix_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x20 marks field 6 present.
         */
        public Builder setUrlSuffix(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            urlSuffix_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        public Builder clearUrlSuffix() {
            urlSuffix_ = getDefaultInstance().getUrlSuffix();
            bitField0_ &= ~0x00000020;
            onChanged();
            return this;
        }

        /**
         * Bytes are checked for valid UTF-8 before they are stored.
         */
        public Builder setUrlSuffixBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            urlSuffix_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        public boolean hasUrlSuffix() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public boolean hasAppCta() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * Never returns null: with no nested builder, an unset field yields
         * AppCta.getDefaultInstance(), and once a builder exists the value is read from it.
         */
        public AppCta getAppCta() {
            if (appCtaBuilder_ == null) {
                return (appCta_ == null) ? AppCta.getDefaultInstance() : appCta_;
            } else {
                return appCtaBuilder_.e();
            }
        }

        /**
         * Null is rejected here only when no nested builder exists; otherwise the value is handed
         * to the builder.
         */
        public Builder setAppCta(AppCta value) {
            if (appCtaBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                appCta_ = value;
            } else {
                appCtaBuilder_.i(value);
            }
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * The builder argument is built at once, so later edits to that builder do not reach this
         * field.
         */
        public Builder setAppCta(AppCta.Builder builderForValue) {
            if (appCtaBuilder_ == null) {
                appCta_ = builderForValue.build();
            } else {
                appCtaBuilder_.i(builderForValue.build());
            }
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * If the field is already present with a non-default value, the incoming value is merged
         * in field by field through the nested builder, and getAppCtaBuilder sets the presence bit
         * on that path. If the field is unset or still the default, the incoming value replaces it
         * outright.
         */
        public Builder mergeAppCta(AppCta value) {
            if (appCtaBuilder_ == null) {
                if (((bitField0_ & 0x00000040) != 0) &&
                        appCta_ != null &&
                        appCta_ != AppCta.getDefaultInstance()) {
                    getAppCtaBuilder().mergeFrom(value);
                } else {
                    appCta_ = value;
                }
            } else {
                appCtaBuilder_.g(value);
            }
            if (appCta_ != null) {
                bitField0_ |= 0x00000040;
                onChanged();
            }
            return this;
        }

        /**
         * Drops both the stored value and the nested builder, so hasAppCta is false and getAppCta
         * returns the default instance.
         */
        public Builder clearAppCta() {
            bitField0_ &= ~0x00000040;
            appCta_ = null;
            if (appCtaBuilder_ != null) {
                appCtaBuilder_.a = null;
                appCtaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Marks the field present even if the caller never edits the returned builder, so the
         * built message will carry an AppCta.
         */
        public AppCta.Builder getAppCtaBuilder() {
            bitField0_ |= 0x00000040;
            onChanged();
            return getAppCtaFieldBuilder().d();
        }

        public AppCtaOrBuilder getAppCtaOrBuilder() {
            if (appCtaBuilder_ != null) {
                return appCtaBuilder_.f();
            } else {
                return (appCta_ == null) ?
                        AppCta.getDefaultInstance() : appCta_;
            }
        }

        /**
         * Seeds the new field builder with the current value, or with the default instance if
         * none, and with this builder as parent for change notifications. It then nulls appCta_,
         * so all later reads and writes of field 7 must go through appCtaBuilder_.
         */
        private SingleFieldBuilderV3<AppCta, AppCta.Builder, AppCtaOrBuilder>
        getAppCtaFieldBuilder() {
            if (appCtaBuilder_ == null) {
                appCtaBuilder_ = new SingleFieldBuilderV3<>(
                        getAppCta(),
                        getParentForChildren(), isClean());
                appCta_ = null;
            }
            return appCtaBuilder_;
        }

        public final Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * A WebPeek takes the typed path below; any other message goes through the reflective
         * merge in the superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof WebPeek) {
                return mergeFrom((WebPeek) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance is a no-op. Only fields present in other are copied:
         * scalars and strings overwrite, and strings are copied in whatever form other stores
         * them, without conversion. AppCta is merged rather than replaced, and unknown fields are
         * appended.
         */
        public Builder mergeFrom(WebPeek other) {
            if (other == WebPeek.getDefaultInstance()) return this;
            if (other.hasLoadAndroidJs()) {
                setLoadAndroidJs(other.getLoadAndroidJs());
            }
            if (other.hasOriginalUrl()) {
                originalUrl_ = WebPeek.getOriginalUrlField(other);
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasUrl()) {
                url_ = WebPeek.getUrlField(other);
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (other.hasHardwareAccelerationEnabled()) {
                setHardwareAccelerationEnabled(other.getHardwareAccelerationEnabled());
            }
            if (other.hasSummary()) {
                summary_ = WebPeek.getSummaryField(other);
                bitField0_ |= 0x00000010;
                onChanged();
            }
            if (other.hasUrlSuffix()) {
                urlSuffix_ = WebPeek.getUrlSuffixField(other);
                bitField0_ |= 0x00000020;
                onChanged();
            }
            if (other.hasAppCta()) {
                mergeAppCta(other.getAppCta());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * No required fields, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Null registry throws at once. Each case value is a protobuf tag, (field number << 3) |
         * wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and 58 is field 7
         * length-delimited. A repeated scalar or string tag overwrites the earlier value, while
         * repeated tag 58 merges into the nested builder.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.G();
                    switch (tag) {
                        // Tag 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            loadAndroidJs_ = input.m();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            originalUrl_ = input.F();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            url_ = input.F();
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            hardwareAccelerationEnabled_ = input.m();
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        case 42: {
                            summary_ = input.F();
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 50: {
                            urlSuffix_ = input.F();
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 58: {
                            input.readMessage(
                                    getAppCtaFieldBuilder().d(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // Unrecognised tags are kept as unknown fields; the loop stops when
                        // parseUnknownField returns false.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException if the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent sees any fields read before the
                // failure.
                onChanged();
            }
            return this;
        }

        /**
         * Copies only fields whose presence bit is set, and carries each of those bits over to the
         * result. For field 7, the value comes from appCtaBuilder_ when one exists, otherwise from
         * appCta_.
         */
        private void buildPartial0(WebPeek result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                WebPeek.setLoadAndroidJsField(result, loadAndroidJs_);
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                WebPeek.setOriginalUrlField(result, originalUrl_);
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                WebPeek.setUrlField(result, url_);
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                WebPeek.setHardwareAccelerationEnabledField(result, hardwareAccelerationEnabled_);
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                WebPeek.setSummaryField(result, summary_);
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                WebPeek.setUrlSuffixField(result, urlSuffix_);
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                WebPeek.setAppCtaField(result, appCtaBuilder_ == null
                        ? appCta_
                        : appCtaBuilder_.b());
                to_bitField0_ |= 0x00000040;
            }
            // ORs into the result's existing bits; for a freshly built result those start at 0, so
            // the result's bits end up equal to this builder's.
            WebPeek.setBitField0(result, WebPeek.getBitField0(result) | to_bitField0_);
        }
    }

    /**
     * Field numbers used as the tag base in mergeFrom, writeTo and getSerializedSize; for example
     * field 4 with varint wire type gives tag 4 << 3 = 32.
     */
    public static final int HARDWARE_ACCELERATION_ENABLED_FIELD_NUMBER = 4;

    public static final int LOAD_ANDROID_JS_FIELD_NUMBER = 1;

    public static final int ORIGINAL_URL_FIELD_NUMBER = 2;

    public static final int URL_FIELD_NUMBER = 3;

    public static final int SUMMARY_FIELD_NUMBER = 5;

    public static final int URL_SUFFIX_FIELD_NUMBER = 6;

    public static final int APP_CTA_FIELD_NUMBER = 7;

    /**
     * All fields unset. Merging from it is a no-op, and toBuilder on it returns an empty builder
     * without merging.
     */
    private static final WebPeek DEFAULT_INSTANCE = new WebPeek();

    /**
     * Every failure is reported as InvalidProtocolBufferException carrying the partly built
     * message, so callers can inspect whatever fields were read before the error.
     */
    private static final Parser<WebPeek> PARSER = new AbstractParser<WebPeek>() {
        @Override
        public WebPeek m(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Cannot arise from this message's own checks, since isInitialized is never false,
                // but it is converted the same way as the other failures.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Starts from an empty builder and merges in peek, so only the fields present in peek are set.
     */
    public static Builder newBuilder(WebPeek peek) {
        return DEFAULT_INSTANCE
                .toBuilder().mergeFrom(peek);
    }

    /**
     * Field initializers give "" and false; buildPartial0 then overwrites the fields that are
     * present.
     */
    public WebPeek(Builder builder) {
        super(builder);
    }

    private WebPeek(GeneratedMessageV3.Builder<?> tBuilder) {
        super(tBuilder);
    }

    public static WebPeek getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WebPeek> parser() {
        return PARSER;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WebPeek parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.k(data);
    }

    public static WebPeek parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.i(data, extensionRegistry);
    }

    public static WebPeek parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.c(data);
    }

    public static WebPeek parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }

    public static WebPeek parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static WebPeek parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, which reports I/O errors as IOException
     * rather than InvalidProtocolBufferException.
     */
    public static WebPeek parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static WebPeek parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * share one stream.
     */
    public static WebPeek parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static WebPeek parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static WebPeek parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static WebPeek parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public WebPeek getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same bit layout as Builder.bitField0_.
     */
    private int bitField0_;

    private boolean loadAndroidJs_ = false;

    /**
     * Holds a String or a ByteString; the getters replace one with the other on first use, and
     * volatile makes that replacement visible to other threads reading the same message.
     */
    private volatile Object originalUrl_ = "";

    private volatile Object url_ = "";

    private boolean hardwareAccelerationEnabled_ = false;

    private volatile Object summary_ = "";

    private volatile Object urlSuffix_ = "";

    private AppCta appCta_;

    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public Parser<WebPeek> getParserForType() {
        return PARSER;
    }

    /**
     * These static accessors let Builder read and write the private fields; mergeFrom uses the
     * getters and buildPartial0 uses the setters.
     */
    public static int getBitField0(WebPeek webPeek) {
        return webPeek.bitField0_;
    }

    public static Object getOriginalUrlField(WebPeek webPeek) {
        return webPeek.originalUrl_;
    }

    public static Object getUrlField(WebPeek webPeek) {
        return webPeek.url_;
    }

    public static Object getSummaryField(WebPeek webPeek) {
        return webPeek.summary_;
    }

    public static Object getUrlSuffixField(WebPeek webPeek) {
        return webPeek.urlSuffix_;
    }

    public static void setAppCtaField(WebPeek webPeek, AppCta appCta) {
        webPeek.appCta_ = appCta;
    }

    public static void setBitField0(WebPeek webPeek, int value) {
        webPeek.bitField0_ = value;
    }

    public static void setHardwareAccelerationEnabledField(WebPeek webPeek, boolean value) {
        webPeek.hardwareAccelerationEnabled_ = value;
    }

    public static void setLoadAndroidJsField(WebPeek webPeek, boolean value) {
        webPeek.loadAndroidJs_ = value;
    }

    public static void setOriginalUrlField(WebPeek webPeek, Object value) {
        webPeek.originalUrl_ = value;
    }

    public static void setSummaryField(WebPeek webPeek, Object value) {
        webPeek.summary_ = value;
    }

    public static void setUrlSuffixField(WebPeek webPeek, Object value) {
        webPeek.urlSuffix_ = value;
    }

    public static void setUrlField(WebPeek webPeek, Object value) {
        webPeek.url_ = value;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable accessorTable = ContentProto.webPeekFieldAccessorTable;
        accessorTable.ensureFieldAccessorsInitialized(WebPeek.class, Builder.class);
        return accessorTable;
    }

    /**
     * The first call stores 1 and every later call returns true from the cache; no shown path
     * stores 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public boolean getLoadAndroidJs() {
        return loadAndroidJs_;
    }

    @Override
    public boolean getHardwareAccelerationEnabled() {
        return hardwareAccelerationEnabled_;
    }

    @Override
    public boolean hasLoadAndroidJs() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public boolean hasHardwareAccelerationEnabled() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * Gives a blank instance with "" strings and no presence bits.
     */
    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new WebPeek();
    }

    /**
     * Lazy UTF-8 decode: the String replaces the stored ByteString so later calls skip decoding.
     */
    @Override
    public String getOriginalUrl() {
        Object ref = originalUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            originalUrl_ = s;
            return s;
        }
    }

    /**
     * Encodes the stored String once and keeps the ByteString, which writeTo and getSerializedSize
     * can then use directly.
     */
    @Override
    public ByteString getOriginalUrlBytes() {
        Object ref = originalUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            originalUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasOriginalUrl() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * Same caching as getOriginalUrl, for field 3.
     */
    @Override
    public String getUrl() {
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }

    @Override
    public ByteString getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * Same caching, for field 5.
     */
    @Override
    public String getSummary() {
        Object ref = summary_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            summary_ = s;
            return s;
        }
    }

    @Override
    public ByteString getSummaryBytes() {
        Object ref = summary_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            summary_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasSummary() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * Same caching, for field 6.
     */
    @Override
    public String getUrlSuffix() {
        Object ref = urlSuffix_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            urlSuffix_ = s;
            return s;
        }
    }

    @Override
    public ByteString getUrlSuffixBytes() {
        Object ref = urlSuffix_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            urlSuffix_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasUrlSuffix() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public boolean hasAppCta() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * Returns the default instance instead of null when field 7 was never set.
     */
    @Override
    public AppCta getAppCta() {
        return appCta_ == null ? AppCta.getDefaultInstance() : appCta_;
    }

    @Override
    public AppCtaOrBuilder getAppCtaOrBuilder() {
        return appCta_ == null ? AppCta.getDefaultInstance() : appCta_;
    }

    /**
     * Writes only fields whose presence bits are set, in field-number order from 1 to 7, then any
     * unknown fields kept from parsing. A present field holding false or "" is still written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeBool(1, loadAndroidJs_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessageV3.writeString(output, 2, originalUrl_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            GeneratedMessageV3.writeString(output, 3, url_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeBool(4, hardwareAccelerationEnabled_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            GeneratedMessageV3.writeString(output, 5, summary_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            GeneratedMessageV3.writeString(output, 6, urlSuffix_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.O(7, getAppCta());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. Only present fields
     * count, matching writeTo, so a message with nothing set and no unknown fields has size 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .c(1);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessageV3.computeStringSize(2, originalUrl_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += GeneratedMessageV3.computeStringSize(3, url_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .c(4);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += GeneratedMessageV3.computeStringSize(5, summary_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += GeneratedMessageV3.computeStringSize(6, urlSuffix_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .p(7, getAppCta());
        }
        size += getUnknownFields().getSerializedSize();
        return memoizedSize = size;
    }

    /**
     * Presence must match as well as value: a message with loadAndroidJs explicitly set to false
     * is not equal to one where it was never set. Objects that are not WebPeek are compared by the
     * superclass.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebPeek)) {
            return super.equals(obj);
        }
        WebPeek other = (WebPeek) obj;

        if (hasLoadAndroidJs() != other.hasLoadAndroidJs()) return false;
        if (hasLoadAndroidJs()) {
            if (getLoadAndroidJs()
                    != other.getLoadAndroidJs()) return false;
        }
        if (hasOriginalUrl() != other.hasOriginalUrl()) return false;
        if (hasOriginalUrl()) {
            if (!getOriginalUrl()
                    .equals(other.getOriginalUrl())) return false;
        }
        if (hasUrl() != other.hasUrl()) return false;
        if (hasUrl()) {
            if (!getUrl()
                    .equals(other.getUrl())) return false;
        }
        if (hasHardwareAccelerationEnabled() != other.hasHardwareAccelerationEnabled()) return false;
        if (hasHardwareAccelerationEnabled()) {
            if (getHardwareAccelerationEnabled()
                    != other.getHardwareAccelerationEnabled()) return false;
        }
        if (hasSummary() != other.hasSummary()) return false;
        if (hasSummary()) {
            if (!getSummary()
                    .equals(other.getSummary())) return false;
        }
        if (hasUrlSuffix() != other.hasUrlSuffix()) return false;
        if (hasUrlSuffix()) {
            if (!getUrlSuffix()
                    .equals(other.getUrlSuffix())) return false;
        }
        if (hasAppCta() != other.hasAppCta()) return false;
        if (hasAppCta()) {
            if (!getAppCta()
                    .equals(other.getAppCta())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * Cached in memoizedHashCode. Each present field mixes in its field number (times 37) and then
     * its value (times 53); for example, with only field 1 set, hash = 53 * (37 * (19 * 41 +
     * descriptor hash) + 1) + hashBoolean(value), and the unknown-fields hash is then mixed in
     * times 29. Unset fields add nothing, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLoadAndroidJs()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getLoadAndroidJs());
        }
        if (hasOriginalUrl()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getOriginalUrl()
                    .hashCode();
        }
        if (hasUrl()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getUrl()
                    .hashCode();
        }
        if (hasHardwareAccelerationEnabled()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHardwareAccelerationEnabled());
        }
        if (hasSummary()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getSummary()
                    .hashCode();
        }
        if (hasUrlSuffix()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getUrlSuffix()
                    .hashCode();
        }
        if (hasAppCta()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getAppCta().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return ContentProto.webPeekDescriptor;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance skips the merge, since merging it would change nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
}

package com.selrofen.common.content.v1;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.U0;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.u0;
import com.google.protobuf.z0;

import java.io.IOException;

/**
 * Protobuf message {@code AppTargeting}.
 */
public final class AppTargeting extends
        GeneratedMessageV3 implements
        AppTargetingOrBuilder {
private static final long serialVersionUID = 0L;
    // Use AppTargeting.newBuilder() to construct.
    private AppTargeting(GeneratedMessageV3.b<?> builder) {
        super(builder);
    }
    /**
     * The default instance is built with this constructor, so all four lists start as the same
     * shared empty list.
     */
    private AppTargeting() {
        present_ =
                com.google.protobuf.Q.c;
        absent_ =
                com.google.protobuf.Q.c;
        anyPresent_ =
                com.google.protobuf.Q.c;
        anyAbsent_ =
                com.google.protobuf.Q.c;
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            GeneratedMessageV3.g unused) {
        return new AppTargeting();
    }

    public static final com.google.protobuf.Descriptors.b
    getDescriptor() {
        return AppTargetingProto.c;
    }

    @Override
    public GeneratedMessageV3.f
    internalGetFieldAccessorTable() {
        GeneratedMessageV3.f table = AppTargetingProto.d;
        table.c(
                AppTargeting.class, AppTargeting.Builder.class);
        return table;
    }

    /**
     * The number is used for the tag (1 << 3) | 2 = 10 in parsing and writing, and is mixed into
     * hashCode.
     */
    public static final int PRESENT_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private com.google.protobuf.Q present_ =
            com.google.protobuf.Q.c;
    /**
     * <code>repeated string present = 1;</code>
     * @return A list containing the present.
     */
    public z0
    getPresentList() {
        return present_;
    }
    /**
     * <code>repeated string present = 1;</code>
     * @return The count of present.
     */
    public int
    getPresentCount() {
        return present_.b.size();
    }
    /**
     * <code>repeated string present = 1;</code>
     * @param index The index of the element to return.
     * @return The present at the given index.
     */
    public String getPresent(int index) {
        return present_.get(index);
    }
    /**
     * <code>repeated string present = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the present at the given index.
     */
    public com.google.protobuf.ByteString
    getPresentBytes(int index) {
        return present_.e(index);
    }

    /**
     * The tag for this field is (2 << 3) | 2 = 18.
     */
    public static final int ABSENT_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private com.google.protobuf.Q absent_ =
            com.google.protobuf.Q.c;
    /**
     * <code>repeated string absent = 2;</code>
     * @return A list containing the absent.
     */
    public z0
    getAbsentList() {
        return absent_;
    }
    /**
     * <code>repeated string absent = 2;</code>
     * @return The count of absent.
     */
    public int
    getAbsentCount() {
        return absent_.b.size();
    }
    /**
     * <code>repeated string absent = 2;</code>
     * @param index The index of the element to return.
     * @return The absent at the given index.
     */
    public String getAbsent(int index) {
        return absent_.get(index);
    }
    /**
     * <code>repeated string absent = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the absent at the given index.
     */
    public com.google.protobuf.ByteString
    getAbsentBytes(int index) {
        return absent_.e(index);
    }

    /**
     * The tag for this field is (3 << 3) | 2 = 26.
     */
    public static final int ANY_PRESENT_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private com.google.protobuf.Q anyPresent_ =
            com.google.protobuf.Q.c;
    /**
     * <code>repeated string any_present = 3;</code>
     * @return A list containing the anyPresent.
     */
    public z0
    getAnyPresentList() {
        return anyPresent_;
    }
    /**
     * <code>repeated string any_present = 3;</code>
     * @return The count of anyPresent.
     */
    public int
    getAnyPresentCount() {
        return anyPresent_.b.size();
    }
    /**
     * <code>repeated string any_present = 3;</code>
     * @param index The index of the element to return.
     * @return The anyPresent at the given index.
     */
    public String getAnyPresent(int index) {
        return anyPresent_.get(index);
    }
    /**
     * <code>repeated string any_present = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the anyPresent at the given index.
     */
    public com.google.protobuf.ByteString
    getAnyPresentBytes(int index) {
        return anyPresent_.e(index);
    }

    /**
     * The tag for this field is (4 << 3) | 2 = 34.
     */
    public static final int ANY_ABSENT_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private com.google.protobuf.Q anyAbsent_ =
            com.google.protobuf.Q.c;
    /**
     * <code>repeated string any_absent = 4;</code>
     * @return A list containing the anyAbsent.
     */
    public z0
    getAnyAbsentList() {
        return anyAbsent_;
    }
    /**
     * <code>repeated string any_absent = 4;</code>
     * @return The count of anyAbsent.
     */
    public int
    getAnyAbsentCount() {
        return anyAbsent_.b.size();
    }
    /**
     * <code>repeated string any_absent = 4;</code>
     * @param index The index of the element to return.
     * @return The anyAbsent at the given index.
     */
    public String getAnyAbsent(int index) {
        return anyAbsent_.get(index);
    }
    /**
     * <code>repeated string any_absent = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the anyAbsent at the given index.
     */
    public com.google.protobuf.ByteString
    getAnyAbsentBytes(int index) {
        return anyAbsent_.e(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked, 1 means true and 0 means false. No field here has a
        // requirement, so the first call stores 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order and unknown fields go last.
        // getSerializedSize must count exactly the bytes written here.
        for (int i = 0; i < present_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 1, present_.b.get(i));
        }
        for (int i = 0; i < absent_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 2, absent_.b.get(i));
        }
        for (int i = 0; i < anyPresent_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 3, anyPresent_.b.get(i));
        }
        for (int i = 0; i < anyAbsent_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 4, anyAbsent_.b.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The message's lists are not reassigned
        // after build, so the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < present_.b.size(); i++) {
                dataSize += computeStringSizeNoTag(present_.b.get(i));
            }
            size += dataSize;
            // Each element also costs one tag byte, because every field number here is below 16
            // and its tag fits in one varint byte. For "abc": 1 tag + 1 length + 3 data = 5 bytes.
            size += 1 * getPresentList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < absent_.b.size(); i++) {
                dataSize += computeStringSizeNoTag(absent_.b.get(i));
            }
            size += dataSize;
            size += 1 * getAbsentList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < anyPresent_.b.size(); i++) {
                dataSize += computeStringSizeNoTag(anyPresent_.b.get(i));
            }
            size += dataSize;
            size += 1 * getAnyPresentList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < anyAbsent_.b.size(); i++) {
                dataSize += computeStringSizeNoTag(anyAbsent_.b.get(i));
            }
            size += dataSize;
            size += 1 * getAnyAbsentList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppTargeting)) {
            // Anything that is not an AppTargeting is handed to the superclass comparison rather
            // than rejected here.
            return super.equals(obj);
        }
        AppTargeting other = (AppTargeting) obj;

        if (!getPresentList()
                .equals(other.getPresentList())) return false;
        if (!getAbsentList()
                .equals(other.getAbsentList())) return false;
        if (!getAnyPresentList()
                .equals(other.getAnyPresentList())) return false;
        if (!getAnyAbsentList()
                .equals(other.getAnyAbsentList())) return false;
        // Unknown fields take part in equality, so two messages with the same four lists but
        // different unknown fields are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet. A hash that really works out to 0 is recomputed on every call
        // but is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Empty lists are left out of the mix, so two messages that both have an empty list hash
        // the same, which matches equals.
        if (getPresentCount() > 0) {
            hash = (37 * hash) + PRESENT_FIELD_NUMBER;
            hash = (53 * hash) + getPresentList().hashCode();
        }
        if (getAbsentCount() > 0) {
            hash = (37 * hash) + ABSENT_FIELD_NUMBER;
            hash = (53 * hash) + getAbsentList().hashCode();
        }
        if (getAnyPresentCount() > 0) {
            hash = (37 * hash) + ANY_PRESENT_FIELD_NUMBER;
            hash = (53 * hash) + getAnyPresentList().hashCode();
        }
        if (getAnyAbsentCount() > 0) {
            hash = (37 * hash) + ANY_ABSENT_FIELD_NUMBER;
            hash = (53 * hash) + getAnyAbsentList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AppTargeting parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.k(data);
    }

    public static AppTargeting parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.i(data, extensionRegistry);
    }

    public static AppTargeting parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data);
    }

    public static AppTargeting parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }

    public static AppTargeting parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static AppTargeting parseFrom(
            byte[] data,
            com.google.protobuf.A extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    public static AppTargeting parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AppTargeting parseFrom(
            java.io.InputStream input,
            com.google.protobuf.A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AppTargeting parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AppTargeting parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AppTargeting parseFrom(
            com.google.protobuf.m input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AppTargeting parseFrom(
            com.google.protobuf.m input,
            com.google.protobuf.A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AppTargeting prototype) {
        // The prototype's lists are shared or appended by mergeFrom(AppTargeting), so later
        // builder edits go through the ensure...IsMutable methods.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        // Any other message is merged into a new builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.c parent) {
        // This builder is tied to the given parent, unlike the ones newBuilder() returns.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Builder for {@code AppTargeting}.
     */
    public static final class Builder extends
            GeneratedMessageV3.b<Builder> implements
            AppTargetingOrBuilder {
        public static final com.google.protobuf.Descriptors.b
        getDescriptor() {
            return AppTargetingProto.c;
        }

        @Override
        public GeneratedMessageV3.f
        internalGetFieldAccessorTable() {
            GeneratedMessageV3.f table = AppTargetingProto.d;
            table.c(
                    AppTargeting.class, AppTargeting.Builder.class);
            return table;
        }

        // Construct using AppTargeting.newBuilder()
        private Builder() {

        }

        private Builder(
                GeneratedMessageV3.c parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            super.clear();
            // The bits are cleared together with the lists, so a build after clear() leaves every
            // field at its empty default.
            bitField0_ = 0;
            present_ =
                    com.google.protobuf.Q.c;
            absent_ =
                    com.google.protobuf.Q.c;
            anyPresent_ =
                    com.google.protobuf.Q.c;
            anyAbsent_ =
                    com.google.protobuf.Q.c;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.b
        getDescriptorForType() {
            return AppTargetingProto.c;
        }

        @Override
        public AppTargeting getDefaultInstanceForType() {
            return AppTargeting.getDefaultInstance();
        }

        @Override
        public AppTargeting build() {
            AppTargeting result = buildPartial();
            // This builder never reports itself uninitialized, so build() returns what
            // buildPartial() produced.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AppTargeting buildPartial() {
            AppTargeting result = new AppTargeting(this);
            // A zero bitField0_ means no list was ever touched, so the result is left with all
            // four empty lists.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(
                AppTargeting result) {
            int from_bitField0_ = bitField0_;
            // Each bit marks a list that was touched in the builder. Only those lists are handed
            // to the result. Untouched fields keep the empty lists the result got from its field
            // initializers.
            if (((from_bitField0_ & 0x00000001) != 0)) {
                present_.b();
                // After this line the builder and the result hold the same list object, so any
                // further write in the builder must go through the matching ensure...IsMutable
                // method.
                result.present_ = present_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                absent_.b();
                result.absent_ = absent_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                anyPresent_.b();
                result.anyPresent_ = anyPresent_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                anyAbsent_.b();
                result.anyAbsent_ = anyAbsent_;
            }
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.h oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.d0 other) {
            // A message of this exact type goes to the typed merge, which shares or appends whole
            // lists. Any other message type goes to the descriptor-based merge in the superclass.
            if (other instanceof AppTargeting) {
                return mergeFrom((AppTargeting)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AppTargeting other) {
            // Merging the default instance changes nothing, so the method returns before calling
            // onChanged.
            if (other == AppTargeting.getDefaultInstance()) return this;
            // An empty list on the other side is skipped entirely, so merging never sets a
            // presence bit for a field it leaves unchanged.
            if (!other.present_.isEmpty()) {
                if (present_.isEmpty()) {
                    // When this builder has nothing yet, it takes the other message's list object
                    // instead of appending to it. The bit is set so buildPartial0 passes that list
                    // on, and any later edit must go through ensurePresentIsMutable first.
                    present_ = other.present_;
                    bitField0_ |= 0x00000001;
                } else {
                    ensurePresentIsMutable();
                    present_.addAll(other.present_);
                }
                onChanged();
            }
            if (!other.absent_.isEmpty()) {
                if (absent_.isEmpty()) {
                    absent_ = other.absent_;
                    bitField0_ |= 0x00000002;
                } else {
                    ensureAbsentIsMutable();
                    absent_.addAll(other.absent_);
                }
                onChanged();
            }
            if (!other.anyPresent_.isEmpty()) {
                if (anyPresent_.isEmpty()) {
                    anyPresent_ = other.anyPresent_;
                    bitField0_ |= 0x00000004;
                } else {
                    ensureAnyPresentIsMutable();
                    anyPresent_.addAll(other.anyPresent_);
                }
                onChanged();
            }
            if (!other.anyAbsent_.isEmpty()) {
                if (anyAbsent_.isEmpty()) {
                    anyAbsent_ = other.anyAbsent_;
                    bitField0_ |= 0x00000008;
                } else {
                    ensureAnyAbsentIsMutable();
                    anyAbsent_.addAll(other.anyAbsent_);
                }
                onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            // This runs even when every field list was empty, once the unknown fields have been
            // merged.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.m input,
                com.google.protobuf.A extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is read, so the builder is left
            // untouched.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.G();
                    switch (tag) {
                        // Field numbers start at 1 in the wire format, so 0 can never be a real
                        // tag and is taken as the end of input.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; 18,
                        // 26 and 34 follow the same rule for fields 2, 3 and 4. Changing a field
                        // number means changing its tag here and in writeTo.
                        case 10: {
                            String s = input.F();
                            ensurePresentIsMutable();
                            present_.add(s);
                            break;
                        } // case 10
                        case 18: {
                            String s = input.F();
                            ensureAbsentIsMutable();
                            absent_.add(s);
                            break;
                        } // case 18
                        case 26: {
                            String s = input.F();
                            ensureAnyPresentIsMutable();
                            anyPresent_.add(s);
                            break;
                        } // case 26
                        case 34: {
                            String s = input.F();
                            ensureAnyAbsentIsMutable();
                            anyAbsent_.add(s);
                            break;
                        } // case 34
                        default: {
                            // Unrecognised tags are kept as unknown fields, so they are written
                            // back out by writeTo. A false result stops the loop without error.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying I/O error when the parse failure came
                // from the stream, so callers see the original IOException.
                throw e.unwrapIOException();
            } finally {
                onChanged();
            } // finally
            return this;
        }
        private int bitField0_;

        private com.google.protobuf.Q present_ =
                com.google.protobuf.Q.c;
        /**
         * This is called before every write to present_. When the list's a flag is false, a new
         * list built from the current one takes its place, so a list shared with a built message
         * or a merged-in message is not written through. The bit is set even when no new list is
         * made.
         */
        private void ensurePresentIsMutable() {
            if (!present_.a) {
                present_ = new com.google.protobuf.Q(present_);
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @return A list containing the present.
         */
        public z0
        getPresentList() {
            // This hands back the builder's own field object, not a separate list.
            present_.b();
            return present_;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @return The count of present.
         */
        public int
        getPresentCount() {
            return present_.b.size();
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param index The index of the element to return.
         * @return The present at the given index.
         */
        public String getPresent(int index) {
            return present_.get(index);
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param index The index of the value to return.
         * @return The bytes of the present at the given index.
         */
        public com.google.protobuf.ByteString
        getPresentBytes(int index) {
            return present_.e(index);
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param index The index to set the value at.
         * @param value The present to set.
         * @return This builder for chaining.
         */
        public Builder setPresent(
                int index, String value) {
            // Null is rejected before the list is touched. String fields never hold null elements.
            if (value == null) { throw new NullPointerException(); }
            ensurePresentIsMutable();
            present_.set(index, value);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param value The present to add.
         * @return This builder for chaining.
         */
        public Builder addPresent(
                String value) {
            // Null is rejected before ensurePresentIsMutable, so a failed add does not set the
            // presence bit.
            if (value == null) { throw new NullPointerException(); }
            ensurePresentIsMutable();
            present_.add(value);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param values The present to add.
         * @return This builder for chaining.
         */
        public Builder addAllPresent(
                Iterable<String> values) {
            ensurePresentIsMutable();
            com.google.protobuf.b.a.addAll(
                    values, present_);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearPresent() {
            // The field goes back to the shared empty list and its bit is cleared, so buildPartial
            // leaves the result's own empty list in place.
            present_ =
                    com.google.protobuf.Q.c;;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string present = 1;</code>
         * @param value The bytes of the present to add.
         * @return This builder for chaining.
         */
        public Builder addPresentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // The UTF-8 check and the null check both run before ensurePresentIsMutable, so a
            // rejected value leaves the list and its bit unchanged.
            com.google.protobuf.b.checkByteStringIsUtf8(value);
            ensurePresentIsMutable();
            present_.w(value);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        private com.google.protobuf.Q absent_ =
                com.google.protobuf.Q.c;
        /**
         * Same rule as ensurePresentIsMutable, for the absent list and bit 0x00000002.
         */
        private void ensureAbsentIsMutable() {
            if (!absent_.a) {
                absent_ = new com.google.protobuf.Q(absent_);
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @return A list containing the absent.
         */
        public z0
        getAbsentList() {
            absent_.b();
            return absent_;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @return The count of absent.
         */
        public int
        getAbsentCount() {
            return absent_.b.size();
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param index The index of the element to return.
         * @return The absent at the given index.
         */
        public String getAbsent(int index) {
            return absent_.get(index);
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param index The index of the value to return.
         * @return The bytes of the absent at the given index.
         */
        public com.google.protobuf.ByteString
        getAbsentBytes(int index) {
            return absent_.e(index);
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param index The index to set the value at.
         * @param value The absent to set.
         * @return This builder for chaining.
         */
        public Builder setAbsent(
                int index, String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAbsentIsMutable();
            absent_.set(index, value);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param value The absent to add.
         * @return This builder for chaining.
         */
        public Builder addAbsent(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAbsentIsMutable();
            absent_.add(value);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param values The absent to add.
         * @return This builder for chaining.
         */
        public Builder addAllAbsent(
                Iterable<String> values) {
            ensureAbsentIsMutable();
            com.google.protobuf.b.a.addAll(
                    values, absent_);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAbsent() {
            // The field goes back to the shared empty list and bit 0x00000002 is cleared.
            absent_ =
                    com.google.protobuf.Q.c;;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string absent = 2;</code>
         * @param value The bytes of the absent to add.
         * @return This builder for chaining.
         */
        public Builder addAbsentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // The UTF-8 check runs before ensureAbsentIsMutable, so rejected bytes leave the list
            // and bit 0x00000002 unchanged.
            com.google.protobuf.b.checkByteStringIsUtf8(value);
            ensureAbsentIsMutable();
            absent_.w(value);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        private com.google.protobuf.Q anyPresent_ =
                com.google.protobuf.Q.c;
        /**
         * Same rule as ensurePresentIsMutable, for the anyPresent list and bit 0x00000004.
         */
        private void ensureAnyPresentIsMutable() {
            if (!anyPresent_.a) {
                anyPresent_ = new com.google.protobuf.Q(anyPresent_);
            }
            bitField0_ |= 0x00000004;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @return A list containing the anyPresent.
         */
        public z0
        getAnyPresentList() {
            anyPresent_.b();
            return anyPresent_;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @return The count of anyPresent.
         */
        public int
        getAnyPresentCount() {
            return anyPresent_.b.size();
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param index The index of the element to return.
         * @return The anyPresent at the given index.
         */
        public String getAnyPresent(int index) {
            return anyPresent_.get(index);
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param index The index of the value to return.
         * @return The bytes of the anyPresent at the given index.
         */
        public com.google.protobuf.ByteString
        getAnyPresentBytes(int index) {
            return anyPresent_.e(index);
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param index The index to set the value at.
         * @param value The anyPresent to set.
         * @return This builder for chaining.
         */
        public Builder setAnyPresent(
                int index, String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAnyPresentIsMutable();
            anyPresent_.set(index, value);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param value The anyPresent to add.
         * @return This builder for chaining.
         */
        public Builder addAnyPresent(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAnyPresentIsMutable();
            anyPresent_.add(value);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param values The anyPresent to add.
         * @return This builder for chaining.
         */
        public Builder addAllAnyPresent(
                Iterable<String> values) {
            ensureAnyPresentIsMutable();
            com.google.protobuf.b.a.addAll(
                    values, anyPresent_);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearAnyPresent() {
            // The field goes back to the shared empty list and bit 0x00000004 is cleared.
            anyPresent_ =
                    com.google.protobuf.Q.c;;
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_present = 3;</code>
         * @param value The bytes of the anyPresent to add.
         * @return This builder for chaining.
         */
        public Builder addAnyPresentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // The UTF-8 check runs before ensureAnyPresentIsMutable, so rejected bytes leave the
            // list and bit 0x00000004 unchanged.
            com.google.protobuf.b.checkByteStringIsUtf8(value);
            ensureAnyPresentIsMutable();
            anyPresent_.w(value);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        private com.google.protobuf.Q anyAbsent_ =
                com.google.protobuf.Q.c;
        /**
         * Same rule as ensurePresentIsMutable, for the anyAbsent list and bit 0x00000008.
         */
        private void ensureAnyAbsentIsMutable() {
            if (!anyAbsent_.a) {
                anyAbsent_ = new com.google.protobuf.Q(anyAbsent_);
            }
            bitField0_ |= 0x00000008;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @return A list containing the anyAbsent.
         */
        public z0
        getAnyAbsentList() {
            anyAbsent_.b();
            return anyAbsent_;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @return The count of anyAbsent.
         */
        public int
        getAnyAbsentCount() {
            return anyAbsent_.b.size();
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param index The index of the element to return.
         * @return The anyAbsent at the given index.
         */
        public String getAnyAbsent(int index) {
            return anyAbsent_.get(index);
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param index The index of the value to return.
         * @return The bytes of the anyAbsent at the given index.
         */
        public com.google.protobuf.ByteString
        getAnyAbsentBytes(int index) {
            return anyAbsent_.e(index);
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param index The index to set the value at.
         * @param value The anyAbsent to set.
         * @return This builder for chaining.
         */
        public Builder setAnyAbsent(
                int index, String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAnyAbsentIsMutable();
            anyAbsent_.set(index, value);
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param value The anyAbsent to add.
         * @return This builder for chaining.
         */
        public Builder addAnyAbsent(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAnyAbsentIsMutable();
            anyAbsent_.add(value);
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param values The anyAbsent to add.
         * @return This builder for chaining.
         */
        public Builder addAllAnyAbsent(
                Iterable<String> values) {
            ensureAnyAbsentIsMutable();
            com.google.protobuf.b.a.addAll(
                    values, anyAbsent_);
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearAnyAbsent() {
            // The field goes back to the shared empty list and bit 0x00000008 is cleared.
            anyAbsent_ =
                    com.google.protobuf.Q.c;;
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string any_absent = 4;</code>
         * @param value The bytes of the anyAbsent to add.
         * @return This builder for chaining.
         */
        public Builder addAnyAbsentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // The UTF-8 check runs before ensureAnyAbsentIsMutable, so rejected bytes leave the
            // list and bit 0x00000008 unchanged.
            com.google.protobuf.b.checkByteStringIsUtf8(value);
            ensureAnyAbsentIsMutable();
            anyAbsent_.w(value);
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final U0 unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final U0 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final AppTargeting DEFAULT_INSTANCE;
    static {
        // newBuilder() starts from this instance, so it must be assigned before any builder is
        // created.
        DEFAULT_INSTANCE = new AppTargeting();
    }

    public static AppTargeting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final u0<AppTargeting>
            PARSER = new com.google.protobuf.c<AppTargeting>() {
        @Override
        public AppTargeting m(
                com.google.protobuf.m input,
                com.google.protobuf.A extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Each failure path attaches buildPartial() of whatever was read before the error,
                // so the caller can inspect a partly parsed message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // There are no required fields, so this path is not reached by this message's own
                // checks. It is still turned into the same exception type the other paths use.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial is used rather than build because there are no required fields to
            // check.
            return builder.buildPartial();
        }
    };

    public static u0<AppTargeting> parser() {
        return PARSER;
    }

    @Override
    public u0<AppTargeting> getParserForType() {
        return PARSER;
    }

    @Override
    public AppTargeting getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

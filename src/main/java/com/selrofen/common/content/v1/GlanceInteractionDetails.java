/*
 * Holds three 64-bit counters (likes, shares, views) as an immutable protobuf message, with a
 * mutable Builder used to fill one. Parsing runs through PARSER, which feeds the input into a new
 * Builder's mergeFrom and then calls buildPartial. Builder setters record each assigned field in
 * bitField0_, and buildPartial copies just those fields into the new message. Serialization writes
 * a counter only when it is non-zero. A message caches its serialized size and hash code after the
 * first computation, and those caches assume the fields stay fixed afterwards.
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

public final class GlanceInteractionDetails extends GeneratedMessageV3 implements GlanceInteractionDetailsOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Field numbers 1 to 3 must agree with the wire tags in Builder.mergeFrom (8, 16, 24) and with
    * the numbers passed in writeTo and getSerializedSize.
    */
   public static final int LIKE_COUNT_FIELD_NUMBER = 1;
   /**
    * Proto3 scalar: 0 is both the default and the "absent" value, so a zero count is not written
    * by writeTo.
    */
   private long likeCount_ = 0L;
   public static final int SHARE_COUNT_FIELD_NUMBER = 2;
   private long shareCount_ = 0L;
   public static final int VIEW_COUNT_FIELD_NUMBER = 3;
   private long viewCount_ = 0L;
   /**
    * -1 means not yet computed and 1 means initialized; isInitialized fills it on its first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Shared empty message with all counters at 0; newBuilder starts from it, and
    * mergeFrom(GlanceInteractionDetails) compares against it by identity to skip work.
    */
   private static final GlanceInteractionDetails DEFAULT_INSTANCE = new GlanceInteractionDetails();
   /**
    * One shared parser instance; every parseFrom overload, parser() and getParserForType hand out
    * this same object.
    */
   private static final Parser<GlanceInteractionDetails> PARSER = new AbstractParser<GlanceInteractionDetails>() {
      // Builds a fresh builder, merges the whole input into it and returns buildPartial, since the
      // message has no required fields to check.
      public GlanceInteractionDetails m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         GlanceInteractionDetails.Builder builder = GlanceInteractionDetails.newBuilder();

         // Each failure path rethrows as InvalidProtocolBufferException carrying buildPartial() of
         // what was read so far; a stream that breaks after field 1 still yields a partial message
         // with likeCount set.
         try {
            builder.mergeFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
         }

         return builder.buildPartial();
      }
   };

   public GlanceInteractionDetails(GlanceInteractionDetails.Builder builder) {
      this((GeneratedMessageV3.Builder<?>) builder);
   }

   private GlanceInteractionDetails(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   private GlanceInteractionDetails() {
   }

   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GlanceInteractionDetails();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return GlanceInteractionDetailsProto.descriptor;
   }

   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = GlanceInteractionDetailsProto.fieldAccessorTable;
      // Binds the reflective accessors to this class and its Builder on first use, so
      // reflection-based field access works; later calls reuse the bound table.
      table.ensureFieldAccessorsInitialized(GlanceInteractionDetails.class, GlanceInteractionDetails.Builder.class);
      return table;
   }

   public long getLikeCount() {
      return this.likeCount_;
   }

   public long getShareCount() {
      return this.shareCount_;
   }

   public long getViewCount() {
      return this.viewCount_;
   }

   public final boolean isInitialized() {
      // No field is required, so the first call caches 1 and returns true; only a cached 0 leads
      // to false.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = (byte)1;
         return true;
      }
   }

   /**
    * Writes the counters in field-number order 1, 2, 3, skipping zeros, then appends any unknown
    * fields kept from parsing so they survive a round trip.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.likeCount_ != 0L) {
         output.Y(1, this.likeCount_);
      }

      if (this.shareCount_ != 0L) {
         output.Y(2, this.shareCount_);
      }

      if (this.viewCount_ != 0L) {
         output.Y(3, this.viewCount_);
      }

      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      // A memoizedSize of -1 means not yet computed; the size is summed once and reused. A message
      // with all counters at 0 and no unknown fields sizes to 0 bytes.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.likeCount_ != 0L) {
            size += CodedOutputStream.n(1, this.likeCount_);
         }

         if (this.shareCount_ != 0L) {
            size += CodedOutputStream.n(2, this.shareCount_);
         }

         if (this.viewCount_ != 0L) {
            size += CodedOutputStream.n(3, this.viewCount_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   public boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof GlanceInteractionDetails)) {
         // Objects of other types fall back to the superclass comparison.
         return super.equals(obj);
      } else {
         GlanceInteractionDetails other = (GlanceInteractionDetails)obj;
         // Equal only when all three counters and the unknown fields match; like=5 with an extra
         // unknown field differs from like=5 alone.
         if (this.getLikeCount() != other.getLikeCount()) {
            return false;
         } else if (this.getShareCount() != other.getShareCount()) {
            return false;
         } else if (this.getViewCount() != other.getViewCount()) {
            return false;
         } else if (!this.getUnknownFields().equals(other.getUnknownFields())) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // A stored 0 means not computed yet, so a hash that really comes out as 0 is recomputed on
      // every call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Mixes in the descriptor, then each field number (multiplier 37) and its value
         // (multiplier 53), then the unknown fields (29), so messages that equals() accepts get
         // equal hashes.
         int hash = 779;
         hash += getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + Internal.hashLong(this.getLikeCount());
         hash = 37 * hash + 2;
         hash = 53 * hash + Internal.hashLong(this.getShareCount());
         hash = 37 * hash + 3;
         hash = 53 * hash + Internal.hashLong(this.getViewCount());
         hash = 29 * hash + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static GlanceInteractionDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      // The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER, with or without an
      // extension registry.
      return (GlanceInteractionDetails)PARSER.k(data);
   }

   public static GlanceInteractionDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GlanceInteractionDetails)PARSER.i(data, extensionRegistry);
   }

   public static GlanceInteractionDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (GlanceInteractionDetails)PARSER.c(data);
   }

   public static GlanceInteractionDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GlanceInteractionDetails)PARSER.g(data, extensionRegistry);
   }

   public static GlanceInteractionDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (GlanceInteractionDetails)PARSER.a(data);
   }

   public static GlanceInteractionDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GlanceInteractionDetails)PARSER.j(data, extensionRegistry);
   }

   public static GlanceInteractionDetails parseFrom(InputStream input) throws IOException {
      // The InputStream and CodedInputStream overloads go through parseWithIOException, which lets
      // IOExceptions from the stream propagate as IOException.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GlanceInteractionDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static GlanceInteractionDetails parseDelimitedFrom(InputStream input) throws IOException {
      // Reads a varint length prefix first and then parses only that many bytes, so several
      // messages can be read back to back from one stream.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static GlanceInteractionDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static GlanceInteractionDetails parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GlanceInteractionDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public GlanceInteractionDetails.Builder newBuilderForType() {
      // Returns a fresh empty builder, not one seeded with this message's values.
      return newBuilder();
   }

   public static GlanceInteractionDetails.Builder newBuilder() {
      // toBuilder on DEFAULT_INSTANCE skips merging, so this yields an empty builder with no field
      // bits set.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static GlanceInteractionDetails.Builder newBuilder(GlanceInteractionDetails prototype) {
      // Copies only the prototype's non-zero counters and its unknown fields, following
      // mergeFrom(GlanceInteractionDetails).
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public GlanceInteractionDetails.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new GlanceInteractionDetails.Builder() : (new GlanceInteractionDetails.Builder()).mergeFrom(this);
   }

   public GlanceInteractionDetails.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // Creates a builder nested under a parent builder; its onChanged calls let the parent learn
      // of edits.
      return new GlanceInteractionDetails.Builder(parent);
   }

   public static GlanceInteractionDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<GlanceInteractionDetails> parser() {
      return PARSER;
   }

   public Parser<GlanceInteractionDetails> getParserForType() {
      return PARSER;
   }

   public GlanceInteractionDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   // Field setters used by the Builder when building a message.
   public static void setLikeCount2(GlanceInteractionDetails details, long likeCount) {
      details.likeCount_ = likeCount;
   }

   public static void setShareCount2(GlanceInteractionDetails details, long shareCount) {
      details.shareCount_ = shareCount;
   }

   public static void setViewCount2(GlanceInteractionDetails details, long viewCount) {
      details.viewCount_ = viewCount;
   }

   public static final class Builder extends GeneratedMessageV3.Builder<GlanceInteractionDetails.Builder> implements GlanceInteractionDetailsOrBuilder {
      /**
       * Bit 1 means likeCount_, 2 shareCount_ and 4 viewCount_ was assigned since the last clear;
       * buildPartial0 copies only the flagged fields.
       */
      private int bitField0_;
      private long likeCount_;
      private long shareCount_;
      private long viewCount_;

      public static final Descriptors.Descriptor getDescriptor() {
         return GlanceInteractionDetailsProto.descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = GlanceInteractionDetailsProto.fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(GlanceInteractionDetails.class, GlanceInteractionDetails.Builder.class);
         return table;
      }

      private Builder() {
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
      }

      @Override
      public GlanceInteractionDetails.Builder clear() {
         super.clear();
         // Zeroing the bits makes the next buildPartial skip buildPartial0, so the result has all
         // defaults.
         this.bitField0_ = 0;
         this.likeCount_ = 0L;
         this.shareCount_ = 0L;
         this.viewCount_ = 0L;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return GlanceInteractionDetailsProto.descriptor;
      }

      public GlanceInteractionDetails getDefaultInstanceForType() {
         return GlanceInteractionDetails.getDefaultInstance();
      }

      public GlanceInteractionDetails build() {
         // The result is a new object whose memoized flag is -1, so isInitialized returns true and
         // build behaves like buildPartial here.
         GlanceInteractionDetails result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public GlanceInteractionDetails buildPartial() {
         // The base constructor takes the builder's unknown fields; counters are then copied only
         // if at least one bit is set.
         GlanceInteractionDetails result = new GlanceInteractionDetails(this);
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      private void buildPartial0(GlanceInteractionDetails result) {
         // For example, after setShareCount(5) alone bitField0_ is 2, so only shareCount_ is
         // copied and the result keeps like and view at 0.
         int from_bitField0_ = this.bitField0_;
         if ((from_bitField0_ & 1) != 0) {
            GlanceInteractionDetails.setLikeCount2(result, this.likeCount_);
         }

         if ((from_bitField0_ & 2) != 0) {
            GlanceInteractionDetails.setShareCount2(result, this.shareCount_);
         }

         if ((from_bitField0_ & 4) != 0) {
            GlanceInteractionDetails.setViewCount2(result, this.viewCount_);
         }

      }

      @Override
      public GlanceInteractionDetails.Builder clone() {
         return super.clone();
      }

      @Override
      public GlanceInteractionDetails.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public GlanceInteractionDetails.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      @Override
      public GlanceInteractionDetails.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      @Override
      public GlanceInteractionDetails.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      @Override
      public GlanceInteractionDetails.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      public GlanceInteractionDetails.Builder mergeFrom(Message other) {
         if (other instanceof GlanceInteractionDetails) {
            // Same-type messages take the field-by-field path below; any other Message goes
            // through the generic reflective merge.
            return this.mergeFrom((GlanceInteractionDetails)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public GlanceInteractionDetails.Builder mergeFrom(GlanceInteractionDetails other) {
         // Merging the shared empty instance would change nothing, so it returns early.
         if (other == GlanceInteractionDetails.getDefaultInstance()) {
            return this;
         } else {
            // Zero counters count as absent and do not overwrite the builder: merging like=0 into
            // a builder holding like=7 keeps 7, while like=3 replaces it.
            if (other.getLikeCount() != 0L) {
               this.setLikeCount(other.getLikeCount());
            }

            if (other.getShareCount() != 0L) {
               this.setShareCount(other.getShareCount());
            }

            if (other.getViewCount() != 0L) {
               this.setViewCount(other.getViewCount());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         // No field is required, so a builder is ready to build in any state.
         return true;
      }

      public GlanceInteractionDetails.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // A null registry is rejected up front, even though this message reads no extensions.
         if (extensionRegistry == null) {
            throw new NullPointerException();
         }
         boolean done = false;

         try {
            while(!done) {
               // Each tag is (field number << 3) | wire type; 0 marks the end of input.
               int tag = input.G();
               if (tag == 0) {
                  done = true;
               } else if (tag == 8) {
                  this.likeCount_ = input.v();
                  this.bitField0_ |= 1;
               } else if (tag == 16) {
                  this.shareCount_ = input.v();
                  this.bitField0_ |= 2;
               } else if (tag == 24) {
                  this.viewCount_ = input.v();
                  this.bitField0_ |= 4;
               } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Turns a wrapped IOException back into its own type, so callers see the stream's own
            // error.
            throw e.unwrapIOException();
         } finally {
            // Runs even on failure, so a parent builder still learns about fields read before the
            // error.
            this.onChanged();
         }

         return this;
      }

      public long getLikeCount() {
         return this.likeCount_;
      }

      public GlanceInteractionDetails.Builder setLikeCount(long value) {
         this.likeCount_ = value;
         // The bit is set even for 0, but that builds the same message as leaving it unset,
         // because the message default is also 0.
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      public GlanceInteractionDetails.Builder clearLikeCount() {
         // -2 is ~1, so only bit 1 (likeCount) is cleared; likewise -3 clears bit 2 and -5 clears
         // bit 4 below.
         this.bitField0_ &= -2;
         this.likeCount_ = 0L;
         this.onChanged();
         return this;
      }

      public long getShareCount() {
         return this.shareCount_;
      }

      public GlanceInteractionDetails.Builder setShareCount(long value) {
         this.shareCount_ = value;
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public GlanceInteractionDetails.Builder clearShareCount() {
         this.bitField0_ &= -3;
         this.shareCount_ = 0L;
         this.onChanged();
         return this;
      }

      public long getViewCount() {
         return this.viewCount_;
      }

      public GlanceInteractionDetails.Builder setViewCount(long value) {
         this.viewCount_ = value;
         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      public GlanceInteractionDetails.Builder clearViewCount() {
         this.bitField0_ &= -5;
         this.viewCount_ = 0L;
         this.onChanged();
         return this;
      }

      @Override
      public final GlanceInteractionDetails.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      @Override
      public final GlanceInteractionDetails.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }

      /**
       * The int argument is not read; both of these constructors only delegate.
       */
      public Builder(GeneratedMessageV3.BuilderParent parent, int ignored) {
         this(parent);
      }

      public Builder(int ignored) {
         this();
      }
   }
}

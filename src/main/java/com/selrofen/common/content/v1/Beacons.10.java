package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.C0;
import com.google.protobuf.GeneratedMessageV3;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message with one string field, peekStarted, and nine repeated Beacon lists.
 * peekStarted_ holds either a String or a ByteString, whichever form was last produced.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {
	/**
	 * Volatile so that a converted form written by one thread is seen by others reading the same
	 * message.
	 */
	private volatile Object peekStarted_ = "";
	private List<Beacon> renderBeacons_;
	private List<Beacon> peekBeacons_;
	private List<Beacon> videoBeacons_;
	private List<Beacon> likeBeacons_;
	private List<Beacon> shareBeacons_;
	private List<Beacon> holdBeacons_;
	private List<Beacon> videoStartedBeacons_;
	private List<Beacon> previewTapBeacons_;
	private List<Beacon> glanceViewedBeacons_;

	/**
	 * Each repeated field has two possible stores: the plain list while its matching *Builder_
	 * field is null, or that field builder once it is set. Every read accessor checks the builder
	 * field first, and none of them looks at the plain list after the builder field is set.
	 */
	public static final class Builder extends GeneratedMessageV3.b implements BeaconsOrBuilder {
		private Object peekStarted_ = "";
		/**
		 * These start as the shared immutable empty list. The methods here hand them out only
		 * through read-only views, so no caller can write into them this way.
		 */
		private List<Beacon> renderBeacons_ = Collections.emptyList();
		private List<Beacon> peekBeacons_ = Collections.emptyList();
		private List<Beacon> videoBeacons_ = Collections.emptyList();
		private List<Beacon> likeBeacons_ = Collections.emptyList();
		private List<Beacon> shareBeacons_ = Collections.emptyList();
		private List<Beacon> holdBeacons_ = Collections.emptyList();
		private List<Beacon> videoStartedBeacons_ = Collections.emptyList();
		private List<Beacon> previewTapBeacons_ = Collections.emptyList();
		private List<Beacon> glanceViewedBeacons_ = Collections.emptyList();
		/**
		 * Each of these stays null until its field builder is in use. A non-null value moves all
		 * reads of that field away from the matching list.
		 */
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;
		private C0<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;

		@Override
		public List<Beacon> getGlanceViewedBeaconsList() {
			// unmodifiableList returns a live view. Later changes to glanceViewedBeacons_ show
			// through a list returned earlier, but the caller cannot change the list through it.
			if (glanceViewedBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(glanceViewedBeacons_);
			} else {
				return glanceViewedBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getGlanceViewedBeaconsOrBuilder(final int index) {
			if (glanceViewedBeaconsBuilder_ == null) {
				// In list mode, an index outside 0 to count-1 throws IndexOutOfBoundsException
				// from List.get.
				return glanceViewedBeacons_.get(index);
			} else {
				return glanceViewedBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getGlanceViewedBeaconsOrBuilderList() {
			// The null test is reversed compared with the list getter, but the same store is
			// chosen for each state.
			if (glanceViewedBeaconsBuilder_ != null) {
				return glanceViewedBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(glanceViewedBeacons_);
			}
		}

		/**
		 * Same two-store rule as the glance-viewed accessors. The list branch throws
		 * IndexOutOfBoundsException for a bad index.
		 */
		@Override
		public Beacon getHoldBeacons(final int index) {
			if (holdBeaconsBuilder_ == null) {
				return holdBeacons_.get(index);
			} else {
				return holdBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getHoldBeaconsBuilder(final int index) {
			// Unlike the read accessors, this does not check holdBeaconsBuilder_. It always goes
			// through getHoldBeaconsFieldBuilder() and casts the result to Beacon.Builder.
			return (Beacon.Builder) getHoldBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getHoldBeaconsBuilderList() {
			return getHoldBeaconsFieldBuilder().l();
		}

		@Override
		public int getHoldBeaconsCount() {
			// The count comes from whichever store is active, so it matches getHoldBeaconsList()
			// for the same state.
			if (holdBeaconsBuilder_ == null) {
				return holdBeacons_.size();
			} else {
				return holdBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getHoldBeaconsList() {
			if (holdBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(holdBeacons_);
			} else {
				return holdBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getHoldBeaconsOrBuilder(final int index) {
			if (holdBeaconsBuilder_ == null) {
				return holdBeacons_.get(index);
			} else {
				return holdBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getHoldBeaconsOrBuilderList() {
			if (holdBeaconsBuilder_ != null) {
				return holdBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(holdBeacons_);
			}
		}

		/**
		 * Like beacons follow the same pattern as hold beacons. The plain list is used only while
		 * likeBeaconsBuilder_ is null.
		 */
		@Override
		public Beacon getLikeBeacons(final int index) {
			if (likeBeaconsBuilder_ == null) {
				return likeBeacons_.get(index);
			} else {
				return likeBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getLikeBeaconsBuilder(final int index) {
			return (Beacon.Builder) getLikeBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getLikeBeaconsBuilderList() {
			return getLikeBeaconsFieldBuilder().l();
		}

		@Override
		public int getLikeBeaconsCount() {
			if (likeBeaconsBuilder_ == null) {
				return likeBeacons_.size();
			} else {
				return likeBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getLikeBeaconsList() {
			if (likeBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(likeBeacons_);
			} else {
				return likeBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getLikeBeaconsOrBuilder(final int index) {
			if (likeBeaconsBuilder_ == null) {
				return likeBeacons_.get(index);
			} else {
				return likeBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getLikeBeaconsOrBuilderList() {
			if (likeBeaconsBuilder_ != null) {
				return likeBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(likeBeacons_);
			}
		}

		/**
		 * Peek beacons follow the same two-store rule.
		 */
		@Override
		public Beacon getPeekBeacons(final int index) {
			if (peekBeaconsBuilder_ == null) {
				return peekBeacons_.get(index);
			} else {
				return peekBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getPeekBeaconsBuilder(final int index) {
			return (Beacon.Builder) getPeekBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getPeekBeaconsBuilderList() {
			return getPeekBeaconsFieldBuilder().l();
		}

		@Override
		public int getPeekBeaconsCount() {
			if (peekBeaconsBuilder_ == null) {
				return peekBeacons_.size();
			} else {
				return peekBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getPeekBeaconsList() {
			if (peekBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(peekBeacons_);
			} else {
				return peekBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getPeekBeaconsOrBuilder(final int index) {
			if (peekBeaconsBuilder_ == null) {
				return peekBeacons_.get(index);
			} else {
				return peekBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getPeekBeaconsOrBuilderList() {
			if (peekBeaconsBuilder_ != null) {
				return peekBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(peekBeacons_);
			}
		}

		/**
		 * @return The peekStarted.
		 */
		@Override
		public String getPeekStarted() {
			// The field is copied to a local so that the type test and the cast see the same
			// object, even if the field is replaced in between.
			final Object ref = peekStarted_;
			if (ref instanceof String) {
				return (String)ref;
			} else {
				// Anything that is not a String is assumed to be a ByteString. Any other type
				// would throw ClassCastException here.
				final ByteString bs = (ByteString)ref;
				// Bytes that are not valid UTF-8 become U+FFFD replacement characters instead of
				// causing an exception.
				final String s = bs.toStringUtf8();

				// The decoded String is cached so later calls skip decoding. getPeekStartedBytes
				// swaps it back, so calls that alternate between the two getters convert every
				// time.
				peekStarted_ = s;

				return s;
			}
		}

		/**
		 * @return The bytes for peekStarted.
		 */
		@Override
		public ByteString getPeekStartedBytes() {
			final Object ref = peekStarted_;
			if (ref instanceof String) {
				// Encodes as UTF-8. For example, "é" becomes the two bytes C3 A9, so the byte
				// length can be larger than the String length.
				final ByteString b = ByteString.copyFromUtf8((String)ref);

				// The encoded form is cached, replacing the String. getPeekStarted decodes it
				// again on its next call.
				peekStarted_ = b;

				return b;
			} else {
				return (ByteString)ref;
			}
		}

		/**
		 * Preview-tap beacons follow the same two-store rule as the other repeated fields.
		 */
		@Override
		public Beacon getPreviewTapBeacons(final int index) {
			if (previewTapBeaconsBuilder_ == null) {
				return previewTapBeacons_.get(index);
			} else {
				return previewTapBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getPreviewTapBeaconsBuilder(final int index) {
			return (Beacon.Builder) getPreviewTapBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getPreviewTapBeaconsBuilderList() {
			return getPreviewTapBeaconsFieldBuilder().l();
		}

		@Override
		public int getPreviewTapBeaconsCount() {
			if (previewTapBeaconsBuilder_ == null) {
				return previewTapBeacons_.size();
			} else {
				return previewTapBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getPreviewTapBeaconsList() {
			if (previewTapBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(previewTapBeacons_);
			} else {
				return previewTapBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getPreviewTapBeaconsOrBuilder(final int index) {
			if (previewTapBeaconsBuilder_ == null) {
				return previewTapBeacons_.get(index);
			} else {
				return previewTapBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getPreviewTapBeaconsOrBuilderList() {
			if (previewTapBeaconsBuilder_ != null) {
				return previewTapBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(previewTapBeacons_);
			}
		}

		/**
		 * Render beacons follow the same two-store rule. The list branch throws
		 * IndexOutOfBoundsException for a bad index.
		 */
		@Override
		public Beacon getRenderBeacons(final int index) {
			if (renderBeaconsBuilder_ == null) {
				return renderBeacons_.get(index);
			} else {
				return renderBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getRenderBeaconsBuilder(final int index) {
			return (Beacon.Builder) getRenderBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getRenderBeaconsBuilderList() {
			return getRenderBeaconsFieldBuilder().l();
		}

		@Override
		public int getRenderBeaconsCount() {
			if (renderBeaconsBuilder_ == null) {
				return renderBeacons_.size();
			} else {
				return renderBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getRenderBeaconsList() {
			if (renderBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(renderBeacons_);
			} else {
				return renderBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getRenderBeaconsOrBuilder(final int index) {
			if (renderBeaconsBuilder_ == null) {
				return renderBeacons_.get(index);
			} else {
				return renderBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getRenderBeaconsOrBuilderList() {
			if (renderBeaconsBuilder_ != null) {
				return renderBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(renderBeacons_);
			}
		}

		/**
		 * Share beacons follow the same two-store rule.
		 */
		@Override
		public Beacon getShareBeacons(final int index) {
			if (shareBeaconsBuilder_ == null) {
				return shareBeacons_.get(index);
			} else {
				return shareBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getShareBeaconsBuilder(final int index) {
			return (Beacon.Builder) getShareBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getShareBeaconsBuilderList() {
			return getShareBeaconsFieldBuilder().l();
		}

		@Override
		public int getShareBeaconsCount() {
			if (shareBeaconsBuilder_ == null) {
				return shareBeacons_.size();
			} else {
				return shareBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getShareBeaconsList() {
			if (shareBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(shareBeacons_);
			} else {
				return shareBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getShareBeaconsOrBuilder(final int index) {
			if (shareBeaconsBuilder_ == null) {
				return shareBeacons_.get(index);
			} else {
				return shareBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getShareBeaconsOrBuilderList() {
			if (shareBeaconsBuilder_ != null) {
				return shareBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(shareBeacons_);
			}
		}

		/**
		 * Video beacons follow the same two-store rule.
		 */
		@Override
		public Beacon getVideoBeacons(final int index) {
			if (videoBeaconsBuilder_ == null) {
				return videoBeacons_.get(index);
			} else {
				return videoBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getVideoBeaconsBuilder(final int index) {
			return (Beacon.Builder) getVideoBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getVideoBeaconsBuilderList() {
			return getVideoBeaconsFieldBuilder().l();
		}

		@Override
		public int getVideoBeaconsCount() {
			if (videoBeaconsBuilder_ == null) {
				return videoBeacons_.size();
			} else {
				return videoBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getVideoBeaconsList() {
			if (videoBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(videoBeacons_);
			} else {
				return videoBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getVideoBeaconsOrBuilder(final int index) {
			if (videoBeaconsBuilder_ == null) {
				return videoBeacons_.get(index);
			} else {
				return videoBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getVideoBeaconsOrBuilderList() {
			if (videoBeaconsBuilder_ != null) {
				return videoBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(videoBeacons_);
			}
		}

		/**
		 * Video-started beacons follow the same two-store rule.
		 */
		@Override
		public Beacon getVideoStartedBeacons(final int index) {
			if (videoStartedBeaconsBuilder_ == null) {
				return videoStartedBeacons_.get(index);
			} else {
				return videoStartedBeaconsBuilder_.m(index, false);
			}
		}

		public Beacon.Builder getVideoStartedBeaconsBuilder(final int index) {
			return (Beacon.Builder) getVideoStartedBeaconsFieldBuilder().k(index);
		}

		public List<Beacon.Builder> getVideoStartedBeaconsBuilderList() {
			return getVideoStartedBeaconsFieldBuilder().l();
		}

		@Override
		public int getVideoStartedBeaconsCount() {
			if (videoStartedBeaconsBuilder_ == null) {
				return videoStartedBeacons_.size();
			} else {
				return videoStartedBeaconsBuilder_.b.size();
			}
		}

		@Override
		public List<Beacon> getVideoStartedBeaconsList() {
			if (videoStartedBeaconsBuilder_ == null) {
				return Collections.unmodifiableList(videoStartedBeacons_);
			} else {
				return videoStartedBeaconsBuilder_.n();
			}
		}

		@Override
		public BeaconOrBuilder getVideoStartedBeaconsOrBuilder(final int index) {
			if (videoStartedBeaconsBuilder_ == null) {
				return videoStartedBeacons_.get(index);
			} else {
				return videoStartedBeaconsBuilder_.o(index);
			}
		}

		@Override
		public List<? extends BeaconOrBuilder> getVideoStartedBeaconsOrBuilderList() {
			if (videoStartedBeaconsBuilder_ != null) {
				return videoStartedBeaconsBuilder_.p();
			} else {
				return Collections.unmodifiableList(videoStartedBeacons_);
			}
		}
	}
}

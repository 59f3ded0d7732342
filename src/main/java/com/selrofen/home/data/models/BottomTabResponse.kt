/*
 * Defines the tab variants a bottom navigation bar can be built from, each holding a description,
 * an icon, a BottomTab and an optional animated icon, and makes every variant Parcelable by hand.
 * Each variant's writeToParcel writes its fields in a fixed order, and its CREATOR reads them back
 * in that same order, so the two methods of a variant must always change together. TabDescription,
 * TabIcon and AnimatedTabIcon are written with their own writeToParcel and read with their CREATOR
 * directly, with no class name in the stream, while BottomTab and DynamicTabsItem go through
 * writeParcelable. Nullable values not sent through writeParcelable are preceded by a 0/1 presence
 * flag.
 */
package com.selrofen.home.data.models

import android.os.Parcel
import android.os.Parcelable
import glance.internal.sdk.commons.analytics.BottomTab
import glance.internal.sdk.config.tabs.DynamicTabsItem

/**
 * Sealed, so a when over its subtypes can be exhaustive; no variant writes a tag naming itself, so
 * whoever unparcels one must already know which CREATOR to use, for example from the class name
 * that writeParcelable records.
 */
internal sealed interface BottomTabResponse : Parcelable {
    val tabDescription: TabDescription
    val tabIcon: TabIcon
    val bottomTab: BottomTab
    /**
     * Null when the tab has no animated icon; every variant writes it as a lone 0 flag, or as a 1
     * flag followed directly by the icon's own fields.
     */
    val animatedTabIcon: AnimatedTabIcon?

    data class DynamicTab(
        override val tabDescription: TabDescription,
        override val tabIcon: TabIcon,
        val dynamicTabsItem: DynamicTabsItem?,
        val nativeLoaderHideThreshold: Int?,
        override val bottomTab: BottomTab,
        override val animatedTabIcon: AnimatedTabIcon?
    ) : BottomTabResponse {

        // Writes, in order: description, icon, the nullable dynamicTabsItem through
        // writeParcelable (which records a null itself), the threshold behind a presence flag,
        // bottomTab, then the animated icon behind a presence flag.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                tabDescription.writeToParcel(this, flags)
                tabIcon.writeToParcel(this, flags)
                writeParcelable(dynamicTabsItem, flags)
                // A threshold of 3 writes 1 then 3, while null writes only 0, so the reader
                // consumes either two ints or one.
                if (nativeLoaderHideThreshold == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(nativeLoaderHideThreshold)
                }
                writeParcelable(bottomTab, flags)
                if (animatedTabIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    animatedTabIcon.writeToParcel(this, flags)
                }
            }
        }

        // 0 means the parcel holds no file descriptors.
        override fun describeContents() = 0

        // Named CREATOR so the companion compiles to the static CREATOR field that the Android
        // framework looks up when it unparcels this class.
        companion object CREATOR : Parcelable.Creator<DynamicTab> {
            /**
             * Reads in exactly the order writeToParcel wrote; the named arguments are evaluated
             * top to bottom, so reordering them would shift every later read.
             */
            override fun createFromParcel(parcel: Parcel): DynamicTab {
                return with(parcel) {
                    // The bottomTab read uses !!, so a parcel in which null was written for it
                    // fails here with a NullPointerException instead of building a tab without
                    // one.
                    DynamicTab(
                        tabDescription = TabDescription.CREATOR.createFromParcel(this),
                        tabIcon = TabIcon.CREATOR.createFromParcel(this),
                        dynamicTabsItem = readParcelable<DynamicTabsItem>(DynamicTab::class.java.classLoader),
                        nativeLoaderHideThreshold = if (readInt() == 0) null else readInt(),
                        bottomTab = readParcelable<BottomTab>(DynamicTab::class.java.classLoader)!!,
                        animatedTabIcon = if (readInt() != 0) {
                            // Reached only when the flag just read is non-zero; the icon's fields
                            // follow that flag directly, with no class name before them.
                            AnimatedTabIcon.CREATOR.createFromParcel(
                                this
                            )
                        } else null
                    )
                }
            }

            /**
             * Returns an array of nulls for the framework to fill when it unparcels arrays of this
             * type.
             */
            override fun newArray(size: Int) = arrayOfNulls<DynamicTab?>(size)
        }
    }

    /**
     * Same layout as DynamicTab without dynamicTabsItem and the threshold: description, icon,
     * bottomTab, then the flagged animated icon.
     */
    data class BundleTab(
        override val tabDescription: TabDescription,
        override val tabIcon: TabIcon,
        override val bottomTab: BottomTab,
        override val animatedTabIcon: AnimatedTabIcon?
    ) : BottomTabResponse {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                tabDescription.writeToParcel(this, flags)
                tabIcon.writeToParcel(this, flags)
                writeParcelable(bottomTab, flags)
                if (animatedTabIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    animatedTabIcon.writeToParcel(this, flags)
                }
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<BundleTab> {
            override fun createFromParcel(parcel: Parcel): BundleTab {
                return with(parcel) {
                    BundleTab(
                        tabDescription = TabDescription.CREATOR.createFromParcel(this),
                        tabIcon = TabIcon.CREATOR.createFromParcel(this),
                        bottomTab = readParcelable<BottomTab>(BundleTab::class.java.classLoader)!!,
                        animatedTabIcon = if (readInt() == 0) null else {
                            AnimatedTabIcon.CREATOR.createFromParcel(
                                this
                            )
                        }
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<BundleTab?>(size)
        }
    }


    /**
     * Differs from DynamicTab only in lacking dynamicTabsItem, so its parcel is description, icon,
     * flagged threshold, bottomTab, flagged animated icon.
     */
    data class Game(
        override val tabDescription: TabDescription,
        override val tabIcon: TabIcon,
        val nativeLoaderHideThreshold: Int?,
        override val bottomTab: BottomTab,
        override val animatedTabIcon: AnimatedTabIcon?
    ) : BottomTabResponse {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                tabDescription.writeToParcel(this, flags)
                tabIcon.writeToParcel(this, flags)
                if (nativeLoaderHideThreshold == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(nativeLoaderHideThreshold)
                }
                writeParcelable(bottomTab, flags)
                if (animatedTabIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // dest is the same parcel that with binds as this, so this call writes into
                    // the stream exactly as the other variants do.
                    animatedTabIcon.writeToParcel(
                        dest,
                        flags
                    )
                }
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                return with(parcel) {
                    Game(
                        tabDescription = TabDescription.CREATOR.createFromParcel(this),
                        tabIcon = TabIcon.CREATOR.createFromParcel(this),
                        nativeLoaderHideThreshold = if (readInt() == 0) null else readInt(),
                        bottomTab = readParcelable<BottomTab>(Game::class.java.classLoader)!!,
                        animatedTabIcon = if (readInt() != 0) {
                            AnimatedTabIcon.CREATOR.createFromParcel(
                                this
                            )
                        } else null
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Game?>(size)
        }
    }

    /**
     * Has the same fields and parcel layout as BundleTab; the two are told apart only by their
     * type, never by anything in the parcel.
     */
    data class Highlight(
        override val tabDescription: TabDescription,
        override val tabIcon: TabIcon,
        override val bottomTab: BottomTab,
        override val animatedTabIcon: AnimatedTabIcon?
    ) : BottomTabResponse {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                tabDescription.writeToParcel(this, flags)
                tabIcon.writeToParcel(this, flags)
                writeParcelable(bottomTab, flags)
                if (animatedTabIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    animatedTabIcon.writeToParcel(this, flags)
                }
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Highlight> {
            override fun createFromParcel(parcel: Parcel): Highlight {
                return with(parcel) {
                    Highlight(
                        tabDescription = TabDescription.CREATOR.createFromParcel(this),
                        tabIcon = TabIcon.CREATOR.createFromParcel(this),
                        bottomTab = readParcelable<BottomTab>(Highlight::class.java.classLoader)!!,
                        animatedTabIcon = if (readInt() == 0) null else {
                            AnimatedTabIcon.CREATOR.createFromParcel(
                                this
                            )
                        }
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Highlight?>(size)
        }

    }

    /**
     * The only variant with a trailing theme, written after the animated icon, so its reader must
     * consume the icon's flag and fields before the theme flag.
     */
    data class Profile(
        override val tabDescription: TabDescription,
        override val tabIcon: TabIcon,
        override val bottomTab: BottomTab,
        override val animatedTabIcon: AnimatedTabIcon?,
        val theme: Int?
    ) : BottomTabResponse {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                tabDescription.writeToParcel(this, flags)
                tabIcon.writeToParcel(this, flags)
                writeParcelable(bottomTab, flags)
                if (animatedTabIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    animatedTabIcon.writeToParcel(this, flags)
                }
                // A theme of 0 writes 1 then 0 and reads back as 0, kept apart from null, which
                // writes only 0.
                if (theme == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(theme)
                }
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return with(parcel) {
                    Profile(
                        tabDescription = TabDescription.CREATOR.createFromParcel(this),
                        tabIcon = TabIcon.CREATOR.createFromParcel(this),
                        bottomTab = readParcelable<BottomTab>(Profile::class.java.classLoader)!!,
                        animatedTabIcon = if (readInt() == 0) null else {
                            AnimatedTabIcon.CREATOR.createFromParcel(
                                this
                            )
                        },
                        theme = if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Profile?>(size)
        }
    }
}

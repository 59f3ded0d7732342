/*
 * Wraps a GlanceContent together with its type, its id and a layout id so it can be passed as a
 * Parcelable. The parcel layout is type, id and layoutId, followed by the content itself for types
 * 1, 2 and 5. The story, wallpaper and sponsored getters all return the same content field.
 */
package glance.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import glance.content.sdk.model.GlanceContent;

import java.io.Serializable;

public class Glance implements Parcelable, Serializable {
    int glanceType;
    String id;
    GlanceContent glanceContent;
    int layoutId;

    public Glance(GlanceContent glanceContent) {
        this.glanceContent = glanceContent;
        this.glanceType = glanceContent.getGlanceType();
        this.id = glanceContent.getId();
        // Instances built from content start with layoutId -1; unparcelled ones take whatever
        // value was written.
        layoutId = -1;
    }

    public Glance(Parcel in) {
        // Reads must follow the exact order writeToParcel uses, or every later field is misread.
        // For any other type, glanceContent stays null after unparcelling.
        glanceType = in.readInt();
        id = in.readString();
        layoutId = in.readInt();
        // only these glance types carry parcelled content
        switch (getGlanceType()) {
            case 1:
            case 2:
            case 5:
                glanceContent = GlanceContent.CREATOR.createFromParcel(in);
                break;
        }
    }

    public static final Creator<Glance> CREATOR = new Creator<Glance>() {
        @Override
        public Glance createFromParcel(Parcel in) {
            return new Glance(in);
        }

        @Override
        public Glance[] newArray(int size) {
            return new Glance[size];
        }
    };

    public int getGlanceType() {
        return glanceType;
    }

    public GlanceContent getGlanceStory() {
        return glanceContent;
    }


    public GlanceContent getGlanceWallpaper() {
        return glanceContent;
    }

    public GlanceContent getGlanceSponsored() {
        return glanceContent;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(glanceType);
        dest.writeString(id);
        dest.writeInt(layoutId);
        // The content is written last so its bytes follow the three fixed fields, matching the
        // read side; the same type list must be kept in both switches.
        switch (glanceType) {
            case 1:
            case 2:
            case 5:
                glanceContent.writeToParcel(dest, flags);
                break;
        }
    }

    @Override
    public String toString() {
        return "Glance{" +
                "glanceType=" + glanceType +
                ", id='" + id + '\'' +
                ", glanceContent=" + glanceContent +
                ", layoutId=" + layoutId +
                '}';
    }
}

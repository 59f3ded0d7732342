/*
 * Holds an image description that Gson reads from and writes to the JSON keys named in each
 * SerializedName annotation. It can be copied field for field through clone.
 */
package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CtaDisplayImage implements Cloneable, Serializable {

    @SerializedName("downloadImageUrl")
    public String downloadImageUrl;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("altText")
    public String altText;

    @SerializedName("imageHeight")
    public int imageHeight;


    /**
     * super.clone cannot throw here because the class implements Cloneable. Every field is a
     * String or an int, so the shallow copy shares nothing that can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "CtaDisplayImage{" +
                "downloadImageUrl='" + downloadImageUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", altText='" + altText + '\'' +
                ", imageHeight=" + imageHeight +
                '}';
    }
}

/*
 * Models an optional equirectangular panorama, which is an image reference plus an AspectRatio,
 * for Gson and Java serialization. Cloning copies down the chain: RichGlance clones its panorama
 * when one is set, and the panorama clones its AspectRatio when that is non-null. The copies
 * therefore share only the immutable String fields.
 */
package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import glance.sdk.commons.model.AspectRatio;

import java.io.Serializable;

public class RichGlance implements Cloneable, Serializable {

    @SerializedName("equiRectangular")
    public EquiRectangularPanorama equiRectangularPanorama;

    public RichGlance(EquiRectangularPanorama equiRectangularPanorama) {
        this.equiRectangularPanorama = equiRectangularPanorama;
    }

    /**
     * Null means no panorama was supplied. clone checks this before copying, so a panorama-less
     * object clones without a NullPointerException.
     */
    public boolean isSetEquiRectangularPanorama() {
        return equiRectangularPanorama != null;
    }

    @Override
    public RichGlance clone() {
        try {
            RichGlance cloned = (RichGlance) super.clone();
            if(isSetEquiRectangularPanorama()) {
                cloned.equiRectangularPanorama = this.equiRectangularPanorama.clone();
            }
            return cloned;
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    public static class EquiRectangularPanorama implements Cloneable, Serializable {

        public EquiRectangularPanorama(String imageUrl, AspectRatio aspectRatio) {
            this.imageUrl = imageUrl;
            this.aspectRatio = aspectRatio;
        }

        /**
         * Holds the image URL, even though the JSON key it maps to is id.
         */
        @SerializedName("id")
        public String imageUrl;

        @SerializedName("ratio")
        public AspectRatio aspectRatio;

        @Override
        public EquiRectangularPanorama clone(){
            try {
                EquiRectangularPanorama cloned = (EquiRectangularPanorama) super.clone();
                // A null ratio stays null in the copy rather than being dereferenced.
                if (aspectRatio != null)
                    cloned.aspectRatio = aspectRatio.clone();
                return cloned;
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        }
    }
}

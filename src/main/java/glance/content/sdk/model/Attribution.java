/*
 * Text-and-link pair with no setters, mapped to JSON keys text and link and marked @Keep so code
 * shrinking leaves it intact. clone returns a shallow copy, which is enough because both fields
 * are Strings.
 */
package glance.content.sdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Attribution implements Cloneable, Serializable {

    @SerializedName("link")
    private String link;

    @SerializedName("text")
    private String text;

    /**
     * Takes text first and link second, the reverse of the order in which the fields are declared.
     */
    public Attribution(final String text, final String link) {
        this.text = text;
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    @Override
    public Attribution clone() {
        try {
            return (Attribution) super.clone();
        } catch (Exception ex) {
            throw new AssertionError();
        }
    }

    @Override
    public String toString() {
        return "Attribution{" +
                "text='" + text + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}

package glance.content.sdk.model;

import java.io.Serializable;

/** A text with its colour, as a glance's context line carries it. */
public class RichText implements Serializable {

    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}

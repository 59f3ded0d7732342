/*
 * Pair of an algorithm name and a checksum value, both Strings mapped to JSON keys algo and value,
 * with no setters.
 */
package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Checksum implements Cloneable, Serializable {

    @SerializedName("algo")
    private String algo;

    @SerializedName("value")
    private String value;

    public Checksum(String algo, String value) {
        this.algo = algo;
        this.value = value;
    }

    public String getAlgo() {
        return algo;
    }

    public String getValue() {
        return value;
    }

    /**
     * The shallow copy shares both Strings, which is enough since neither can change after
     * construction; any exception becomes an AssertionError with no cause attached.
     */
    @Override
    public Checksum clone() {
        try {
            return (Checksum) super.clone();
        } catch (Exception ex) {
            throw new AssertionError();
        }
    }

    @Override
    public String toString() {
        return "Checksum{" +
                "algo='" + algo + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

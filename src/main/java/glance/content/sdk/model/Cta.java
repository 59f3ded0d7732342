package glance.content.sdk.model;

import java.io.Serializable;

/** A peek's call to action; clone copies it deeply, as ArticlePeek.clone expects. */
public class Cta implements Cloneable, Serializable {

    private OpenUrlCta openUrlCta;

    public OpenUrlCta getOpenUrlCta() {
        return openUrlCta;
    }

    @Override
    public Cta clone() {
        try {
            Cta cta = (Cta) super.clone();
            if (cta.openUrlCta != null) {
                cta.openUrlCta = cta.openUrlCta.clone();
            }
            return cta;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}

package glance.content.sdk.model;

import java.io.Serializable;

/** A peek's call to action; clone copies it deeply, as ArticlePeek.clone expects. */
public class Cta implements Cloneable, Serializable {

    private OpenUrlCta openUrlCta;
    /** 0: the open-url CTA; otherwise an app CTA may lead. */
    private int ctaType;
    private AppCta appCta;

    public OpenUrlCta getOpenUrlCta() {
        return openUrlCta;
    }

    public int getCtaType() {
        return ctaType;
    }

    public AppCta getAppCta() {
        return appCta;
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

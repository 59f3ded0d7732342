package glance.ui.sdk.appinstall.ui;

/**
 * Each constant carries its string id; for example, DOUBLE_CTA_V1 returns "doubleCtaV1" from
 * getId().
 */
public enum ConfirmationOciTemplate {
    DEFAULT("default"),
    DOUBLE_CTA_V1("doubleCtaV1");

    public static final TemplateCompanion Companion = new TemplateCompanion(0);
    private final String id;

    private ConfirmationOciTemplate(String str) {
        this.id = str;
    }

    public final String getId() {
        return this.id;
    }

    public static final class TemplateCompanion {
        private TemplateCompanion() {
        }

        public TemplateCompanion(int i) {
            this();
        }
    }
}

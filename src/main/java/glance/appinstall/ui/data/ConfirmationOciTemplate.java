package glance.appinstall.ui.data;

/**
 * Each constant carries its string id; for example, DOUBLE_CTA_V1 returns "doubleCtaV1" from
 * getId().
 */
public enum ConfirmationOciTemplate {
    DEFAULT("default"),
    DOUBLE_CTA_V1("doubleCtaV1");

    public static final TemplateCompanion Companion = new TemplateCompanion(0);
    private final String id;

    private ConfirmationOciTemplate(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    /** The template a confirmation names by its string id, or null for an unknown or missing id. */
    public static ConfirmationOciTemplate fromId(String id) {
        for (ConfirmationOciTemplate template : values()) {
            if (template.id.equals(id)) {
                return template;
            }
        }
        return null;
    }

    public static final class TemplateCompanion {
        private TemplateCompanion() {
        }

        public TemplateCompanion(int i) {
            this();
        }
    }
}

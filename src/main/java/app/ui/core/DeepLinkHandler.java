package app.ui.core;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents the binge pager opens outside the app.
 */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /** An email to the given address with the given subject, for the user's mail app. */
    public static Intent createEmailIntent(String mailId, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailId));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }
}

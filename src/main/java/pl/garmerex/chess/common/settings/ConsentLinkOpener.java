/*
 * Opens the consent URL from a string resource with a view intent; if no installed app can handle
 * it, the exception is swallowed and nothing happens.
 */
package pl.garmerex.chess.common.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.aardingw.chess.queen.R;

/**
 * Helper class for opening up consent-related URLs.
 */
public class ConsentLinkOpener {

    public static void openConsentUrl(final Activity activity) {
        String url = activity.getString(R.string.consent_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

}

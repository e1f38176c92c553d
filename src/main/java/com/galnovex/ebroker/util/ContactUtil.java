package com.galnovex.ebroker.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnovex.ebroker.R;

/**
 * Hands a phone number or an e-mail address to the apps that handle them.
 */
public class ContactUtil {

    /**
     * Opens the dialer with the number filled in; the user still places the call, so no call
     * permission is needed here.
     */
    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Starts a new mail to the address. ACTION_SENDTO with a mailto: URI reaches only mail apps,
     * and the address is percent-encoded so spaces or '?' cannot break the URI. The chooser asks
     * for a client each time.
     */
    public static void sendEmail(Activity activity, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + Uri.encode(email)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.util_choose_mail_client)));
    }
}

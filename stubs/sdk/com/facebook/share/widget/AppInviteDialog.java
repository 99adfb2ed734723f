// Stand-in for Facebook's app-invite dialog: show starts the dialog's screen with the content.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {
    public static final String ACTION_APP_INVITE = "com.facebook.APP_INVITE";

    /**
     * Always true here, unlike the SDK.
     */
    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivity(new Intent(ACTION_APP_INVITE).putExtra(ShareDialog.EXTRA_CONTENT, content));
    }
}

// Stand-in for Facebook's share dialog: show starts the dialog's screen with the content.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareOpenGraphContent;

public final class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_CONTENT = "content";

    public static void show(Activity activity, ShareOpenGraphContent content) {
        activity.startActivity(new Intent(ACTION_SHARE).putExtra(EXTRA_CONTENT, content));
    }
}

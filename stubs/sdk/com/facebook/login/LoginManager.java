// Stand-in for Facebook's login manager. Log-in starts the login screen for a result; its answer,
// through the activity's onActivityResult and CallbackManager, completes the registered callback:
// OK makes a new current token holding the asked permissions, cancelled calls onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 0xFB01;

    private static final LoginManager instance = new LoginManager();

    private ArrayList<String> askedPermissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Any result code but OK counts as a cancel here, so this stub never calls
                // onError, unlike the SDK, which reports login failures there.
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                    return;
                }
                Set<String> granted = new HashSet<>(askedPermissions);
                if (AccessToken.getCurrentAccessToken() != null) {
                    granted.addAll(AccessToken.getCurrentAccessToken().getPermissions());
                }
                // Every asked permission is granted, unlike the SDK, where permissions the user
                // declines are left out.
                AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), granted));
                callback.onSuccess(new LoginResult());
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        askedPermissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, askedPermissions), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}

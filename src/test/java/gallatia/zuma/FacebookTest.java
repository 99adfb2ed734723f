/*
 * Drives the Facebook wrapper through the stubbed SDK and the Robolectric activity. Each test
 * reads the Intent a call starts and feeds a result back with receiveResult, which reaches
 * GallaTiaOriginal.onActivityResult and the shared CallbackManager. It then checks the callbacks
 * the game recorded in Game.received. Login and InviteFriends open nothing on their first call, so
 * the helpers call them twice.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import engine.Game;

public class FacebookTest extends GameTest {

	/** Logs in as the game does: the first call only starts the SDK, the second opens the screen. */
	private static Intent startLogin(GallaTiaOriginal activity) {
		Facebook.Login("public_profile, email, publish_actions");
		assertNull(shadowOf(activity).getNextStartedActivity());
		Facebook.Login("public_profile, email, publish_actions");
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void logIn(GallaTiaOriginal activity) {
		// RESULT_OK with an empty Intent is enough to leave a current token, which
		// logoutEndsTheSession relies on.
		shadowOf(activity).receiveResult(startLogin(activity), Activity.RESULT_OK, new Intent());
	}

	private static void goOffline(GallaTiaOriginal activity) {
		// A null active network makes GallaTiaOriginal.HasInternetConnection return false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void loginAsksReadPermissionsAndSuccessReachesGame() {
		GallaTiaOriginal activity = launch();

		Intent login = startLogin(activity);
		// publish_actions is dropped from the login request, so only read permissions are asked
		// here. CheckPublishPermissions asks for publishing separately.
		assertEquals(Arrays.asList("public_profile", "email"), login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());

		assertEquals(Collections.singletonList("callBackFBLoginSuccess()"), Game.received);
		assertTrue(Facebook.IsLoggedIn());
		// Once logged in, a further Login call opens no screen.
		Facebook.Login("public_profile, email");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelledLoginReachesGameAsFailure() {
		GallaTiaOriginal activity = launch();

		// The data is null, as it is for an activity that was cancelled, so the handler must cope
		// without an Intent.
		shadowOf(activity).receiveResult(startLogin(activity), Activity.RESULT_CANCELED, null);

		assertEquals(Collections.singletonList("callBackFBLoginFail()"), Game.received);
		assertFalse(Facebook.IsLoggedIn());
		// With nobody logged in, GetAccessToken gives an empty string, not null.
		assertEquals("", Facebook.GetAccessToken());
	}

	@Test
	public void logoutEndsTheSession() {
		GallaTiaOriginal activity = launch();
		logIn(activity);
		assertFalse(Facebook.GetAccessToken().isEmpty());

		assertTrue(Facebook.Logout());

		assertFalse(Facebook.IsLoggedIn());
		assertEquals("", Facebook.GetAccessToken());
	}

	@Test
	public void publishPermissionIsAskedOnceThenReportedAtOnce() {
		GallaTiaOriginal activity = launch();
		logIn(activity);
		// Clearing removes the login callback, so the list ends up holding only the publish
		// callbacks.
		Game.received.clear();

		Facebook.CheckPublishPermissions();
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(Collections.singletonList("publish_actions"), ask.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent());
		// The second check finds publish_actions already granted and reports success at once. That
		// gives two callbacks but only one started activity.
		Facebook.CheckPublishPermissions();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList("publishPermissionSuccess()", "publishPermissionSuccess()"), Game.received);
	}

	@Test
	public void withoutNetworkNeitherPublishPermissionNorInviteOpens() {
		GallaTiaOriginal activity = launch();
		logIn(activity);
		Game.received.clear();
		// Offline, both calls return without opening a screen and without reporting success or
		// failure to the game.
		goOffline(activity);

		Facebook.CheckPublishPermissions();
		Facebook.InviteFriends();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(Game.received.isEmpty());
	}

	@Test
	public void inviteFriendsOpensAppInviteDialog() {
		GallaTiaOriginal activity = launch();
		// As with Login, the first call only starts the SDK. The dialog opens on the second call.
		Facebook.InviteFriends();
		assertNull(shadowOf(activity).getNextStartedActivity());

		Facebook.InviteFriends();

		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppInviteDialog.ACTION_APP_INVITE, dialog.getAction());
		AppInviteContent content = (AppInviteContent) dialog.getSerializableExtra(ShareDialog.EXTRA_CONTENT);
		assertEquals("https://fb.me/APP_LINK_ID", content.getApplinkUrl());
		assertEquals("http://www.studio.example/carnival_1200_630_1.png", content.getPreviewImageUrl());
	}

	@Test
	public void shareOnFacebookOpensShareDialogWithOpenGraphStory() {
		GallaTiaOriginal activity = launch();
		// This single call only starts the SDK and logs no one in, so ShareOnFacebook opens its
		// dialog without a logged-in user.
		Facebook.Login("email");

		// The arguments are title, description, image, action type, object type and namespace. The
		// namespace prefixes both the action type and the object's og:type, so "zumagame" and
		// "beat" give "zumagame:beat".
		Facebook.ShareOnFacebook("Level 5", "I beat it", "http://img.example/5.png", "beat", "level", "zumagame");

		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareDialog.ACTION_SHARE, dialog.getAction());
		ShareOpenGraphContent content = (ShareOpenGraphContent) dialog.getSerializableExtra(ShareDialog.EXTRA_CONTENT);
		assertEquals("level", content.getPreviewPropertyName());
		ShareOpenGraphAction action = content.getAction();
		assertEquals("zumagame:beat", action.getActionType());
		assertEquals("zumagame:level", action.getObject("level").getString("og:type"));
		assertEquals("Level 5", action.getObject("level").getString("og:title"));
		assertEquals("http://img.example/5.png", action.getObject("level").getString("og:image"));
		assertEquals("I beat it", action.getObject("level").getString("og:description"));
	}

	@Test
	public void appIdIsTheStringResource() {
		GallaTiaOriginal activity = launch();
		assertEquals(activity.getString(R.string.fb_app_id), Facebook.GetAppId());
	}

	@Test
	public void openedRequestIdsComeFromTheLaunchingLink() {
		// The IDs are read from the request_ids query of the launching URI. A later launch without
		// data resets target, so it gives "" and not the old IDs.
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.example/zuma?request_ids=11,22")));
		assertEquals("11,22", Facebook.GetOpenedRequestIds());

		launch();
		assertEquals("", Facebook.GetOpenedRequestIds());
	}
}

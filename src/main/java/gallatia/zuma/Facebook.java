/*
 * Bridges native game code to the Facebook SDK for login, logout, invites, Open Graph sharing, the
 * access token and the app id, and reports results back through the native callback methods. The
 * static entry points reach the one instance held in GallaTiaOriginal._activity.facebook; Login
 * and CheckPublishPermissions post their work to the UI thread. Login, invites, sharing and the
 * publish check first call checkIfSdkInitialized, which starts SDK initialization and returns
 * false when the SDK is not ready, so such a call does nothing and has to be repeated. Each login
 * flow registers its callback on LoginManager with GallaTiaOriginal.callbackManager before it
 * starts.
 */
package gallatia.zuma;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.ilyon.crosspromotion.CrossPromotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Facebook {

	private FacebookSdk facebook;

	private GameRequestDialog requestDialog;

	/**
	 * Receives the requested permissions whose name contains "publish", which keeps them out of
	 * the read-permission login request.
	 */
	private List<String> publishPermissions = new ArrayList<>();

	/**
	 * permissions is a list separated by ", ". If the SDK is not initialized yet, the request is
	 * dropped and no native callback fires.
	 */
	public static void Login(final String permissions) {
		if (GallaTiaOriginal._activity.facebook.checkIfSdkInitialized()) {
			GallaTiaOriginal._activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CrossPromotion.nativeOpened();
					GallaTiaOriginal._activity.facebook._Login(permissions);
				}
			});
		}

	}

	/**
	 * Splits on comma plus space only, so "a,b" stays one entry. For example, "public_profile,
	 * email, publish_actions" gives read permissions public_profile and email, while
	 * publish_actions goes to publishPermissions.
	 */
	private void _Login(String permissions) {
		List<String> requestedPermissions = Arrays.asList(permissions.split(", "));
		List<String> readPermissions = new ArrayList<>();
		for(String permission : requestedPermissions) {
			if(permission.contains("publish")){
				publishPermissions.add(permission);
			}
			else
				readPermissions.add(permission);
		}
		// When a user is already logged in, no login starts and neither callBackFBLoginSuccess nor
		// callBackFBLoginFail fires.
		if(AccessToken.getCurrentAccessToken() == null) {
			// Cancel and error both map to callBackFBLoginFail, so native code can't tell them
			// apart.
			LoginManager.getInstance().registerCallback(GallaTiaOriginal.callbackManager,new FacebookCallback<LoginResult>(){
				@Override
				public void onSuccess(LoginResult loginResult){
					Facebook.callBackFBLoginSuccess();
				}
				@Override
				public void onCancel(){
					Facebook.callBackFBLoginFail();
				}
				@Override
				public void onError(FacebookException exception){
					Facebook.callBackFBLoginFail();
				}
			});
			LoginManager.getInstance().logInWithReadPermissions(GallaTiaOriginal._activity,readPermissions);	
		}
	}

	/**
	 * Returns true whenever no exception occurs, including when nobody was logged in.
	 */
	public static boolean Logout() {
		boolean success = false;
		try{
			if(AccessToken.getCurrentAccessToken() != null){
				LoginManager.getInstance().logOut();
			}
			success = true;
		}
		catch(Exception e){
			return success;
		}
		return success;
	}

	public static boolean IsLoggedIn() {
		return (AccessToken.getCurrentAccessToken() != null);
	}

	public static void InviteFriends() {
		if (GallaTiaOriginal.HasInternetConnection() && GallaTiaOriginal._activity.facebook.checkIfSdkInitialized()) {
			CrossPromotion.nativeOpened();

			String appLinkUrl = "https://fb.me/APP_LINK_ID", previewImageUrl = "http://www.studio.example/carnival_1200_630_1.png";

			// When the dialog can't be shown, nothing happens and no native callback fires.
			if (AppInviteDialog.canShow()) {
				AppInviteContent content = new AppInviteContent.Builder()
						.setApplinkUrl(appLinkUrl)
						.setPreviewImageUrl(previewImageUrl)
						.build();
				AppInviteDialog.show(GallaTiaOriginal._activity, content);
			}
		}
	}

	/**
	 * Both Open Graph types are prefixed with the namespace strNs. For example, strNs "game",
	 * strObject "level" and strAction "complete" give object type "game:level" and action type
	 * "game:complete". The object is attached under the strObject property, which is also the
	 * preview property.
	 */
	public static void ShareOnFacebook(final String strTitle, final String strDesc, String strImg, String strAction, String strObject, String strNs) {
		if (GallaTiaOriginal.HasInternetConnection() && GallaTiaOriginal._activity.facebook.checkIfSdkInitialized()) {
			CrossPromotion.nativeOpened();

			ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
					.putString("og:type", strNs + ":" + strObject)
					.putString("og:title", strTitle)
					.putString("og:image", strImg)
					.putString("og:description", strDesc)
					.build();
			ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
					.setActionType(strNs + ":" + strAction)
					.putObject(strObject, object)
					.build();
			ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
					.setPreviewPropertyName(strObject)
					.setAction(action)
					.build();
			ShareDialog.show(GallaTiaOriginal._activity, content);
		}
	}

	public static String GetAccessToken() {
		// Empty string when nobody is logged in.
		return IsLoggedIn() ? AccessToken.getCurrentAccessToken().getToken() : "";
	}

	public static String GetAppId() {
		return GallaTiaOriginal._activity.getResources().getString(R.string.fb_app_id);
	}

	// Native callbacks into the game
	public static native void callBackFBRequestSuccess(String actionType, String[] request_ids);
	public static native void callBackFBRequestFail();
	public static native void callBackFBLoginSuccess();
	public static native void callBackFBLoginFail();
	/**
	 * Fired when publish_actions is granted, whether it was already held or was granted through
	 * the login flow.
	 */
	public static native void publishPermissionSuccess();

	/**
	 * Reads request_ids from the URI held in GallaTiaOriginal.target; "" is returned when target
	 * is null, while getQueryParameter gives null when the parameter is absent.
	 */
	public static String GetOpenedRequestIds()
	{
		String req_ids_arr = "";

		if (GallaTiaOriginal.target != null) {
			Log.i("Activity", GallaTiaOriginal.target.toString());
			req_ids_arr = GallaTiaOriginal.target.getQueryParameter("request_ids");
		}

		return req_ids_arr;
	}
	
	public static void CheckPublishPermissions()
	{
		GallaTiaOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GallaTiaOriginal._activity.facebook._CheckPublishPermissions();
			}
		});
	}
	
	/**
	 * Does nothing unless the SDK is ready, a user is logged in and there is a connection. When
	 * publish_actions is missing, it is requested through a publish login; only success reaches
	 * native code, because cancel and error have empty handlers.
	 */
	private void _CheckPublishPermissions()
	{
		if (GallaTiaOriginal._activity.facebook.checkIfSdkInitialized()
				&& AccessToken.getCurrentAccessToken() != null 
					&& GallaTiaOriginal.HasInternetConnection()) {
			if (!AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions"))) {
				CrossPromotion.nativeOpened();
				LoginManager.getInstance().registerCallback(GallaTiaOriginal.callbackManager, new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						Facebook.publishPermissionSuccess();
					}
					
					@Override
					public void onCancel() {
					}
					
					@Override
					public void onError(FacebookException exception) {
					}
				});
				LoginManager.getInstance().logInWithPublishPermissions(GallaTiaOriginal._activity, Arrays.asList("publish_actions"));
			}
			else
				Facebook.publishPermissionSuccess();
		}
	}
	
	/**
	 * When the SDK is not ready, it starts initialization with the application context and returns
	 * false, so the caller skips its action; a later call returns true once
	 * FacebookSdk.isInitialized reports the SDK ready.
	 */
	public boolean checkIfSdkInitialized(){
		if (FacebookSdk.isInitialized()) {
			return true;
		} else {
			FacebookSdk.sdkInitialize(GallaTiaOriginal._activity.getApplicationContext());
			return false;
		}
	}
}

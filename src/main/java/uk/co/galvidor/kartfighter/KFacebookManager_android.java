/*
 * Bridges Facebook login to the native game. setFacebook stores the Facebook client, the activity
 * and an async request runner in static fields, and creates the single shared instance that the
 * static login and logout calls delegate to, so it must run before either. A successful
 * authorization saves the session, signals login success and triggers requestUserData.
 * requestUserData fetches the user's profile and hands the access token, name, id and picture to
 * native code.
 */
package uk.co.galvidor.kartfighter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

import java.io.IOException;
import java.net.MalformedURLException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class KFacebookManager_android {

	final static int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
	static Facebook FACEBOOK = null;
	static AsyncFacebookRunner ASYNC_RUNNER = null;
	static ProgressDialog dialog = null;
	static Activity ACTIVITY = null;
	static KFacebookManager_android INSTANCE = null;
	
	/**
	 * Each call replaces the client, activity and runner, but the shared instance is created only
	 * on the first call.
	 */
	public static void setFacebook(Facebook pFacebook, Activity pActivity)
	{
		ACTIVITY = pActivity;
		FACEBOOK = pFacebook;
		ASYNC_RUNNER = new AsyncFacebookRunner(FACEBOOK);	
		if (INSTANCE == null) INSTANCE = new KFacebookManager_android();
	}
	
	protected void _login()
	{
		Facebook facebook = FACEBOOK;
	    // Authorization starts only when no valid session exists; with a restored valid session
	    // this method does nothing, so the profile is not requested again from here.
	    if (!facebook.isSessionValid()) {
	    	
	    	String[] permissions = {"publish_actions", "offline_access"};
	    	
			facebook.authorize(
					ACTIVITY,
					permissions, 
					new Facebook.DialogListener() {
						@Override
						public void onComplete(Bundle values) {
							SessionStore.save(facebook, ACTIVITY);
							SessionEvents.onLoginSuccess();
							requestUserData();
						}

						@Override
						public void onFacebookError(FacebookError error) {
							Log.d("KartFighter", "# DialogListener.onFacebookError: " + error.getLocalizedMessage());
							SessionEvents.onLoginError(error.getLocalizedMessage());
						}

						@Override
						public void onError(DialogError e) {
							Log.d("KartFighter", "# DialogListener.onError");
							SessionEvents.onLoginError(e.getLocalizedMessage());
						}
						@Override
						public void onCancel()
						{
						
						}
					}
	        );
	    }
	}
	
	protected void _logout() {
		Facebook facebook = FACEBOOK;
		// If logout throws, the exception is only printed and the stored session is not cleared,
		// because the clear call follows it in the same try block.
		try {
			facebook.logout(ACTIVITY.getApplicationContext());
			SessionStore.clear(ACTIVITY.getApplicationContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public static void login() { 
		KFacebookManager_android.INSTANCE._login();
	}
	
	public static void logout() {
		KFacebookManager_android.INSTANCE._logout();
	}
	
	public void requestUserData() {

		Bundle params = new Bundle();
		params.putString("fields", "id, name, picture");
		ASYNC_RUNNER.request("me", params, new BaseRequestListener() {
			@Override
			public void onComplete(final String response, final Object state) {
				Facebook facebook = FACEBOOK;
				try {
					// All three fields are read before any native setter runs, so a response
					// missing any of them throws JSONException and no value reaches native code.
					JSONObject jsonObject = new JSONObject(response);

					String picURL = jsonObject.getString("picture");
					String name = jsonObject.getString("name");
					String userUID = jsonObject.getString("id");
					Cocos2dxActivity.nativeSetAccessToken(facebook.getAccessToken());
					Cocos2dxActivity.nativeSetName(name);
					Cocos2dxActivity.nativeSetFBUID(userUID);
					Cocos2dxActivity.nativeSetPic(picURL);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public class FriendsRequestListener extends BaseRequestListener {
	    @Override
	    public void onComplete(String response, Object state) {
	    	dialog.dismiss();
	    }

	    public void onFacebookError(FacebookError e) {
	    	dialog.dismiss();
	    }
	}
}

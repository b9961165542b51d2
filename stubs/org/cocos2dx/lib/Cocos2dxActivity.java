// Stand-in for the cocos2d-x engine's activity: the native engine is not part of this repository,
// so what the game hands it is kept in static fields.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public static int screenWidth, screenHeight;
	public static String packageName, sdPath, accessToken, name, fbUID, pic;

	protected void setPackageName(String pPackageName) { packageName = pPackageName; }

	protected void setSDPath(String pSDPath) { sdPath = pSDPath; }

	public static void nativeSetAccessToken(String pToken) { accessToken = pToken; }

	public static void nativeSetName(String pName) { name = pName; }

	public static void nativeSetFBUID(String pUID) { fbUID = pUID; }

	public static void nativeSetPic(String pPic) { pic = pPic; }
}

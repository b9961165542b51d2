/*
 * Hosts the game as a Cocos2d-x activity. It loads the native libraries, inflates the GL surface
 * view with its text field, creates a screen wake lock and an app folder on external storage, and
 * sets up the Facebook client. The client is shared with KFacebookManager_android, its saved
 * session is restored, and authorization results returned to this activity are forwarded to it.
 */
package uk.co.galvidor.kartfighter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;


public class KartFighter extends Cocos2dxActivity{
	static {
		System.loadLibrary("cocos2d");
        System.loadLibrary("cocosdenshion");   
        System.loadLibrary("box2d"); 
    	System.loadLibrary("game");
	}
	
    private Cocos2dxGLSurfaceView mGLView;
    private PowerManager.WakeLock wakeLock;
    
    final static int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
    private Facebook facebook;
    private final FbAPIsAuthListener authListener = new FbAPIsAuthListener();
    
    String[] permissions = { "publish_actions", "offline_access" };
    
    public class FbAPIsAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
                Log.d("Facebook", "onAuthSucceed");
        }

        public void onAuthFail(String error) {
                Log.d("Facebook", "onAuthFail");
        }
	}

	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the Facebook client so that an authorization started
		// from this activity can finish and call its dialog listener.
		facebook.authorizeCallback(requestCode, resultCode, data);

        
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        final String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);

        setContentView(R.layout.game_demo);


        mGLView = findViewById(R.id.game_gl_surfaceview);
        mGLView.setTextField(findViewById(R.id.textField));
        
        // Posted so that it runs after the view is laid out, since getWidth and getHeight return
        // zero before layout.
        mGLView.post(new Runnable() {
			
			@Override
			public void run() {
				screenHeight = mGLView.getHeight();
				screenWidth = mGLView.getWidth();
			}
		});
        
        final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause, so the screen is kept on only while the
        // game is in the foreground.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock Tag");

        File sdCard = Environment.getExternalStorageDirectory();
        String sdCardPath = sdCard.getAbsolutePath();
        super.setSDPath(sdCardPath);
        String sdAppPath = sdCardPath + "/Android/data/" + packageName + "/files/";

        File folder = new File(sdAppPath);
        if(!folder.exists()) {
        	folder.mkdirs(); 
        }
        
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
        // Registering the client first lets login and logout find the shared manager; restoring
        // the saved session then decides whether a later login needs to authorize.
        KFacebookManager_android.setFacebook(facebook, this);
    	SessionStore.restore(facebook, this);
    	SessionEvents.addAuthListener(authListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        wakeLock.release();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionEvents.removeAuthListener(authListener);
    }
       
}

/*
 * Checks, under Robolectric, what the KartFighter activity hands to the cocos2d-x engine classes:
 * the package and storage paths, the GL view and its text field, the screen size, a wake lock tied
 * to resume and pause, and the Facebook user after sign-in. Before each test a local HTTP server
 * is started on a free port, and the facebook.graph setting is pointed at it. Graph requests made
 * by the Facebook class therefore land there, are recorded in asked, and receive the body held in
 * answer. The engine's static user fields are cleared before every test because they outlive each
 * activity.
 */
package uk.co.galvidor.kartfighter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KartFighterTest {
	private HttpServer graph;
	private String answer, asked;

	@Before
	public void startGraph() throws Exception {
		// Port 0 lets the system pick a free port, and the port actually bound is read back when
		// the facebook.graph setting is built.
		graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		graph.createContext("/", exchange -> {
			// getQuery gives the decoded query, which is why the expected text in the tests keeps
			// its spaces and commas unescaped.
			asked = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
			// A length of 0 sends the body chunked, so it need not be measured before it is
			// written.
			exchange.sendResponseHeaders(200, 0);
			// A test must set answer before any request arrives, since this handler writes it as
			// it stands.
			exchange.getResponseBody().write(answer.getBytes("UTF-8"));
			exchange.close();
		});
		graph.start();
		System.setProperty("facebook.graph", "http://127.0.0.1:" + graph.getAddress().getPort() + "/");
		// The static fields keep values from an earlier test, so they are nulled here; this lets a
		// test assert that a failed sign-in left them null.
		Cocos2dxActivity.accessToken = Cocos2dxActivity.name = Cocos2dxActivity.fbUID = Cocos2dxActivity.pic = null;
	}

	@After
	public void stopGraph() { graph.stop(0); }

	private static KartFighter start() { return Robolectric.buildActivity(KartFighter.class).setup().get(); }

	/**
	 * Performs a full sign-in: the screen that login starts is answered by feeding the given
	 * result straight back to the activity.
	 */
	private static void signIn(KartFighter activity, int resultCode, Intent data) throws InterruptedException {
		KFacebookManager_android.login();
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
		// The request runs on its own thread named AsyncFacebookRunner, so joining each such
		// thread makes sure the engine fields are set before the asserts; if no request was made,
		// nothing is joined.
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("AsyncFacebookRunner")) t.join();
	}

	/**
	 * True if any log line under the tag equals the message exactly.
	 */
	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void startHandsTheEngineItsPathsViewAndSize() {
		KartFighter activity = start();
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		assertEquals("uk.co.galvidor.kartfighter", Cocos2dxActivity.packageName);
		assertEquals(sdPath, Cocos2dxActivity.sdPath);
		assertTrue(new File(sdPath + "/Android/data/uk.co.galvidor.kartfighter/files/").isDirectory());
		Cocos2dxGLSurfaceView view = activity.findViewById(R.id.game_gl_surfaceview);
		assertSame(activity.findViewById(R.id.textField), view.textField);
		// Idling the main looper runs the posted layout work, and the screen size is only known
		// after that. A product of zero would mean that either side is still zero.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(0, Cocos2dxActivity.screenWidth * Cocos2dxActivity.screenHeight);
		assertEquals(view.getWidth(), Cocos2dxActivity.screenWidth);
		assertEquals(view.getHeight(), Cocos2dxActivity.screenHeight);
		// The activity's private facebook field must be the very object that the manager exposes.
		assertSame(ReflectionHelpers.getField(activity, "facebook"), KFacebookManager_android.FACEBOOK);
	}

	@Test
	public void wakeLockIsHeldOnlyWhileResumed() {
		ActivityController<KartFighter> controller = Robolectric.buildActivity(KartFighter.class).setup();
		// The latest wake lock is the one that the activity created during setup.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		controller.pause();
		assertFalse(wakeLock.isHeld());
		controller.resume();
		assertTrue(wakeLock.isHeld());
	}

	@Test
	public void loginHandsTheUserToTheEngine() throws Exception {
		answer = "{\"id\":\"42\",\"name\":\"Ann\",\"picture\":\"http://127.0.0.1/ann.png\"}";
		signIn(start(), Activity.RESULT_OK, new Intent().putExtra("access_token", "token1"));
		// The fields parameter comes first and access_token is appended last, which is the order
		// the Facebook class builds the query in.
		assertEquals("/me?fields=id, name, picture&access_token=token1", asked);
		assertEquals("token1", Cocos2dxActivity.accessToken);
		assertEquals("Ann", Cocos2dxActivity.name);
		assertEquals("42", Cocos2dxActivity.fbUID);
		assertEquals("http://127.0.0.1/ann.png", Cocos2dxActivity.pic);
		assertTrue(logged("Facebook", "onAuthSucceed"));
	}

	/**
	 * First, a refused sign-in carrying an error extra must fail without making any graph request.
	 * Then an answer that lacks picture must leave the token and name unset, even though the
	 * request was made.
	 */
	@Test
	public void refusedSignInOrIncompleteAnswerReachNothingOfTheEngine() throws Exception {
		KartFighter activity = start();
		signIn(activity, Activity.RESULT_CANCELED, new Intent().putExtra("error", "access_denied"));
		assertTrue(logged("KartFighter", "# DialogListener.onFacebookError: access_denied"));
		assertTrue(logged("Facebook", "onAuthFail"));
		assertNull(asked);
		answer = "{\"id\":\"42\",\"name\":\"Ann\"}";
		signIn(activity, Activity.RESULT_OK, new Intent().putExtra("access_token", "token1"));
		assertNotNull(asked);
		assertNull(Cocos2dxActivity.accessToken);
		assertNull(Cocos2dxActivity.name);
	}

	@Test
	public void sessionIsKeptUntilLogout() throws Exception {
		answer = "{}";
		signIn(start(), Activity.RESULT_OK, new Intent().putExtra("access_token", "token1"));
		// A fresh activity must still see the session left by the first sign-in.
		KartFighter restarted = start();
		assertTrue(KFacebookManager_android.FACEBOOK.isSessionValid());
		KFacebookManager_android.login();
		// While the session is valid, login starts no sign-in screen.
		assertNull(shadowOf(restarted).getNextStartedActivityForResult());
		KFacebookManager_android.logout();
		assertFalse(KFacebookManager_android.FACEBOOK.isSessionValid());
		// After logout, a fresh activity has no session, so login starts the screen again.
		KartFighter third = start();
		KFacebookManager_android.login();
		assertNotNull(shadowOf(third).getNextStartedActivityForResult());
	}
}

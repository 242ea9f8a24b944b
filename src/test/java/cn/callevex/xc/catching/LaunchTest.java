/*
 * Launches AppActivity under Robolectric and checks what its launch leaves behind: the static
 * BaseInfo string, the staticActivity reference, the game view in the content frame and the
 * IsOnLine flag. launch() seeds the telephony shadow and only then runs the lifecycle. Because
 * these results live in static fields, each test launches afresh before it asserts.
 */
package cn.callevex.xc.catching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static AppActivity launch() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		// The activity exists but has not been created yet, so the ids set here are in place
		// before setup() runs its lifecycle.
		TelephonyManager tm = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460030000000002");
		return controller.setup().get();
	}

	@Test
	public void launchComposesBaseInfoAndShowsTheGameView() {
		AppActivity activity = launch();

		// The expected order is imsi from the subscriber id, imei from the device id, osver from
		// Build.VERSION.RELEASE, then appver, giving
		// "?imsi=460030000000002&imei=860000000000001&osver=<release>&appver=1.0".
		assertEquals("?imsi=460030000000002&imei=860000000000001&osver=" + Build.VERSION.RELEASE
				+ "&appver=1.0", AppActivity.BaseInfo);
		assertSame(activity, AppActivity.staticActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child is the view that onCreateView() returned, which
		// Cocos2dxActivity.onCreate passes to setContentView.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// With the shadow's default active network the flag reads true, and the next test removes
		// that network to get false.
		assertTrue(AppActivity.IsOnLine);
	}

	@Test
	public void launchWithoutNetworkIsOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is cleared before launch so that the launch sees no network.
		shadowOf(cm).setActiveNetworkInfo(null);

		launch();

		assertFalse(AppActivity.IsOnLine);
	}
}

/*
 * Calls AppActivity's static openUrl and exitGame with ShadowAppActivity replacing the natives,
 * and checks the toast, the log line and the exit count. The shadow's counters are reset and the
 * activity is launched before each test. After each static call the main looper is idled, so that
 * queued work runs before the asserts. exitGame shows the dialog from CheckTool.exit, and its
 * buttons lead to ExitCallBack.exit or cancel.
 */
package cn.callevex.xc.catching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class MoreGamesAndExitTest {

	private AppActivity activity;

	@Before
	public void launch() {
		// The shadow's counters are static and outlive each test, so they are cleared before
		// launch.
		ShadowAppActivity.reset();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void openUrlShowsMoreGamesAndLogsIt() {
		AppActivity.openUrl();
		shadowOf(Looper.getMainLooper()).idle();

		// This toast text is the one CheckTool.more shows.
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
		assertEquals("MoreGamesInfo Ok", ShadowLog.getLogsForTag("moreGamesInfo").get(0).msg);
	}

	/**
	 * Takes a DialogInterface button constant. The dialog is checked to be showing before the
	 * click, so a missing dialog fails here.
	 */
	private static void answerExit(int button) {
		AppActivity.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void confirmedExitReachesNativeCode() {
		answerExit(DialogInterface.BUTTON_POSITIVE);

		// A confirmed exit calls the native cocosExitGame once.
		assertEquals(1, ShadowAppActivity.exits);
	}

	@Test
	public void cancelledExitKeepsTheGameRunning() {
		answerExit(DialogInterface.BUTTON_NEGATIVE);

		assertEquals(0, ShadowAppActivity.exits);
		// Cancelling must neither call the native nor finish the activity.
		assertFalse(activity.isFinishing());
	}
}

/*
 * Replaces AppActivity's two static natives and records each call in static fields for the tests'
 * asserts. Those fields are shared by every test, so reset() must run before each launch.
 */
package cn.callevex.xc.catching;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the game's native side: records what reaches AppActivity's two natives. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

	static final List<Integer> paidItems = new ArrayList<>();
	static int exits;

	static void reset() {
		paidItems.clear();
		exits = 0;
	}

	@Implementation
	protected static void cocosExitGame() {
		exits++;
	}

	@Implementation
	protected static void cocosPaySuccess(int itemID) {
		paidItems.add(itemID);
	}
}

/*
 * Checks how payCode outcomes travel: only paid purchases reach cocosPaySuccess, which the shadow
 * records, while failures and cancels show toasts instead. EgamePay's answer is a static that
 * persists between tests. Tests set it with answerForTest, and @After puts it back to UNPAID, so a
 * test that sets nothing gets a failed payment.
 */
package cn.callevex.xc.catching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class PurchaseTest {

	@Before
	public void launch() {
		ShadowAppActivity.reset();
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void unpaid() {
		// Without this reset, a PAID or CANCELLED answer would leak into the next test.
		EgamePay.answerForTest(EgamePay.Answer.UNPAID);
	}

	/**
	 * The main looper is idled so that the outcome's toast or native call happens before the
	 * asserts.
	 */
	private static void buy(int index) {
		AppActivity.payCode(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void paidItemsReachNativeCode() {
		EgamePay.answerForTest(EgamePay.Answer.PAID);

		buy(2);
		buy(5);

		// Items are recorded in call order, 2 then 5.
		assertEquals(Arrays.asList(2, 5), ShadowAppActivity.paidItems);
	}

	@Test
	public void unpaidShowsTheFailureAndReportsNothing() {
		buy(1);

		// No answer is set here, so the default UNPAID applies, and ERROR_UNPAID of -1 gives
		// "支付失败：-1".
		assertEquals("支付失败：" + EgamePay.ERROR_UNPAID, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowAppActivity.paidItems.isEmpty());
	}

	@Test
	public void cancelledShowsTheCancel() {
		EgamePay.answerForTest(EgamePay.Answer.CANCELLED);

		buy(3);

		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowAppActivity.paidItems.isEmpty());
	}

	@Test
	public void paidEmptyAliasReportsNothing() {
		EgamePay.answerForTest(EgamePay.Answer.PAID);

		// Index 0 adds nothing to paidItems, even when the payment is answered as paid.
		buy(0);

		assertTrue(ShadowAppActivity.paidItems.isEmpty());
	}
}

// Stand-in for the egame billing SDK, which is not rebuilt here: every purchase answers unpaid.
// Only a test's own call to answerForTest makes it answer paid or cancelled.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	/** The error code that an unpaid purchase reports. */
	public static final int ERROR_UNPAID = -1;

	public enum Answer { UNPAID, PAID, CANCELLED }

	private static Answer answer = Answer.UNPAID;

	public static void answerForTest(Answer testAnswer) {
		answer = testAnswer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		switch (answer) {
		case PAID:
			listener.paySuccess(params);
			break;
		case CANCELLED:
			listener.payCancel(params);
			break;
		default:
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}

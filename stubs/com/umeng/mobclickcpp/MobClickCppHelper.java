// Stand-in for the Umeng analytics bridge: the analytics service is not rebuilt here, so it
// records and sends nothing.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {

	public static void init(Context context) {
	}
}

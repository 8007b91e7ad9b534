package com.welrano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by mybfglib.RegisterReceiver for screen off and user present.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		mybfglib.GetSharedInstance().onReceive(context, intent);
	}
}

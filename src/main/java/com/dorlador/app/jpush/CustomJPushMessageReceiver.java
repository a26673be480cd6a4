/*
 * Handles JPush callbacks by recording notification events locally: arrival, dismissal and opening
 * each set the red-dot flag through a fresh UserConfig, and opening also sets the JPush state flag
 * and starts LoginWorkBenchActivity with the notification's extras. All other overrides only pass
 * the call on to the JPushMessageReceiver base class.
 */
package com.dorlador.app.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.workbench.UserConfig;

public class CustomJPushMessageReceiver extends JPushMessageReceiver {
	@Override
	public void onNotifyMessageOpened(Context context,
			NotificationMessage message) {
		UserConfig userConfig = new UserConfig(context);
		userConfig.setNotifyRedDot(true);
		userConfig.setJPushState(true);
		String messageContent = message.notificationExtras;
		Log.d("JPUSH Messages", messageContent);
		// The Context handed to a receiver is not an Activity, and Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
		Intent intent = new Intent(context, LoginWorkBenchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The extra is the raw extras text with a prefix, so extras of {"id":"1"} arrive as
		// extras:{"id":"1"}.
		intent.putExtra("jpush", "extras:" + messageContent);
		context.startActivity(intent);
		super.onNotifyMessageOpened(context, message);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		new UserConfig(context).setNotifyRedDot(true);
		super.onNotifyMessageArrived(context, message);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		// Dismissal also sets the red dot to true, as arrival does; no callback here clears it.
		new UserConfig(context).setNotifyRedDot(true);
		super.onNotifyMessageDismiss(context, message);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage message) {
		super.onAliasOperatorResult(context, message);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage message) {
		super.onCommandResult(context, message);
	}

	@Override
	public void onMessage(Context context, CustomMessage message) {
		super.onMessage(context, message);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		super.onMultiActionClicked(context, intent);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage message) {
		super.onTagOperatorResult(context, message);
	}
}

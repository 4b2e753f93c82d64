/*
 * Acts only on JPush notification-opened broadcasts. It sends a sticky ACTION_PUSH_NEW_DEAL
 * broadcast, then starts MainTabActivityb if a task of this package is running or StartActivity
 * otherwise. The running-task check happens for every broadcast, including ones that are then
 * ignored.
 */
package cn.com.taldador.www.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.taldador.www.MainTabActivityb;
import cn.com.taldador.www.StartActivity;
import cn.jpush.android.api.JPushInterface;

import java.util.List;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A task counts as the app only when both its top and base activities belong to this
        // package; up to 100 running tasks are examined.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
            if (info.topActivity.getPackageName().equals("cn.com.taldador.www")
                    && info.baseActivity.getPackageName().equals("cn.com.taldador.www")) {
                isAppRunning = true;
                break;
            }
        }


        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //处理消息
            Intent entryIntent = null;
            if (isAppRunning) {
                entryIntent = new Intent(context, MainTabActivityb.class);
            } else {
                entryIntent = new Intent(context, StartActivity.class);
            }

            Intent mainIntent = new Intent();
            mainIntent.setAction("cn.com.taldador.www.action.ACTION_PUSH_NEW_DEAL");
            // Sent as sticky so a receiver registered after the activity starts still gets the
            // last one.
            context.sendStickyBroadcast(mainIntent);

            // NEW_TASK is required because the activity is started from a receiver context rather
            // than from an activity.
            entryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(entryIntent);
        }

    }
}

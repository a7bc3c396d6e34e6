/*
 * Handles JPush broadcasts in three ways. It reports the registration id to the server along with
 * device model and OS info. It turns custom push messages into either in-app refreshes or
 * status-bar notifications. It also routes taps on notifications to the main screen or the loading
 * screen. onReceive stores its context in appContext before any branch runs, and showNotification
 * reads that field, so notifications can only be built once onReceive has started.
 */
package com.ixtavia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.app.AppGlobals;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.db.DbTables;
import com.ixtavia.model.UnReadInfo;
import com.ixtavia.view.activity.LoadingActivity;
import com.ixtavia.view.activity.MainActivity;
import com.ixtavia.view.childview.MessagePanel;
import com.ixtavia.view.fragment.MainFragment;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver
{
    /**
     * Reassigned at the start of every onReceive call; showNotification depends on it to reach the
     * notification service and to build its intents.
     */
    private Context appContext;
    private DbTables helper = new DbTables();
    
    /**
     * Sends the "com.ixtavia.facepaycomplete" action with no extras to any receivers registered
     * for it.
     */
    private void sendFacePayCompleteBroadcast(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("com.ixtavia.facepaycomplete");
        context.sendBroadcast(intent);
    }
    
    /**
     * Reads the notification id and the extras JSON from the bundle; only a non-empty "info" field
     * is acted on, and other messages are dropped. Exceptions from bad or missing extras are
     * caught and printed, so one malformed message stops only its own handling.
     */
    private void processPushMessage(Context context, Bundle bundle)
    {
        try
        {
            // This id is passed on to NotificationManager.notify, so a later message with the same
            // id replaces the earlier notification instead of adding another.
            int nid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String extrajson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.e("extra", extrajson);
            JSONObject json = new JSONObject(extrajson);
            // optString returns "" when "info" is absent, so the length check below is what
            // filters out messages without a payload.
            String infostring = json.optString("info");
            if (infostring != null && infostring.length() > 0)
            {
                Gson gs = new Gson();
                UnReadInfo ui = gs.fromJson(infostring, UnReadInfo.class);
                // Every parsed message is forced to status "0" before it is dispatched.
                ui.setStatus("0");
                
                // The constant is on the left so a null message type fails the comparison instead
                // of throwing.
                if ("62".equals(ui.getMsgtype()))
                {
                    //面支付信息
                    sendFacePayCompleteBroadcast(context);
                }
                
                //如果MainActivity活着
                if (MainActivity.getInstance() != null)
                {
                    // Three outcomes: MainActivity alive and firstRun true refreshes the open
                    // screens with no notification; MainActivity alive and firstRun false posts a
                    // notification with mainHasAlive true; no MainActivity posts a notification
                    // with mainHasAlive false.
                    if (AppGlobals.firstRun)
                    {
                        // Each screen singleton is checked on its own because either may be absent
                        // even while MainActivity exists.
                        if (MainFragment.getInstance() != null)
                        {
                            MainFragment.getInstance().refresh();
                        }
                        if (MessagePanel.getInstance() != null)
                        {
                            MessagePanel.getInstance().refreshUnreadCount();
                        }
                    }
                    else
                    {
                        showNotification(ui, true, nid);
                    }
                }
                else
                {
                    showNotification(ui, false, nid);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * 往通知栏加一条通知 
     */
    @SuppressWarnings("deprecation")
    private void showNotification(UnReadInfo info, boolean mainHasAlive, int nid)
    {
        NotificationManager mNotificationManager = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        
        PendingIntent contentIntent;
        // A tap goes to LoadingActivity when no MainActivity instance exists, so the app starts
        // through its normal entry flow; otherwise it reopens MainActivity with action
        // "MessageCenter".
        if (MainActivity.getInstance() == null)
        {
             Intent i = new Intent(appContext, LoadingActivity.class);
            contentIntent = PendingIntent.getActivity(appContext, 0, i, 0);
        }
        else
        {
            Intent i = new Intent(appContext, MainActivity.class);
            i.setAction("MessageCenter");
            contentIntent = PendingIntent.getActivity(appContext, 0, i, 0);
        } 
        // 定义Notification的各种属性
        Notification notification = new Notification.Builder(appContext).setContentTitle("廊坊通").setContentText(info.getContent()).setContentIntent(contentIntent).build(); 
        // These public fields are set on the already built Notification, which the deprecation
        // suppression covers; FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.icon = R.drawable.ic_launcher;// 设置通知的图标
        notification.tickerText = info.getContent();// 通知到达时状态栏上的提示
        notification.when = System.currentTimeMillis();// 设置通知时间
        notification.number = 1;// 设置通知集合的数量
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        mNotificationManager.notify(nid, notification);
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Must come first, because showNotification reads appContext.
        appContext = context;
        
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
        {
            // The stored "aid" preference (empty string if unset) is sent with model, OS release,
            // product and the new registration id.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            
            //上报设备信息及Registration Id
            ApiRequests taskRunner = new ApiRequests();
            taskRunner.registerDevice(PreferenceHelper.getString("aid", ""), Build.MODEL,
                "Android", Build.VERSION.RELEASE, Build.PRODUCT,regId);
            Log.e("JPush", "[MyReceiver] 接收Registration Id : " + regId);
        }
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
        {
            processPushMessage(context, bundle);
        }
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
        {
            // Notifications that the SDK displays itself are only logged here.
            Log.e("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
        {
            Log.e("JPush", "[MyReceiver] 用户点击打开了通知");
            // If MainActivity exists, it is brought forward with the push extras. CLEAR_TOP drops
            // any activities above it, and NEW_TASK is needed because a receiver's context is not
            // an activity.
            if (MainActivity.getInstance() != null)
            {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                
            }
            else
            {
                Intent i = new Intent();
                // Otherwise LoadingActivity is started by explicit component name, restarting the
                // app's normal entry flow.
                i.setComponent(new ComponentName("com.ixtavia", "com.ixtavia.view.activity.LoadingActivity"));
                i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
        
    }
}

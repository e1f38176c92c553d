/*
 * Receives push events through GTIntentService callbacks and turns payload messages into
 * status-bar notifications that open an activity when tapped. onReceiveMessageData decodes the
 * payload as JSON holding an integer type and a string content. generIntent picks the activity and
 * title for that type, and noifty posts the notification. Command results are dispatched by action
 * code to setTagResult, which logs readable text for the result code, or to feedbackResult. The
 * pid and online-state callbacks only log.
 */
package com.galnovex.ebroker.gt;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.message.MessageCenterActivity;
import com.galnovex.ebroker.ui.activity.mine.MyLeftMessageActivity;
import com.galnovex.ebroker.ui.activity.mine.MyProjectsActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GtInterService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkgName = gtTransmitMessage.getPkgName();
        String clientid = gtTransmitMessage.getClientId();
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            JSONObject jsonObject = null;
            try {
                 jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: {"type":31,"content":"hi"} gives type 31 and content hi, which generIntent
            // maps to MyLeftMessageActivity; {"content":"hi"} keeps type 0 and falls through to
            // MessageCenterActivity.
            int type = 0;
            String content = null;
            if (jsonObject != null) {
                try {
                    type = jsonObject.getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    content = jsonObject.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            generIntent(type, content);
        }
        Log.d("GTIntentService", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GTIntentService", "onReceiveCommandResult -> " + cmdMessage);
        // Only two action codes are handled: 10009 is cast to SetTagCmdMessage and 10006 to
        // FeedbackCmdMessage. Each cast relies on the action matching the message class, and any
        // other action is only logged above.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            this.setTagResult((SetTagCmdMessage)cmdMessage);
        } else if (action == 10006) {
            this.feedbackResult((FeedbackCmdMessage)cmdMessage);
        }

    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        // The code string must hold a decimal integer, or Integer.valueOf throws
        // NumberFormatException out of this callback.
        int status = Integer.valueOf(code);
        // Preset to the unknown-error text, so a code without a case, such as 20007, logs the same
        // text as 20005.
        String text = "设置标签失败, 未知异常";
        switch(status) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        Log.d("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
    }

    /**
     * Reads the single most recent running task and returns true only when its top activity
     * belongs to another package; an empty list counts as foreground and returns false.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private void sendMessage(String data, int what) {

    }

    /**
     * The title defaults to the project_comment string and the target to MessageCenterActivity.
     * Only type 2 (MyProjectsActivity, same title) and type 31 (MyLeftMessageActivity with its own
     * fixed title) change anything. The other listed cases repeat the defaults, so an unknown type
     * such as 0 also opens MessageCenterActivity.
     */
    public void generIntent(int type, String content) {

        String title = getString(R.string.project_comment);
        Class<?> clazz= MessageCenterActivity.class;
        switch (type){
            case 2:
                clazz= MyProjectsActivity.class;
                title=getString(R.string.project_comment);
                break;
            case 30:
                clazz= MessageCenterActivity.class;
                break;
            case 31:
                clazz= MyLeftMessageActivity.class;
                title="我的留言";
                break;
            case 40:
                clazz= MessageCenterActivity.class;
                break;
            case 41:
                clazz= MessageCenterActivity.class;
                break;
            case 1:
                clazz= MessageCenterActivity.class;
                break;
            case 5:
                clazz= MessageCenterActivity.class;
                break;
            case 6:
                clazz= MessageCenterActivity.class;
                break;
            default:break;
        }
        // The intent carries only the target class and flags, not the content, so the opened
        // screen receives no data from the payload.
        Intent intent=new Intent(this,clazz);
        // NEW_TASK lets the activity start from the notification, outside any existing activity
        // task of this service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Every message uses the same request code 200.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 200, intent, PendingIntent.FLAG_ONE_SHOT); //FLAG_ONE_SHOT是pendingIntent只能用一次
        noifty(title,content,pendingIntent);
    }

    private void noifty(String title,String content,PendingIntent pendingIntent) {
        //实例化一个通知，指定图标、概要、时间

        NotificationCompat.Builder builder =new  NotificationCompat.Builder(this);
        // Tapping the notification removes it because of setAutoCancel. Content is null when the
        // payload lacked it, which leaves the text line empty.
        builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND) //使用默认提示音
                .setSmallIcon(R.drawable.app_icon); //然后很明显这是新信息到达时显示在通知栏上的图标
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the fixed id 1 replaces any notification this method posted before, so
        // only the latest message stays in the status bar.
        manager.notify(1, builder.build());


    }
}

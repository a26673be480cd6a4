// Stand-in for the JPush SDK (an outside push service): a notification as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}

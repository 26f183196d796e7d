// Stand-in for JPush's NotificationMessage (not served by any registry): an opened notification's id, title, content
// and extras (a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras = "{}";
}

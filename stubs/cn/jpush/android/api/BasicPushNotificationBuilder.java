// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android.api), which no registry
// serves: holds the look the app sets for push notifications; no push ever arrives here.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves: the push
// service is a host that can't be had here, so this only keeps what the app sets and sends or
// receives nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    static boolean sDebugMode;
    static Context sContext;
    static BasicPushNotificationBuilder sNotificationBuilder;
    static int sAliasSequence;
    static String sAlias;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        sNotificationBuilder = builder;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias;
    }
}

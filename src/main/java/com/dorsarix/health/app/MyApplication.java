/*
 * Sets up process-wide services once, when the app process starts: HTTP, image loading, key-value
 * storage kept in SQLite, QR scanning, optional push notifications and a greenDAO session over the
 * "sicks-db" database. Values read back from storage seed static fields, the HTTP session id and
 * the adapter's text size, before any screen runs. The DAO session is built last and handed out
 * through getDaoSession.
 */
package com.dorsarix.health.app;

import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.DaoMaster;
import com.dorsarix.health.dto.DaoSession;
import com.dorsarix.health.ui.query.adapter.SickSecondAdapter;
import com.dorsarix.health.util.JPushUtil;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.SqliteStorage;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class MyApplication extends MultiDexApplication {

  /**
   * Assigned only in the last step of onCreate, so getDaoSession returns null if it is called
   * before onCreate finishes.
   */
  private DaoSession mDaoSession;

  public DaoSession getDaoSession() {
    return mDaoSession;
  }

  @Override public void onCreate() {
    super.onCreate();
    Http.initHttp();
    GlideUtil.init(this);
    // Hawk must be built before any Hawk.get call below. Its storage name is the package name with
    // the dots removed, so a package a.b.c gives abc.
    Hawk.init(this)
        .setStorage(
            new SqliteStorage(this,getPackageName().replace(".","")))
        .build();
    // Copies the saved session id into the HTTP layer's static field at startup.
    Http.sessionId = Hawk.get("hawk_session_id");

    // Falls back to 14f when no size has been saved under the adapter's key.
    SickSecondAdapter.textSize = Hawk.get(SickSecondAdapter.textSizeKey,14f);
    //初始化Zxing
    ZXingLibrary.initDisplayOpinion(this);

    // With no "first_start" value stored, the default true skips push setup. Push starts only once
    // some code has stored false.
    if(!Hawk.get("first_start",true)){
      initJPush();
    }

    DaoMaster.DevOpenHelper helper =
        new DaoMaster.DevOpenHelper(this, "sicks-db", null);
    SQLiteDatabase db = helper.getWritableDatabase();
    DaoMaster daoMaster = new DaoMaster(db);
    mDaoSession = daoMaster.newSession();
  }


  private void initJPush() {
    JPushInterface.setDebugMode(false);
    JPushInterface.init(getApplicationContext());

    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
    builder.statusBarDrawable = R.mipmap.logo;
    builder.notificationFlags = 0x00000011;
    builder.notificationDefaults = 0x00000006;
    JPushInterface.setDefaultPushNotificationBuilder(builder);

    JPushUtil.init(this);
  }

  /**
   * Static, so every part of the process sees the last value set. It starts at 0 and is not
   * stored, so it goes back to 0 when the process restarts.
   */
  private static int wxPaySts ;

  public static int getWxPaySts() {
    return wxPaySts;
  }

  public static void setWxPaySts(int wxPaySts) {
    MyApplication.wxPaySts = wxPaySts;
  }

}

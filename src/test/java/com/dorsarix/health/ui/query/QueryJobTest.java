/*
 * Tests the query tab against a disease sheet that the app downloads after sign-in: loading into
 * the greenDAO tables, search over diseases and acupoints, the list by class, the acupoint body
 * picture, starting a treatment and the acupoint image pages. signInWithSheet waits until Hawk's
 * current_sql_type is 1, set once MainActivity has loaded the sheet, and details() chains the tab
 * search, the result list and the disease screen that several tests start from. Loads run on other
 * threads or through the download library, so awaitTimed and awaitRequests keep the main looper
 * going until a condition holds or OkHttp has no call running. Rows are built straight from
 * adapters with row(), so no layout is needed.
 */
package com.dorsarix.health.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.DaoSession;
import com.dorsarix.health.dto.SickClassifyDataDto;
import com.dorsarix.health.dto.SickDataDto;
import com.dorsarix.health.dto.SickDataDtoDao;
import com.dorsarix.health.dto.XWResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.widget.XWView;
import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The query tab's jobs, on the stand-in server's disease sheet of type 1: four classes (内科, 妇科,
 * 骨伤科, 其他) and eight diseases.
 */
public class QueryJobTest extends AppTest {

    private static DaoSession db() {
        // The DAO session lives on the application object, so the test reads the same tables the
        // app wrote.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Runs the main thread, its clock going on, until the condition holds. */
    private static void awaitTimed(java.util.function.BooleanSupplier condition) {
        await(() -> {
            // FileDownloader hands its callbacks to the main thread in batches, a few ms apart
            idleFor(10);
            return condition.getAsBoolean();
        });
    }

    /** Signs in; MainActivity downloads the sheet and loads it. */
    private static MainActivity signInWithSheet() throws Exception {
        MainActivity main = signIn();
        // The default -1 keeps the wait going until the sheet's type has been stored.
        awaitTimed(() -> Hawk.get("current_sql_type", -1) == 1);
        return main;
    }

    /** Shows the query tab of the main screen; answers its view. */
    private static View queryTab(MainActivity main) throws Exception {
        click(main, R.id.rb_query);
        // Idles so the tab's fragment transaction commits before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Only a visible QueryFragment counts; other tabs' fragments may be attached but hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QueryFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no query tab");
    }

    /** Types the text and presses the keyboard's search key. */
    private static void search(View root, String text) {
        EditText et = root.findViewById(R.id.et_search);
        et.setText(text);
        // Sends the search action as the keyboard key would, which fires the field's editor-action
        // listener.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The row at the position, as the list shows it. */
    private static View row(AdapterView<?> list, int position) {
        // Calls getView with no view to recycle, so each call builds a new row from the adapter's
        // current data; a row taken earlier does not follow later changes, which is why tests
        // fetch rows again after a click.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of the view with the id in each row of the list. */
    private static List<String> texts(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // The position is passed as the row id too; the click listeners these tests reach are only
        // given the position.
        list.performItemClick(row(list, position), position, position);
    }

    /** The rows of the search result: type and name. */
    private static List<String> results(Activity activity) {
        ListView lv = activity.findViewById(R.id.lv);
        List<String> types = texts(lv, R.id.tv_type);
        List<String> names = texts(lv, R.id.tv_name);
        for (int i = 0; i < types.size(); i++) {
            // Joins type and name with a space, e.g. type 疾病 and name 颈肩痛 become "疾病 颈肩痛".
            types.set(i, types.get(i) + " " + names.get(i));
        }
        return types;
    }

    /** Clicks the view; its debouncing listener takes the next click once the main thread ran. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread until no request of the app is on its way. */
    private static void awaitRequests() throws Exception {
        // Http keeps its Retrofit in the private field mRetrofit, so reflection is the way to
        // reach the OkHttpClient behind it; the cast fails if the call factory is not an
        // OkHttpClient.
        Field field = Http.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(Http.http)).callFactory();
        // The dispatcher counts only calls enqueued asynchronously, which is how the app's
        // requests run here.
        await(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs the callbacks that the finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the query tab, searches the text and opens the disease at the position. */
    private static Activity details(MainActivity main, String text, int position) throws Exception {
        search(queryTab(main), text);
        Activity result = next(main, SicknessXWSearchResultActivity.class).get();
        clickRow((ListView) result.findViewById(R.id.lv), position);
        return next(result, SicknessSearchResultActivity.class).get();
    }

    @Test
    public void sheetIsDownloadedLoadedAndNotFetchedAgain() throws Exception {
        signInWithSheet();
        List<String> classes = new ArrayList<>();
        for (SickClassifyDataDto c : db().getSickClassifyDataDtoDao().loadAll()) {
            classes.add(c.getClassifyName());
        }
        // Classes come back in the order loadAll returns them, which matches the sheet's order.
        assertEquals(List.of("内科", "妇科", "骨伤科", "其他"), classes);
        assertEquals(8, db().getSickDataDtoDao().count());
        SickDataDto stomach = db().getSickDataDtoDao().queryBuilder()
                .where(SickDataDtoDao.Properties.SickName.eq("胃痛")).unique();
        assertEquals("内科", stomach.getClassifyName());
        assertEquals("饮食不节，脾胃虚寒", stomach.getCause());
        assertEquals("胃脘胀痛、食欲不振", stomach.getPerform());
        assertEquals("中脘、足三里、天枢 音乐推荐：春江花月夜", stomach.getXueweis());
        // The update time is stored under a key ending in the sheet type 1, as is the cached file
        // name sicksdata1.xls below.
        assertEquals("2024-05-01 10:00:00", Hawk.get("sick_data_time1"));

        // The next start of the app finds the same update time and keeps the file it has
        File sheet = new File(SdCardUtil.CACHE_PATH + "sicksdata1.xls");
        // Sets a known timestamp; a second download would rewrite the file and change it.
        // setLastModified returns false on failure, hence the assert.
        assertTrue(sheet.setLastModified(1000000L));
        // A new MainActivity plays the next app start.
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequests();
        assertEquals(1000000L, sheet.lastModified());
        // Still eight rows, so the sheet was not loaded into the table a second time.
        assertEquals(8, db().getSickDataDtoDao().count());
    }

    @Test
    public void searchShowsDiseasesAndAcupointsAndOpensTheDisease() throws Exception {
        MainActivity main = signInWithSheet();
        search(queryTab(main), "肩");
        Activity result = next(main, SicknessXWSearchResultActivity.class).get();
        // The all filter lists diseases first, then acupoints; the two taps below show each kind
        // alone.
        assertEquals(List.of("疾病 颈肩痛", "穴位 肩井"), results(result));
        tap(result, R.id.ll_xw);
        assertEquals(List.of("穴位 肩井"), results(result));
        tap(result, R.id.ll_sickness);
        assertEquals(List.of("疾病 颈肩痛"), results(result));
        tap(result, R.id.ll_all);
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_result).getVisibility());

        // The result screen has its own search field, found from the window's decor view, and
        // searching there refills the same list.
        search(result.getWindow().getDecorView(), "鼻炎");
        assertEquals(List.of(), results(result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_no_result).getVisibility());

        search(result.getWindow().getDecorView(), "痛");
        assertEquals(List.of("疾病 颈肩痛", "疾病 痛经", "疾病 胃痛", "疾病 腰痛"), results(result));
        // Opens 胃痛, the third result; the detail screen lists all four diseases but expands only
        // the tapped one.
        clickRow((ListView) result.findViewById(R.id.lv), 2);
        Activity details = next(result, SicknessSearchResultActivity.class).get();
        ListView lv = details.findViewById(R.id.lv);
        assertEquals(List.of("颈肩痛", "痛经", "胃痛", "腰痛"), texts(lv, R.id.tv_sick_name));
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, row(lv, i).findViewById(R.id.ll_sick_content).getVisibility() == View.VISIBLE);
        }
        View stomach = row(lv, 2);
        assertEquals("饮食不节，脾胃虚寒", ((TextView) stomach.findViewById(R.id.tv_cause)).getText().toString());
        // The Xueweis value checked earlier gives these three names; its trailing music part is
        // not a grid item.
        assertEquals(List.of("中脘", "足三里", "天枢"), texts((AdapterView<?>) stomach.findViewById(R.id.gv), android.R.id.text1));

        // The text size: 14 at first, one step a click, kept for the next start
        tap(details, R.id.iv_add);
        tap(details, R.id.iv_add);
        tap(details, R.id.iv_minus);
        // Two steps up and one down from 14 give 14 + 1 + 1 - 1 = 15.
        assertEquals(15f, (float) Hawk.get("sick_text_size"), 0f);
        // getTextSize returns pixels, so the expected 15 sp is converted with the screen's
        // metrics.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, details.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) row(lv, 2).findViewById(R.id.tv_cause)).getTextSize(), 0.01f);
    }

    @Test
    public void allDiseasesByClassWithTheirOwnSearch() throws Exception {
        MainActivity main = signInWithSheet();
        View tab = queryTab(main);
        tab.findViewById(R.id.tv_jb).performClick();
        Activity all = next(main, SicknessAllActivity.class).get();
        ListView lv = all.findViewById(R.id.lv);
        assertEquals(List.of("内科", "妇科", "骨伤科", "其他"), texts(lv, R.id.tv_sick_name));
        // Every class starts collapsed, with its disease list gone.
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.lv).getVisibility());
        row(lv, 0).findViewById(R.id.ll_sick_name).performClick();
        // The row is fetched again because row() builds a new view; the expanded state comes from
        // the adapter.
        ListView diseases = row(lv, 0).findViewById(R.id.lv);
        assertEquals(View.VISIBLE, diseases.getVisibility());
        assertEquals(List.of("感冒", "胃痛", "失眠"), texts(diseases, R.id.tv_sick_name));

        search(all.getWindow().getDecorView(), "经");
        // The search keeps only classes that have a matching disease: both 痛经 and 月经不调 are in 妇科.
        assertEquals(List.of("妇科"), texts(lv, R.id.tv_sick_name));
        row(lv, 0).findViewById(R.id.ll_sick_name).performClick();
        ListView found = row(lv, 0).findViewById(R.id.lv);
        assertEquals(List.of("痛经", "月经不调"), texts(found, R.id.tv_sick_name));
        // an acupoint of a found disease hands on the disease's song, as the full list does
        clickRow((AdapterView<?>) row(found, 0).findViewById(R.id.gv), 0);
        // The started screen receives the disease's song under the song_name extra.
        assertEquals("梅花三弄", shadowOf(all).getNextStartedActivity().getStringExtra("song_name"));
        // An empty search brings back all four classes.
        search(all.getWindow().getDecorView(), "");
        assertEquals(4, lv.getAdapter().getCount());
    }

    @Test
    public void aDiseaseWithoutAcupointsIsFoundAndOpened() throws Exception {
        MainActivity main = signInWithSheet();
        // as the sheet loads a disease row whose acupoint cell is left empty
        db().getSickDataDtoDao().insert(new SickDataDto("其他", "鼻炎", "肺气虚寒", "鼻塞流涕", null, null));
        ListView lv = details(main, "鼻炎", 0).findViewById(R.id.lv);
        assertEquals(List.of("鼻炎"), texts(lv, R.id.tv_sick_name));
        // A null acupoint cell gives an empty grid rather than a failure.
        assertEquals(0, ((AdapterView<?>) row(lv, 0).findViewById(R.id.gv)).getAdapter().getCount());

        queryTab(main).findViewById(R.id.tv_jb).performClick();
        Activity all = next(main, SicknessAllActivity.class).get();
        search(all.getWindow().getDecorView(), "鼻");
        ListView classes = all.findViewById(R.id.lv);
        // The class list search also finds the added disease, under its class 其他.
        assertEquals(List.of("其他"), texts(classes, R.id.tv_sick_name));
        row(classes, 0).findViewById(R.id.ll_sick_name).performClick();
        assertEquals(List.of("鼻炎"), texts(row(classes, 0).findViewById(R.id.lv), R.id.tv_sick_name));
    }

    @Test
    public void acupointIsLookedUpOnTheBodyPicture() throws Exception {
        MainActivity main = signInWithSheet();
        queryTab(main).findViewById(R.id.tv_xw).performClick();
        XWSearchActivity xw = next(main, XWSearchActivity.class).get();
        // The screen asks for location on start; the user allows it
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Granted in the shadow application first, so any permission check inside the callback
        // sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        xw.onRequestPermissionsResult(32769, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(View.VISIBLE, xw.findViewById(R.id.et_search).getVisibility());
        search(xw.getWindow().getDecorView(), "足三里");
        // The acupoint lookup finishes asynchronously, so the name is polled before the three
        // labels are checked.
        await(() -> text(xw, R.id.tv_name).contains("足三里"));
        assertEquals("穴位： 足三里", text(xw, R.id.tv_name));
        assertEquals("位置： 小腿外侧，犊鼻下3寸", text(xw, R.id.tv_location));
        assertEquals("主治： 胃痛、消化不良、下肢痿痹", text(xw, R.id.tv_perform));
        // Two points, one each side of the front of the body, and their picture
        XWView body = xw.findViewById(R.id.xw);
        List<XWResultDto> sides = body.getData();
        assertEquals(2, sides.size());
        // The two points mirror each other across the picture's middle: 0.43 + 0.57 = 1.
        assertEquals(List.of(0.43f), sides.get(0).getmXValues());
        assertEquals(List.of(0.57f), sides.get(1).getmXValues());
        assertEquals(1, sides.get(0).getType());
        ImageView picture = xw.findViewById(R.id.pv);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        // The body view has its update listener set once the data and picture are in place.
        assertNotNull(body.mOnUpdateListener);

        search(xw.getWindow().getDecorView(), "天池");
        // An acupoint that is not found shows this toast instead of a result.
        await(() -> "没有找到相关穴位".equals(lastToast()));
    }

    @Test
    public void treatmentStartsFromAnAcupointOfADisease() throws Exception {
        MainActivity main = signInWithSheet();
        Activity details = details(main, "胃痛", 0);
        AdapterView<?> grid = row((ListView) details.findViewById(R.id.lv), 0).findViewById(R.id.gv);
        clickRow(grid, 1);
        XWSearchActivity xw = next(details, XWSearchActivity.class).get();
        await(() -> text(xw, R.id.tv_name).contains("足三里"));
        // Opened from a disease, the screen hides its search box and shows the treatment panel
        // instead.
        assertEquals(View.GONE, xw.findViewById(R.id.et_search).getVisibility());
        assertEquals(View.VISIBLE, xw.findViewById(R.id.ll_zl).getVisibility());

        tap(xw, R.id.tv_start);
        // Starting treatment closes this screen and starts MainActivity.
        assertTrue(xw.isFinishing());
        Intent intent = shadowOf(xw).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity (single task) gets the intent and comes back
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Replays the lifecycle a single-task activity goes through when it is brought back: pause
        // and stop, then the new intent, then restart, start and resume, in that order.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnNewIntent(main, intent);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // The intent switches MainActivity to the manager tab.
        assertEquals(R.id.rb_manager, ((RadioGroup) main.findViewById(R.id.rg_menu)).getCheckedRadioButtonId());
        // The intent's values are kept in private fields, read with field(); the song matches the
        // music part of 胃痛's acupoint text.
        assertEquals("足三里", field(main, "mXueWeiName"));
        assertEquals("胃痛", field(main, "mDeaseName"));
        assertEquals("春江花月夜", field(main, "mSongName"));
    }

    @Test
    public void allAcupointImagesOfADiseaseAsPages() throws Exception {
        MainActivity main = signInWithSheet();
        Activity details = details(main, "胃痛", 0);
        row((ListView) details.findViewById(R.id.lv), 0).findViewById(R.id.tv_all_xw).performClick();
        Activity all = next(details, AllXwActivity.class).get();
        ViewPager pager = all.findViewById(R.id.vp);
        // 中脘, 足三里 (one image for both sides), 天枢
        await(() -> pager.getAdapter().getCount() == 3);
        // The first page shows its image once it is loaded
        awaitTimed(() -> pager.getChildCount() > 0
                && ((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        // The pager opens on page 0; setting item 2 reaches the last of its three pages.
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

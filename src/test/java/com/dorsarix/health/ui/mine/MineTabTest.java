package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.library.http.Http;
import com.library.http.JsonResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the mine-tab job tests: the tab, its rows as the user sees them. */
public abstract class MineTabTest extends AppTest {

    /** Taps the mine tab of MainActivity and answers its fragment. */
    protected static MineFragment openMine(MainActivity main) {
        click(main, R.id.rb_mine);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_mine");
    }

    protected static void tap(MineFragment mine, int id) {
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    protected static void finishTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view id in each row of the list, laid out in full. */
    protected static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() && id != View.NO_ID; i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return texts;
    }

    /** Pulls the list up past its last row, as the user asks for the next page. */
    protected static void pullUp(RecyclerView list) {
        rows(list, View.NO_ID);
        dragUp((View) list.getParent());
    }

    /** A free device this user may take: one that no user of this test class holds. */
    protected static DeviceResultDto freeDevice() throws IOException {
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        for (String mac : new String[]{server.mac(), "A4:C1:38:00:00:02"}) {
            JsonResult<DeviceResultDto> found = api.getDeviceByUiid(mac).execute().body();
            if (found.isOk() && found.data.getStstus() == 1) {
                return found.data;
            }
        }
        throw new AssertionError("no device is free");
    }

    /** Lets the device go again (unbinding it), for the tests of the class that come after. */
    protected static void release(DeviceResultDto device) throws IOException {
        Http.http.createApi(DeviceApi.class).removeDeviceByUiid(device.getDeviceMac()).execute();
    }

    /** Waits until the list holds n rows. */
    protected static void awaitRows(RecyclerView list, int n) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }
}

package com.dorsarix.health.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;

/** Helpers of the wallet, message and settings job tests: the mine tab, rows of lists, pulls. */
public abstract class WalletSettingsBase extends AppTest {

    /** A new user's MainActivity showing the mine tab. */
    protected static MainActivity mineTab() throws IOException {
        MainActivity main = signIn();
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rb_mine);
        idleFor(100);
        return main;
    }

    /** Taps the view and shows the screen it starts. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls).get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold count rows and lays them out; returns the list. */
    protected static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == count);
        idleFor(100);
        return list;
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the list up at its end: the next page. */
    protected static void pullUp(SwipeRefreshLayout layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        dragUp(layout);
    }

    /**
     * Pulling the list down: the spinner shows and the layout tells its listener, as it does at the
     * end of its spinner's animation (which never ends here, as nothing draws).
     */
    protected static void pullDown(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}

/*
 * Walks through the system messages on the mine tab. Opening one shows its content, edit mode
 * selects a single row for deletion, and select-all deletes the rest. After each deletion the
 * screen's row count is compared with the server's first page (held), so the list and the server
 * must agree.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MessageListDto;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.List;

/** System messages from the mine tab: read one, select one or all, delete. */
public class MessageJobTest extends WalletSettingsBase {

    private static List<MessageListDto> held() throws Exception {
        return Http.http.createApi(MineApi.class).getMessageTitle(Hawk.get("hawk_session_id", ""), 1, 10)
                .execute().body().data;
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.ll_content).performClick();
        // Idling the main looper runs the work the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readAMessageThenDeleteOneAndThenAll() throws Exception {
        MessageCenterActivity center = open(mineTab(), R.id.ll_mine_message, MessageCenterActivity.class);
        RecyclerView list = rows(center, 3);
        assertEquals("欢迎使用", text(row(list, 0), R.id.tv_message_title));
        tapRow(list, 0);
        MessageDetailActivity detail = next(center, MessageDetailActivity.class).get();
        await(() -> text(detail, R.id.tv_content).startsWith("欢迎注册！"));

        // The right title action enters edit mode, which shows the bottom bar holding select-all
        // and delete.
        click(center, R.id.tv_right);
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_bottom).getVisibility());
        tapRow(list, 1);
        idleFor(100);
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_select)).isChecked());
        click(center, R.id.tv_delete);
        // After the selected second row is deleted, two rows remain, and the former third row,
        // 新人优惠, moves to position 1.
        list = rows(center, 2);
        assertEquals("新人优惠", text(row(list, 1), R.id.tv_message_title));
        assertEquals(2, held().size());

        click(center, R.id.cb_select_all);
        click(center, R.id.tv_delete);
        rows(center, 0);
        assertTrue(held().isEmpty());
    }
}

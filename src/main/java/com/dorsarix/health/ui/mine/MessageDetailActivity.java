/*
 * Loads one message by the id given in the launch bundle under "id" and shows its content text.
 * getData, called from init, sends that id with the session id stored in Hawk, writes the returned
 * content into tvContent, and shows a toast on failure.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MessageDetailDto;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onGetBundle(Bundle b) {
        if (b != null) {
            // A missing bundle or key leaves id as the empty string, and that empty id is still
            // sent by getData.
            id = b.getString("id", "");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.message_detail);
        getData();
    }

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Keeps its empty default unless onGetBundle assigns a value from the bundle.
     */
    private String id = "";

    private void getData() {
        showLoading();
        mineApi.getMessage(Hawk.get("hawk_session_id", ""), id).enqueue(new CallBack<MessageDetailDto>() {
            @Override
            public void success(MessageDetailDto response) {
                tvContent.setText(response.getContent());
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

}

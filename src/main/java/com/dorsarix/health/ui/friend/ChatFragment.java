package com.dorsarix.health.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.im.ChatClient;
import com.dorsarix.im.ChatMessage;
import com.library.activity.BaseFragment;
import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat pane of one conversation: the messages with the friend whose hx id the "hx_id"
 * argument names, and a box to send one. The messages go through the chat service, under the hx
 * id of the signed-in user.
 */
public class ChatFragment extends BaseFragment {

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.et_content)
    EditText mEtContent;

    private String mHxId;
    private String mMyHxId;
    private List<ChatMessage> mData;
    private MessageAdapter mAdapter;

    /**
     * A message may come in on another thread, so the list is reloaded on the UI thread.
     */
    private ChatClient.MessageListener mMessageListener = new ChatClient.MessageListener() {
        @Override
        public void onMessage(ChatMessage message) {
            if (CheckUtil.checkEqual(mHxId, message.getFrom()) || CheckUtil.checkEqual(mHxId, message.getTo())) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadMessages();
                    }
                });
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHxId = getArguments().getString("hx_id");
        mMyHxId = Hawk.<UserDto>get("hawk_user").getHxId();
        mData = new ArrayList<>();
        mAdapter = new MessageAdapter(mContext, mData);
        mLv.setAdapter(mAdapter);
        ChatClient.getInstance().addMessageListener(mMessageListener);
        loadMessages();
    }

    private void loadMessages() {
        mData.clear();
        mData.addAll(ChatClient.getInstance().getMessages(mMyHxId, mHxId));
        mAdapter.notifyDataSetChanged();
        mLv.setSelection(mData.size() - 1);
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        String text = mEtContent.getText().toString().trim();
        if (CheckUtil.isNull(text)) {
            return;
        }
        mEtContent.setText("");
        ChatClient.getInstance().sendMessage(mMyHxId, mHxId, text);
    }

    @Override
    public void onDestroyView() {
        ChatClient.getInstance().removeMessageListener(mMessageListener);
        super.onDestroyView();
    }

    /**
     * One message a row: the user's own on the right, the friend's on the left.
     */
    private class MessageAdapter extends MBaseAdapter<ChatMessage> {

        MessageAdapter(Context context, List<ChatMessage> list) {
            super(context, list, R.layout.simple_list_item_1);
        }

        @Override
        protected void newView(View convertView, int position) {
        }

        @Override
        protected void holderView(View convertView, ChatMessage itemObject, int position) {
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(itemObject.getText());
            tv.setGravity(mMyHxId.equals(itemObject.getFrom()) ? Gravity.END : Gravity.START);
        }
    }
}

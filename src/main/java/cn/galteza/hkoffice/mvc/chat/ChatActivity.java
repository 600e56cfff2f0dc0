package cn.galteza.hkoffice.mvc.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :与一个用户的单聊，发送文字消息。extras: userId 对方的环信id（即用户id），chatType 1 单聊
 */
public class ChatActivity extends BaseActivity {
    @Bind(R.id.lv_chat_message)
    ListView mLv_message;
    @Bind(R.id.et_chat_content)
    EditText mEt_content;

    private String userId;
    private String nick;
    private List<String> lines = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        EaseUser user = EaseUserUtils.getUserInfo(userId);
        nick = user == null ? userId : user.getNick();
        setNavigationCenter(nick);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
        mLv_message.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshMessages();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @OnClick(R.id.bt_chat_send)
    public void onClick(View view) {
        String content = mEt_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("消息不能为空");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        mEt_content.setText("");
        refreshMessages();
    }

    /**
     * 按会话重新列出消息：“我: …” 或 “对方昵称: …”
     */
    private void refreshMessages() {
        lines.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                String name = message.direct() == EMMessage.Direct.SEND ? "我" : nick;
                lines.add(name + ": " + EaseCommonUtils.getMessageDigest(message, this));
            }
        }
        adapter.notifyDataSetChanged();
        if (!lines.isEmpty()) {
            mLv_message.setSelection(lines.size() - 1);
        }
    }

    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (message.getFrom().equals(userId)) {
                    // the chat service calls from its own thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessages();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
}

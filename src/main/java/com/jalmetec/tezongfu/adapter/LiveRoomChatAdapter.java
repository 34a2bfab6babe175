/*
 * Renders live-room socket messages as single lines of text: type "10" is chat and type "20" is
 * sending a heart. If the message id equals the stored userId, the line gets an orange "【我】"
 * prefix, and heart lines also color their last seven characters red. Any other message type
 * leaves the recycled TextView as it was. refreshUserId reloads the id from preferences and
 * rebinds every row.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.LiveWebSocketEntity;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.List;

/**
 * 直播间  聊天 ，送红心消息 列表
 */
public class LiveRoomChatAdapter extends BaseQuickAdapter<LiveWebSocketEntity, BaseViewHolder> {
    private List<LiveWebSocketEntity> messages;
    private String userId;


    /**
     * userId is compared with each message's getId() to decide whether a message is the user's
     * own.
     */
    public LiveRoomChatAdapter(int layoutResId, @Nullable List<LiveWebSocketEntity> data, String userId) {
        super(layoutResId, data);
        this.messages = data;
        this.userId = userId; //当前用户的userId，用于给自己发送的信息加特定颜色颜色
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveWebSocketEntity item) {
        TextView textView = helper.getView(R.id.text);
        // 10弹幕聊天
        if (item.getMessageType().equals("10")) {
            //是我发送的消息
            if (userId.equals(item.getId())) {
                //发送人
                String name = item.getUserName() + "：" + item.getContent();
                // "【我】" is appended first so that the orange span over indices 0 to 3 covers
                // exactly those three characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps the name appended
                // afterwards uncolored.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("【我】");

                ForegroundColorSpan yellow = new ForegroundColorSpan(Color.parseColor("#F07704"));
                builder.setSpan(yellow, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(name);
                textView.setText(builder);
            } else {
                // The colon is left out when the user name is empty, which gives just the content.
                String text = item.getUserName() + (TextUtils.isEmpty(item.getUserName()) ? "" : "：") + item.getContent();
                textView.setText(text);
            }
        } else if (item.getMessageType().equals("20")) {  // 20 送红心
            //我发送的红心消息
            if (userId.equals(item.getId())) {
                //发送人
                String name = "【我】" + item.getUserName() + "送出一颗红心！";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(name);
                ForegroundColorSpan yellow = new ForegroundColorSpan(Color.parseColor("#F07704"));
                builder.setSpan(yellow, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#E00427"));
                // The last 7 characters are exactly "送出一颗红心！", so only that phrase turns red.
                // Example: for the name "A", the text is 11 characters long and the red span runs
                // from 4 to 11.
                builder.setSpan(red, name.length() - 7, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            } else {
                String text = item.getUserName() + "送出一颗红心！";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text);
                ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#E00427"));
                builder.setSpan(red, text.length() - 7, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }
    }

    /**
     * Reads "id" from the "userMassage" preferences, defaulting to "". All rows must rebind
     * because the "【我】" marking depends on it.
     */
    public void refreshUserId(Context context) {
        userId = SharedPreferencesManager.getPreferences(context, "userMassage").getString2("id", "");
        //列表需要刷新
        notifyDataSetChanged();
    }
}

/*
 * Renders a channel uni-app message as a card with a title and key/value rows built from the
 * content's JSON extra. A click splits the content's params on commas and hands the first part,
 * plus an optional second part, to AppUtils.openUniApp. onBind runs on every reuse of the holder.
 * onClick reads whichever message is bound when the click happens.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.workplace.AppUtils;
import cn.wildfirechat.message.ChannelUniMessageContent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@EnableContextMenu
@MessageContentType({ChannelUniMessageContent.class})
public class ChannelUniMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.uniappName)
    TextView uniName;

    @BindView(R2.id.extraLayout)
    LinearLayout extraLayout;

    // Overwritten on each click with the split params; nothing else reads it.
    String[] params = null;

    public ChannelUniMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        ChannelUniMessageContent content = (ChannelUniMessageContent) message.message.content;
        uniName.setText(content.getTitle());

        // the holder is reused, so drop rows from a previous bind
        extraLayout.removeAllViews();
        String extra = content.getExtra();
        try {
            // Unlike the H5 holder, extra is passed as is with no "{}" default for null. Each key
            // then becomes one inflated row showing the key and its value as text.
            JSONObject jsonObject = new JSONObject(extra);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversation_extra_item, null);
                TextView name = v.findViewById(R.id.name);
                TextView tv_content = v.findViewById(R.id.content);
                name.setText(key);
                tv_content.setText(jsonObject.getString(key));
                extraLayout.addView(v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.conversation_uniapp)
    public void onClick(View view) {
        ChannelUniMessageContent content = (ChannelUniMessageContent) message.message.content;
        // For "a,b" this gives ["a","b"] and opens with "a" and "b". For "a" it opens with "a" and
        // "". Any parts after the second are ignored.
        params = content.getParams().split(",");
        try{
            AppUtils.openUniApp(fragment.getContext(),params[0],params.length>1?params[1]:"");
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}

/*
 * Renders a channel H5 message as a card with a title, a subtitle and one key/value row per entry
 * of the content's JSON extra. onBind fills these each time the holder is reused for another
 * message. A click on the card opens the content's params as a URL in the in-app web view, titled
 * with the content's title. Both methods read the message the holder is currently bound to.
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
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.ChannelH5MessageContent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@EnableContextMenu
@MessageContentType({ChannelH5MessageContent.class})
public class ChannelH5MessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.uniappName)
    TextView uniName;

    @BindView(R2.id.subTitleTextView)
    TextView subTitle;

    @BindView(R2.id.extraLayout)
    LinearLayout extraLayout;

    @Override
    protected void onBind(UiMessage message) {
        ChannelH5MessageContent content = (ChannelH5MessageContent) message.message.content;
        uniName.setText(content.getTitle());
        subTitle.setText(content.getSubTitle());

        // the holder is reused, so drop rows from a previous bind
        extraLayout.removeAllViews();
        // A null extra becomes "{}", so it produces no rows. For example, {"a":"1","b":"2"}
        // produces two rows, a→1 and b→2.
        String extra = content.getExtra();
        try {
            JSONObject jsonObject = new JSONObject(extra == null ? "{}" : extra);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each key gets its own freshly inflated row layout; the rows are stacked in
                // extraLayout in the order the keys iterate.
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

    public ChannelH5MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @OnClick(R2.id.conversation_uniapp)
    public void onClick(View view) {
        // Reads the message currently bound, not the one from an earlier bind, so a reused holder
        // opens the right page.
        ChannelH5MessageContent content = (ChannelH5MessageContent) message.message.content;
        String url = content.getParams();
        String title = content.getTitle();
        WfcWebViewActivity.loadUrl(fragment.getContext(),title,url);
    }
}

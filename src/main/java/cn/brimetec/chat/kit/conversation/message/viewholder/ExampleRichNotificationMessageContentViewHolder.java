package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.wildfirechat.message.StickerMessageContent;

/**
 * 这是一个展示如何添加自定义消息的的例子
 */

/**
 * 1、EnableContextMenu注解表示消息体上下文菜单（长摁弹出窗口）是可用的，必须要定义这样注解，后续的操作才回生效
 * 2、MessageContentType描述的是哪一种消息类型，这里定义了 StickerMessageContent 类型。
 */
@EnableContextMenu
@MessageContentType(StickerMessageContent.class)
public class ExampleRichNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R2.id.stickerImageView)
    ImageView imageView;
    /**
     * Local path of the image in imageView, null after a remote load. Holders are reused, so a
     * match means that image is already on screen.
     */
    private String path;

    /**
     * 3、继承于NotificationMessageContentViewHolder，因为这样方便控制 消息体中 显示通知样式。
     *
     * @param fragment
     * @param adapter
     * @param itemView
     */
    public ExampleRichNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * 4、具体绑定了消息后，得到的消息体的数据处理逻辑（在列表中滑动时，会被频繁调用）。
     * @param message 消息
     * @param position 消息在列表中的位置
     */
    @Override
    public void onBind(UiMessage message, int position) {
        StickerMessageContent content = (StickerMessageContent) message.message.content;
        // 表情消息的布局是有展示宽度和高度的
        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height <= 150 ? content.height : 150);
        // 最简单的加载图片，如果加载 本地图片 ，或者 网络图片
        if (!TextUtils.isEmpty(content.localPath)) {
            // This return comes after the sizing above, so the dimensions are still refreshed when
            // the load is skipped.
            if (content.localPath.equals(this.path)) {
                // 滑动时优化，避免重复加载图片。
                return;
            }
            // 使用 Glide 最简单的把 图片 加载到 imageView 里面。
            GlideApp.with(fragment).load(content.localPath).into(imageView);

            // 更新消息对应的最新路径
            this.path = content.localPath;
        } else {
            // The spinner is the placeholder until Glide has loaded remoteUrl. Without start() it
            // would not animate.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(fragment.getContext());
            progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
            progressDrawable.start();
            this.path = null;
            GlideApp.with(fragment).load(content.remoteUrl).placeholder(progressDrawable).into(imageView);
        }
    }

    /**
     * 5、特定的点击消息时间，点击的时候会被调用。  <p>
     * 通过定义 OnClick注解，指定点击的特定视图id是哪一个视图。
     * @param view
     */
    @OnClick(R2.id.stickerImageView)
    public void onClick(View view) {
        // 当被点击时，Toast一下
        Toast.makeText(fragment.getContext(), "TODO", Toast.LENGTH_SHORT).show();
    }

    /**
     * 6、长摁消息体时的上下文窗口里面的事件。上下文窗口是通过对 EnableContextMenu 的注解。
     *   通过定义 MessageContextMenuItem，来规定上下文窗口里面的 菜单项（有哪些选择）。
     * @param view
     * @param uiMessage
     */
    @MessageContextMenuItem(priority = 11, tag = "forward")
    public void forwardMessage(View view, UiMessage uiMessage) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        intent.putExtra("message", uiMessage.message);
        // 使用 ConversationFragment 启动事件。
        fragment.startActivity(intent);
    }

    /**
     * 7、决定哪个 上下文菜单项 需要显示。 <p>
     * <p>使用 MessageContextMenuItem 注解定义菜单项</p>
     * @param uiMessage 消息实体
     * @param tag 菜单项标识
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }
}

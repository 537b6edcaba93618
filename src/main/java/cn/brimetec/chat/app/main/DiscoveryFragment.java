/*
 * Shows the discovery tab: a list of entries that each open either an in-app screen (channel list,
 * conference creation) or a titled web page in WfcWebViewActivity. The conference entry is hidden
 * when AVEngineKit reports no conference support. The spring view gets a header and a footer built
 * from the same header class. On each resume, updateMomentBadgeView runs only if the UI kit
 * reports moment support.
 */
package cn.brimetec.chat.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.channel.ChannelListActivity;
import cn.brimetec.chat.kit.utils.springview.MySpringHeader;
import cn.brimetec.chat.kit.voip.conference.CreateConferenceActivity;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zenraria.im.R;
import com.liaoinstan.springview.widget.SpringView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscoveryFragment extends Fragment {
    @BindView(R.id.conferenceOptionItemView)
    OptionItemView conferenceOptionItemView;
    /**
     * Unlike the bound field above, this is looked up by hand in onCreateView, so unbind never
     * clears it.
     */
    SpringView springView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_discovery, container, false);
        // Binding must come before the support check, because it fills conferenceOptionItemView.
        ButterKnife.bind(this, view);
        if (!AVEngineKit.isSupportConference()) {
            // Hiding keeps the view in the layout, so the binding still finds it and attaches its
            // click listener.
            conferenceOptionItemView.setVisibility(View.GONE);
        }
        springView = view.findViewById(R.id.springView);
        initSpringView();
        return view;
    }

    private void updateMomentBadgeView() {
        List<Message> messages = ChatManager.Instance().getMessagesEx2(Collections.singletonList(Conversation.ConversationType.Single), Collections.singletonList(1), Arrays.asList(MessageStatus.Unread), 0, true, 100, null);
        if (messages != null) {
            messages.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume rather than once at creation.
        if (WfcUIKit.getWfcUIKit().isSupportMoment()) {
            updateMomentBadgeView();
        }
    }



    @OnClick(R.id.channelOptionItemView)
    void channel() {
        Intent intent = new Intent(getActivity(), ChannelListActivity.class);
        startActivity(intent);
    }

    /**
     * Each handler from here on opens one fixed page with a display title and address. To change a
     * destination, edit the string here; the binding only links the view id to the method.
     */
    @OnClick(R.id.cookbookOptionItemView)
    void cookbook(){
        WfcWebViewActivity.loadUrl(getContext(), "野火IM开发文档", "https://docs.wildfirechat.cn");
    }

    @OnClick(R.id.dis_work_moment)
    void openWorkMoment(){
        WfcWebViewActivity.loadUrl(getContext(), "工作圈", "http://sns.portal.example/w/");
    }

    @OnClick(R.id.dis_group)
    void openGroup(){
        WfcWebViewActivity.loadUrl(getContext(), "群组", "http://sns.portal.example/w/groups");
    }

    @OnClick(R.id.dis_active)
    void openActive(){
        WfcWebViewActivity.loadUrl(getContext(), "活动", "http://sns.portal.example/w/activity");
    }

    @OnClick(R.id.dis_search)
    void openSearch(){
        WfcWebViewActivity.loadUrl(getContext(), "搜一搜", "http://sns.portal.example/wsearch");
    }

    @OnClick(R.id.dis_official)
    void openOfficial(){
        WfcWebViewActivity.loadUrl(getContext(), "官网", "http://www.portal.example/");
    }

    @OnClick(R.id.dis_enter_int)
    void openEnterInt(){
        WfcWebViewActivity.loadUrl(getContext(), "企业内网", "http://cp.portal.example/st/130001");
    }

    @OnClick(R.id.dis_product_center)
    void openProductCenter(){
        WfcWebViewActivity.loadUrl(getContext(), "产品中心", "http://cp.portal.example");
    }

    @OnClick(R.id.dis_developer_center)
    void openDeveloperCenter(){
        WfcWebViewActivity.loadUrl(getContext(), "开发者中心", "http://dev.portal.example");
    }

    @OnClick(R.id.dis_classroom)
    void openClassroom(){
        WfcWebViewActivity.loadUrl(getContext(), "学一学", "http://cp.portal.example/st/130008");
    }

    @OnClick(R.id.conferenceOptionItemView)
    void conference() {
        Intent intent = new Intent(getActivity(), CreateConferenceActivity.class);
        startActivity(intent);
    }

    private void initSpringView() {
        // Null only when the inflated layout has no R.id.springView; the view is then left
        // unconfigured.
        if (springView == null) return;

        // One header class serves both ends: true builds the header, false the footer.
        springView.setHeader(getSimpleHeader(true));
        springView.setFooter(getSimpleHeader(false));

    }

    private MySpringHeader getSimpleHeader(Boolean isHead) {
        return new MySpringHeader().setHead(isHead);
    }
}

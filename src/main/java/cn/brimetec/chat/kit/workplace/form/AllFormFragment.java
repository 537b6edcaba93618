/*
 * Fills two two-column grids with sample forms built in code when the view is created: a current
 * list of twenty forms and a history list of nine. Both lists are shown through FormItemAdapter.
 * The current list also shows a toast with the form's title on a button click, and opens a bottom
 * share sheet on a share click. The RecyclerViews bound by ButterKnife must exist before either
 * init method runs.
 */
package cn.brimetec.chat.kit.workplace.form;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.workplace.vo.Form;

import java.util.ArrayList;
import java.util.List;

public class AllFormFragment extends Fragment {
    private static final String TAG = "分享表单";
    @BindView(R2.id.nowListView)
    RecyclerView nowListView;
    @BindView(R2.id.hisListView)
    RecyclerView hisListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_all_list_fragment, null);
        // Binding must come before the two init calls, since both set adapters on the bound
        // RecyclerViews.
        ButterKnife.bind(this, view);
        initNowList();
        initHistory();
        return view;
    }

    private void initNowList() {
        List<Form> formList = new ArrayList<>();
        Form form=new Form();
        form.setTitle("疫情信息第啊是的哈就啊实打实大是ask爱神的箭次收集");
        form.setEndDate("2021-11-06");
        form.setRequired(true);
        form.setFeedBackCount(6);
        form.setStatus(1);
        formList.add(form);
        // The loop runs i = 1 to 19, which gives 20 items with the first one. Required is true
        // when i % 3 == 1, so items 1, 4, 7, 10, 13, 16 and 19 are flagged. The day is zero-padded
        // by %02d, so i = 5 gives 05.
        for (int i = 1; i < 20; i++) {
            Form form1=new Form();
            form1.setTitle("疫情信息第"+i+"次收集");
            form1.setEndDate(String.format("2021-11-%02d", i));
            form1.setRequired(i%3==1);
            form1.setFeedBackCount(i);
            form1.setStatus(1);
            formList.add(form1);
        }
        FormItemAdapter adapter = new FormItemAdapter(formList,getContext());

        // Grid inside a scrolling parent: the grid itself must not scroll
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter.setOnClickButtonListener(new FormItemAdapter.OnClickButtonListener() {
            @Override
            public void onClickButton(int position) {
                // position indexes the same list given to the adapter, so the toast shows the
                // title of the tapped card.
                Toast.makeText(getContext(),formList.get(position).getTitle(),Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnClickShareListener(new FormItemAdapter.OnClickShareListener() {
            @Override
            public void onClickShare(int position) {


                Log.e(TAG, "onClickShare: " );
                Dialog dialog = new Dialog(getActivity(), R.style.Theme_Design_BottomSheetDialog);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.form_share, null);

                dialog.setContentView(view);
                // Window settings come after setContentView. BOTTOM gravity with MATCH_PARENT
                // width and WRAP_CONTENT height makes the sheet span the screen width at the
                // bottom, as tall as form_share.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }
        });
        nowListView.setAdapter(adapter);
        nowListView.setLayoutManager(layoutManager);
    }

    private void initHistory() {
        List<Form> formList = new ArrayList<>();
        // i runs from 1 to 9, so prefixing "0" always gives a two-digit day. Status is 0 here,
        // against 1 in the current list.
        for (int i = 1; i < 10; i++) {
            Form form1=new Form();
            form1.setTitle("疫情信息第"+i+"次收集");
            form1.setEndDate("2021-01-0"+i);
            form1.setRequired(i%3==1);
            form1.setFeedBackCount(i);
            form1.setStatus(0);
            formList.add(form1);
        }
        FormItemAdapter adapter = new FormItemAdapter(formList,getContext());

        // Uses the same non-scrolling two-column grid as the current list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hisListView.setAdapter(adapter);
        hisListView.setLayoutManager(layoutManager);
    }

}

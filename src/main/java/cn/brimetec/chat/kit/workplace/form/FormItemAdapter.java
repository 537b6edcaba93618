/*
 * RecyclerView adapter that shows each Form in a caller-owned list as a card with title, deadline,
 * required badge, feedback count and an action button. The button and the share view each report
 * the row's adapter position to their own optional listener, set separately. The adapter never
 * changes the list, so a caller that changes it must send the notify calls itself.
 */
package cn.brimetec.chat.kit.workplace.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.workplace.vo.Form;

import java.util.List;

/**
 * 表单卡片：标题、截止日期、必填、反馈数，按钮与分享
 */
public class FormItemAdapter extends RecyclerView.Adapter<FormItemAdapter.MyViewHolder> {
    /**
     * Held by reference, so the caller's changes show only after a notify call.
     */
    private final List<Form> data;
    private final Context context;
    private OnClickButtonListener onClickButtonListener;
    private OnClickShareListener onClickShareListener;

    public interface OnClickButtonListener {
        void onClickButton(int position);
    }

    public interface OnClickShareListener {
        void onClickShare(int position);
    }

    public FormItemAdapter(List<Form> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.form_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Form form = data.get(position);
        holder.titleView.setText(form.getTitle());
        holder.endDateView.setText("截止：" + form.getEndDate());
        // GONE, not INVISIBLE, so the badge takes no space on cards for optional forms.
        holder.requiredView.setVisibility(form.isRequired() ? View.VISIBLE : View.GONE);
        holder.feedBackView.setText("已反馈 " + form.getFeedBackCount());
        // Status 1 gives the fill-in label; any other value, 0 included, gives the view label.
        holder.buttonView.setText(form.getStatus() == 1 ? "去填写" : "查看");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.onClickButtonListener = listener;
    }

    public void setOnClickShareListener(OnClickShareListener listener) {
        this.onClickShareListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView endDateView;
        TextView requiredView;
        TextView feedBackView;
        TextView buttonView;

        MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.form_title_view);
            endDateView = itemView.findViewById(R.id.form_end_date_view);
            requiredView = itemView.findViewById(R.id.form_required_view);
            feedBackView = itemView.findViewById(R.id.form_feedback_view);
            buttonView = itemView.findViewById(R.id.form_button_view);
            buttonView.setOnClickListener(v -> {
                // The position is passed on unchecked; during a removal it can be
                // RecyclerView.NO_POSITION.
                if (onClickButtonListener != null) onClickButtonListener.onClickButton(getAdapterPosition());
            });
            itemView.findViewById(R.id.form_share_view).setOnClickListener(v -> {
                if (onClickShareListener != null) onClickShareListener.onClickShare(getAdapterPosition());
            });
        }
    }
}

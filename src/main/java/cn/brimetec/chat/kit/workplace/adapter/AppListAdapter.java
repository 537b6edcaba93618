/*
 * RecyclerView adapter over a caller-owned list of AppView entries, each row showing name, icon
 * and an action label set by the adapter's mode: add_app gives the add label, any other mode the
 * remove label. updateData, removeItem and insertItem change the list in place, each followed by
 * the matching notify call. Row taps are reported by adapter position to an optional listener.
 */
package cn.brimetec.chat.kit.workplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.channel.server.AppView;

import java.util.List;

/**
 * 应用管理列表：add_app 点击添加，delete_app 点击移除
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {
    public static final int add_app = 1;
    public static final int delete_app = 2;
    /**
     * Shared with the caller, who sees every change made here and can read it back through
     * getData.
     */
    private final List<AppView> data;
    private final Context context;
    /**
     * Fixed at construction and only compared with add_app.
     */
    private final int type;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    public AppListAdapter(List<AppView> data, Context context, int type) {
        this.data = data;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.workplace_app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppView app = data.get(position);
        holder.titleView.setText(app.getName());
        holder.imageView.setImageResource(app.getImageRes());
        holder.actionView.setText(type == add_app ? "添加" : "移除");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<AppView> getData() {
        return data;
    }

    public void updateData(List<AppView> newData) {
        // If newData is this same list, clear empties it before addAll runs, leaving the list
        // empty.
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(AppView app) {
        // contains relies on AppView.equals, so a duplicate is skipped without any notify call.
        if (data.contains(app)) return;
        data.add(app);
        notifyItemInserted(data.size() - 1);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView actionView;

        MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.app_title_view);
            imageView = itemView.findViewById(R.id.app_image_view);
            actionView = itemView.findViewById(R.id.app_action_view);
            itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while the item is being removed or before layout; taps in
                // that state are ignored.
                if (onRecyclerItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onRecyclerItemClickListener.onRecyclerItemClick(getAdapterPosition());
                }
            });
        }
    }
}

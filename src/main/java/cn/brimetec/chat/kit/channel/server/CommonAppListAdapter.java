/*
 * Displays Application items in a RecyclerView, each as a title and an icon loaded by Glide. A tap
 * goes to the registered item listener if one is set. Otherwise the app type decides the action:
 * "Applet" opens a uni app by its app name, "addapp" starts AddAppActivity, and "H5" opens the web
 * view at its adapted URL; any other type shows a toast. The adapter works on the caller's own
 * list.
 */
package cn.brimetec.chat.kit.channel.server;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.workplace.AddAppActivity;
import cn.brimetec.chat.kit.workplace.AppUtils;
import cn.brimetec.chat.kit.workplace.vo.Application;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommonAppListAdapter extends RecyclerView.Adapter<CommonAppListAdapter.MyViewHolder> {
    private List<Application> data;
    /**
     * When set, it replaces the built-in type dispatch entirely.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private Context context;

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(Application app);
    }

    /**
     * Keeps the caller's list itself, so clearData, addData and updateData change that list. addData
     * and updateData notify the adapter; updateData replaces the list's content.
     */
    public CommonAppListAdapter(List<Application> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.channel_serve_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the title and icon of the item it
        // last showed.
        if(data.get(position)==null) return;
        holder.titleView.setText(data.get(position).getDisplayName());
        // Glide loads the icon asynchronously and shows avatar_def when loading fails.
        Glide.with(context)
                .load(data.get(position).getAppPhoneIcon())
                .error(R.mipmap.avatar_def)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.app_title_view);
            imageView = itemView.findViewById(R.id.app_image_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerItemClickListener != null) {
                        // The listener receives the entry as stored, which may be null.
                        onRecyclerItemClickListener.onRecyclerItemClick(data.get(getAdapterPosition()));
                    } else {
                        int adapterPosition = getAdapterPosition();
                        if (data.get(adapterPosition) != null) {
                            // Any exception from the dispatch is caught and printed; for example,
                            // a null app type makes equals throw, so the tap does nothing.
                            try {
                                // Matches are exact and case-sensitive, so a value such as
                                // "applet" falls through to the toast.
                                if (data.get(getAdapterPosition()).getAppType().equals("Applet")) {
                                    String appId = data.get(adapterPosition).getAppName();
                                    // The app name is used as the uni app id.
                                    AppUtils.openUniApp(context, appId,null);
                                    return;
                                }else if(data.get(getAdapterPosition()).getAppType().equals("addapp")){
                                    Intent intent = new Intent(context, AddAppActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }else if(data.get(getAdapterPosition()).getAppType().equals("H5")){
                                    // The app name becomes the page title and getWindowsAdaptUrl
                                    // supplies the address.
                                    WfcWebViewActivity.loadUrl(getContext(), data.get(adapterPosition).getAppName(), data.get(adapterPosition).getWindowsAdaptUrl());
                                    return;
                                }else{
                                    Toast.makeText(getContext(), "功能正在开发", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Null entries show the same toast as unknown types.
                            Toast.makeText(getContext(), "功能正在开发", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            });
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    public List<Application> getData() {

        return data;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void setData(List<Application> data) {

        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void clearData() {

        // Does not notify, unlike addData and updateData, so the RecyclerView keeps showing old
        // rows until notified.
        data.clear();
    }

    public void addData(Application app) {
        data.add(app);
        // The new item is always last; for example, with a list of size 4 after the add, the
        // notification is for position 3.
        notifyItemInserted(data.size() - 1);
    }

    public void updateData(List<Application> newData) {
        // Copies newData into the existing list rather than keeping newData, so the list passed to
        // the constructor changes as well.
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }
}

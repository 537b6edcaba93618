/*
 * Builds and shows a popup menu from a JSON array whose objects carry "label", "url" and "type".
 * The constructor inflates the container and, for a non-empty array, fills it through setSubMenu
 * and creates the PopupWindow. The caller then shows it anchored below a view or above a parent
 * view. For a UNI_KEY entry, a click looks up an Application in ApplicationModel.applicationMap by
 * its url. Any other entry becomes an H5 Application. The click opens it as a uni app or a web
 * page, or shows a toast, and always dismisses the menu.
 */
package cn.brimetec.chat.kit.popper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.channel.server.AppModel;
import cn.brimetec.chat.kit.workplace.AppUtils;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.vo.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopMenus  {
	/**
	 * 菜单项集合
	 */
	private JSONArray jsonArray;
	/**
	 * 针对显示列表的布局 存放每一个菜单项
	 */
	private LinearLayout listView;
	
	/**
	 * Inflated root of the popup; it holds listView and is the window's content.
	 */
	private View containerView;

	/**
	 * Created only when the array has at least one item; until then it stays null.
	 */
	private PopupWindow popupWindow;

	/**
	 * popupwindow的Height和Width，为0时自适应内容
	 */
	private int height;
	/**
	 * A value of 0 becomes WRAP_CONTENT; e.g. width 300, height 0 gives a 300 px wide window whose
	 * height fits its items.
	 */
	private int width;

	private Context context;
	
	public PopMenus(Context mContext,JSONArray jsonArray, int aWidth,

					int aHeight) {
		context = mContext;
		this.jsonArray = jsonArray;
	
		this.width = aWidth;
		this.height = aHeight;
		LayoutInflater inflater = LayoutInflater.from(context);
		containerView = inflater.inflate(R.layout.pop_menus, null);
		containerView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		listView = containerView
				.findViewById(R.id.layout_subcustommenu);
		// If a JSONException stops setSubMenu partway, the window is still created with the items
		// added before the bad entry.
		if (jsonArray.length() > 0) {  //判断菜单项数量 大于0则加载菜单
			try {
				setSubMenu();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			listView.setFocusableInTouchMode(true);
			listView.setFocusable(true);
			popupWindow = new PopupWindow(containerView,
					width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
							: width,
					height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
							: height);
		}

	}

	public void showAsDropDown(View anchor) {
		// With a background drawable set, touches outside the window can dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.showAsDropDown(anchor);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// update applies the outside-touch and focus settings made after the window was shown.
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { // 隐藏时监听
					@Override
					public void onDismiss() {
					}
				});
	}

	/* 那个showAtLocation是指在指定位置创建 */
	public void showAtLocation(View parent) {
		int[] location = new int[2];
		containerView.measure(0, 0);
		/* 获取parent在屏幕上的坐标 */
		parent.getLocationOnScreen(location);
		// The parent's left edge on screen, used with LEFT gravity to align the popup's left edge
		// with it.
		int x = location[0];
		// Distance from the parent's top to the bottom of the root view; e.g. root height 1920 and
		// parent top 1500 give y = 420, so with BOTTOM gravity the popup's bottom sits at the
		// parent's top edge.
		int y = parent.getRootView().getHeight() - location[1];
		popupWindow
				.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, x, y);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Applies the background, outside-touch and focus settings changed after showing.
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { // 隐藏时监听

			@Override
			public void onDismiss() {              //隐藏时调用的方法
			}
		});

	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	void setSubMenu() throws JSONException {
		// Clearing first stops a repeated call from adding the items twice.
		listView.removeAllViews();        //清空之前加入的菜单项
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			LinearLayout itemLinearlayout = (LinearLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.pop_menu_item, null);
			containerView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 87, 1.0f));
			itemLinearlayout.setFocusable(true);
			final TextView  tv = itemLinearlayout
					.findViewById(R.id.pop_item_textView);   //获取具体的pop_item_textview的子菜单
			Application app = null;
			// For UNI_KEY entries this is the application id; for others it is the page URL.
			final String appId = jsonObj.getString("url");
			if (jsonObj.getString("type").equals(AppModel.UNI_KEY)) {
				// Yields null when the id is not in the map, and a click then shows a toast
				// instead of opening anything.
				app = ApplicationModel.applicationMap.get(appId);

			} else {
				// Entries of any other type become an H5 application that uses the label as title
				// and the url as page address.
				app = new Application();
				app.setDisplayName(jsonObj.getString("label"));
				app.setAppType("H5");
				app.setPhoneAppUrl(appId);


			}
			tv.setText(jsonObj.getString("label"));
			// A final copy, so that the click listener can capture it.
			final Application finalApp = app;
			itemLinearlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {      //对的相应的子菜单项设置点击事件
					if (finalApp != null) {
						try {
                            // Any exception here, including a null app type, is caught below and
                            // reported with a failure toast.
                            if(finalApp.getAppType().equals("Applet")) {
								String appName = finalApp.getAppName();
								AppUtils.openUniApp(context, appName, null);
                            }
							else if(finalApp.getAppType().equals("H5")){
								WfcWebViewActivity.loadUrl(v.getContext(), finalApp.getDisplayName(), finalApp.getPhoneAppUrl());
							}
                            else {
								Toast.makeText(v.getContext(), "功能正在开发", Toast.LENGTH_SHORT).show();
							}
						}catch (Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(v.getContext(), "打开失败", Toast.LENGTH_SHORT).show();
                        }
					} else {  //未找到对应的应用
						Toast.makeText(v.getContext(), "功能正在开发", Toast.LENGTH_SHORT).show();
					}
					// Runs after every click, whether the app opened, failed or was missing.
					dismiss();
				}
			});
			listView.addView(itemLinearlayout);
		}
		// Shown only after all items are added.
		listView.setVisibility(View.VISIBLE);
	}

}

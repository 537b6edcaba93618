/*
 * Parcelable pair of an AppView list and a string key list, so one tab's apps can be passed in a
 * Bundle or Intent.
 */
package cn.brimetec.chat.kit.workplace.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brimetec.chat.kit.channel.server.AppView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个标签页的应用：应用入口及其分类 key
 */
public class AppViewList implements Parcelable {
    private List<AppView> appViews;
    private List<String> keyList;

    public AppViewList(List<AppView> appViews, List<String> keyList) {
        this.appViews = appViews;
        this.keyList = keyList;
    }

    protected AppViewList(Parcel in) {
        // Reads must follow the order of writeToParcel: the app list first, then the keys.
        appViews = in.readArrayList(AppView.class.getClassLoader());
        keyList = in.createStringArrayList();
    }

    public List<String> getKeyList() {
        return keyList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList needs each AppView to be a type Parcel can write, such as a Parcelable or
        // Serializable.
        dest.writeList(appViews);
        dest.writeStringList(keyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppViewList> CREATOR = new Creator<AppViewList>() {
        @Override
        public AppViewList createFromParcel(Parcel in) {
            return new AppViewList(in);
        }

        @Override
        public AppViewList[] newArray(int size) {
            return new AppViewList[size];
        }
    };
}

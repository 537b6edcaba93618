/*
 * Profile record of the app server's user, passed between screens as a Parcelable. Most fields are
 * plain strings. extInfo keeps extra attributes as JSON text, which getExtInfoObject parses into a
 * map and setExtInfoObject rewrites from one. Parcel writing and reading go through the nine
 * fields in one fixed order, with deptRole nested as a Role.
 */
package cn.brimetec.chat.kit.user.uservo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The SNS user of the app server (GET/PUT /sns/user). extInfo is a JSON object text, e.g. {"intro": "..."}.
 */
public class User implements Parcelable {
    private String id;
    private String userName;
    private String nickName;
    private String avatar;
    private String cellphone;
    private String email;
    private String positions;
    private String extInfo;
    private Role deptRole;

    public User() {
    }

    /**
     * Must mirror writeToParcel field for field. The Role class loader lets readParcelable find
     * Role's CREATOR.
     */
    protected User(Parcel in) {
        id = in.readString();
        userName = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        cellphone = in.readString();
        email = in.readString();
        positions = in.readString();
        extInfo = in.readString();
        deptRole = in.readParcelable(Role.class.getClassLoader());
    }

    /**
     * Returns a new map on every call, so changes to it do not touch extInfo until passed to
     * setExtInfoObject. Null, empty or JSON null text gives an empty map. Gson turns JSON numbers
     * into Double here, so 3 becomes 3.0.
     */
    public Map<String, Object> getExtInfoObject() {
        Map<String, Object> map = TextUtils.isEmpty(extInfo) ? null
                : new Gson().fromJson(extInfo, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }

    public void setExtInfoObject(Map<String, Object> map) {
        // A map {intro=hi} becomes {"intro":"hi"}. The whole text is replaced, so keys absent from
        // the map are dropped.
        extInfo = new Gson().toJson(map);
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPositions() {
        return positions;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public Role getDeptRole() {
        return deptRole;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(cellphone);
        dest.writeString(email);
        dest.writeString(positions);
        dest.writeString(extInfo);
        // A null deptRole is written as null and read back as null.
        dest.writeParcelable(deptRole, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

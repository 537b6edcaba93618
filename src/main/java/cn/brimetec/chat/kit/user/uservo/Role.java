/*
 * Holds a role id and name, read-only after construction and passable through Parcels; User
 * carries one as its deptRole. The Parcel constructor reads id and then roleName, matching
 * writeToParcel's order.
 */
package cn.brimetec.chat.kit.user.uservo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department role of an SNS user, as the app server sends it: {"id", "roleName"}.
 */
public class Role implements Parcelable {
    private String id;
    private String roleName;

    /**
     * Leaves both fields null, and the class has no setters that fill them later.
     */
    public Role() {
    }

    protected Role(Parcel in) {
        id = in.readString();
        roleName = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}

// Stand-in for the IM client SDK's user profile.
package cn.wildfirechat.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
    public String mobile;
    public String email;

    public UserInfo() {
    }

    public UserInfo(String uid) {
        this.uid = uid;
    }
}

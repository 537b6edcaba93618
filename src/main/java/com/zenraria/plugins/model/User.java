/*
 * Immutable snapshot of four fields of a UserInfo, copied at construction.
 */
package com.zenraria.plugins.model;

import cn.wildfirechat.model.UserInfo;

/**
 * The logged-in IM user as handed to a mini-program.
 */
public class User {
    private String id;
    private String name;
    private String displayName;
    private String portrait;

    /**
     * A null userInfo throws here; later changes to that UserInfo don't reach this object.
     */
    public User(UserInfo userInfo) {
        this.id = userInfo.uid;
        this.name = userInfo.name;
        this.displayName = userInfo.displayName;
        this.portrait = userInfo.portrait;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPortrait() {
        return portrait;
    }
}

// Stand-in for the IM client SDK's channel profile.
package cn.wildfirechat.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public String channelId;
    public String name;
    public String portrait;
    public String desc;
    public String owner;
    public String extra;
    public long updateDt;
}

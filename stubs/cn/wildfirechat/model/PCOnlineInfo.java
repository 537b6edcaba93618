// Stand-in for the IM client SDK's record of a signed-in PC client.
package cn.wildfirechat.model;

public class PCOnlineInfo {
    public String clientId;
    public int platform;
    public long timestamp;

    public String getClientId() {
        return clientId;
    }
}

// Stand-in for the IM client SDK's connection status values.
package cn.wildfirechat.client;

public final class ConnectionStatus {
    public static final int ConnectionStatusUnconnected = 0;
    public static final int ConnectionStatusConnected = 1;

    private ConnectionStatus() {
    }
}

// Stand-in for the uni runtime's JS callback handed to a module method (the runtime passes the value to JS).
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}

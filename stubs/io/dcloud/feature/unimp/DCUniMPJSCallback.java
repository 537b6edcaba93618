// Stand-in for the uni mini-program runtime's JS callback: the answer a host gives to a mini-program event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}

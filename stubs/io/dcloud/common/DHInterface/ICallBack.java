// Stand-in for the uni mini-program runtime's callback interface (io.dcloud.common.DHInterface.ICallBack).
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}

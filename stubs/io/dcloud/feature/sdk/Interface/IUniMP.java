// Stand-in for the uni mini-program runtime's handle of an opened mini-program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();
}

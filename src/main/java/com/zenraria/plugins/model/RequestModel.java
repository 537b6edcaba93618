package com.zenraria.plugins.model;

import java.util.Map;

/**
 * A rest call from a mini-program: the path under the app server, query parameters (GET/DELETE),
 * the POST body (mapVo) and the PUT body (mapSVo).
 */
public class RequestModel {
    private String url;
    private Map<String, String> params;
    private Map<String, Object> mapVo;
    private Map<String, String> mapSVo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, Object> getMapVo() {
        return mapVo;
    }

    public void setMapVo(Map<String, Object> mapVo) {
        this.mapVo = mapVo;
    }

    public Map<String, String> getMapSVo() {
        return mapSVo;
    }

    public void setMapSVo(Map<String, String> mapSVo) {
        this.mapSVo = mapSVo;
    }
}

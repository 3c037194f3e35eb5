package com.brisatix.route;

/**
 * What a route answers when it has done its work: a code ("200" for success) and optional data,
 * the counterpart of RouteError.
 */
public class RouteResponse {

    public String code;
    public Object data;

    public RouteResponse(String code, Object data) {
        this.code = code;
        this.data = data;
    }

    public static RouteResponse applySuccess() {
        return new RouteResponse("200", null);
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RouteResponse{code=" + code + ", data=" + data + "}";
    }
}

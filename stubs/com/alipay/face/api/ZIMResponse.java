// Plain stand-in of the Alipay face-check SDK (host) for this project: the outcome of a face check
// (1000 passed, 1001 system error, 1003 cancelled by the user, 2002 network error, 2006 face not matched).
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse() {
    }

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}

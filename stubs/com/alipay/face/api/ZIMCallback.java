// Plain stand-in of the Alipay face-check SDK (host) for this project: receives a face check's outcome.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

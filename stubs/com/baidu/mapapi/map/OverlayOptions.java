// Plain stand-in of the Baidu map SDK (host) for this project: what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}

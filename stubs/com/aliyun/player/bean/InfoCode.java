// Plain stand-in of the Aliyun player SDK (host) for this project: kinds of playback news.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition, AutoPlayStart, LoopingStart
}

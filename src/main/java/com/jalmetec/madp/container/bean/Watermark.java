package com.jalmetec.madp.container.bean;

/**
 * 页面传入的图片水印（mark 参数）
 */
public class Watermark {
    private String content;
    private int fontSize;
    private String color;
    private int pointX;
    private int pointY;

    public String getContent() {
        return content;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getColor() {
        return color;
    }

    public int getPointX() {
        return pointX;
    }

    public int getPointY() {
        return pointY;
    }
}

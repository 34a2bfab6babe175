/*
 * Carries one watermark's settings for a taken photo. There are no setters, so a model stays as
 * built: the constructor sets the text, its size and colour string, and the two position
 * percentages.
 */
package com.belnevex.imageloader.model;

import android.graphics.Bitmap;

/**
 * Watermark for a taken photo: a text (content, size, colour string) or a logo (bitmap, scale p),
 * placed at x and y, each a percentage of the free width and height.
 */
public class MarkModel {
    private String content;
    private int textSize;
    private String colorStr;
    private int x;
    private int y;
    private Bitmap logo;
    private float p;

    public MarkModel(String content, int textSize, String colorStr, int x, int y) {
        this.content = content;
        this.textSize = textSize;
        this.colorStr = colorStr;
        this.x = x;
        this.y = y;
    }

    public String getContent() {
        return content;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getColorStr() {
        return colorStr;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public float getP() {
        return p;
    }
}

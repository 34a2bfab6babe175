/*
 * Holds an int and a title string as a plain data pair. The values are set either through the
 * two-argument constructor or through the setters after default construction.
 */
package com.jalmetec.madp.framework.util.common;

/**
 * 应用实体类
 * 
 */
public class AppletEntity {
	private int bitmap;
	private String title;

	public AppletEntity() {
		super();
	}

	public int getBitmap() {
		return bitmap;
	}

	public String getTitle() {
		return title;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public AppletEntity(int bitmap, String title) {
		super();
		this.bitmap = bitmap;
		this.title = title;
	}

}

/*
 * Static store for media picker state shared across the whole process: selected items, preview
 * items, final results, the folder list and the current folder. Each set method clears its target
 * list and then copies the given items in, so a call replaces the contents. Getters return the
 * live lists themselves, so any change a caller makes is seen by every other user. Only the
 * selected-media methods are synchronized.
 */
package com.luck.picture.lib.manager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用于管理照片数据源
 */

public final class SelectedManager {

    /**
     * Insertion order is kept and the add methods do not filter duplicates; the first element
     * decides getSelectedMimeType.
     */
    private final static ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    private final static ArrayList<LocalMedia> previewMedia = new ArrayList<>();

    private final static ArrayList<LocalMedia> resultMedia = new ArrayList<>();

    private final static ArrayList<LocalMediaFolder> folders = new ArrayList<>();

    private static LocalMediaFolder currentFolder;

    //设置文件夹列表
    public static void setFolders(List<LocalMediaFolder> folders) {
        // A null argument leaves the current folders in place instead of clearing them.
        if (folders != null) {
            clearFolders();
            SelectedManager.folders.addAll(folders);
        }
    }

    public static synchronized void addSelectedMedias(ArrayList<LocalMedia> newMedias){
        selectedMedia.addAll(newMedias);
    }

    //设置最终结果
    public static void setResultMedia(ArrayList<LocalMedia> resultMedia) {
        // As with folders, passing null keeps the previous results.
        if (resultMedia != null) {
            clearResultMedia();
            SelectedManager.resultMedia.addAll(resultMedia);
        }
    }

    public static synchronized void addSelectedMedia(LocalMedia media){
        selectedMedia.add(media);
    }

    public static void setPreviewMedia(ArrayList<LocalMedia> previewMedia) {
        clearPreviewMedia();
        SelectedManager.previewMedia.addAll(previewMedia);
    }

    public static void clearFolders(){
        // The size check only skips clear on an empty list; either way the list ends up empty.
        if(folders.size() > 0){
            folders.clear();
        }
    }

    public static void clearResultMedia() {
        if (resultMedia.size() > 0) {
            resultMedia.clear();
        }
    }

    public static void clearPreviewMedia(){
        if(previewMedia.size() > 0){
            previewMedia.clear();
        }
    }

    public static synchronized void clearSelectedMedia(){
        if(selectedMedia.size() > 0){
            selectedMedia.clear();
        }
    }

    public static ArrayList<LocalMediaFolder> getFolders(){
        return folders;
    }

    public static LocalMediaFolder getCurrentFolder(){
        return currentFolder;
    }

    public static ArrayList<LocalMedia> getResultMedia() {
        return resultMedia;
    }

    public static int getSelectedCount(){
        return selectedMedia.size();
    }

    public static ArrayList<LocalMedia> getPreviewMedia(){
        return previewMedia;
    }

    /**
     * The lock covers only handing out the reference; iterating or changing the returned list
     * afterwards happens outside it.
     */
    public static synchronized ArrayList<LocalMedia> getSelectedMedia(){
        return selectedMedia;
    }

    public static String getSelectedMimeType(){
        // Returns an empty string when nothing is selected; with, say, an image and a video
        // selected in that order, it returns the image's mime type.
        return selectedMedia.size() > 0 ? selectedMedia.get(0).getMimeType():"";
    }

    public static void setCurrentFolder(LocalMediaFolder folder){
        currentFolder = folder;
    }

}

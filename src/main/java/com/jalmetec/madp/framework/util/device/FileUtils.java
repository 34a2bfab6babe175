/*
 * Static java.io.File helpers that check whether a path exists and create a directory and an empty
 * file inside it.
 */
package com.jalmetec.madp.framework.util.device;

import java.io.File;

public class FileUtils {
	public static boolean isExist(String savePath){		
		boolean flag = false;
		File file = new File(savePath);		
		if (file.exists()){
			flag = true;
		}		
		return flag;	
	}
	
	/** 
	 * 创建目录和文件
	 * @param directoryPath
	 *            存放文件的目录
	 * @param fileName
	 *            文件名称
	 * @return 生成文件
	 */
	public static File makeFilePath(String directoryPath, String fileName) {
		File file = null;
			
		makeRootDirectory(directoryPath);
		try {
			// directoryPath is concatenated directly, so it must end with a separator, e.g.
			// "/sdcard/app/" + "a.txt"; on an I/O failure the File object is still returned.
			file = new File(directoryPath + fileName);
			if (!file.exists())
				file.createNewFile();				
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		return file;
	}

	/**
	 * 创建目录
	 * 
	 * @param filePath
	 */
	public static void makeRootDirectory(String filePath) {
		File file = null;
		
		try {
			file = new File(filePath);
			if (!file.exists()) {
				// mkdir creates only the last path level, so the parent directory must already
				// exist.
				file.mkdir();
			}
		} catch (Exception e) {
			
		}
	}
}

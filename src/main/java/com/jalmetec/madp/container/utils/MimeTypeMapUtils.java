/*
 * Resolves MIME types for URLs and local paths, and opens HTTP streams. getMimeType tries a ".js"
 * substring test first, then an extension lookup in the smtt MimeTypeMap via
 * getFileExtensionFromUrl, and finally a network request that reads the Content-Type header.
 * getFileStream prefixes relative paths with the RPC gateway and returns an open stream or null.
 */
package com.jalmetec.madp.container.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.jalmetec.madp.network.config.RpcConfig;
import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class MimeTypeMapUtils {



	//检查文件类型
	//联网检查
	public static String CheckFileTypeURL(String path) {
		String type = "";

		if (path != null && !path.equals("")) {

			try {
				URL url = new URL(path);

				URLConnection conn = url.openConnection();

				// Reading the header fields makes the request. Any failure, including a missing
				// Content-Type header, is caught and leaves the result empty.
				Map<String, List<String>> headers = conn.getHeaderFields();

				List<String> contentType = headers.get("Content-Type");

				// Drops parameters, so "text/html; charset=utf-8" becomes "text/html"; any
				// javascript type is then normalized to "text/javascript".
				type = contentType.get(0).split(";")[0].trim();

				if (type.contains("javascript")) {
					type = "text/javascript";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return type;
	}

    //得到文件的扩展名
    public static String getFileExtensionFromUrl(String url) {
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            // A '#' or '?' at index 0 is not stripped, because the tests require a position above
            // 0. Example: "a/b/File.JS?v=1#top" becomes "file.js" and returns "js"; a name without
            // a dot returns "".
            int fragment = url.lastIndexOf('#');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');

            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1)
                            : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

	public static InputStream getFileStream(String path){
		InputStream inputStream = null;
		if(!path.startsWith("http")){
			path = RpcConfig.RPC_GW+path;//网关URL
		}
		URL url;
		try {
			url = new URL(path);//转化为 URL 类句柄
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();//打开连接
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			// The caller owns the returned stream and must close it; the only timeout set is a
			// five-second connect timeout.
			inputStream = conn.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}


	/**
	 * 获取uri的mimeType
	 *
	 * @param uri
	 * @return
	 */
	public static String getMimeType(Uri uri) {
		String fileType = "";

		// 根据真实路径判断
		String path = uri.getPath();
		if(path.contains(".js")){
			fileType = "text/javascript";
			return fileType;
		}


		fileType =  getMimeTypeFromUrl(uri.toString());



		//根据真实路径无法判断，则联网判断
		if(TextUtils.isEmpty(fileType)){
			fileType = MimeTypeMapUtils.CheckFileTypeURL(uri.toString());
		}

		return fileType;
	}

	/**
	 * 获取mimeType
	 *
	 * @param extension
	 * @return
	 */
	public static String getMimeTypeFromExtension(String extension) {

		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	/**
	 * 获取mimeType
	 *
	 * @param Url url or 本地路径 or uri.toString()
	 * @return
	 */
	public static String getMimeTypeFromUrl(String Url) {
		String fileType = "";
		fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMapUtils.getFileExtensionFromUrl(Url));
		return fileType;
	}


}

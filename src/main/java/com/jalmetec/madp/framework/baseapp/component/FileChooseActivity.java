/*
 * Lets the user browse folders under a root directory and pick one document, image or archive
 * file. onCreate resolves the root, loads its listing into fileList and binds it to the list.
 * MyAdapter renders whatever fileList currently holds, so each navigation step only replaces
 * fileList and notifies the adapter. Tapping a folder pushes its path onto pathHistory, and the
 * back row pops it through goBack. Tapping a file hands its path to AirspaceUtil.airspaceResult
 * and closes the activity. Each row is a map with type, path and name keys, plus an icon resource
 * for folder and back rows.
 */
package com.jalmetec.madp.framework.baseapp.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.baseapp.baseactivity.FrmBaseActivity;
import com.jalmetec.madp.framework.util.common.AirspaceUtil;
import com.jalmetec.madp.framework.util.io.FileSorter;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.framework.util.reflect.ResManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileChooseActivity extends FrmBaseActivity {
	private ListView listView;
	/**
	 * Replaced as a whole on each navigation step; the adapter and the click listener both index
	 * the current list by position.
	 */
	private List<Map<String, Object>> fileList;
	private MyAdapter adapter;
	// 存储浏览路径至历史列表
	private ArrayList<String> pathHistory;
	// 根目录
	private String rootDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.frm_localfilelist_activity);
		// 设置title
		setPageTitle(this.getString(R.string.file_local));
		// 存储浏览路径
		pathHistory = new ArrayList<String>();
		// 初始化根路径
		rootDir = getIntent().getStringExtra("rootPath");
		// The rootPath extra is optional; without it, as when started from startFromFragment, the
		// external storage path is used. If that is empty too, the list stays empty and a toast is
		// shown.
		if (TextUtils.isEmpty(rootDir)) {
			rootDir = Environment.getExternalStorageDirectory().getPath();
		}
		if(!TextUtils.isEmpty(rootDir)){
			fileList = loadFiles(rootDir);
		}else{
			fileList = new ArrayList<Map<String, Object>>();
			showToast(getString(R.string.file_no_sdcard));
		}
		
		// 初始化listView
		listView = (ListView) findViewById(ResManager.getIdInt("lv"));
		// 设置adpter
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		// 设置点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Any exception while handling a tap, such as a row with no type or path
					// entry, closes the activity.
					if (fileList.get(position).get("type").equals("dir")) {
						String path = fileList.get(position).get("path").toString();
						// 存储当前路径至历史列表
						pathHistory.add(path);
						// 加载该路径下文件列表
						fileList = loadFiles(path);
						adapter.notifyDataSetChanged();
					} else if (fileList.get(position).get("type").equals("back")) {
						// 加载后退列表项 每次返回上一级文件夹
						goBack();
					} else {
						// 文件点击
						String path = fileList.get(position).get("path").toString();
						// The chosen path goes to AirspaceUtil.airspaceResult with the page's
						// activity before this activity finishes.
						AirspaceUtil.airspaceResult(pageControl.getActivity(),path);
						finish();
					}
				} catch (Exception e) {
					finish();
				}
			}
		});
	}

	/**
	 * 返回上一级文件夹
	 */
	public void goBack() {
		// Example: from the root, open A and then B, so the history is [A, B]. Back loads A and
		// leaves [A]; back again loads rootDir and leaves []; a third back finishes the activity.
		if (pathHistory.size() == 0) {
			this.finish();
			return;
		} else if (pathHistory.size() == 1) {
			fileList = loadFiles(rootDir);
		} else {
			// With two or more entries the last one is the folder on screen, so the entry at size
			// minus 2 is its parent.
			fileList = loadFiles(pathHistory.get(pathHistory.size() - 2));
		}
		// 移出当前路径并刷新列表
		if (pathHistory.size() > 0) {
			pathHistory.remove(pathHistory.size() - 1);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载文件夹下所有文件列表（包括文件夹和文件）
	 * 
	 * @param pathStr
	 *            欲加载文件列表路径
	 * @return 文件Map列表
	 */
	private List<Map<String, Object>> loadFiles(String pathStr) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// 获取文件列表,排序
		List<File> fileList = FileSorter.sortByName(pathStr);
		// An empty path yields a single folder row that points at rootDir, instead of a listing.
		if (pathStr.equals("")) {
			// 初始化第一次参数（根目录）
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type", "dir");
			map.put("path", rootDir);
			map.put("name", getString(R.string.file_sdcard));
			map.put("icon", R.mipmap.img_fc_sdcard);
			list.add(map);
		} else {
			// 后退功能项
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type", "back");
			map.put("path", "");
			map.put("name", pathStr.equals(rootDir) ? getString(R.string.file_sdcard) : new File(pathStr).getName());
			map.put("icon", R.mipmap.img_fc_back);
			list.add(map);
			for (File file : fileList) {
				//有文件夹
				if (file.isDirectory()) {
					// Folders whose names start with a dot are skipped.
					if (file.getName().startsWith(".")) {
						continue;
					}
					Map<String, Object> dirEntry = new HashMap<String, Object>();
					dirEntry.put("type", "dir");
					dirEntry.put("path", file.getAbsolutePath());
					dirEntry.put("name", file.getName());
					dirEntry.put("icon", R.mipmap.img_file);
					list.add(dirEntry);
				} else {
					// 只保留指定类型的文件
					if ((file.getName().startsWith("."))
							|| !(file.getAbsolutePath().endsWith("pdf")
									|| file.getAbsolutePath().endsWith("doc")
									|| file.getAbsolutePath().endsWith("docx")
									|| file.getAbsolutePath().endsWith("xls")
									|| file.getAbsolutePath().endsWith("xlsx")
									|| file.getAbsolutePath().endsWith("ppt")
									|| file.getAbsolutePath().endsWith("pptx")
									|| file.getAbsolutePath().endsWith("png")
									|| file.getAbsolutePath().endsWith("zip")
									|| file.getAbsolutePath().endsWith("rar")
									|| file.getAbsolutePath().endsWith("jpg")
									|| file.getAbsolutePath().endsWith("jpeg"))) {
						// Reached for files whose names start with a dot and for files whose
						// absolute path ends with none of the listed suffixes. The match is
						// case-sensitive and needs no dot, so photo.JPG is dropped while a name
						// ending in xpdf is kept.
						continue;
					} else {
						Map<String, Object> fileEntry = new HashMap<String, Object>();
						fileEntry.put("type", "file");
						fileEntry.put("path", file.getAbsolutePath());
						fileEntry.put("name", file.getName());
						// File rows carry no icon key, so getView draws their icon with
						// FileUtil.getImgByFileName from the file name.
						list.add(fileEntry);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Adapter类
	 * 
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's current fileList on every call, which is why reassigning that
			// field and calling notifyDataSetChanged refreshes the list.
			return fileList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder kept in the view's tag and skip the findViewById
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.frm_localfilelist_adapter, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.fc_img);
				holder.titleView = (TextView) convertView.findViewById(R.id.fc_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String title = (String) fileList.get(position).get("name");
			if (fileList.get(position).containsKey("icon")) {
				holder.iconView.setImageResource((Integer) fileList.get(position).get("icon"));
			} else {
				Bitmap bitmap = FileUtil.getImgByFileName(FileChooseActivity.this, title);
				holder.iconView.setImageBitmap(bitmap);
			}
			holder.titleView.setText(title);
			return convertView;
		}
	}

	public final class ViewHolder {
		public ImageView iconView;
		public TextView titleView;
	}
	
	public static void startFromObject(Object object, int requestCode) {
		// Only a Fragment starts the picker; any other object is ignored.
		if(object instanceof Fragment){
			startFromFragment((Fragment) object, requestCode);
		}
	}

	public static void startFromFragment(Fragment fragment, int requestCode) {
		// No rootPath extra is added, so the picker opens at external storage; it is started for a
		// result under requestCode.
		Intent intent = new Intent(fragment.getActivity(), FileChooseActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}
}

/*
 * Shows a drop-down list of titled entries, each with an optional icon, in a PopupWindow anchored
 * below a view with its right edge lined up to the anchor's. The PopupWindow is built on the first
 * show and reused after that. IconAdapter reads titles, images, tintColor and selectedIndex from
 * the enclosing object to draw each row. Clicking an entry closes the popup and reports its index
 * to the PopClickListener; a PopChangedListener, if present, hears about show and dismiss.
 */
package com.jalmetec.madp.framework.ui.widget.popmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.util.device.DensityUtil;

public class FrmPopMenu implements  AdapterView.OnItemClickListener {

	PopupWindow popupWindow;
	View anchor;
	Activity activity;
	String[] titles;
	/**
	 * Each entry is either an Integer drawable resource id or a String loaded with Glide. Null
	 * hides every icon; otherwise rows index it by position, alongside titles.
	 */
	Object[] images;
	PopClickListener clickListener;
	PopChangedListener changedListener;

	/**
	 * Zero means getView applies no colour filter.
	 */
	int tintColor ;
	/**
	 * -1 marks no row as selected, since positions start at 0.
	 */
	int selectedIndex = -1;

	public class ViewHolder {
		public ImageView icon;
		public ImageView checkIcon;
		public TextView title;
	}

	public FrmPopMenu(Activity activity,
					  View anchor,
					  String[] titles,
					  Object[] images,
					  PopClickListener clicklistener) {
		this(activity, anchor, titles, images, -1, clicklistener);
	}

	public FrmPopMenu(Activity activity,
					  View anchor,
					  String[] titles,
					  Object[] images,
					  int selected,
					  PopClickListener clickListener) {
		this.activity = activity;
		this.anchor = anchor;
		this.titles = titles;
		this.images = images;
		this.clickListener = clickListener;
		this.selectedIndex = selected;

		if(images!=null&&images.length!=titles.length){
			try {
				throw new Exception("titles number can not match images count");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing if the popup was never created or is already hidden.
	 */
	public void dismiss(){
		if(popupWindow==null){
			return;
		}
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}

	/**
	 * 修改图标着色
	 */
	public void setTintColor(int color){
		// Applied through setColorFilter as rows are drawn, so it affects rows drawn after the
		// call.
		tintColor = color;
	}

	class IconAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titles.length;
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
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.frm_list_pop_adapter, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
				holder.title = (TextView) convertView.findViewById(R.id.tvIcon);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if ( images == null ) {
				holder.icon.setVisibility(View.GONE);
			}
			else {
				holder.icon.setVisibility(View.VISIBLE);
				if (images[position] instanceof  Integer){
					holder.icon.setImageResource((Integer) images[position]);
				}
				else if (images[position] instanceof String){
					Glide.with(activity).load((String)images[position])
							.centerCrop()
							.into(holder.icon);
				}
				if (tintColor != 0)
					holder.icon.setColorFilter(tintColor);
			}
			// Only the selected row gets blue text and a check mark; INVISIBLE keeps the mark's
			// space, so row widths don't change with selection.
			if (position == selectedIndex){
				holder.title.setTextColor(activity.getResources().getColor(R.color.text_blue));
				holder.checkIcon.setVisibility(View.VISIBLE);
			}
			else{
				holder.title.setTextColor(activity.getResources().getColor(R.color.text_black));
				holder.checkIcon.setVisibility(View.INVISIBLE);
			}

			holder.title.setText(titles[position]);

			return convertView;

		}

	}

	/**
	 * Builds a 150dp-wide white list inside a 200dp container. The margins and elevation are raw
	 * pixel values, not dp. Calling this again replaces the current popupWindow.
	 */
	public void createPopupWindow() {

		ListView listview = new ListView(activity);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(activity, 150), LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(15, 0, 15, 15);
		listview.setLayoutParams(llp);

		listview.setBackgroundColor(Color.WHITE);

		// setElevation exists only from API 21, so older devices get a flat list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			listview.setElevation(15);
		}

		listview.setAdapter(new IconAdapter());
		listview.setOnItemClickListener(this);

		LinearLayout ll = new LinearLayout(activity);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				DensityUtil.dip2px(activity, 200), ViewGroup.LayoutParams.WRAP_CONTENT
		));

		ll.addView(listview);

		// The focusable flag, outside touch and a non-null background drawable together let a tap
		// outside the popup or the back key close it.
		popupWindow = new PopupWindow(ll,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());


		// Runs on every way of closing the popup, including outside taps, so onDismiss is reported
		// even when no entry was clicked.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(changedListener!=null){
					changedListener.onDismiss(FrmPopMenu.this);
				}
			}
		});
	}
	/**
	 * Creates the popup on first use; calling show while it is already showing does nothing, and
	 * onShow is not repeated.
	 */
	public void show(){
		if(popupWindow==null){
			createPopupWindow();
		}
		if(!popupWindow.isShowing()) {
			View content = popupWindow.getContentView();
			// The content hasn't been laid out yet, so it is measured without limits to learn its
			// width. For example, a 300 px anchor and 525 px content give an x offset of -225,
			// which lines up the popup's right edge with the anchor's.
			content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			popupWindow.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);

			if (changedListener != null) {
				changedListener.onShow(FrmPopMenu.this);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The popup is closed before the click is reported, and position is the row index, which
		// matches the titles index.
		dismiss();
		if(clickListener!=null){
			clickListener.onClick(position);
		}
	}
}

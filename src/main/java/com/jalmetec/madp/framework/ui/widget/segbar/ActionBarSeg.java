/*
 * Builds a segmented tab bar from an array of titles: a row of transparent title buttons sits over
 * a row of equally sized background slots, and the first slot carries the indicator drawable.
 * Tapping a button slides the indicator to that button's slot and passes the new index to a
 * SegActionCallBack. The three-argument constructor must be used, and buildTabs must be called
 * before any click or selectTab, because buildTabs creates the indicator and the button row those
 * paths use. selectedIndex and currentX together record where the indicator currently sits.
 */
package com.jalmetec.madp.framework.ui.widget.segbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.util.device.DensityUtil;

public class ActionBarSeg extends RelativeLayout implements OnClickListener {
	private View indicator;
	private int selectedIndex;
	private String[] titles;
	private Context context;
	private LinearLayout buttonBar;
	private SegActionCallBack callBack;
	private int tabWidthPx;
	private int tabHeightDp = 28;
	private int tabHeightPx;
	private int tabWidthDp = 90;
	private float textSize = 17;
	/**
	 * Distance in pixels the indicator moves per tab. It is set equal to the tab width, so each
	 * step lands on the next slot.
	 */
	private int stepPx;
	private int textColorRes = R.color.text_blue;
	/**
	 * Horizontal pixel offset of the indicator from its laid-out position in the first slot.
	 */
	private float currentX;
	
	public ActionBarSeg(Context context, String[] titles, SegActionCallBack callBack)
	{
		super(context);
		this.context = context;
		this.callBack = callBack;
		this.titles = titles;
		selectedIndex = 0;
		Resources res = context.getResources();
		// The dimension comes back in pixels, so dividing by density gives dp; for example, 270px
		// at density 3.0 rounds to 90dp. applyTabSize later converts it back to pixels.
		tabWidthDp = Math.round(res.getDimension(R.dimen.frm_nb_tab_width) / res.getDisplayMetrics().density);
		tabHeightDp = Math.round(res.getDimension(R.dimen.frm_nb_tab_height) / res.getDisplayMetrics().density);
	}

	public ActionBarSeg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionBarSeg(Context context) {
		super(context);
	}

	private void applyTabSize()
	{
		tabWidthPx = DensityUtil.dip2px(context, tabWidthDp);
		tabHeightPx = DensityUtil.dip2px(context, tabHeightDp);
		stepPx = tabWidthPx;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tabHeightPx);
		lp.gravity = Gravity.CENTER;
		setLayoutParams(lp);
		// Only bars with one or two titles get the framed background drawable.
		if(titles.length<3)
			setBackgroundResource(R.drawable.frm_nav_tab_bg);
	}
	
	private void slideIndicator(long duration, float x0, float x1)
	{
		TranslateAnimation anim = new TranslateAnimation(x0, x1, 0, 0);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(duration);
		// Fill-after keeps the indicator drawn at the end offset while its layout position stays
		// in slot 0, which is why every offset is measured from there.
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
	}
	
	public void selectTab(int index)
	{
		float x0 = currentX;
		// The offset moves by whole tab steps from the old index; for example, with stepPx 270,
		// going from index 2 to index 0 gives 540 + (0 - 2) * 270 = 0.
		float x1 = x0 + (index - selectedIndex) * stepPx;
		slideIndicator(200, x0, x1);
		currentX = x1;
		selectedIndex = index;
		callBack.segAction(selectedIndex);
	}
	
	public ActionBarSeg buildTabs()
	{
		int len = titles.length;
		// With no titles nothing is built, and the caller receives null instead of the bar.
		if( len < 1) {
			return null;
		} 
		applyTabSize();
		buttonBar = new LinearLayout(context);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		buttonBar.setGravity(Gravity.CENTER);
		int indicatorDrawable = R.drawable.frm_nav_tab_btn_bg;
		// background slots, the first one carries the sliding indicator
		LinearLayout imageBar = new LinearLayout(context);
		imageBar.setOrientation(LinearLayout.HORIZONTAL);
		imageBar.setGravity(Gravity.CENTER);
		for (int i = 0; i < len; ++i) {
			// layout params
			LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(tabWidthPx, tabHeightPx);
			// create background slot
			View view = new View(context);
			view.setPadding(0, 0, 0, 0);
			if (i != 0){
				view.setBackgroundColor(Color.TRANSPARENT);
			} else {
				view.setBackgroundResource(indicatorDrawable);
				indicator = view;
			}
			view.setLayoutParams(lpBtn);
			imageBar.addView(view);
		} // create segs finished
		// put imageBar
		LayoutParams imagBarLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imagBarLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(imageBar, imagBarLP);
		// title buttons
		for (int i = 0; i < len; ++i) {
			// layout params
			LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(tabWidthPx, tabHeightPx);
			Button btn = new Button(context);
			btn.setPadding(0, 0, 0, 0);
			btn.setBackgroundColor(Color.TRANSPARENT);
			btn.setOnClickListener(this);
			btn.setLayoutParams(lpBtn);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			btn.setGravity(Gravity.CENTER);
			btn.setText(titles[i]);
			if(i==0)
				btn.setTextColor(Color.WHITE);
			else
				btn.setTextColor(getResources().getColor(textColorRes));
			buttonBar.addView(btn);
		}
		// put buttonBar
		addView(buttonBar, imagBarLP);
		return this;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked button is found by identity among the button row's children, and its
		// position becomes the selected index. Every other button is reset to the unselected
		// colour.
		for (int i = 0, count = buttonBar.getChildCount(); i < count; ++i) {
			View currButton = buttonBar.getChildAt(i);
			if (v == currButton) {
				selectTab(i);
				((Button)currButton).setTextColor(Color.WHITE);
			} else {
				((Button)currButton).setTextColor(getResources().getColor(textColorRes));
			}
		}
	}
}

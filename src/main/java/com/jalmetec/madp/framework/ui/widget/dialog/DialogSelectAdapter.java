/*
 * Backs a list of selectable text rows, where each row is a HashMap with a "text" value and an
 * optional "isChecked" flag held as the string "1" or "0". getView draws each row from its map.
 * When check boxes are enabled, it also shows a checked or unchecked icon with blue or black text.
 * toggleItem flips the flag in the map and repaints the tapped row at once, and the map stays the
 * source that recycled rows are redrawn from.
 */
package com.jalmetec.madp.framework.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.madp.framework.R;

import java.util.HashMap;
import java.util.List;

public class DialogSelectAdapter extends BaseAdapter {

    /**
     * The caller's list itself is kept. Toggles therefore write into the caller's maps, and the
     * caller can read the "isChecked" values back.
     */
    private List<HashMap<String, Object>> items;

    private LayoutInflater inflater;
    /**
     * When false, getView hides the icon and ignores "isChecked".
     */
    private boolean showCheckBox = false;
    private Context context;

    public class ViewHolder {
        public TextView text;
        public ImageView icon;
    }

    /**
     * Defaults to showing no check boxes.
     */
    public DialogSelectAdapter(Context context, List<HashMap<String, Object>> items) {
        this(context, items, false);
    }

    public DialogSelectAdapter(Context context, List<HashMap<String, Object>> items, boolean showCheckBox) {
        this.items = items;
        this.context = context;
        this.showCheckBox = showCheckBox;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Any value other than the string "1", including a missing key, counts as unchecked, so the
     * first toggle of a new item stores "1".
     */
    private void toggleChecked(HashMap<String, Object> item, ImageView icon, TextView text) {
        if ("1".equals(item.get("isChecked"))) {
            item.put("isChecked", "0");
            icon.setImageResource(R.mipmap.img_unchecked_btn);
            text.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            item.put("isChecked", "1");
            icon.setImageResource(R.mipmap.img_checked_btn);
            text.setTextColor(context.getResources().getColor(R.color.text_blue));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated once and its views are cached in a ViewHolder tag; a recycled row
        // reuses that tag, so the content below is set again for every position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.frm_select_adapter, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap item = items.get(position);

        // Every item needs a "text" entry; if it is missing, toString on null throws
        // NullPointerException.
        holder.text.setText(item.get("text").toString());

        if (showCheckBox) {
            holder.icon.setVisibility(View.VISIBLE);
            if ("1".equals(item.get("isChecked"))) {
                holder.icon.setImageResource(R.mipmap.img_checked_btn);
                holder.text.setTextColor(context.getResources().getColor(R.color.text_blue));
            } else {
                holder.icon.setImageResource(R.mipmap.img_unchecked_btn);
                holder.text.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * v should be a row built by getView, since it is searched for the same iv and tv ids. The map
     * and that row change together without notifyDataSetChanged.
     */
    public void toggleItem(View v, int position) {
        ImageView icon = (ImageView) v.findViewById(R.id.iv);
        TextView text = (TextView) v.findViewById(R.id.tv);
        toggleChecked(getItem(position), icon, text);

    }
}

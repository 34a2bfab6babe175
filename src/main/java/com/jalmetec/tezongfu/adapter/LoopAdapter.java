/*
 * Shows a fixed array of image URLs, loading each one with Glide center-cropped and falling back
 * to the advertisement image while loading and on error. The adapter is the click listener on
 * every inflated row. The bind step stores the row's position as the view tag, and onClick reads
 * it back and forwards it to the OnItemClick listener if one is set.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.jalmetec.tezongfu.R;

public class LoopAdapter extends RecyclerView.Adapter<LoopAdapter.ViewHolder> implements View.OnClickListener {


    private Context context;
    private String[] imageUrls;

    /**
     * Optional listener. Clicks are ignored while it is null.
     */
    private OnItemClick onItemClickListener;

    public LoopAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is reset on every bind so that a recycled view reports its current position.
        // onClick casts it back to int.
        holder.itemView.setTag(position);

        // RGB_565 decoding uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha.
        Glide.with(context).load(imageUrls[position])
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.advertisement).
                placeholder(R.mipmap.advertisement).
                into(holder.imageView);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // It is inflated with a null parent, so the root's layout_* attributes from the XML are
        // not applied.
        View view = View.inflate(context, R.layout.loop_movie, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.simp_cinema_flow);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}

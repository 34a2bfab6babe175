/*
 * Shows the chosen images, followed by one add slot while fewer than maxCount images are chosen.
 * Taps on the add slot go to onAddClick, and taps on an image go to onImageClick with its
 * LocalMedia. The view type from getItemViewType decides which holder onCreateViewHolder builds,
 * and onBindViewHolder branches on that holder's class. The images list is held by reference, so
 * when the caller changes it, the caller must notify the adapter for the rows to update.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackImageChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int TYPE_IMAGE = 1;
    private static int TYPE_ADD = 0;

    /**
     * The constructor always replaces this initial 4.
     */
    private int maxCount = 4;

    private Context context;

    private List<LocalMedia> images;

    private OnImageChoiceListener listener;

    public interface OnImageChoiceListener {
        void onAddClick();
        void onImageClick(LocalMedia image);
    }

    public FeedbackImageChoiceAdapter(Context context, int maxCount, List<LocalMedia> images){
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
    }

    public void setOnImageChoiceListener(OnImageChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 4, two images give 3 rows: positions 0 and 1 are images and position 2 is
        // the add slot. Four images give 4 rows and no add slot.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    // The slot right after the last image is the "add" button
    @Override
    public int getItemViewType(int position) {
        // With no images, position 0 equals the count and becomes the add slot.
        int count = images.size() == 0 ? 0 : images.size();
        return position == count ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackImageChoiceAddViewHolder) {
            FeedbackImageChoiceAddViewHolder addViewHolder = (FeedbackImageChoiceAddViewHolder)holder;
            // getItemCount adds the add slot only when images.size() is below maxCount, so on that
            // path the position here is below maxCount and the slot is shown.
            if (position >= maxCount) {
                addViewHolder.itemView.setVisibility(View.GONE);
            } else {
                addViewHolder.itemView.setVisibility(View.VISIBLE);
                addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
            }
        } else if (holder instanceof FeedbackImageChoiceCommonViewHolder) {
            // Image rows sit at positions 0 to size minus 1, so the position indexes images
            // directly.
            final LocalMedia image = images.get(position);
            ImageLoader.getInstance().display(context, image.getPath(), ((FeedbackImageChoiceCommonViewHolder)holder).imageView);
            ((FeedbackImageChoiceCommonViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(image);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_ADD is 0, and any other view type builds an image holder.
        if (viewType == TYPE_ADD) {
            View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_feed_image_choice_add, parent, false);
            return new FeedbackImageChoiceAddViewHolder(addView);
        } else {
            View commonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_feed_image_choice, parent, false);
            return new FeedbackImageChoiceCommonViewHolder(commonView);
        }

    }
}

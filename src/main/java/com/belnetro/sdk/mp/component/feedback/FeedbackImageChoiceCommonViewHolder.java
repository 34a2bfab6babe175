/*
 * Wraps an image row for FeedbackImageChoiceAdapter. The adapter loads the chosen image's path
 * into the ivChoiceImage view found once here and sets the row's click handler.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

public class FeedbackImageChoiceCommonViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public FeedbackImageChoiceCommonViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivChoiceImage);
    }
}

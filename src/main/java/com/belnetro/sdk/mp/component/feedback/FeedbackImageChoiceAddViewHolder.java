/*
 * Wraps the add slot's row for FeedbackImageChoiceAdapter, which toggles and wires the row's
 * itemView. ivChoiceImage is looked up once here, and the adapter does not read it.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

public class FeedbackImageChoiceAddViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public FeedbackImageChoiceAddViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivChoiceImage);
    }
}

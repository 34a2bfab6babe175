/*
 * Shows a single-choice list of key/value entries, drawing the chosen row with a selected
 * background, red text and a visible tick image, and reports taps through
 * ChooseAndInputClickListener with the row's position and key. Binding and the click handler share
 * selectedPosition, selectedText and selectedImage. Binding highlights the chosen position and
 * remembers its views, and selectItem uses those views to clear the old highlight directly instead
 * of rebinding. selectedPosition starts at the int default of 0, so the first row is chosen until
 * another is tapped.
 */
package com.jalmetec.tezongfu.adapter.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class ChooseAndInputPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PopMagEntity> items;
    private Context context;
    private View rootView;
    private ChooseAndInputClickListener listener;
    private int selectedPosition;
    /**
     * Views of the highlighted row, kept so the next selection can restyle them without a rebind.
     */
    private TextView selectedText;
    private ImageView selectedImage;


    public ChooseAndInputPopAdapter(Context context, List<PopMagEntity> items, ChooseAndInputClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        PopMagEntity entity = items.get(position);
        // Every row is reset to the unselected look first, because a recycled holder may still
        // carry the highlight from another row.
        myViewHolder.text.setBackgroundResource(R.drawable.popup_btn_unselect);
        myViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_151617));
        myViewHolder.image.setVisibility(View.GONE);
        // Together with the branch below, this highlights exactly the row equal to
        // selectedPosition: this branch covers a selection of 0 and the next one any other index.
        // For example, with selectedPosition 3, row 0 stays plain and row 3 is highlighted.
        if (selectedPosition == 0 && position == 0) {
            myViewHolder.text.setBackgroundResource(R.drawable.popup_btn_select);
            myViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_E00427));
            myViewHolder.image.setVisibility(View.VISIBLE);
            selectedText = myViewHolder.text;
            selectedImage = myViewHolder.image;

            selectedPosition = position;
        }

       if(selectedPosition!=0){
           if (selectedPosition == position) {
               myViewHolder.text.setBackgroundResource(R.drawable.popup_btn_select);
               myViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_E00427));
               myViewHolder.image.setVisibility(View.VISIBLE);
               selectedText = myViewHolder.text;
               selectedImage = myViewHolder.image;

               selectedPosition = position;
           }

       }

        // Position and entity are captured from this bind, so a tap reports the values the row was
        // last bound with.
        myViewHolder.text.setOnClickListener((view) -> selectItem(position, myViewHolder, entity, view));

        myViewHolder.text.setText(entity.getValue());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.choose_and_input_pop_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(rootView);
        return myViewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_tv);
            image = itemView.findViewById(R.id.img_select);
        }
    }

    public interface ChooseAndInputClickListener {
        void onSelect(int tag, String key);
    }

    private void selectItem(int position, MyViewHolder myViewHolder, PopMagEntity entity, View view) {
        // Tapping the row that is already chosen neither restyles nor notifies.
        if (selectedPosition == position) {
            return;
        }
        myViewHolder.text.setBackgroundResource(R.drawable.popup_btn_select);
        myViewHolder.image.setVisibility(View.VISIBLE);
        myViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_E00427));

        if (selectedText != null && selectedImage != null) {
            selectedText.setBackgroundResource(R.drawable.popup_btn_unselect);
            selectedText.setTextColor(context.getResources().getColor(R.color.color_151617));
            selectedImage.setVisibility(View.GONE);
        }

        // Trace: with row 0 chosen, a tap on row 3 styles row 3, resets row 0's remembered views,
        // sets selectedPosition to 3 and then fires onSelect(3, key of row 3).
        selectedPosition = position;
        selectedText = myViewHolder.text;
        selectedImage = myViewHolder.image;

        listener.onSelect(position, entity.getKey());
    }
}

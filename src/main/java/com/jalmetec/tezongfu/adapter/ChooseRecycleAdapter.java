/*
 * Shows a fixed index of 27 rows: position 0 has a fixed label and positions 1 to 26 have the
 * letters A to Z. Tapping a row passes its text view and text to ChooseLocalCallback. The first
 * time position 0 is bound, it is also reported once as a selection without any tap.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.callback.ChooseLocalCallback;

//筛选城市选择Adapter
public class ChooseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View inflatedView;
    private ChooseLocalCallback callback;
    /**
     * Guards the automatic first-row report so it happens only once per adapter, even when row 0
     * is bound again.
     */
    private boolean defaultSelected;

    public ChooseRecycleAdapter(Context context, ChooseLocalCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        //默认选择“热门”
        if (position == 0) {
            myViewHolder.letterView.setText("热门");
            if (!defaultSelected) {
                defaultSelected = true;
                callback.onLocalSelected(myViewHolder.letterView, myViewHolder.letterView.getText().toString());
            }
        } else {
            // Maps positions to ASCII capitals: 1 + 65 - 1 = 65 gives 'A', and 26 gives 90, 'Z'.
            myViewHolder.letterView.setText(String.valueOf((char)(position+65-1)));
        }

        myViewHolder.letterView.setOnClickListener((view)->{
            callback.onLocalSelected(myViewHolder.letterView, myViewHolder.letterView.getText().toString());
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.choose_recy_list, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        // One label row plus 26 letter rows.
        return 27;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView letterView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.choose_Tv);
        }
    }



}

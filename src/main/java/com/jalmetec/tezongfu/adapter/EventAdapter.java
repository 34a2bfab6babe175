/*
 * Lists AccountEntity items, one row each, using the event_list layout. setDatas stores the list
 * and getItemCount reads its size. Binding does not put any account data into the row views.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AccountEntity;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<AccountEntity> accounts;
    private View inflatedView;

    public EventAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (accounts != null && accounts.size() > 0) {
            return accounts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.event_list, parent, false);
        return new MyViewHolder(inflatedView);
    }

    /**
     * Replaces the list reference; the row count follows it the next time the RecyclerView asks
     * for it.
     */
    public void setDatas(List<AccountEntity> accounts) {
        this.accounts = accounts;
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Feeds a RecyclerView one row per AccountEntity handed to setDatas, each row inflated from
 * R.layout.account_list. Binding reads nothing from the entities and works only from the position:
 * the first row shows the login icon, and later rows hide it and get fixed name text. A long press
 * on the login icon opens an ExitDialog.
 */
package com.jalmetec.tezongfu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ExitDialog;
import com.jalmetec.tezongfu.entity.AccountEntity;

import java.util.List;

public class AccountManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setDatas runs; getItemCount treats null and empty alike and reports no rows.
     */
    private List<AccountEntity> accounts;
    /**
     * Reassigned by every onCreateViewHolder call, so it only refers to the most recently inflated
     * row.
     */
    private View inflatedView;


    //构造方法
    public AccountManagerAdapter(Context context){
        this.context = context;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout layout;
        private ImageView loginIcon;
        private TextView  msgName;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.account_list);
            loginIcon = itemView.findViewById(R.id.account_loginIcon);
            msgName = itemView.findViewById(R.id.account_msgName);
        }
    }

    /**
     * Returning false reports the long press as not consumed to the view that received it.
     */
    private boolean showExitDialog(View view){
        ExitDialog exitDialog = new ExitDialog(context, R.style.ExitDialog, new ExitDialog.OnClickListener() {
            @Override
            public void confirm(Dialog dialog) {
            }
        });
        exitDialog.show();
        return false;
    }

    @Override
    public int getItemCount() {
        if(accounts != null && accounts.size() > 0) {
            return accounts.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Both branches set the icon visibility because holders are recycled: a holder first bound
        // at position 0 would otherwise keep its icon visible at another position.
        if(position == 0){
            myViewHolder.loginIcon.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.loginIcon.setVisibility(View.GONE);
            myViewHolder.msgName.setText("张三");
        }

        // Set on every bind, replacing the listener a recycled holder already had.
        myViewHolder.loginIcon.setOnLongClickListener(v -> showExitDialog(v));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).
                inflate(R.layout.account_list, parent, false);

        RecyclerView.ViewHolder holder = new MyViewHolder(inflatedView);

          return holder;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setDatas(List<AccountEntity> lists){
        this.accounts = lists;
    }
}

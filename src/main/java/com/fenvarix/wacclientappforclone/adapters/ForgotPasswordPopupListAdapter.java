/*
 * Shows the accounts found for one forgot-password email in a RecyclerView, each row the account's
 * name over its email. It reuses the list_row layout of the list screens. Each bound row passes
 * its own Result to the listener given at construction when tapped.
 */
package com.fenvarix.wacclientappforclone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.models.forgotpasswordresponse.Result;

import java.util.List;

/**
 * Lists the accounts found for a forgot-password email (name and email). Tapping one hands it to
 * the listener.
 */
public class ForgotPasswordPopupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context ctx;
    /**
     * Held by reference, not copied: getItemCount and binding read it live, so the caller must
     * call notify methods after changing it.
     */
    private final List<Result> users;
    private final ForgotPasswordMultiUserItemClickListener listener;

    /**
     * Told which account the user picked.
     */
    public interface ForgotPasswordMultiUserItemClickListener {
        void onUserClick(Result result);
    }

    public ForgotPasswordPopupListAdapter(Context ctx, List<Result> users, ForgotPasswordMultiUserItemClickListener listener) {
        this.ctx = ctx;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no
        // views are cached, so each bind looks them up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.list_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener can capture it. The listener is set again on every bind, so
        // a recycled row reports the account it now shows.
        final Result user = users.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(user.getName());
        ((TextView) holder.itemView.findViewById(R.id.row_text)).setText(user.getEmail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked; a null one fails only when a row is tapped.
                listener.onUserClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}

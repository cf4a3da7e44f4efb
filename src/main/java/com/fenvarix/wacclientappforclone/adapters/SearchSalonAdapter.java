package com.fenvarix.wacclientappforclone.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.SpaHome;
import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the salons of the caller's own list (name and city) and filters that list by salon name.
 * Tapping a salon makes it the current salon and opens its home screen.
 */
public class SearchSalonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final List<Result> salons;
    private final Context ctx;
    private final Activity activity;
    /** Every salon, copied from the list when the filter is first asked for. */
    private List<Result> allSalons;
    private Filter filter;

    public SearchSalonAdapter(List<Result> salons, Context ctx, Activity activity) {
        this.salons = salons;
        this.ctx = ctx;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.list_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Result salon = salons.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(salon.getSALONNAME());
        ((TextView) holder.itemView.findViewById(R.id.row_text)).setText(salon.getCITY());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSalon(salon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return salons.size();
    }

    /**
     * Makes the salon the current one (GlobalAppData also sets Globals.SALON_ID and SALON_NAME)
     * and opens SpaHome for it.
     */
    private void openSalon(Result salon) {
        GlobalAppData.getInstance().setResultObject(salon);
        activity.startActivity(new Intent(activity, SpaHome.class));
    }

    /**
     * Filters by salon name, ignoring case; an empty text shows every salon again.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            allSalons = new ArrayList<>(salons);
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    String query = text.toString().toLowerCase();
                    List<Result> found = new ArrayList<>();
                    for (Result salon : allSalons) {
                        if (salon.getSALONNAME().toLowerCase().contains(query)) {
                            found.add(salon);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence text, FilterResults results) {
                    salons.clear();
                    salons.addAll((List<Result>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}

/*
 * Autocomplete adapter whose rows come from its own resultList rather than from ArrayAdapter's
 * storage; getCount and getItem both read that list. Its filter returns the current list for any
 * non-null constraint, then either refreshes or invalidates the view depending on how many results
 * there are.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.syrora.customer.R;
import com.syrora.customer.utils.CustomerApp;

import java.util.ArrayList;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Starts empty and is the only source that count and item reads use.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    private Context mContext;

    public PlacesAutoCompleteAdapter(Context mContext, int textViewResourceId) {
        super(mContext, textViewResourceId);
        this.mContext = mContext;

        ((CustomerApp) mContext.getApplicationContext()).component().inject(this);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count at zero.
                if (constraint != null) {
                    filterResults.values = resultList;
                    filterResults.count = resultList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The count must be greater than the arraylength integer resource to send a change
                // notice. A count at or below it, or no results at all, invalidates the data set
                // instead.
                if (results != null && results.count > mContext.getResources().getInteger(R.integer.arraylength)) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

}

/*
 * Supplies row views for a wheel picker from a list of strings, reusing a recycled row when one is
 * passed in. A new row is inflated from item_list, and its text view is cached in a ViewHolder tag
 * so reused rows skip the lookup. Each call then sets the text to the string at that position in
 * mList.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrora.customer.R;
import com.syrora.customer.view.SfUiDisplayMediumTextView;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private Context mContext;

    public MyWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mList.get(position));
        return convertView;
    }

    class ViewHolder {
        SfUiDisplayMediumTextView textView;
    }
}

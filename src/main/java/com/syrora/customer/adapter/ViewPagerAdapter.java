/*
 * Supplies the pages of a ViewPager. Each page inflates row_pager_item, takes its title and tag
 * line from the WelcomeBean at that position and its image from mResources at the same index. The
 * page count follows arrayList, so mResources needs at least as many entries or indexing it
 * throws. instantiateItem returns the page view itself as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object.
 */
package com.syrora.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.google.common.collect.Lists;
import com.syrora.customer.R;
import com.syrora.customer.bean.WelcomeBean;
import com.syrora.customer.view.SfUiDisplayBoldTextView;
import com.syrora.customer.view.SfUiDisplayRegularTextView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private int[] mResources;
    /**
     * This empty list is replaced by the constructor argument.
     */
    private ArrayList<WelcomeBean> arrayList = Lists.newArrayList();

    public ViewPagerAdapter(Context context, int[] resources, ArrayList<WelcomeBean> arrayList) {
        mContext = context;
        mResources = resources;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching, so the single addView below is what places the page in the
        // container.
        View view = inflater.inflate(R.layout.row_pager_item, container, false);

        ImageView ivPagerItem = view.findViewById(R.id.img_pager_item);
        SfUiDisplayBoldTextView txtScreenTitle = view.findViewById(R.id.txtScreenTitle);
        SfUiDisplayRegularTextView txtTagtext = view.findViewById(R.id.txtTagtext);
        txtScreenTitle.setText(arrayList.get(position).getTitle());
        txtTagtext.setText(arrayList.get(position).getTextLine());
        ivPagerItem.setImageResource(mResources[position]);

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of row_pager_item to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}

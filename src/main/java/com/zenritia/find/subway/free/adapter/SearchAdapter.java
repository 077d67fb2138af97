/*
 * Binds a list of search strings to rows, writing each string into the item_search_tv_title view
 * of the supplied layout.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;

import com.zenritia.find.subway.shanghai.free.R;

import java.util.List;

/**
 * 搜索列表的适配器
 */
public class SearchAdapter extends BaseListAdapter<String> {

    public SearchAdapter(Context context, List<String> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        holder.setText(R.id.item_search_tv_title, items.get(position));
    }

}

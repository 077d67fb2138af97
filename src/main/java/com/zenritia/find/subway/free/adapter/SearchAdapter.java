package com.zenritia.find.subway.free.adapter;

import android.content.Context;

import com.zenritia.find.subway.shanghai.free.R;

import java.util.List;

/**
 * 搜索列表的适配器
 */
public class SearchAdapter extends BaseListAdapter<String> {

    public SearchAdapter(Context context2, List<String> items2, int layoutRes) {
        super(context2, items2, layoutRes);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // Each row shows the string at its position, written into the title TextView of the
        // layout.
        holder.setText2(R.id.item_search_tv_title, items2.get(position));
    }

}

/*
 * Base for adapters over a list they own. updateData refills or extends that list and then
 * redraws, while subclasses supply getView.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装的SimpleListAdapter
 */

public abstract class SimpleListAdapter<T> extends BaseAdapter {
    List<T> items;
    /**
     * Created once from the context so subclasses can inflate rows with it.
     */
    LayoutInflater inflater;
    Context context;
    public SimpleListAdapter(Context context){
        this.context = context;
        items = new ArrayList<T>();
        inflater = LayoutInflater.from(context);
    }
    public void updateData(List<T> list,boolean istop){
        // istop clears the list first; otherwise the new entries are appended. list must not be
        // null, because addAll would throw.
        if (istop){
            items.removeAll(items);
        }
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Base for list adapters that hold a caller-supplied list and one row layout. getView gets a
 * recycled or new ViewHolder for that layout through ViewHolder.obtain and hands it to the
 * subclass's convert to fill.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 封装好的适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected int layoutRes;
    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it show up after
        // notifyDataSetChanged.
        this.items = items;
        this.layoutRes = layoutRes;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(context, convertView, layoutRes, parent, position);
        convert(holder, position);
        return holder.getRootView();
    }

    /**
     * Called for every row drawn; implementations use holder to set the row's views from the item
     * at position.
     */
    public abstract void convert(ViewHolder holder, int position);
}

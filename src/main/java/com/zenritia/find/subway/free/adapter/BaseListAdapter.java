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
    protected List<T> items2;
    protected Context context2;

    public BaseListAdapter(Context context2, List<T> items2, int layoutRes) {
        this.context2 = context2;
        this.items2 = items2;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items2.size();
    }

    @Override
    public T getItem(int position) {
        return items2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view reuse are delegated to ViewHolder, which stores itself as the root
        // view's tag.
        ViewHolder holder = ViewHolder.obtain(context2, convertView, layoutRes, parent, position);
        // Subclasses fill the row here; the holder's position has already been updated to this
        // row.
        convert(holder, position);
        return holder.getRootView();
    }

    public abstract void convert(ViewHolder holder, int position);
}

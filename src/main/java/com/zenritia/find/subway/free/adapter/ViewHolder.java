/*
 * Holds one inflated row and caches its child views by id. obtain either inflates a new row, with
 * its holder stored as the root's tag, or takes the holder back from a recycled view's tag and
 * updates its position. findView and setText then look up children through that cache.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的ViewHolder，缓存子View
 */
public class ViewHolder {
    // 用于子View的缓存，提升效率
    private SparseArray<View> views;
    // 根View
    private View root;
    //所在的位置
    private int position;

    public ViewHolder(Context context, int layoutResId, ViewGroup parent, int position) {
        root = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        views = new SparseArray<>();
        this.position = position;
        // 关联tag
        root.setTag(this);
    }

    /**
     * 获取缓存的ViewHolder，没有可复用的View时新建
     */
    public static ViewHolder obtain(Context context, View convertView, int layoutResId, ViewGroup parent, int position) {
        if (convertView == null) {
            return new ViewHolder(context, layoutResId, parent, position);
        }
        // Relies on every recycled view having been created by this class, so that its tag is a
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.position = position;
        return viewHolder;
    }

    /**
     * 获取根View
     */
    public View getRootView() {
        return root;
    }

    /**
     * 查找子View控件
     * @param viewId 子View id
     */
    public <T extends View> T findView(int viewId) {
        // The first lookup of an id searches the view tree and caches the result; later lookups
        // return the cached view. The cast to T is unchecked, so a wrong type fails only where the
        // caller uses the view.
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 显示文字的TextView
     */
    public ViewHolder setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
        // Returns this so that several setText calls can be chained.
        return this;
    }

}

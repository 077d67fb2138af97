/*
 * Presents a route as an expandable list: each group is a line name from groups, and its children
 * are the station names in the matching row of children. The two arrays must line up by index,
 * with children[i] belonging to groups[i]. Each child row draws a LineView whose segment ends
 * depend on the station's position and whose colour depends on the group index. Each group row
 * starts an animated icon.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.view.LineView;
import com.zenritia.find.subway.shanghai.free.R;

/**
 * Description: 显示路径结果及推荐路线（地铁站的切换）
 */

public class LineExpandableAdapter extends BaseExpandableListAdapter {
    private String[] groups;
    private String[][] children;
    private Context context;

    /**
     * Both arrays are stored as given and read on every call, so their current contents decide
     * what is shown.
     */
    public LineExpandableAdapter(Context context, String[][] children, String[] groups){
        this.context = context;
        this.children = children;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        LayoutInflater inflaters = LayoutInflater.from(this.context);
        View result = inflaters.inflate(R.layout.textview_result, parent, false);
        Log.i("childPosition",childPosition+"    "+getChild(groupPosition,childPosition));
        LineView lineView = result.findViewById(R.id.lineView1);
        TextView txtView = result.findViewById(R.id.tv_station_textviewresult);
        // The first station gets setSegments(true,false), the last gets (false,true), and middle
        // stations get no call. A group with one station matches only the first branch, because
        // index 0 is tested first.
        if(childPosition==0){
            lineView.setSegments(true,false);
        }else if(childPosition==children[groupPosition].length-1){
            lineView.setSegments(false,true);
        }
        // The colour is chosen by group index: 0 magenta, 1 0xff668899, 2 cyan, 3 green. Groups
        // from index 4 on keep LineView's own colour.
        if(groupPosition==0){
            lineView.setLinecolor(Color.MAGENTA);
        }else if(groupPosition==1){
            lineView.setLinecolor(0xff668899);
        }else if(groupPosition==2){
            lineView.setLinecolor(Color.CYAN);
        }else if(groupPosition==3){
            lineView.setLinecolor(Color.GREEN);
        }

        txtView.setText((String)getChild(groupPosition, childPosition));
        return result;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflaters = LayoutInflater.from(this.context);
        View result = inflaters.inflate(R.layout.result_line, parent, false);
        TextView lin_name = result.findViewById(R.id.tv_result_line);
        ImageView groupIcon = result.findViewById(R.id.iv_dong_resultline);
        // The icon's drawable must be an AnimationDrawable or this cast throws. The animation is
        // started each time a group row is built.
        AnimationDrawable animation = (AnimationDrawable) groupIcon.getDrawable();
        animation.start();
        lin_name.setText(groups[groupPosition]);
        return result;
    }

    /**
     * Ids are plain positions, so they do not stay stable when the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}

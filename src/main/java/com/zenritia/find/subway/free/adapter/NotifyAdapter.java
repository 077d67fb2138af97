/*
 * Lists station names and marks one selected position. The selected row shows an icon, rows after
 * it are written in red, and rows up to and including it are written in black. setSelectedPosition
 * moves the mark and redraws, and -1 means nothing is selected.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.shanghai.free.R;

/**
 * Description: 站点列表，选中的站显示图标，其后的站用红色文字显示
 */

public class NotifyAdapter extends SimpleListAdapter<String> {
    /**
     * Index of the marked row, or -1 when no row is marked.
     */
    int selectedPosition;
    public NotifyAdapter(Context context, int selectedPosition){
        super(context);
        this.selectedPosition = selectedPosition;
    }
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        NotifyViewHolder viewHolder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.notify_list_content,parent,false);
            viewHolder = new NotifyViewHolder();
            viewHolder.text = itemView.findViewById(R.id.tv_station_textviewresult);
            viewHolder.icon = itemView.findViewById(R.id.iv_huoche_notifycontent);
            itemView.setTag(viewHolder);
        }else{
            itemView = convertView;
            viewHolder = (NotifyViewHolder) itemView.getTag();
        }
        String text = getItem(position);
        // The icon appears only on the selected row. INVISIBLE keeps the icon's space in the
        // layout on every other row.
        if(selectedPosition == -1 || position != selectedPosition){
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        viewHolder.text.setText(text);
        // For example, with selectedPosition 2, rows 0 to 2 are black and rows 3 onward are red;
        // with -1, every row is black.
        if(selectedPosition == -1||position <= selectedPosition){
            viewHolder.text.setTextColor(Color.BLACK);
        }else{
            viewHolder.text.setTextColor(Color.RED);
        }
        return itemView;
    }

    class NotifyViewHolder{
        TextView text;
        ImageView icon;
    }
}

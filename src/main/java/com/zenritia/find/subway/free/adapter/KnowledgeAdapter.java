/*
 * Shows a list of Zhishi entries in the newscontent row layout, each as an optional image, a title
 * and an optional time. updateItems either replaces or extends the adapter's own list and then
 * redraws. getView reuses rows through a KnowledgeViewHolder stored in each row's tag.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.data.Zhishi;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装的KnowledgeAdapter
 */
public class KnowledgeAdapter extends  BaseAdapter {
    Context context;
    /**
     * The adapter owns this list; incoming lists are copied in with addAll, so later changes to
     * the caller's list do not appear here.
     */
    List<Zhishi> items = new ArrayList<Zhishi>();
    public KnowledgeAdapter(Context context){
        this.context = context;
    }
    public void updateItems(List<Zhishi> items,boolean isTop){
        // isTop true replaces the contents and false appends. A null list leaves the contents
        // unchanged but still triggers a redraw. For example, 10 items plus a 5-item page with
        // isTop false gives 15 rows.
        if (isTop){
            if (items!=null){
                this.items.clear();
                this.items.addAll(items);
            }
        }else {
            if (items != null){
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        KnowledgeViewHolder viewHolder;
        // A new row is inflated and its three views are looked up once, then the holder is stored
        // as the tag so recycled rows skip findViewById.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.newscontent,parent,false);
            viewHolder = new KnowledgeViewHolder();
            viewHolder.image = itemView.findViewById(R.id.iv_photo_newscontent);
            viewHolder.title = itemView.findViewById(R.id.tv_title_newscontent);
            viewHolder.time = itemView.findViewById(R.id.tv_time_newscontent);
            itemView.setTag(viewHolder);
        }else{
            itemView = convertView;
            viewHolder = (KnowledgeViewHolder) itemView.getTag();
        }
        Zhishi zhishi = (Zhishi) getItem(position);
        // A reused row may have been hidden for an earlier item, so it is shown again here.
        if(zhishi.getBitmap() == null){
            viewHolder.image.setVisibility(View.GONE);
        }else{
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setImageBitmap(zhishi.getBitmap());
        }
        // Same rule as the image: a null time hides the view, and a reused row gets it shown again
        // when this item has a time.
        if(zhishi.getTime() == null){
            viewHolder.time.setVisibility(View.GONE);
        }else{
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(zhishi.getTime());
        }
        viewHolder.title.setText(zhishi.getTitle());
        return itemView;
    }


    /**
     * Holds one inflated row's views; a single instance lives in each row's tag.
     */
    class KnowledgeViewHolder{
        ImageView image;
        TextView title;
        TextView time;

    }
}

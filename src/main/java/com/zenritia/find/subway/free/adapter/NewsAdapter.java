/*
 * Lists News titles in the newscontent row layout and reuses rows through a NewsViewHolder stored
 * in each row's tag. updateNews replaces or extends the adapter's own list and then redraws. Each
 * row shows only the title with a fixed prefix; the time view is always hidden.
 */
package com.zenritia.find.subway.free.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.data.News;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装的NewsAdapter
 */

public class NewsAdapter extends BaseAdapter {
    Context context;
    List<News> newsList = new ArrayList<News>();
    /**
     * Nothing shown here sets this to true, so the image view gets hidden.
     */
    boolean showImage = false;
    public NewsAdapter(Context context){
        this.context = context;
    }
    public void updateNews(List<News> news, boolean isTop){
        // isTop true replaces the list and false appends. A null list leaves it unchanged but
        // still triggers a redraw.
        if (isTop){
            if (news!=null){
                newsList.clear();
                newsList.addAll(news);
            }
        }else {
            if (news != null){
                newsList.addAll(news);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        NewsViewHolder viewHolder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.newscontent,parent,false);
            viewHolder = new NewsViewHolder();
            viewHolder.image = itemView.findViewById(R.id.iv_photo_newscontent);
            viewHolder.title = itemView.findViewById(R.id.tv_title_newscontent);
            viewHolder.time = itemView.findViewById(R.id.tv_time_newscontent);
            itemView.setTag(viewHolder);
        }else{
            itemView = convertView;
            viewHolder = (NewsViewHolder) itemView.getTag();
        }
        News news = (News) getItem(position);
        // This branch only hides the image; no line here makes it visible.
        if(!showImage){
            viewHolder.image.setVisibility(View.GONE);
        }
        viewHolder.time.setVisibility(View.GONE);
        // Each title is logged under the tag ada as its row is bound.
        Log.i("ada",news.getTitle());
        // A fixed prefix string is placed before the title.
        viewHolder.title.setText("\ufffd\ufffd"+news.getTitle());
        return itemView;
    }


    class NewsViewHolder{
        ImageView image;
        TextView title;
        TextView time;

    }
}

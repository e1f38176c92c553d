package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.OsgFile;
import com.galnovex.ebroker.listener.GridViewImageDeleteClickListen;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of attached pictures, each with a delete mark. A picture's url is the OsgFile value.
 * Delete reports the cell position; the owner removes the file and hands the list back.
 */
public class GridViewImageRAddAdapter extends android.widget.BaseAdapter {
    private final Context mContext;
    private List<OsgFile> mDatas;
    private GridViewImageDeleteClickListen deleteClickListen;

    /**
     * Keeps the caller's list, so files the caller adds to it show on the next
     * notifyDataSetChanged. The list must not be null because the count reads its size.
     */
    public GridViewImageRAddAdapter(List<OsgFile> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public void setGridViewImageDeleteClickListen(GridViewImageDeleteClickListen deleteClickListen) {
        this.deleteClickListen = deleteClickListen;
    }

    /**
     * Takes the given list as the shown one and redraws the grid.
     */
    public void notifyDataSetChanged(List<OsgFile> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public OsgFile getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adp_item_grid_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OsgFile file = mDatas.get(position);
        // Picasso rejects an empty path, so a file without a url keeps the placeholder only.
        if (Texts.isTrimmedEmpty(file.value)) {
            Picasso.with(mContext).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.loading_small);
        } else {
            Picasso.with(mContext).load(file.value).placeholder(R.drawable.loading_small).error(R.drawable.loading_small).into(holder.image);
        }
        // Recreated on each bind so that it carries the position of the current binding.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (deleteClickListen != null) {
                    deleteClickListen.gridViewImageDelete(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView delete;

        ViewHolder(View itemView) {
            image = itemView.findViewById(R.id.iv_image);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}

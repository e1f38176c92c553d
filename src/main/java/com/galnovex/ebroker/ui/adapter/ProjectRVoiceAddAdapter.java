/*
 * Lists recorded voice clips in a RecyclerView through the project's own BaseAdapter, whose bind,
 * create and count hooks are overridden here. Each row shows the clip's duration with a fixed
 * suffix and its formatted size. Tapping the row body passes the bound OsgFile to the
 * ProjectRVoiceClickListener from the constructor. Tapping the delete area passes the bound
 * position to the delete listener set later. The file travels from binding to the row-click
 * handler on the item view's tag.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.OsgFile;
import com.galnovex.ebroker.listener.ProjectRVoiceAddDeleteClickListener;
import com.galnovex.ebroker.listener.ProjectRVoiceClickListener;
import com.galnovex.ebroker.util.MyFileUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ProjectRVoiceAddAdapter extends BaseAdapter
{
    private List<OsgFile> mDatas;
    private ProjectRVoiceClickListener<OsgFile> listener;
    private ProjectRVoiceAddDeleteClickListener addDeleteClickListener;

    /**
     * Replaces the list reference without copying it, then redraws every row.
     */
    public void setDatas(List<OsgFile> datas)
    {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setProjectRVoiceAddDeleteClickListener(ProjectRVoiceAddDeleteClickListener addDeleteClickListener) {
        this.addDeleteClickListener = addDeleteClickListener;
    }

    public ProjectRVoiceAddAdapter(Context context, List<OsgFile> datas, ProjectRVoiceClickListener<OsgFile> listener){
        super(context);
        mDatas = datas;
        this.listener = listener;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position){
        OsgFile bean = mDatas.get(position);
        ItemViewHolder item = (ItemViewHolder) holder;
        // The tag is stored so the click handler, built once per holder in its constructor, finds
        // the file the holder shows now.
        holder.itemView.setTag(bean);
        // The duration is joined to a fixed suffix string as is, without any number formatting.
        item.p_r_voice_time.setText(bean.duration + "秒");
        // fileSize must be non-null, because intValue unboxes it before MyFileUtil formats the
        // size.
        item.tvVoiceSize.setText(MyFileUtil.getFileSzie(bean.fileSize.intValue()));

        // Rebuilt on each bind so the captured position matches this bind, not the holder's first
        // one.
        item.p_r_voice_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Delete taps are ignored until a delete listener has been set.
                if (addDeleteClickListener != null) {
                    addDeleteClickListener.projectRVoiceAddDeleteClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.c8_project_item_r_voice_add, parent, false));
    }

    @Override
    protected int getDataItemCount(){
        // Counts only the clip rows, and mDatas must not be null.
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout p_r_voice_view;
        TextView p_r_voice_time;
        LinearLayout p_r_voice_delete;
        TextView tvVoiceSize;
        public ItemViewHolder(View itemView){
            super(itemView);
            p_r_voice_view = itemView.findViewById(R.id.p_r_voice_view);
            p_r_voice_time = itemView.findViewById(R.id.p_r_voice_time);
            p_r_voice_delete = itemView.findViewById(R.id.p_r_voice_delete);
            tvVoiceSize = itemView.findViewById(R.id.tvVoiceSize);
            p_r_voice_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (listener != null)
                    {
                        listener.projectRVoiceClick((OsgFile) ItemViewHolder.this.itemView.getTag());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}

/*
 * Lists attached files in a RecyclerView through the project's own BaseAdapter, which calls the
 * bind, create and count hooks overridden here. Each row shows an icon chosen from the file's
 * statusType, the file name and a formatted size. Tapping the row body passes the bound OsgFile to
 * the ProjectRFileClickListener given at construction. Tapping the delete area passes the row
 * position to the delete listener set separately. The item view's tag carries the bound file from
 * binding to the row-click handler.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.OsgFile;
import com.galnovex.ebroker.listener.ProjectRFileAddDeleteClickListener;
import com.galnovex.ebroker.listener.ProjectRFileClickListener;
import com.galnovex.ebroker.util.MyFileUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ProjectRFileAddAdapter extends BaseAdapter
{
    private List<OsgFile> mDatas;
    private ProjectRFileClickListener<OsgFile> listener;
    private ProjectRFileAddDeleteClickListener addDeleteClickListener;

    /**
     * Stores the caller's list reference and redraws, so later edits to that list show only after
     * another refresh.
     */
    public void setDatas(List<OsgFile> datas)
    {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setProjectRFileAddDeleteClickListener(ProjectRFileAddDeleteClickListener addDeleteClickListener) {
        this.addDeleteClickListener = addDeleteClickListener;
    }

    /**
     * The row-click listener is fixed here. The delete listener comes later through its setter,
     * and while it is null, delete taps do nothing.
     */
    public ProjectRFileAddAdapter(Context context, List<OsgFile> datas, ProjectRFileClickListener<OsgFile> listener){
        super(context);
        mDatas = datas;
        this.listener = listener;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position){
        OsgFile bean = mDatas.get(position);
        ItemViewHolder item = (ItemViewHolder) holder;
        // The row-click handler is created once per holder, so it reads the file from this tag to
        // act on whichever file the holder currently shows.
        holder.itemView.setTag(bean);
        // Matching is exact and case-sensitive, so "PDF" gets the generic icon. A null type also
        // gets the generic icon.
        if (bean.statusType != null) {
            if(bean.statusType.equals("doc")||bean.statusType.equals("docx")) {
                item.project_r_file_img.setImageResource(R.drawable.file_w);
            }else if(bean.statusType.equals("ppt")||bean.statusType.equals("pptx")||bean.statusType.equals("pdf")){
                item.project_r_file_img.setImageResource(R.drawable.file_p);
            }else if(bean.statusType.equals("xls")||bean.statusType.equals("xlsx")){
                item.project_r_file_img.setImageResource(R.drawable.file_x);
            }
            else{
                item.project_r_file_img.setImageResource(R.drawable.file_other);
            }
        } else {
            item.project_r_file_img.setImageResource(R.drawable.file_other);
        }
        item.project_r_file_name.setText(bean.fileName);
        // fileSize is unboxed with intValue, so it must be non-null; MyFileUtil formats the
        // resulting int for display.
        item.project_r_file_size.setText(MyFileUtil.getFileSzie(bean.fileSize.intValue()));

        // A new listener is set on every bind and captures this bind's position, which is the
        // value the delete listener receives.
        item.project_r_file_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (addDeleteClickListener != null) {
                    addDeleteClickListener.projectRFileAddDeleteClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        // mContext is inherited from the base class, which received the context in the constructor
        // above.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.c8_project_item_r_file_add, parent, false));
    }

    @Override
    protected int getDataItemCount(){
        // Counts only the file rows, and mDatas must not be null.
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout project_r_file_view;
        ImageView project_r_file_img;
        TextView project_r_file_name;
        TextView project_r_file_size;
        LinearLayout project_r_file_delete;
        /**
         * Views are looked up once per holder, and the row-click handler is attached here rather
         * than in binding.
         */
        public ItemViewHolder(View itemView){
            super(itemView);
            project_r_file_view = itemView.findViewById(R.id.project_r_file_view);
            project_r_file_img = itemView.findViewById(R.id.project_r_file_img);
            project_r_file_name = itemView.findViewById(R.id.project_r_file_name);
            project_r_file_size = itemView.findViewById(R.id.project_r_file_size);
            project_r_file_delete = itemView.findViewById(R.id.project_r_file_delete);
            project_r_file_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (listener != null)
                    {
                        listener.projectRFileClick((OsgFile) ItemViewHolder.this.itemView.getTag());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}

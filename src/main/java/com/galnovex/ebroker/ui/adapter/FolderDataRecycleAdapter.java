/*
 * Lists files in a RecyclerView with name, formatted size, time and a cover image, and reports
 * taps to a FileSelectListener. Binding stores the row's FileInfo as the item view's tag. The
 * click handler, created once per ViewHolder, reads that tag back, so it reports the file bound
 * last to that row. isPhoto chooses between loading the file itself as the cover and a type icon
 * chosen by MyFileUtil from the path.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.FileInfo;
import com.galnovex.ebroker.listener.FileSelectListener;
import com.galnovex.ebroker.util.MyFileUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {
    private Context mContext;
    private List<FileInfo> data;
    private FileSelectListener<FileInfo> fileSelectListener;
    /**
     * Fixed at construction. When true, each file path is handed to Picasso as an image to load.
     */
    private boolean isPhoto;

    public FolderDataRecycleAdapter(Context context, List<FileInfo> data, boolean isPhoto, FileSelectListener<FileInfo> fileSelectListener) {
        mContext = context;
        this.data = data;
        this.isPhoto = isPhoto;
        this.fileSelectListener = fileSelectListener;
    }


    @Override
    public FolderDataRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_folder_data_rv_item, viewGroup, false);
        return new FolderDataRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Must be set on every bind because the holder's click listener is reused across items and
        // reads the file from this tag.
        viewHolder.itemView.setTag(data.get(position));
        viewHolder.tv_content.setText(data.get(position).getFileName());
        viewHolder.tv_size.setText(MyFileUtil.FormetFileSize(data.get(position).getFileSize()));
        viewHolder.tv_time.setText(data.get(position).getTime());
        if (isPhoto) {
            Picasso.with(mContext).load(data.get(position).getFilePath()).into(viewHolder.iv_cover);
        } else {
            // Non-photo lists show the icon MyFileUtil picks for the path rather than the file's
            // content.
            Picasso.with(mContext).load(MyFileUtil.getFileTypeImageId(mContext, data.get(position).getFilePath())).into(viewHolder.iv_cover);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        TextView tv_content;
        TextView tv_size;
        TextView tv_time;
        ImageView iv_cover;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            this.tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            // Only taps on rl_main are reported, and nothing happens when no listener was
            // supplied.
            this.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileSelectListener != null) {
                        fileSelectListener.fileSelectListener((FileInfo) itemView.getTag());
                    }
                }
            });
        }
    }
}

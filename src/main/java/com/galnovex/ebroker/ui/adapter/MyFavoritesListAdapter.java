/*
 * Shows DirectoryListItem entries as rows with a name, a delete control and a clickable body, and
 * sends row actions to the server from worker threads. Delete calls delFileDirectory and, on
 * status "200", asks the owning MyFavoritesListActivity to reload through getDirectoryList.
 * Tapping a row either opens DirectoryDataActivity for that entry or, when the activity was
 * started with an "id" extra, sends addToCollect for that id into the tapped directory, shows a
 * success toast and finishes the activity. An ApiException from either request is shown as a toast
 * posted back to the UI thread.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.ToCollectBody;
import com.galnovex.ebroker.data.info.DirectoryListItem;
import com.galnovex.ebroker.ui.activity.mine.DirectoryDataActivity;
import com.galnovex.ebroker.ui.activity.mine.MyFavoritesListActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesListAdapter extends RecyclerView.Adapter<MyFavoritesListAdapter.ViewHolder> {
    MyFavoritesListActivity context;
    /**
     * The constructor replaces this initial list with the caller's list reference, so the adapter
     * reads the caller's list directly, and changes to it show after a notify call.
     */
    List<DirectoryListItem> directoryList=new ArrayList<>();

    public MyFavoritesListAdapter(MyFavoritesListActivity context, List<DirectoryListItem> directoryList) {
        this.context = context;
        this.directoryList = directoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.my_favorites_list_item, parent, false);
        return new MyFavoritesListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item is fixed at bind time; when a recycled holder is bound again, both listeners
        // are replaced, so a click always acts on the entry currently shown.
        final DirectoryListItem directoryListItem = directoryList.get(position);
        holder.tvFileName.setText(directoryListItem.fileName);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts its own thread, so repeated taps send repeated delete
                // requests.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToCollectBody toCollectBody = new ToCollectBody();
                            // Integer.valueOf throws NumberFormatException for a non-numeric id;
                            // only ApiException is caught below.
                            toCollectBody.fileDirectoryId = Integer.valueOf(directoryListItem.id);
                            // Only the exact status string "200" counts as success; any other
                            // status leaves the list as it is and shows nothing.
                            if ("200".equals(DataModule.instance().getApi().delFileDirectory(directoryListItem.id, toCollectBody).status)) {
                                context.getDirectoryList();
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                            // The message is copied into a final local so the UI-thread runnable
                            // can read it.
                            final String msg = e.getMessage();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();


            }
        });

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's "id" extra chooses the mode: when Texts.isTrimmedEmpty reports it
                // empty, the row opens the directory; otherwise it files that id into the tapped
                // directory.
                final String id=context.getIntent().getStringExtra("id");
                LogUtils.i(id+"");
                if(Texts.isTrimmedEmpty(id)) {
                    context.startActivity(new Intent(context, DirectoryDataActivity.class).putExtra("id",directoryListItem.id).putExtra("name",directoryListItem.fileName));
                }else {
                    new Thread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                ToCollectBody toCollectBody=new ToCollectBody();
                                // The intent's MIME-type field, from getType, is sent as the
                                // collect type.
                                toCollectBody.type=context.getIntent().getType();
                                toCollectBody.typeId=id;
                                // When the entry id is empty, fileDirectoryId is left unset.
                                if (!Texts.isTrimmedEmpty(directoryListItem.id)){
                                    // This reads the list again at the bind-time position, which
                                    // gives the same entry as directoryListItem only if the list
                                    // has not changed since binding.
                                    toCollectBody.fileDirectoryId=Integer.valueOf(directoryList.get(position).id);
                                }

                                if ("200".equals(DataModule.instance().getApi().addToCollect(toCollectBody).status)){
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context,context.getString(R.string.Add_success),Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // finish is called right after posting the toast; the toast
                                    // uses the activity as its context.
                                    context.finish();
                                }
                            } catch (ApiException e) {
                                e.printStackTrace();
                                final String msg = e.getMessage();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return directoryList.size();
    }

    /**
     * Caches the name text, the delete text and the row layout found once per inflated
     * my_favorites_list_item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFileName,tv_delete;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tv_delete =  itemView.findViewById(R.id.tv_delete);
            linearLayout=itemView.findViewById(R.id.linearLayout);
        }
    }
}

/*
 * Lists collection items for buildings, each showing a name, area, price range with unit,
 * highlight text and an image. Tapping a row opens HKBuildingDetailActivity for that building. The
 * cancel button opens a confirmation dialog, and only its cancel-listener path calls cancel, which
 * deletes the entry through the API on a ProgressDialogTask and then removes the row. The list
 * passed to the constructor is held by reference and shrunk in place on success. A single
 * TipDialog is shared by all rows; it is created on first use and has its delete listener
 * re-pointed each time it opens.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.ToCollectBody;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

@NBSInstrumented
public class FavoritesBuildingAdapter extends RecyclerView.Adapter {

    Context context;
    List<CollectionItem> buildingList;
    /**
     * Shared by every row and created lazily on the first cancel tap, so its message, button texts
     * and sure listener are set only once.
     */
    private TipDialog dialog;

    /**
     * The list is stored, not copied. It must be non-null because getItemCount calls size, and it
     * must be mutable because a successful delete calls remove on it.
     */
    public FavoritesBuildingAdapter(Context context, List<CollectionItem> buildingList) {
        this.context = context;
        this.buildingList = buildingList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorites_building, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bind-time position is captured by the cancel listener and used later as the index to
        // remove.
        holder.bindData(buildingList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return buildingList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView addressText;
        TextView priceText;
        TextView priceUnit;
        TextView contentText;
        ImageView imageView;
        Button btnTrack;
        LinearLayout linearLayout;
        private View cancelBtn;

        private ViewHolder(View itemView) {
            super(itemView);
            cancelBtn = ViewFinder.findView(itemView, R.id.cancel);
            titleText = itemView.findViewById(R.id.title_text);
            addressText = itemView.findViewById(R.id.address_text);
            priceText = itemView.findViewById(R.id.price_text);
            contentText = itemView.findViewById(R.id.content_text);
            imageView = itemView.findViewById(R.id.image);
            btnTrack = itemView.findViewById(R.id.btn_track);
            priceUnit = itemView.findViewById(R.id.priceUnit);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }

        void bindData(CollectionItem item, int position) {
            if (item == null) {
                return;
            }

            // When both names are present, buildingNameCn overrides buildingName; when both are
            // null, the title is not set during this bind.
            if (item.buildingName != null) {
                titleText.setText(item.buildingName);
            }
            if (item.buildingNameCn != null) {
                titleText.setText(item.buildingNameCn);
            }
            addressText.setText(item.areaName);

            // Equal formatted values collapse to a single number, so formatted "50" and "80" give
            // "50-80", while "50" and "50" give "50".
            String priceMinStr = Texts.digitalProcessing2(item.priceMin);
            String priceMaxStr = Texts.digitalProcessing2(item.priceMax);
            String priceRangeStr = priceMinStr;
            if (!priceMinStr.equals(priceMaxStr)) {
                priceRangeStr = priceMinStr + "-" + priceMaxStr;
            }

            contentText.setText(item.projectLight);
            priceText.setText(priceRangeStr);
            priceUnit.setText(ConstantConfig.excuteSaleTypeCn(item.saleType, item.cityPriceUnit));
            // dbSource is dereferenced here, so it must be non-null. "HK" items replace both
            // texts, e.g. "HK$ 50-80" with a per-square-foot monthly unit containing areaType.
            if (item.dbSource.equals("HK")) {
                priceText.setText("HK$ " + String.format("%s", priceRangeStr));
                priceUnit.setText(String.format("/sf.(%s)/Mth", item.areaType));
            }
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    context.startActivity(HKBuildingDetailActivity.actionView(context, item.budId, item.dbSource));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Built only on the first tap; after that the same instance is reused, with
                    // only the cancel listener replaced below.
                    if (dialog == null) {
                        dialog = new TipDialog(context);
                        dialog.setMessage(context.getString(R.string.Whether_or_not_to_delete));
                        dialog.setLeftBtnText(context.getString(R.string.yes));
                        dialog.setRightBtnText(context.getString(R.string.no));
                        dialog.setTextGravity(Gravity.CENTER);
                        // The sure listener only closes the dialog; it deletes nothing.
                        dialog.setOnSureListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v);
                                        dialog.dismiss();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                }
                        );
                    }
                    // Reassigned on every open so it captures this row's collectionId and
                    // position; otherwise the dialog would keep targeting the first row that
                    // opened it.
                    dialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // Starts the delete before closing the dialog; the row itself
                            // disappears only after the server call succeeds.
                            cancel(item.collectionId, position);
                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    dialog.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // loading_small serves as both the placeholder while the image loads and the fallback
            // if the load fails.
            Picasso.with(context)
                    .load(item.image)
                    .error(R.drawable.loading_small)
                    .placeholder(R.drawable.loading_small)
                    .into(imageView);
        }
    }

    /**
     * onStart shows an indeterminate progress message. doTask sends delFileData with the
     * collection id as typeId and type "BUILD" and returns the response's data field. onSuccess
     * then drops the row.
     */
    private void cancel(final String id, final int position) {
        new ProgressDialogTask<Void, Void, String>(context) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... aVoid) throws Exception {
                ToCollectBody body = new ToCollectBody();
                body.typeId = id;
                body.type = "BUILD";
                return DataModule.instance().getApi().delFileData(body).data;
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The index is removed from the shared list before the notifications. The full
                // refresh after notifyItemRemoved rebinds the remaining rows, so their captured
                // positions match their new indices.
                buildingList.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception e) {
                // On failure the list and the rows are left as they were; only the base class's
                // exception handling runs.
                super.onException(e);
            }
        }.executeOnDefaultThreadPool();
    }
}

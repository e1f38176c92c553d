/*
 * Shows the user's favorited stock units in a RecyclerView and lets them remove one. Each row is
 * filled through its generated binding. The item, UserUtil.isHK() and UserUtil.isEMPLOYEE() then
 * decide the texts, which price and rent sections are visible, and what tapping does. Confirming
 * removal in the shared dialog runs cancel(), which sends a delete request in the background. On
 * success, cancel() drops that position from the same list object passed to the constructor, so
 * the caller's list shrinks too.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.body.ToCollectBody;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.databinding.ItemFavoritesStockBinding;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.UserUtil;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

import java.util.List;

public class FavoritesStockAdapter extends RecyclerView.Adapter<FavoritesStockAdapter.ViewHolder> {


    /**
     * Built lazily on the first cancel tap and reused by every row. Only its cancel listener is
     * replaced per tap; its sure listener just dismisses.
     */
    private TipDialog dialog;
    private Context context;
    /**
     * Shared with cancel(), which removes entries from it by position.
     */
    List<CollectionsStockItem> stockList;

    public FavoritesStockAdapter(Context context, List<CollectionsStockItem> stockList) {
        this.context = context;
        this.stockList = stockList;
    }

    @Override
    public FavoritesStockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorites_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position passed here is captured by the row's cancel handler and later used as the
        // index to remove.
        holder.bindData(stockList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return stockList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemFavoritesStockBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bindData(CollectionsStockItem item, int position) {

            if (item != null) {
                binding.setItem(item);
                // This date text is replaced further down by the "immediate" string when
                // availabilityTime is already in the past.
                binding.tvAvailableTime.setText(DataUtil.getDateToString(Long.valueOf(item
                        .availabilityDate)));
                // The else branch clears the listener so a recycled row does not keep the previous
                // item's building link.
                if (!Texts.isTrimmedEmpty(item.buildingName) && UserUtil.isHK()) {
                    binding.tvBuildingName.setText(Html.fromHtml("<u>" + item.buildingName + "</u>"));
                    binding.tvBuildingName.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                context.startActivity(HKBuildingDetailActivity.actionView(context,
                                        item.budId, "HK"));
                            }
                        });
                } else {
                    binding.tvBuildingName.setText(item.buildingName);
                    binding.tvBuildingName.setOnClickListener(null);
                }
                binding.cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog == null) {
                            dialog = new TipDialog(context);
                            dialog.setMessage(context.getString(R.string.Whether_or_not_to_delete));
                            dialog.setLeftBtnText(context.getString(R.string.sub_yes));
                            dialog.setRightBtnText(context.getString(R.string.sub_no));
                            dialog.setTextGravity(Gravity.CENTER);
                            dialog.setOnSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Set again on every tap, so the delete uses this row's collectionId and
                        // position rather than those of the row that first created the dialog.
                        dialog.setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancel(item.collectionId, position);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                // Long area type names are rewritten in place on the item itself, so later binds
                // already see the letter; e.g. "Gross" becomes "G" and areas read "sf.(G)".
                // areaType must be non-null or equals throws.
                if (item.areaType.equals("Gross")) {
                    item.areaType = "G";
                }
                if (item.areaType.equals("Lettable")) {
                    item.areaType = "L";
                }
                if (item.areaType.equals("Net")) {
                    item.areaType = "N";
                }
                // Joins each "Y" flag's label with "&" in the fixed order Sales, Lease-R, Lease-S,
                // Lease. The empty check decides whether a separator is needed; e.g. salesYn "Y"
                // plus leaseYn "Y" gives "Sales&Lease".
                String temp = "";
                // Both sections start hidden so a recycled row loses the previous item's
                // visibility. Sales shows the price section; any of the three lease flags shows
                // the rent section.
                binding.llAskingPrice.setVisibility(View.GONE);
                binding.llAskingRent.setVisibility(View.GONE);
                // The four Yn flags are dereferenced directly, so each must be non-null.
                if (item.salesYn.equals("Y")) {
                    binding.llAskingPrice.setVisibility(View.VISIBLE);
                    temp += "Sales";
                }
                if (item.replacementYn.equals("Y")) {
                    binding.llAskingRent.setVisibility(View.VISIBLE);
                    if (temp.equals("")) {
                        temp += "Lease-R";
                    } else {
                        temp += "&Lease-R";
                    }
                }
                if (item.subLetYn.equals("Y")) {
                    binding.llAskingRent.setVisibility(View.VISIBLE);
                    if (temp.equals("")) {
                        temp += "Lease-S";
                    } else {
                        temp += "&Lease-S";
                    }
                }
                if (item.leaseYn.equals("Y")) {
                    binding.llAskingRent.setVisibility(View.VISIBLE);
                    if (temp.equals("")) {
                        temp += "Lease";
                    } else {
                        temp += "&Lease";
                    }
                }
                // In the empty case the asking texts are not reset; their sections were already
                // hidden above.
                if (Texts.isTrimmedEmpty(temp)) {
                    binding.llPurpose.setVisibility(View.GONE);
                } else {
                    binding.llPurpose.setVisibility(View.VISIBLE);
                    binding.tvPurpose.setText(temp);
                    // A blank result from digitalProcessing clears the field instead of showing
                    // "HK$ " alone. Rent reads "HK$ <amount>/sf.(G)/Mth", while the sale price
                    // below has no area type or month.
                    if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(item.askingRent))) {
                        binding.tvAsking.setText("HK$ " + Texts.digitalProcessing(item.askingRent) +
                                String.format("/sf.(%s)/Mth", item.areaType));
                    } else {
                        binding.tvAsking.setText("");
                    }
                    if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(item.askingSalePrice))) {
                        binding.tvAskingPrice.setText("HK$ " + Texts.digitalProcessing(item.askingSalePrice) + "/sf.");
                    } else {
                        binding.tvAskingPrice.setText("");
                    }
                }
                // Only the English case sets this label; otherwise the text from the layout or
                // binding stays.
                if (LanguageUtil.isEngLish()) {
                    binding.tvArea.setText("Area");
                }

                // A null virtualUnit counts as not virtual; "Y" appends "(V)" to the unit.
                if (!(item.virtualUnit == null) && item.virtualUnit.equals("Y")) {
                    binding.tvUnit.setText(item.unit + "(V)");
                } else {
                    binding.tvUnit.setText("" + item.unit);
                }
                String unitArea = Texts.digitalProcessing(item.unitArea);
                if (!Texts.isTrimmedEmpty(unitArea)) {
                    binding.tvUnitArea.setText(unitArea + " sf."+
                            String.format("(%s)", item.areaType));
                } else {
                    binding.tvUnitArea.setText("");
                }
                // Runs after the date was set at the top, so a past availability time shows the
                // immediate text instead of a date.
                if (item.availabilityTime < System.currentTimeMillis()) {
                    binding.tvAvailableTime.setText(context.getString(R.string.immediate));
                }
                String acMgtCharge = Texts.digitalProcessing(item.mgtCharge);
                if (!Texts.isTrimmedEmpty(acMgtCharge)) {
                    binding.tvAcmgt.setText("HK$ " + acMgtCharge +
                            String.format("/sf.(%s)/Mth", item.areaType));
                } else {
                    binding.tvAcmgt.setText("");
                }
                // Only users who are both HK and employee get the row tap to level info. All
                // others have the floor, purpose and both price sections hidden, overriding the
                // visibility chosen above.
                if (UserUtil.isHK() && UserUtil.isEMPLOYEE()) {
                    binding.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(StockLevelInfoActivity.actionView(context, item.unitId));
                        }
                    });
                } else {
                    binding.llFloorUnit.setVisibility(View.GONE);
                    binding.llPurpose.setVisibility(View.GONE);
                    binding.llAskingPrice.setVisibility(View.GONE);
                    binding.llAskingRent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * onStart shows an indeterminate progress message. doTask then sends the collection id with
     * type "STOCK", and onSuccess removes the row. A failure shows a toast instead and leaves the
     * list as it was.
     */
    private void cancel(final String collectionId, final int position) {
        new ProgressDialogTask<Void, Void, String>(context) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                ToCollectBody body = new ToCollectBody();
                body.typeId = collectionId;
                body.type = "STOCK";
                // Only completion matters; onSuccess does not use the returned data.
                return DataModule.instance().getApi().delFileData(body).data;
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                stockList.remove(position);
                // A full refresh rebinds every row, so each cancel handler captures its shifted
                // position after the removal.
                notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The cast needs the adapter's context to be an Activity. The message is a fixed
                // literal, not a string resource.
                Toaster.show((Activity) context, "取消失败");
            }
        }.executeOnDefaultThreadPool();
    }
}

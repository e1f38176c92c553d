/*
 * Binds each StockLevelItem into an item_stock_level row through its generated data binding,
 * turning the item's flags and figures into labels, prices and visibility. onPostCreateView
 * attaches a ViewHolder as each inflated row's tag, and onBindView fetches it back and hands the
 * item to ViewHolder.bindData, which does all the work. The buildingMode flag given at
 * construction chooses between two row forms: one shows the agency and availability-time fields
 * and hides the building name, the other hides the availability-time field. Tapping a row starts
 * StockLevelInfoActivity for the item's unitId.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.databinding.ItemStockLevelBinding;
import com.galnovex.ebroker.ui.activity.building.StockLevelInfoActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class StockLevelAdapter extends ArrayAdapter<StockLevelItem> {

    /**
     * Fixed at construction and read on every bind to pick which row form is written.
     */
    boolean buildingMode;
    /**
     * Used to look up string resources and as the context that starts the detail activity when a
     * row is tapped.
     */
    Context context;

    public StockLevelAdapter(Context context, boolean buildingMode) {
        super(context, R.layout.item_stock_level);
        this.buildingMode = buildingMode;
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View itemView, int viewType) {
        super.onPostCreateView(itemView, viewType);
        // The holder is stored as the view's tag so onBindView can recover it by casting getTag()
        // instead of binding the view again.
        itemView.setTag(new ViewHolder(itemView));
    }

    @Override
    public void onBindView(StockLevelItem stockLevelItem, int position, View convertView,
                           boolean newView) {
        if (stockLevelItem != null) {
            // The cast depends on onPostCreateView having set the tag for this view; a null item
            // leaves the row as it was.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.bindData(stockLevelItem);
        }
    }

    /**
     * Wraps the binding made from the row view; bindData writes every shown field from one item.
     */
    class ViewHolder extends ViewFinder {

        ItemStockLevelBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bindData(StockLevelItem stockLevelItem) {

            // The long area-type names are rewritten to one-letter codes on the item itself, so
            // the rent, management-charge and area texts below carry the code. A later bind of the
            // same item finds the code already in place and leaves it unchanged.
            if (stockLevelItem.areaType.equals("Gross")) {
                stockLevelItem.areaType = "G";
            }
            if (stockLevelItem.areaType.equals("Lettable")) {
                stockLevelItem.areaType = "L";
            }
            if (stockLevelItem.areaType.equals("Net")) {
                stockLevelItem.areaType = "N";
            }
            if (buildingMode) {
                // The agency label is written only for stock types 1 and 2; other types clear
                // tvAgency.
                if (stockLevelItem.stockType == 1 || stockLevelItem.stockType == 2) {
                    if (LanguageUtil.isEngLish()) {
                        binding.tvAgency.setText("(Sole agency)");
                    } else {
                        binding.tvAgency.setText("(" + context.getText(R.string.agent_building_title) + ")");
                    }
                } else {
                    binding.tvAgency.setText("");
                }
                binding.llBuildingName.setVisibility(View.GONE);
                // In building mode tvAvailableTime always gets the formatted date, whatever the
                // time's value.
                binding.tvAvailableTime.setText(DataUtil.getDateToString(stockLevelItem.availabilityTime));
                // tvAvailable shows the date for a zero time or a time still in the future, and the
                // "immediate" text for a past time.
                if (stockLevelItem.availabilityTime == 0 || stockLevelItem.availabilityTime > System.currentTimeMillis()) {
                    binding.tvAvailable.setText(DataUtil.getDateToString(stockLevelItem.availabilityTime));
                } else {
                    binding.tvAvailable.setText(context.getString(R.string.immediate));
                }
            } else {
                binding.tvAvailableTime.setVisibility(View.GONE);
                binding.tvAvailable.setText(DataUtil.getDateToString(stockLevelItem.availabilityTime));
            }
            // Cleared first because the row may be reused; when both flags are Y the sublet text
            // is written last and wins.
            binding.tvSubletReplacement.setText("");
            if (stockLevelItem.replacementYn.equals("Y")) {
                binding.tvSubletReplacement.setText(context.getString(R.string.replacement));
            }
            if (stockLevelItem.subLetYn.equals("Y")) {
                binding.tvSubletReplacement.setText(context.getString(R.string.sublet));
            }
            // purpose collects the use label: the lease string when leaseYn or subDivisbleYn is Y,
            // then the sales string is prefixed if salesYn is Y. For example, leaseYn Y and
            // salesYn Y give the sales string, an ampersand, then the lease string.
            String purpose = null;
            if (stockLevelItem.leaseYn.equals("Y")) {
                purpose = context.getString(R.string.lease);
            }
            if (stockLevelItem.subDivisbleYn.equals("Y")) {
                purpose = context.getString(R.string.lease);
            }
            // Both price rows start hidden; the rent row is shown only if a lease-type purpose was
            // found before sales is added and the processed rent is not blank.
            binding.llAskingRent.setVisibility(View.GONE);
            binding.llAskingSalePrice.setVisibility(View.GONE);
            if (!Texts.isTrimmedEmpty(purpose)) {
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(stockLevelItem.askingRent))) {
                    binding.llAskingRent.setVisibility(View.VISIBLE);
                }
            }
            if (stockLevelItem.salesYn.equals("Y")) {
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(stockLevelItem.askingSalePrice))) {
                    binding.llAskingSalePrice.setVisibility(View.VISIBLE);
                }
                if (Texts.isTrimmedEmpty(purpose)) {
                    purpose = context.getString(R.string.sales);
                } else {
                    purpose = context.getString(R.string.sales) + "&" + purpose;
                }
            }
            // With no purpose at all, the purpose row and both price rows are hidden even when a
            // price is present.
            if (Texts.isTrimmedEmpty(purpose)) {
                binding.llPurpose.setVisibility(View.GONE);
                binding.llAskingSalePrice.setVisibility(View.GONE);
                binding.llAskingRent.setVisibility(View.GONE);
            } else {
                binding.llPurpose.setVisibility(View.VISIBLE);
                binding.tvPurpose.setText(purpose);
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(stockLevelItem.askingRent))) {
                    // For example, if digitalProcessing turns askingRent into "25" and areaType is
                    // "G", this writes "HK$ 25/sf.(G)/Mth".
                    binding.tvAskingRent.setText("HK$ " + Texts.digitalProcessing(stockLevelItem.askingRent) + String.format("/sf.(%s)/Mth", stockLevelItem.areaType));
                }
                if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(stockLevelItem.askingSalePrice))) {
                    binding.tvAskingPrice.setText("HK$ " + Texts.digitalProcessing(stockLevelItem.askingSalePrice) + "/sf.");
                }
            }
            // Management charge and area are written on every bind regardless of purpose, and both
            // carry the area-type code.
            binding.tvMgtCharge.setText("HK$ " + Texts.digitalProcessing(stockLevelItem.mgtCharge) + String.format("/sf.(%s)/Mth", stockLevelItem.areaType));
            String area = Texts.digitalProcessing(String.valueOf(stockLevelItem.unitArea));
            binding.tvArea.setText(area + " sf. (" + stockLevelItem.areaType + ")");

            binding.llStockLevelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    context.startActivity(StockLevelInfoActivity.actionView(context, stockLevelItem.unitId));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Hands the item to the layout's own binding expressions after the manual setters
            // above have run.
            binding.setItem(stockLevelItem);

            // A null virtualUnit is checked first so equals is never called on null; only "Y" adds
            // the "(V)" marker to the unit name.
            if (stockLevelItem.virtualUnit == null) {
                binding.tvUnit.setText("" + stockLevelItem.unitName);
                return;
            }
            if (stockLevelItem.virtualUnit.equals("Y")) {
                binding.tvUnit.setText(stockLevelItem.unitName + "(V)");
            } else {
                binding.tvUnit.setText("" + stockLevelItem.unitName);
            }
        }
    }
}

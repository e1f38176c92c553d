/*
 * Shows company-level lease records, each row giving area, contact details and a lease expiry date
 * tagged with a one-letter source code, and opening the customer's detail screen when tapped. The
 * adapter holds a flag, fixed when it is built, that hides the building name on every row.
 * ViewHolder formats each field from the item and shortens area types in place on the item itself.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.CompanyLevelItem;
import com.galnovex.ebroker.databinding.ItemCompanyLevelBinding;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

public class CompanyLevelAdapter extends ArrayAdapter<CompanyLevelItem> {
    /**
     * Set once in the constructor and applied to every row; rows are never made to show the name
     * again.
     */
    boolean hideBuildingName;
    Context context;

    public CompanyLevelAdapter(Context context, boolean hideBuildingName) {
        super(context, R.layout.item_company_level);
        this.hideBuildingName = hideBuildingName;
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(CompanyLevelItem item, int position, View view, boolean newView) {
        // The tag is read before the null check; a null item leaves the recycled row showing its
        // old content.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (item == null)
            return;
        viewHolder.bindData(item);
    }

    class ViewHolder extends ViewFinder {
        ItemCompanyLevelBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        void bindData(final CompanyLevelItem companyLevelItem) {
            binding.setItem(companyLevelItem);
            // Area reads as "<amount> sf." with the abbreviated type appended when present, e.g.
            // "<amount> sf.(G)"; a blank processed value clears the text.
            if (!Texts.isTrimmedEmpty(Texts.digitalProcessing(companyLevelItem.area))) {
                binding.tvArea.setText(Texts.digitalProcessing(companyLevelItem.area) + " sf.");
                if(!Texts.isTrimmedEmpty(companyLevelItem.areaType)){
                    // These checks change the item itself, so later binds see the short form and
                    // leave it as it is.
                    if(companyLevelItem.areaType.equals("Gross")){
                        companyLevelItem.areaType = "G";
                    }
                    if(companyLevelItem.areaType.equals("Lettable")){
                        companyLevelItem.areaType = "L";
                    }
                    if(companyLevelItem.areaType.equals("Net")){
                        companyLevelItem.areaType = "N";
                    }
                    binding.tvArea.append("(" + companyLevelItem.areaType+")");
                }

            } else {
                binding.tvArea.setText("");
            }
            // Only hides; with the flag false the layout's default visibility is kept.
            if (hideBuildingName) {
                binding.llBuildingName.setVisibility(View.GONE);
            }
            // A null contact name shows empty text; a non-blank phone is added in brackets, e.g.
            // "Name(phone)".
            if (companyLevelItem.contactName != null) {
                binding.tvNameMobile.setText(companyLevelItem.contactName);
            } else {
                binding.tvNameMobile.setText("");
            }
            if (!Texts.isTrimmedEmpty(companyLevelItem.contacTel)) {
                binding.tvNameMobile.append("(" + companyLevelItem.contacTel + ")");
            }
            binding.llCompanyLevelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(CompanyLevelInfoActivity.actionView(context, companyLevelItem.customerId, companyLevelItem.customerName));
                }
            });
            // This guard is needed because a switch on a null String throws. With no source, the
            // delivery time is cleared. The click listener above is already attached either
            // way.
            if(companyLevelItem.expiryDateSource == null){
                binding.tvDeliveryTime.setText("");
                return;
            }
            String expiryDateSource = "";
            // Each known source becomes a space plus one letter, e.g. "Owner" gives " O".
            switch (companyLevelItem.expiryDateSource){
                case "C&W Lease":
                    expiryDateSource = " C";
                    break;
                case "Owner":
                    expiryDateSource = " O";
                    break;
                case "CW Est":
                    expiryDateSource = " E";
                    break;
                case "Land Reg":
                    expiryDateSource = " L";
                    break;
                case "Eprc/others":
                    expiryDateSource = " P";
                    break;
                case "Tenant":
                    expiryDateSource = " T";
                    break;
                    // An unknown source adds only a single space after the date.
                    default:
                        expiryDateSource = " ";
                        break;
            }
            // The lease expiry value is turned into a long with Long.valueOf, formatted by
            // DataUtil, and followed by the source suffix.
            binding.tvDeliveryTime.setText(DataUtil.getDateToString(Long.valueOf(companyLevelItem.leaseExpiryDate)) + expiryDateSource);
        }
    }
}

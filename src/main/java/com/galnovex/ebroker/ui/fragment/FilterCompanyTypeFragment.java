/*
 * Radio-button picker for company type, using the codes 0 for occupant, 1 for landlord and 2 for
 * archive, the same codes CompanyLevelFragment puts in its query. The code given to the
 * constructor preselects a button when the view is created, and check() returns the code of the
 * button now chosen.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.galnovex.ebroker.R;

public class FilterCompanyTypeFragment extends BaseFragment {

    String check;

    public FilterCompanyTypeFragment(String check) {
        this.check = check;
    }

    public RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_company_type);
        // A null code selects occupant; an unknown code leaves the group as the layout set it.
        if (check == null) {
            clear();
        } else {
            switch (check) {
                case "0":
                    radioGroup.check(R.id.rb_occupant);
                    break;
                case "1":
                    radioGroup.check(R.id.rb_landlord);
                    break;
                case "2":
                    radioGroup.check(R.id.rb_archive);
                    break;
                default:
                    break;
            }
        }
    }

    public void clear() {
        radioGroup.check(R.id.rb_occupant);
    }

    /**
     * Before the view exists this gives "0", the occupant default; when no matching button is
     * checked it returns null.
     */
    public String check() {
        String companyType = null;
        if (radioGroup == null) {
            return "0";
        }
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_archive:
                companyType = "2";
                break;
            case R.id.rb_landlord:
                companyType = "1";
                break;
            case R.id.rb_occupant:
                companyType = "0";
                break;
        }
        return companyType;
    }
}

/*
 * Shows ContactInfo records in rows built with data binding from item_contact, and starts
 * ContactActivity with the tapped contact. The binding object is kept as the row's tag, so a
 * recycled row reuses it instead of inflating again.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.ContactInfo;
import com.galnovex.ebroker.databinding.ItemContactBinding;
import com.galnovex.ebroker.ui.activity.mine.ContactActivity;
import com.galnovex.ebroker.util.Texts;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter {


    /**
     * Starts as an empty list, so a null list passed to the constructor gives a count of zero. A
     * non-null list is kept by reference, not copied.
     */
    List<ContactInfo> contactList = new ArrayList<>();

    Context context;

    public ContactsListAdapter(Context context, List<ContactInfo> contactInfoList) {
        if (contactInfoList != null) {
            contactList = contactInfoList;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int i) {
        return contactList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ItemContactBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact, viewGroup, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemContactBinding) convertView.getTag();
        }

        // A new listener is attached on every bind, capturing position i. The contact is read from
        // contactList when the row is tapped and passed as the CONTACT extra, and the
        // NBSActionInstrumentation calls bracket the handler.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra(ContactActivity.CONTACT, contactList.get(i));
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ContactInfo contactInfo = contactList.get(i);

        binding.setContact(contactInfo);

        if (!Texts.isTrimmedEmpty(contactInfo.contactName)) {
            binding.tvContactName.setText(contactInfo.contactName);
        }
        // A contact whose primary field is exactly "Y" gets a "(P)" suffix, so name "A" is shown
        // as "A(P)". This overrides the text set just above.
        if (!Texts.isTrimmedEmpty(contactInfo.primary) && contactInfo.primary.equals("Y")) {
            binding.tvContactName.setText(contactInfo.contactName + "(P)");
        }


        return convertView;
    }


}

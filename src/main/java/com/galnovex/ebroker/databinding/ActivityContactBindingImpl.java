/*
 * Fills the contact screen from a ContactInfo. setContact stores the object, sets flag 0x1 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock, reads seven
 * string fields from the contact and writes them into seven TextViews. The constructor takes ten
 * views from the inflated tree. It hands the toolbar, its title and three named text views to the
 * base class, and keeps the root and four more text views itself. It ends with invalidateAll, so
 * the views are filled once even before any contact is set.
 */
package com.galnovex.ebroker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.info.ContactInfo;

public class ActivityContactBindingImpl extends ActivityContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these two views are found by id, into slots 8 and 9. The root and slots 1 to 7 come
        // from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 8);
        sViewsWithIds.put(R.id.app_toolbar_title, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ActivityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold indices 0 to 9, as read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 is tvDirectTel, slot 5 is tvEmail and
        // slot 4 is tvMobile.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDirectTel.setTag(null);
        this.tvEmail.setTag(null);
        this.tvMobile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with flag 0x2 alone, which the 0x3 mask in
                // executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts. It is routed to setContact, and any
        // other id returns false.
        if (2 == variableId) {
            setContact((ContactInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable ContactInfo Contact) {
        // Stored before the rebind is requested, so the next pass reads the new object from
        // mContact.
        this.mContact = Contact;
        synchronized(this) {
            // The OR keeps any flag already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 2 are told before the rebind request.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets fresh flags for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactContactName = null;
        java.lang.String contactEmail = null;
        java.lang.String contactPrimary = null;
        java.lang.String contactContactTel = null;
        java.lang.String contactPosition = null;
        java.lang.String contactContactMobile = null;
        java.lang.String contactDepartment = null;
        ContactInfo contact = mContact;

        // Either flag triggers a reread, whether 0x1 from a contact change or 0x2 from a full
        // invalidate. With a null contact, all seven strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contact != null) {
                    // read contact.contactName
                    contactContactName = contact.contactName;
                    // read contact.email
                    contactEmail = contact.email;
                    // read contact.primary
                    contactPrimary = contact.primary;
                    // read contact.contactTel
                    contactContactTel = contact.contactTel;
                    // read contact.position
                    contactPosition = contact.position;
                    // read contact.contactMobile
                    contactContactMobile = contact.contactMobile;
                    // read contact.department
                    contactDepartment = contact.department;
                }
        }
        // For example, after setContact(c) the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // seven views get c's values. Setting null writes null to each view.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, contactContactName);
            TextViewBindingAdapter.setText(this.mboundView2, contactPosition);
            TextViewBindingAdapter.setText(this.mboundView6, contactPrimary);
            TextViewBindingAdapter.setText(this.mboundView7, contactDepartment);
            TextViewBindingAdapter.setText(this.tvDirectTel, contactContactTel);
            TextViewBindingAdapter.setText(this.tvEmail, contactEmail);
            TextViewBindingAdapter.setText(this.tvMobile, contactContactMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}

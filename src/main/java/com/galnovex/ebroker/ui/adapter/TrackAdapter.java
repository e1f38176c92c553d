/*
 * Binds TrackItem entries into item_track rows through generated data binding, titling each row
 * with the option string and its one-based position.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TrackItem;
import com.galnovex.ebroker.databinding.ItemTrackBinding;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

public class TrackAdapter extends ArrayAdapter<TrackItem> {

    Context context;

    public TrackAdapter(Context context) {
        super(context, R.layout.item_track);
        this.context = context;
    }

    @Override
    protected void onPostCreateView(View itemView, int viewType) {
        super.onPostCreateView(itemView, viewType);
        itemView.setTag(new ViewHolder(itemView));
    }

    @Override
    public void onBindView(TrackItem item, int position, View convertView, boolean newView) {
        // When no user is logged in, rows from position 3 onward are not bound, so only the first
        // three options are filled.
        if (!DataModule.hasLogin() && position > 2) {
            return;
        }
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            ItemTrackBinding binding = viewHolder.binding;

            // Position 0 is titled with the option string followed by 1, position 1 by 2, and so
            // on.
            binding.tvTitle.setText(context.getString(R.string.option) + (position + 1));
            binding.setItem(item);
            // Applies the pending binding at once so the row shows this item's values before the
            // list draws it.
            binding.executePendingBindings();
        }
    }

    class ViewHolder extends ViewFinder {

        ItemTrackBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

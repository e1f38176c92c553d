/*
 * Binds ProjectItem entries from the ArrayAdapter base into item_my_projects rows, showing each
 * item's nameCn. A ViewHolder is stored as the row's tag in onPostCreateView, and onBindView reads
 * that tag back, so binding needs that hook to have run for the view.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;

public class MyProjectsAdapter extends ArrayAdapter<ProjectItem> {
    public MyProjectsAdapter(Context context) {
        super(context, R.layout.item_my_projects);
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        super.onPostCreateView(view, position);
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(ProjectItem item, int position, View view, boolean newView) {
        // A null item returns before the holder is read, so the row keeps whatever text it had.
        if (item == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.nameText.setText(item.nameCn);
    }

    private class ViewHolder extends ViewFinder {
        private TextView nameText = find(R.id.name_text);

        public ViewHolder(View view) {
            super(view);
        }
    }
}

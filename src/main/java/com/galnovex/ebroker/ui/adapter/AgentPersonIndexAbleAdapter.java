/*
 * Feeds a list of agents to a list view and supports fast-scroll indexing by the pinyin initial of
 * each name. setItems rebuilds the section string from the new items before handing them to the
 * base adapter. getSections, getPositionForSection and getSectionForPosition all read that string.
 * While binding, each row shows a header only if its initial differs from the previous row's, with
 * # for digit initials. It also fills in name, phone, project, service and photo. Row clicks go to
 * an optional OnItemClickListener with the row position.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.util.RoundImageTransform;
import com.galnovex.ebroker.util.StringMatcher;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AgentPersonIndexAbleAdapter extends ArrayAdapter<AgentPersonItem>
        implements SectionIndexer {
    /**
     * One transform instance shared by every row's photo request.
     */
    private final RoundImageTransform ROUND_IMAGE_TRANSFORM = new RoundImageTransform();
    /**
     * Values returned by getItemViewType; bindSection uses them to decide whether the row shows a
     * section header.
     */
    private final int TYPE_SECTION = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Default index until setItems replaces it; each character is one section, and its index is
     * the section number.
     */
    private String sections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private OnItemClickListener onItemClickListener;
    /**
     * Stripe colors are resolved once in the constructor rather than on every bind.
     */
    private final int COLOR_BG_WHITE;
    private final int COLOR_BG_GRAY;

    public AgentPersonIndexAbleAdapter(Context context) {
        super(context, R.layout.item_agent_person);
        COLOR_BG_WHITE = context.getResources().getColor(R.color.bg_person_color_white);
        COLOR_BG_GRAY = context.getResources().getColor(R.color.bg_person_color_gray);
    }

    @Override
    protected void onPostCreateView(View view, int position) {
        view.setTag(new ViewHolder(view));
    }

    @Override
    public void onBindView(AgentPersonItem item, int position, View view,
                           boolean newView) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // position must be set before bindDataToUI, which reads it for striping and the footer.
        // The click listener also reads this field, so a recycled view reports its current row.
        holder.position = position;
        holder.bindDataToUI(item);
        holder.bindSection(position);
    }

    public AgentPersonIndexAbleAdapter setItems(List<AgentPersonItem> list) {
        // Initials are appended in list order, without sorting and without repeats. For example,
        // names starting with 张, 李, 张 give the section string "ZL".
        sections = "";
        for (AgentPersonItem item : list) {
            String s = getPinYin(item.name);
            if (!sections.contains(s)) {

                sections += s;
            }
        }
        super.setItems(list);
        return this;
    }

    @Override
    public Object[] getSections() {
        String[] myList = new String[sections.length()];
        for (int i = 0; i < sections.length(); i++)
            myList[i] = sections.charAt(i) + "";
        return myList;
    }

    @Override
    public int getPositionForSection(int section) {
        // A section past the end of the string maps to getCount(), one past the last row.
        if (section >= sections.length()) {
            return getCount();
        }
        // Searches from the requested section downward, so a section with no matching rows falls
        // back to an earlier one. Index 0 always looks for names starting with a digit 0–9 rather
        // than the letter stored at index 0. If nothing matches, the result is row 0.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                AgentPersonItem item = getItem(j);
                if (item == null || TextUtils.isEmpty(item.name))
                    continue;
                if (i == 0) {
                    for (int k = 0; k <= 9; k++) {
                        if (StringMatcher.match(
                                item.name.charAt(0) + "", k + ""))
                            return j;
                    }
                } else {
                    // Matches the raw first character of the name, not its pinyin, against the
                    // section letter through StringMatcher.match.
                    if (StringMatcher.match(item.name.charAt(0) + "",
                            sections.charAt(i) + ""))
                        return j;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {

        // The section index is the index of the row's initial in the section string.
        int index = sections.indexOf(getPinYin(position));
        // indexOf returns -1 for an initial missing from the section string, and that case is
        // mapped to section 0.
        return index < 0 ? 0 : index;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row always opens a group; every later row opens one unless it belongs to the
        // same group as the row before it.
        if (position == 0) {
            return TYPE_SECTION;
        }

        return isEqual(position) ? TYPE_ITEM : TYPE_SECTION;
    }

    private boolean isEqual(int position) {
        AgentPersonItem item = getItem(position);
        AgentPersonItem preItem = getItem(position - 1);
        if (item == null || preItem == null)
            return false;

        if (TextUtils.isEmpty(item.name) || TextUtils.isEmpty(preItem.name))
            return false;

        // Two adjacent names that start with digits count as one group, so consecutive digit names
        // share a single # header.
        if (isNumber(position) && isNumber(position - 1)) {
            return true;
        }
        if (TextUtils.isEmpty(item.name) || TextUtils.isEmpty(preItem.name))
            return false;
        // This compares the pinyin initials of the first characters.
        return getPinYin(position).equals(getPinYin(position - 1));
    }

    private String getPinYin(int position) {
        AgentPersonItem item = getItem(position);
        if (item == null)
            return "";
        if (TextUtils.isEmpty(item.name))
            return "";
        // Example: 张 gives the pinyin ZHANG, which is upper-cased, and its first letter Z becomes
        // the initial.
        String pinYin = Pinyin.toPinyin(item.name.charAt(0)).toUpperCase();
        return String.valueOf(pinYin.charAt(0));
    }

    /**
     * Computes the same initial as getPinYin(int) but from a raw name; setItems uses it before the
     * items are in the adapter.
     */
    private String getPinYin(String s) {
        if (s == null)
            return "";
        if (TextUtils.isEmpty(s))
            return "";
        String pinYin = Pinyin.toPinyin(s.charAt(0)).toUpperCase();
        return String.valueOf(pinYin.charAt(0));
    }

    private boolean isNumber(int position) {
        AgentPersonItem item = getItem(position);
        if (item == null)
            return false;
        for (int i = 0; i <= 9; i++) {
            if (StringMatcher.match(item.name.charAt(0) + "", i + ""))
                return true;
        }
        return false;
    }

    /**
     * Holds one row's views; it is created once per inflated view and stored as the view's tag, so
     * later binds reuse it.
     */
    private class ViewHolder extends ViewFinder {
        private View contentView = find(R.id.layout_content);
        private TextView nameText = find(R.id.name_text);
        private ImageView photoImage = find(R.id.image);
        private TextView mobileText = find(R.id.mobile_text);
        private TextView projectText = find(R.id.projects_text);
        private int position;
        private View sectionView;
        private TextView sectionTitle;
        private View footerView;
        private TextView fwyt_text;

        ViewHolder(View view) {
            super(view);
            sectionView = find(R.id.section_layout);
            sectionTitle = find(R.id.section_title);
            footerView = find(R.id.footer_view);
            fwyt_text = find(R.id.fwyt_text);

            // The listener reads the holder's position field when clicked, not a captured value,
            // so it follows rebinding.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        void bindSection(int position) {

            this.position = position;
            if (getItemViewType(position) == TYPE_SECTION) {
                // An empty initial also passes isDigitsOnly, so a row with a blank name is titled
                // # as well.
                if (TextUtils.isDigitsOnly(getPinYin(position))) {
                    sectionTitle.setText("#");
                } else {
                    sectionTitle.setText(getPinYin(position));
                }
                sectionView.setVisibility(View.VISIBLE);
            } else {
                sectionView.setVisibility(View.GONE);
            }
        }

        void bindDataToUI(AgentPersonItem item) {
            // Striping runs before the null check, so the row of a null item still gets its
            // background color.
            if (position % 2 == 0) {
                contentView.setBackgroundColor(COLOR_BG_WHITE);
            } else {
                contentView.setBackgroundColor(COLOR_BG_GRAY);
            }
            if (item == null) {
                return;
            }

            nameText.setText(item.name);
            mobileText.setText(item.mobile);

            // Only the last row shows the footer; the else branch hides it again when a view is
            // recycled.
            if (position == getCount() - 1) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.buildingNameCn)) {
                projectText.setVisibility(View.GONE);
            } else {
                String tempStr = "";
                // For HK the project name is formatted into a string resource; otherwise a fixed
                // Chinese label is prepended.
                if (DataModule.instance().isHK())
                    tempStr = String.format(AgentPersonIndexAbleAdapter.this.getContext().getString(R.string.agent_project), item.buildingNameCn);
                else
                    tempStr = "代理项目:" + item.buildingNameCn;
                projectText.setText(tempStr);
                projectText.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.serviceFormat)) {
                fwyt_text.setVisibility(View.GONE);
            } else {
                fwyt_text.setText(AgentPersonIndexAbleAdapter.this.getContext().getResources().getString(R.string.service_mode) + item.serviceFormat);
                fwyt_text.setVisibility(View.VISIBLE);
            }

            // Picasso shows user_header while loading and if loading fails, and applies the round
            // transform to the image.
            Picasso.with(AgentPersonIndexAbleAdapter.this.getContext())
                    .load(item.image)
                    .error(R.drawable.user_header)
                    .placeholder(R.drawable.user_header)
                    .transform(ROUND_IMAGE_TRANSFORM)
                    .into(photoImage);


            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_red_block, 0, 0, 0);


        }
    }

    /**
     * Passing null turns off row click callbacks, because the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

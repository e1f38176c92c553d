/*
 * Shows a swipeable banner built from the ad entries passed in the launching Intent, with a circle
 * indicator under the pager. Each TypeItem's codeValue becomes a BannerItem image, the adapter
 * feeds the BannerViewPager, and a page listener shows the linkMan button only on the last page.
 * Tapping that button opens the login screen.
 */
package com.galnovex.ebroker.ui.activity.ad;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.entity.BannerItem;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.adapter.BannerAdapter;
import com.galnovex.ebroker.ui.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced in onCreate by the list from the Intent extra; the page listener reads its size to
     * find the last page.
     */
    private List<TypeItem> ads = new ArrayList<TypeItem>();
    public static final String PUT_EXT_AD_LIST = "PUT_EXT_AD_LIST";
    public BannerViewPager bannerPager;
    public CircleIndicator bannerIndicator;
    public Button linkMan;
    public BannerAdapter bannerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        ads = (List<TypeItem>) getIntent().getSerializableExtra(PUT_EXT_AD_LIST);
        List<BannerItem> data = new ArrayList<BannerItem>();
        // One banner per ad, in the same order, so pager position i matches ads index i.
        for (int i = 0, count = ads.size(); i < count; i++) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.image = ads.get(i).codeValue;
            data.add(bannerItem);
        }

        bannerAdapter = new BannerAdapter(this, data);
        linkMan = (Button) findViewById(R.id.linkMan);
        linkMan.setOnClickListener(this);

        bannerPager = (BannerViewPager) findViewById(R.id.home_banner_pager);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three ads only position 2 shows the button; an empty list gives -1, which
                // no position matches, so the button stays hidden.
                if (position == ads.size() - 1) {
                    linkMan.setVisibility(View.VISIBLE);
                } else {
                    linkMan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener only reacts to later page changes, so the visibility for the starting page
        // is set here directly.
        linkMan.setVisibility(bannerPager.getCurrentItem() == ads.size() - 1 ? View.VISIBLE : View.GONE);

        bannerIndicator = (CircleIndicator) findViewById(R.id.home_banner_indicator);
        bannerIndicator.setViewPager(bannerPager);
        // Lets the indicator redraw its dots when the adapter's data changes.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());


    }

    @Override
    public void onClick(View v) {
        startActivity(LoginActivity.actionView(this));
    }
}

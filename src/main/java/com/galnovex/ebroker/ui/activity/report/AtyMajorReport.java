/*
 * Hosts three report lists (all reports, expert comments and industry news) and swaps them into
 * the ll_bottom container as items on the PuchDownLayout header are tapped. An intent extra
 * "typeId" of "news" starts on header position 3 with the industry list; any other value starts on
 * position 1 with the unfiltered report list. Each fragment is created lazily and kept in a field,
 * so switching back reuses the same instance, and each one gets a listener that drives the
 * activity's loading indicator. Tapping an item in the all-reports list sends a logged-out user to
 * the login screen; a logged-in user's tap subscribes through ReportLogic, whose request is
 * cancelled on destroy.
 */
package com.galnovex.ebroker.ui.activity.report;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galnovex.common.config.UserConfig;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_logic.logic.report.ReportLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.listener.ShowLoadingListener;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.module.condition.ConditionOption;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.activity.setting.AtyUserLoading;
import com.galnovex.ebroker.ui.dialog.ReportDialog;
import com.galnovex.ebroker.ui.dialog.SubscriberReportDialog;
import com.galnovex.ebroker.ui.fragment.FrgAllReport;
import com.galnovex.ebroker.ui.fragment.FrgExpertReport;
import com.galnovex.ebroker.ui.fragment.FrgIndustryNews;
import com.galnovex.ebroker.ui.view.PuchDownLayout;

public class AtyMajorReport extends EBrokerActivity
{
    /**
     * Header with left, center and right items plus a drop-down; the value of its left selected
     * option is used as the report type filter.
     */
    private PuchDownLayout report_Layout;
    /** 报告FragMent*/
    private FrgAllReport frgAllReport;
    /** 专家评论FragMent*/
    private FrgExpertReport frgExpertReport;
    /** 业界快讯FragMent*/
    private FrgIndustryNews frgIndustryNews;
    
    private LinearLayout ll_Bottom;
    private FragmentManager fm;
    private ReportDialog reportDialog;
    private ReportLogic mReportLogic;
    
    /**
     * Forwards fragment loading callbacks to the activity's own indicator; the same instance is
     * handed to all three fragments.
     */
    private ShowLoadingListener showLoadingListener = new ShowLoadingListener()
    {
        
        @Override
        public void showLoading()
        {
            AtyMajorReport.this.showLoading();
        }
        
        @Override
        public void hideLoading()
        {
            AtyMajorReport.this.hideLoading();
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The three set...Fragment methods check this and do nothing while it is null.
        fm = getFragmentManager();
    }
    
    @Override
    protected boolean isShowStatus()
    {
        return true;
    }
    
    @Override
    protected void init()
    {
        initNavigation();
        initView();
        initData();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the logic; the
        // reference is dropped after its request is cancelled.
        if (mReportLogic != null)
        {
            mReportLogic.cancelRequest();
            mReportLogic = null;
        }
    }
    
    private void initNavigation()
    {
        showLeftBackButton();
        setTitleRes(R.string.report);
    }
    
    private void initData()
    {
        // A missing extra is null, and "news".equals(null) is false, so it falls to the else
        // branch with an empty type string.
        String extra = getIntent().getStringExtra("typeId");
        if ("news".equals(extra))
        {
            report_Layout.setCurrSelect(3);
            setIndustryFragment();
        }
        else
        {
            report_Layout.setCurrSelect(1);
            setAllReportFragment("", false);
        }
        
        // Used only by the report item click listener.
        mReportLogic = new ReportLogic(REQUEST_TAG);
    }
    
    /**
     * 设置首页所有报告列表
     */
    private void setAllReportFragment(String type, boolean force)
    {
        // Here force is true only when a drop-down option was picked, so a visible list reloads in
        // place; every other call replaces the container's content with this fragment.
        if (fm != null)
        {
            if (frgAllReport == null)
            {
                frgAllReport = new FrgAllReport();
                // Set once at creation because the same instance is reused on later calls.
                frgAllReport.setReportItemListener(listener);
            }
            
            // The type and loading listener are updated before either branch, so both the in-place
            // reload and the replace see the new filter.
            frgAllReport.setReportData(type, showLoadingListener);
            // For example, picking an option while the list is showing gives isVisible true and
            // force true, which reloads without a transaction; leftClick passes force false and
            // always replaces.
            if (frgAllReport.isVisible() && force)
            {
                frgAllReport.startLoadReportList(true, true);
            }
            else
            {
                fm.beginTransaction().replace(R.id.ll_bottom, frgAllReport).commit();
            }
        }
    }
    
    /**
     * 设置专家评论列表页
     */
    private void setExpertReportFragment()
    {
        if (fm != null)
        {
            if (frgExpertReport == null)
            {
                frgExpertReport = new FrgExpertReport();
            }
            // Re-applied on every switch, not only when the fragment is first created.
            frgExpertReport.setShowLoadingListener(showLoadingListener);
            fm.beginTransaction().replace(R.id.ll_bottom, frgExpertReport).commit();
        }
    }
    
    /**
     * 设置业界快讯列表页
     */
    private void setIndustryFragment()
    {
        if (fm != null)
        {
            if (frgIndustryNews == null)
            {
                frgIndustryNews = new FrgIndustryNews();
            }
            frgIndustryNews.setShowLoadingListener(showLoadingListener);
            fm.beginTransaction().replace(R.id.ll_bottom, frgIndustryNews).commit();
        }
    }
    
    public void itemClick(View view)
    {
        
    }
    
    /**
     * 初始化组件
     */
    private void initView()
    {
        report_Layout = (PuchDownLayout)findViewById(R.id.report_layout);
        // Header titles come from the ConditionLogic singleton's report condition items.
        report_Layout.setTitleItems(ConditionLogic.getInstance().getReportConditionItems());
        report_Layout.setIsSelect(false, true, true);
        report_Layout.setPushClickListener(reportClickListener);
        
        ll_Bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        
    }
    
    /**
     * 弹出订阅报告dialog
     */
    private void showReportDialog()
    {
        reportDialog = new ReportDialog(this, 0);
        reportDialog.show();
    }
    
    /**
     * Maps header taps to lists: left to all reports, center to expert comments, right to industry
     * news, and a drop-down option to a forced reload filtered by the left option.
     */
    private PuchDownLayout.PushClickListener reportClickListener = new PuchDownLayout.PushClickListener()
    {
        
        @Override
        public void rightClick()
        {
            setIndustryFragment();
        }
        
        @Override
        public void onOptionClicked(int position, ConditionOption option)
        {
            setAllReportFragment(report_Layout.getLeftSelectedOption().getValue(), true);
        }
        
        @Override
        public void leftClick()
        {
            setAllReportFragment(report_Layout.getLeftSelectedOption().getValue(), false);
            // While the drop-down is open, it is refilled with the report conditions and the
            // current left option is marked.
            if (report_Layout.isPush())
            {
                report_Layout.setPushDownData(ConditionLogic.getInstance().getReportCondition(),
                    report_Layout.getLeftSelectedOption());
            }
        }
        
        @Override
        public void centerClick()
        {
            setExpertReportFragment();
        }
    };
    
    FrgAllReport.AllReportItemListener listener = new FrgAllReport.AllReportItemListener()
    {
        @Override
        public void reportItemClick()
        {
            // Logged-out users are sent to the login screen and no request is made.
            if (!UserConfig.getInstance().isLogin())
            {
                startActivity(new Intent(AtyMajorReport.this, AtyUserLoading.class));
            }
            else
            {
                // The indicator shown here is hidden in both callbacks, before any dialog or
                // toast.
                showLoading();
                mReportLogic.subscribeReport(new ILogicListener()
                {
                    
                    @Override
                    public void onSuccess(ResponseData data)
                    {
                        hideLoading();
                        // A response that arrives but reports failure shows the server's message;
                        // only a successful one opens the subscription dialog.
                        if (data.isSuccess())
                        {
                            SubscriberReportDialog dialog = new SubscriberReportDialog(AtyMajorReport.this);
                            dialog.show();
                        }
                        else
                        {
                            ToastMng.toastShow(data.getMsg());
                            
                        }
                    }
                    
                    @Override
                    public void onError(String msg)
                    {
                        hideLoading();
                        // A request error shows a fixed resource string; the msg argument is not
                        // displayed.
                        ToastMng.toastShow(R.string.request_error);
                    }
                });
            }
        }
    };
    
    @Override
    protected int initResId()
    {
        return R.layout.activity_major_report;
    }
    
    @Override
    protected boolean isFragmentActivity()
    {
        return true;
    }
    
}

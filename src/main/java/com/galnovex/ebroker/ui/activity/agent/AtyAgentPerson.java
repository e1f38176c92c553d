/*
 * Shows a pull-to-refresh list of agent users, loaded page by page through UserLogic. init sets up
 * the views, then the adapter, then the listeners, and then loads the first page behind a loading
 * dialog. Pulling down reloads from offset zero and replaces the rows, while pulling up appends
 * the next page. Tapping a row opens the user settings screen with that user's id, and onDestroy
 * cancels outstanding work.
 */
package com.galnovex.ebroker.ui.activity.agent;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.AgentPersonLisAdapter;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.activity.setting.AtyUserSetting;
import com.galnovex.ebroker.util.IntentUtil;
import com.rico.common_pulltorefresh.PullToRefreshBase;
import com.rico.common_pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务人员列表
 */
public class AtyAgentPerson extends EBrokerActivity
{

    private UserLogic userLogic;
    private PullToRefreshListView lv_content;
    private AgentPersonLisAdapter agentPersonLisAdapter;
    /**
     * Number of rows asked for per request, so it is also the usual step between load-more
     * offsets.
     */
    private final int PAGE_SIZE = 20;


    @Override
    protected boolean isShowStatus()
    {
        return true;
    }

    @Override
    protected void init()
    {
        // initView must run before initData, which attaches the adapter to lv_content, and
        // initData before initListener, which registers on that adapter.
        initNavigation();
        initView();
        initData();
        initListener();
        requestAgentList(true, true);
    }

    private void initNavigation()
    {
        showLeftBackButton();
        setTitleRes(R.string.agent_person);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels outstanding work through userLogic before releasing it; the null check covers a
        // destroy that happens before initData ran.
        if (userLogic != null)
        {
            userLogic.cancelRequest();
            userLogic = null;
        }
    }

    private void initListener()
    {
        agentPersonLisAdapter.setItemClickListener(new IAdapterItemClickListener()
        {
            @Override
            public void onItemClicked(Object obj)
            {
                // Rows hand back their data object; anything that is not a UserInfo is ignored.
                if (obj != null && obj instanceof UserInfo)
                {
                    UserInfo info = (UserInfo) obj;
                    Intent intent = new Intent(AtyAgentPerson.this, AtyUserSetting.class);
                    intent.putExtra("userId", info.getId());
                    startActivity(intent);
                }

            }
        });

        lv_content.setOnRefreshListener(new com.rico.common_pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pull gestures pass false so no loading dialog appears over the list's own
                // refresh indicator; pull-down restarts from the first page.
                requestAgentList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                requestAgentList(false, false);
            }
        });
    }

    private void initData()
    {
        agentPersonLisAdapter = new AgentPersonLisAdapter(this, new ArrayList<UserInfo>());
        lv_content.setAdapter(agentPersonLisAdapter);
        userLogic = new UserLogic(REQUEST_TAG);
    }

    private void initView()
    {
        lv_content = (PullToRefreshListView) findViewById(R.id.lv_agent_person_content);
    }

    public void itemClick(View view)
    {
        // Only the view with id ll_connect opens the phone screen; other ids do nothing.
        if (view.getId() == R.id.ll_connect)
        {
          IntentUtil.goToPhoneActivity(this, "02155501234");
        }
    }

    @Override
    protected int initResId()
    {
        return R.layout.activity_agent_person;
    }

    private void requestAgentList(final boolean isShowLoading, final boolean isRefresh)
    {
        if (isShowLoading)
        {
            showLoading();
        }
        // A refresh starts at zero, and loading more starts after the rows already shown: with 40
        // rows loaded, a pull-up asks for offset 40 and 20 rows.
        int offset = 0;
        if (!isRefresh)
        {
            offset = agentPersonLisAdapter.getCount();
        }
        userLogic.getAgentList(offset, PAGE_SIZE, new ILogicListener()
        {
            @Override
            public void onSuccess(ResponseData data)
            {
                // Both callbacks dismiss the dialog and end the pull animation, whatever the
                // result.
                hideLoading();
                lv_content.onRefreshComplete();
                if (data.isSuccess())
                {
                    List<UserInfo> userInfoList = (List<UserInfo>) data.getData();
                    if (isRefresh)
                    {
                        // A refresh replaces the rows, while load-more appends to the adapter's
                        // backing list; either way notifyDataSetChanged redraws the list.
                        agentPersonLisAdapter.updateData(userInfoList);
                    } else
                    {
                        agentPersonLisAdapter.getList().addAll(userInfoList);
                    }
                    agentPersonLisAdapter.notifyDataSetChanged();
                } else
                {
                    // The server answered but reported failure, so its message is shown and the
                    // list is left as it was.
                    ToastMng.toastShow(data.getMsg());
                }
            }

            @Override
            public void onError(String msg)
            {
                hideLoading();
                lv_content.onRefreshComplete();
                ToastMng.toastShow(R.string.request_error);
            }
        });
    }
}

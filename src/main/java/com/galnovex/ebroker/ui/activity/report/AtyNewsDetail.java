/*
 * Shows one news item passed as a serialized NewsInfo under the "newsInfo" extra: title, time and
 * content, plus a fixed disclaimer rendered from HTML. Tapping the tv_web_url view opens the
 * item's web URL in whatever activity handles ACTION_VIEW.
 */
package com.galnovex.ebroker.ui.activity.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galnovex.common_content.response.news.NewsInfo;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyNewsDetail extends EBrokerActivity
{
    private NewsInfo newsInfo;
    
    private String newsUrl;
    
    private TextView tv_statement;
    
    private TextView newsTitle;
    
    private TextView newsDate;
    
    private TextView newsContent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The item is dereferenced right away, so callers must supply this extra for the screen to
        // open.
        newsInfo = (NewsInfo)getIntent().getSerializableExtra("newsInfo");
        newsUrl = newsInfo.getWeburl();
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
    protected int initResId()
    {
        return R.layout.activity_news_detail;
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the item makes OnShareClicked return early from here on.
        newsInfo = null;
    }
    
    /**
     * 初始化导航连
     */
    private void initNavigation()
    {
        showLeftBackButton();
        showRightShareButton();
        setTitleRes(R.string.news_detail);
    }
    
    private void initData()
    {
        if (newsInfo != null)
        {
            newsTitle.setText(newsInfo.getTitle());
            newsDate.setText(newsInfo.getTime());
            newsContent.setText(newsInfo.getNews_content());
            // The disclaimer is fixed markup converted to styled text by Html.fromHtml; nothing in
            // it comes from newsInfo.
            tv_statement.setText(Html.fromHtml("<html><head><title></title></head><body>"
                + "<div style=\"color:#cccccc;line-height: 20px;"
                + "font-size:14px;\"><span style=\"color:#ff000000;font-weight:bold;\">免责声明："
                + "</span>内容来源于媒体，我们善意地相信这些信息的真实性和准确性，但我们未对此进行核实。"
                + "无论是明确的还是隐含的信息，示例地产均不承担担保或者代表责任。在任何情况下，无论示例地产或其母公司、"
                + "子公司、附属公司，或者与其相关的合作伙伴、人员、董事、雇员、代理或代表，均不承担任何由于信任或使用该信息"
                + "造成的损害或损失。示例地产保留版权，未经许可，不得转载。" + "<div></body></html>"));
        }
    }
    
    /**
     * 初始化View
     */
    private void initView()
    {
        tv_statement = (TextView)findViewById(R.id.tv_statement);
        
        newsTitle = (TextView)findViewById(R.id.tv_news_detail_title);
        newsDate = (TextView)findViewById(R.id.tv_news_detail_date);
        newsContent = (TextView)findViewById(R.id.tv_new_detail_content);
    }
    
    public void itemClick(View view)
    {
        // Dispatches on the clicked view's id; only tv_web_url does anything.
        switch (view.getId())
        {
            case R.id.tv_web_url:
                // A null URL makes the tap do nothing; otherwise the URL is parsed into a Uri and
                // passed to ACTION_VIEW.
                if (newsUrl != null)
                {
                    Uri uri = Uri.parse(newsUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                
                break;
            
            default:
                break;
        }
    }
    
    @Override
    protected void OnShareClicked()
    {
        if (newsInfo == null)
            return;
    }
    
}

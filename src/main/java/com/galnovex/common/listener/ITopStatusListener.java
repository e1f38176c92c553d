package com.galnovex.common.listener;

/**
 * 顶部TitleBar点击响应监听器
 */
public interface ITopStatusListener {
    /**
     * 返回键点击响应函数
     */
    void OnBackClicked();

    /**
     * 分享菜单点击事件响应函数
     */
    void OnShareClicked();

    /**
     * 搜索菜单点击事件响应函数
     */
    void OnSearchClicked();
}

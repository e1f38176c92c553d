/*
 * Stores a city id and the latest message ids per message type in the private SharedPreferences
 * file "msg", through one lazily created shared instance. Fixed-key accessors cover the system,
 * project, news and communicate ids, while updateMsgId and getMsgId take the key from the caller.
 * Each getter has its own default for an absent key.
 */
package com.galnovex.ebroker.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovex.ebroker.data.DataModule;

/**
 * 消息参数管理类
 */
public final class MsgPrefs {


    private static final String PREF_NAME = "msg";
    private static final String CITY = "cityId";
    private static final String KEY_SYSTEM_ID = "system";
    private static final String KEY_PROJECT_ID = "project";
    private static final String KEY_NEWS_ID = "news";
    private static final String KEY_COMMUNICATE_ID = "communicate";//系统 项目 销售 沟通消息 key（app系统 项目 资讯 推送（沟通））
    private static final String Key_TypeItem = "TypeItem";

    private static MsgPrefs instance;

    private final SharedPreferences prefs;

    private MsgPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 消息Id管理实例对象
     */
    public synchronized static MsgPrefs getInstance() {
        // Synchronized, so only one instance is built, using the Context from DataModule.app().
        if (instance == null) {
            instance = new MsgPrefs(DataModule.app());
        }
        return instance;
    }

    //设置城市
    public void setCity(String cityId) {
        prefs.edit().putString(CITY, cityId).apply();
    }

    //获取城市
    public String getCity() {
        return prefs.getString(CITY, "");
    }


    /**
     * 更新最近一条系统消息Id
     */
    public void updateSystemId(String systemId) {
        prefs.edit().putString(KEY_SYSTEM_ID, systemId).apply();
    }

    /**
     * 获取最近一条系统消息Id
     */
    public String getSystemId() {
        return prefs.getString(KEY_SYSTEM_ID, "1");
    }


    /**
     * 更新最近一条项目消息Id
     */
    public void updateProjectId(String projectId) {
        prefs.edit().putString(KEY_PROJECT_ID, projectId).apply();
    }

    /**
     * 获取最近一条项目消息Id
     */
    public String getProjectId() {
        return prefs.getString(KEY_PROJECT_ID, "2");
    }


    /*
     * 更新最近一条新闻消息Id
     * */
    public void updateNewsId(String NewsId) {
        prefs.edit().putString(KEY_NEWS_ID, NewsId).apply();
    }

    /*
     * 获取最近一条新闻消息Id
     * */
    public String getNewsId() {
        return prefs.getString(KEY_NEWS_ID, "");
    }


    /*
     * 更新最近一条沟通消息Id
     * */
    public void updateCommunicateId(String MessageId) {
        prefs.edit().putString(KEY_COMMUNICATE_ID, MessageId).apply();
    }

    /*
     * 获取最近一条沟通消息Id
     * */
    public String getCommunicateId() {
        return prefs.getString(KEY_COMMUNICATE_ID, "");
    }


    /*
     * 更新消息id
     *
     * */
    public void updateMsgId(String messageType, String MessageId) {
        // messageType is used directly as the key, so it can hit the same entry as a fixed
        // accessor: updateMsgId("news", "42") makes getNewsId() return "42".
        prefs.edit().putString(messageType, MessageId).apply();
    }

    /*
     * 获取消息id
     *
     * */
    public String getMsgId(String messageType) {
        // Absent keys read as "0", while getNewsId and getCommunicateId default to "" for the same
        // entries: before any write, getMsgId("news") is "0" but getNewsId() is "".
        return prefs.getString(messageType, "0");
    }


    /*
     *
     * 获取添加项目跳转第几项
     *
     * */

    public String getTypeItem() {
        // Returns "" until updatTypeItem has stored a value.
        return prefs.getString(Key_TypeItem, "");
    }

    public void updatTypeItem(String item) {
        prefs.edit().putString(Key_TypeItem, item).apply();
    }


}

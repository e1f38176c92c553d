/*
 * Callback an adapter invokes with the data item behind a clicked entry.
 */
package com.galnovex.common.listener;

/**
 * 适配器子项点击事件监听器
 */
public interface IAdapterItemClickListener {

    void onItemClicked(Object item);
}

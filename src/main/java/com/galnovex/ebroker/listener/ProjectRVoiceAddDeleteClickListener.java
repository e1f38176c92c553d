/*
 * Receives the position of the voice entry whose add or delete control was clicked.
 */
package com.galnovex.ebroker.listener;

/**
 * 项目报告语音添加删除点击监听
 *
 */
public interface ProjectRVoiceAddDeleteClickListener {
	public void projectRVoiceAddDeleteClick(int position);
}

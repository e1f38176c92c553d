/*
 * Callback for a click on a project report voice entry, receiving its path as a caller-chosen
 * type.
 */
package com.galnovex.ebroker.listener;

public interface ProjectRVoiceClickListener<T> {
	public void projectRVoiceClick(T filePath);
}

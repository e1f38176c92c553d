/*
 * Parameter object extending BaseParam with three strings, budId, projectType and source, read and
 * written through plain accessors. Nothing checks or defaults them, so unset fields stay null.
 */
package com.galnovex.common_content.request.building;

import com.galnovex.common.entity.BaseParam;

public class RequestBuildingInfo extends BaseParam {

	private String budId;
	private String projectType;
	private String source;
	
	public String getBudId() {
		return budId;
	}
	
	public void setBudId(String budId) {
		this.budId = budId;
	}
	
	public String getProjectType() {
		return projectType;
	}
	
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
}

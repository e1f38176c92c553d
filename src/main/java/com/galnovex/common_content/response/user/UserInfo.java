/*
 * Carries one user's id, name, mobile, email, image and project data as a bean with a getter and
 * setter per field, on top of BaseResponse.
 */
package com.galnovex.common_content.response.user;

import com.galnovex.common.entity.BaseResponse;
import com.galnovex.common_content.response.building.BuildingInfo;

import java.util.List;

/**
 * 用户: a user or an agent; project is an agent's buildings, projects their names.
 */
public class UserInfo extends BaseResponse {
    private String id;
    private String name;
    private String mobile;
    private String email;
    private String image;
    /**
     * Separate from projects: setting one never updates the other, so a caller that fills the list
     * must set the names itself.
     */
    private List<BuildingInfo> project;
    private String projects;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this object; it stays
     * null until setProject is called.
     */
    public List<BuildingInfo> getProject() {
        return project;
    }

    public void setProject(List<BuildingInfo> project) {
        this.project = project;
    }

    public String getProjects() {
        return projects;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }
}

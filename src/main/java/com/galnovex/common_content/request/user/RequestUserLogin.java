package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * A log in with phone and password, and the device it comes from. HttpSerialize posts each field that is set.
 */
public class RequestUserLogin extends BaseParam {

    private String phone;
    private String password;
    private String deviceCompanyId;
    private String phoneManufacturer;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceCompanyId(String deviceCompanyId) {
        this.deviceCompanyId = deviceCompanyId;
    }

    public void setPhoneManufacturer(String phoneManufacturer) {
        this.phoneManufacturer = phoneManufacturer;
    }
}

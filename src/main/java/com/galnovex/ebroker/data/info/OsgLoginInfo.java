/*
 * Flat user record with no SerializedName annotations. Under Gson's default naming, each field
 * reads the JSON key spelled exactly like the field, underscores included. It gets filled when
 * OsgUserInfo's user field is deserialized.
 */
package com.galnovex.ebroker.data.info;

public class OsgLoginInfo {

    public String country;
    public String logon_name_prew2k;
    public String city;
    public String division;
    public String other_ip_phone;
    /**
     * is_osgagent, is_delete and is_osguser are strings, not booleans, so checks on them must
     * compare against the exact text the server sends.
     */
    public String is_osgagent;
    public String extension_attribute6;
    public String description;
    public String title;
    public String extension_attribute14;
    public String is_delete;
    public String employee_id;
    public String logon_name;
    public String mobile;
    public String is_osguser;
    public String display_name;
    public String company;
    public String ip_phone;
    public String fax;
    public String extension_attribute4;
    public String street;
    public String extension_attribute9;
    public String department;
    public String extension_attribute10;
    public String notes;
    public String extension_attribute2;
    /**
     * A primitive int, like id below, so an absent or null key leaves 0, which cannot be told
     * apart from a real 0.
     */
    public int home_user_id;
    public String house_identifier;
    public String employee_type;
    public String extension_attribute12;
    public String user_pic_url;
    public String last_location;
    public String first_name;
    public int id;
    public String extension_attribute8;
    public String telephone_number;
    public String post_office_box;
    public String extension_attribute13;
    public String last_name;
    public String extension_attribute11;
    public String state;
    public String email;
    public String initials;
    public String last_login_time;
    public String extension_attribute1;
    public String manager;
    public String extension_attribute7;
    public String extension_attribute3;
    public String name_cn;
    public String name_en;
    public String home_postal_address;
    public String extension_attribute15;
    public String extension_attribute5;
    public String office;
    public String last_login_ip;
    public String home_phone;
    public String zip;


}

/*
 * Serializable Gson model for a person record with identity, contact, address and directory
 * fields; each public field is filled from the JSON key named in its SerializedName annotation,
 * and a key missing from the JSON leaves the field null. Every field except id is a String, so
 * numeric-looking or flag values arrive as text and need parsing before arithmetic or boolean
 * tests.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：AgentInfo
 */
public class AgentInfo implements Serializable {
    /**
     * Boxed Integer, so an absent id stays null instead of 0; check for null before unboxing.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("user_pic_url")
    public String user_pic_url;
    @SerializedName("employee_type")
    public String employee_type;
    @SerializedName("display_name")
    public String display_name;
    @SerializedName("employee_id")
    public String employee_id;

    /**
     * These flags are Strings, not booleans, so callers must compare their text rather than test
     * them as true or false.
     */
    @SerializedName("is_osgagent")
    public String is_osgagent;
    @SerializedName("is_osguser")
    public String is_osguser;
    @SerializedName("is_delete")
    public String is_delete;

    /**
     * The only camelCase key in this class; the annotation value must match the server key
     * exactly, since Gson matches keys case-sensitively.
     */
    @SerializedName("userName")
    public String userName;

    @SerializedName("last_name")
    public String last_name;
    @SerializedName("first_name")
    public String first_name;
    @SerializedName("logon_name")
    public String logon_name;
    @SerializedName("logon_name_prew2k")
    public String logon_name_prew2k;
    @SerializedName("name_en")
    public String name_en;
    /**
     * The postal address is split into separate keys (street, city, state, zip, country and so
     * on); nothing here joins them.
     */
    @SerializedName("street")
    public String street;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("zip")
    public String zip;
    @SerializedName("country")
    public String country;
    @SerializedName("house_identifier")
    public String house_identifier;
    @SerializedName("post_office_box")
    public String post_office_box;
    @SerializedName("name_cn")
    public String name_cn;
    @SerializedName("manager")
    public String manager;
    @SerializedName("home_user_id")
    public String home_user_id;
    @SerializedName("company")
    public String company;
    @SerializedName("department")
    public String department;
    /**
     * Phone numbers are Strings, so leading zeros and plus signs are kept as sent.
     */
    @SerializedName("home_phone")
    public String home_phone;
    @SerializedName("other_ip_phone")
    public String other_ip_phone;
    @SerializedName("ip_phone")
    public String ip_phone;
    @SerializedName("notes")
    public String notes;
    @SerializedName("last_location")
    public String last_location;
    @SerializedName("last_login_time")
    public String last_login_time;
    @SerializedName("last_login_ip")
    public String last_login_ip;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("telephone_number")
    public String telephone_number;
    @SerializedName("initials")
    public String initials;
    @SerializedName("fax")
    public String fax;
    @SerializedName("home_postal_address")
    public String home_postal_address;
    /**
     * The extension_attribute fields are declared out of numeric order, with 11 last; Gson binds
     * by key, not by position, so reordering them changes nothing in parsing.
     */
    @SerializedName("extension_attribute1")
    public String extension_attribute1;
    @SerializedName("extension_attribute12")
    public String extension_attribute12;
    @SerializedName("extension_attribute15")
    public String extension_attribute15;
    @SerializedName("extension_attribute2")
    public String extension_attribute2;
    @SerializedName("extension_attribute7")
    public String extension_attribute7;
    @SerializedName("extension_attribute3")
    public String extension_attribute3;
    @SerializedName("extension_attribute4")
    public String extension_attribute4;
    @SerializedName("extension_attribute5")
    public String extension_attribute5;
    @SerializedName("extension_attribute6")
    public String extension_attribute6;
    @SerializedName("extension_attribute8")
    public String extension_attribute8;
    @SerializedName("extension_attribute9")
    public String extension_attribute9;
    @SerializedName("extension_attribute10")
    public String extension_attribute10;
    @SerializedName("extension_attribute13")
    public String extension_attribute13;
    @SerializedName("extension_attribute14")
    public String extension_attribute14;
    @SerializedName("description")
    public String description;
    @SerializedName("division")
    public String division;
    @SerializedName("office")
    public String office;
    @SerializedName("title")
    public String title;
    @SerializedName("extension_attribute11")
    public String extension_attribute11;

}

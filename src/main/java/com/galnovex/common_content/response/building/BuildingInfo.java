/*
 * Data holder extending BaseResponse with one value per building attribute, all kept as text
 * except a list of image strings. Each field has a matching getter and setter that read or store
 * it directly. There is no parsing, validation or default, so a field that is never set stays
 * null. Areas, rents, counts, dates and coordinates all stay strings, and code that needs numbers
 * must parse them and handle text that does not parse.
 */
package com.galnovex.common_content.response.building;

import com.galnovex.common.entity.BaseResponse;

import java.util.List;

/**
 * 楼盘详情
 */
public class BuildingInfo extends BaseResponse {
	
	/**
	 * Kept as text, so equality is textual: "10" and "010" count as different ids.
	 */
	private String bud_id;  					//楼盘自增长ID
	private String building_name_cn;    		//楼盘名称
	/**
	 * The four address parts are separate fields, and nothing here joins them. A combined address
	 * must skip whichever parts are null.
	 */
	private String address1_cn;  				//地址1 区域
	private String address2_cn;  				//地址2 分区
	private String address3_cn;  				//地址3 街道
	private String address4_cn;  				//地址4 其他
	/**
	 * Areas and heights arrive as text with no unit attached in code, so the unit is whatever the
	 * sender put in the string.
	 */
	private String total_gfa;  					//总楼面
	private String storey;  					//楼层
	private String typical_floor_area;  		//标准层面积
	private String net_ceiling_height_cn;  		//梁底高
	/**
	 * Stored as received. Nothing fixes whether it is a fraction like 0.75 or a percentage like
	 * 75.
	 */
	private String efficiency_ratio;  			//楼层实用率
	private String p_fix_m_rent;  				//楼层租金参考
	/**
	 * The lift counts are strings. Integer.valueOf("") throws NumberFormatException, so an empty
	 * count needs handling before any arithmetic.
	 */
	private String lift_pas_qua;  				//客梯量
	private String lift_cargo_qua;  			//货梯量
	private String management_fee;  			//管理费
	private String property_management_cn;  	//物业管理公司
	/**
	 * A plain string rather than a date type, so sorting by it compares text, not calendar order.
	 */
	private String completion_date;  			//竣工日期
	private String hvac_system_name_cn;  		//中央空调系统
	private String developer_cn;  				//发展商
	/**
	 * Independent of p_fix_m_rent. Setting one never changes the other, and nothing keeps them
	 * consistent.
	 */
	private String rental_prices;  				//租金參考/平米/月
	private String flooring_cn;  				//地板材质
	private String major_tenants;  				//主要租户
	private String access_cn;  					//出入方式
	private String private_quantity;  			//私梯数量
	private String tel_prov_cn;  				//电信公司
	private String chilled_water_charges_cn;  	//空调费用
	private String floor_loading;  				//楼层承重
	private String central_ac_supply;  			//中央空调供应时段
	private String false_ceiling_cn;  			//吊顶高度
	private String amenities_cn;  				//附近商家
	private String nearby_hotels_cn;  			//附近酒店
	/**
	 * Opaque text, stored as given.
	 */
	private String db_source;  					//数据来源的简码
	private String row_number;  				//分五行时的处于行
	/**
	 * Nothing checks this against price_max, so "500" and "200" are both accepted as they are.
	 * Text comparison also misorders numbers: "500".compareTo("1000") is positive, so any range
	 * check must parse first.
	 */
	private String price_min;  					//物业最小面积
	private String price_max;  					//物业最大面积
	private String project_type;  				//物业类型
	private String sale_type;  					//出售形式
	/**
	 * Null until set. The getter and setter pass the list reference directly, so a caller that
	 * changes the returned list changes this object's list too.
	 */
	private List<String> image;  				//图片
	private String project_light;  				//物业标签
	private String area_location; 				//区位情况
	/**
	 * A string, not a boolean. Boolean.valueOf("1") gives false, so the exact flag text must be
	 * compared.
	 */
	private String agent; 						//是否代理
	/**
	 * Compare with equals, not ==, because values built at run time are different String objects
	 * even when the text matches.
	 */
	private String show_type; 					//显示类型
	private String work_space; 					//单元
	/**
	 * Latitude and longitude are separate strings. Double.parseDouble("") throws
	 * NumberFormatException, so a missing coordinate must be handled before use.
	 */
	private String lat; 						//经纬度 纬度
	private String lot; 						//经纬度 经度
	private String edu; 						//教育配套
	private String profile; 					//楼盘概况
	/**
	 * Separate from address1_cn through address4_cn. Setting it leaves those fields untouched.
	 */
	private String traffic;  					//地址
	private String lease_area;  				//租赁面积
		
	/**
	 * Returns the stored string as is, or null if the response never set it.
	 */
	public String getBud_id() {
		return bud_id;
	}
	public void setBud_id(String bud_id) {
		this.bud_id = bud_id;
	}
	public String getBuilding_name_cn() {
		return building_name_cn;
	}
	public void setBuilding_name_cn(String building_name_cn) {
		this.building_name_cn = building_name_cn;
	}
	public String getAddress1_cn() {
		return address1_cn;
	}
	public void setAddress1_cn(String address1_cn) {
		this.address1_cn = address1_cn;
	}
	public String getAddress2_cn() {
		return address2_cn;
	}
	public void setAddress2_cn(String address2_cn) {
		this.address2_cn = address2_cn;
	}
	public String getAddress3_cn() {
		return address3_cn;
	}
	public void setAddress3_cn(String address3_cn) {
		this.address3_cn = address3_cn;
	}
	public String getAddress4_cn() {
		return address4_cn;
	}
	public void setAddress4_cn(String address4_cn) {
		this.address4_cn = address4_cn;
	}
	public String getTotal_gfa() {
		return total_gfa;
	}
	public void setTotal_gfa(String total_gfa) {
		this.total_gfa = total_gfa;
	}
	public String getStorey() {
		return storey;
	}
	public void setStorey(String storey) {
		this.storey = storey;
	}
	public String getTypical_floor_area() {
		return typical_floor_area;
	}
	public void setTypical_floor_area(String typical_floor_area) {
		this.typical_floor_area = typical_floor_area;
	}
	public String getNet_ceiling_height_cn() {
		return net_ceiling_height_cn;
	}
	public void setNet_ceiling_height_cn(String net_ceiling_height_cn) {
		this.net_ceiling_height_cn = net_ceiling_height_cn;
	}
	public String getEfficiency_ratio() {
		return efficiency_ratio;
	}
	public void setEfficiency_ratio(String efficiency_ratio) {
		this.efficiency_ratio = efficiency_ratio;
	}
	public String getP_fix_m_rent() {
		return p_fix_m_rent;
	}
	public void setP_fix_m_rent(String p_fix_m_rent) {
		this.p_fix_m_rent = p_fix_m_rent;
	}
	public String getLift_pas_qua() {
		return lift_pas_qua;
	}
	public void setLift_pas_qua(String lift_pas_qua) {
		this.lift_pas_qua = lift_pas_qua;
	}
	public String getLift_cargo_qua() {
		return lift_cargo_qua;
	}
	public void setLift_cargo_qua(String lift_cargo_qua) {
		this.lift_cargo_qua = lift_cargo_qua;
	}
	public String getManagement_fee() {
		return management_fee;
	}
	public void setManagement_fee(String management_fee) {
		this.management_fee = management_fee;
	}
	public String getProperty_management_cn() {
		return property_management_cn;
	}
	public void setProperty_management_cn(String property_management_cn) {
		this.property_management_cn = property_management_cn;
	}
	public String getCompletion_date() {
		return completion_date;
	}
	public void setCompletion_date(String completion_date) {
		this.completion_date = completion_date;
	}
	public String getHvac_system_name_cn() {
		return hvac_system_name_cn;
	}
	public void setHvac_system_name_cn(String hvac_system_name_cn) {
		this.hvac_system_name_cn = hvac_system_name_cn;
	}
	public String getDeveloper_cn() {
		return developer_cn;
	}
	public void setDeveloper_cn(String developer_cn) {
		this.developer_cn = developer_cn;
	}
	public String getRental_prices() {
		return rental_prices;
	}
	public void setRental_prices(String rental_prices) {
		this.rental_prices = rental_prices;
	}
	public String getFlooring_cn() {
		return flooring_cn;
	}
	public void setFlooring_cn(String flooring_cn) {
		this.flooring_cn = flooring_cn;
	}
	public String getMajor_tenants() {
		return major_tenants;
	}
	public void setMajor_tenants(String major_tenants) {
		this.major_tenants = major_tenants;
	}
	public String getAccess_cn() {
		return access_cn;
	}
	public void setAccess_cn(String access_cn) {
		this.access_cn = access_cn;
	}
	public String getPrivate_quantity() {
		return private_quantity;
	}
	public void setPrivate_quantity(String private_quantity) {
		this.private_quantity = private_quantity;
	}
	public String getTel_prov_cn() {
		return tel_prov_cn;
	}
	public void setTel_prov_cn(String tel_prov_cn) {
		this.tel_prov_cn = tel_prov_cn;
	}
	public String getChilled_water_charges_cn() {
		return chilled_water_charges_cn;
	}
	public void setChilled_water_charges_cn(String chilled_water_charges_cn) {
		this.chilled_water_charges_cn = chilled_water_charges_cn;
	}
	public String getFloor_loading() {
		return floor_loading;
	}
	public void setFloor_loading(String floor_loading) {
		this.floor_loading = floor_loading;
	}
	public String getCentral_ac_supply() {
		return central_ac_supply;
	}
	public void setCentral_ac_supply(String central_ac_supply) {
		this.central_ac_supply = central_ac_supply;
	}
	public String getFalse_ceiling_cn() {
		return false_ceiling_cn;
	}
	public void setFalse_ceiling_cn(String false_ceiling_cn) {
		this.false_ceiling_cn = false_ceiling_cn;
	}
	public String getAmenities_cn() {
		return amenities_cn;
	}
	public void setAmenities_cn(String amenities_cn) {
		this.amenities_cn = amenities_cn;
	}
	public String getNearby_hotels_cn() {
		return nearby_hotels_cn;
	}
	public void setNearby_hotels_cn(String nearby_hotels_cn) {
		this.nearby_hotels_cn = nearby_hotels_cn;
	}
	public String getDb_source() {
		return db_source;
	}
	public void setDb_source(String db_source) {
		this.db_source = db_source;
	}
	public String getRow_number() {
		return row_number;
	}
	public void setRow_number(String row_number) {
		this.row_number = row_number;
	}
	public String getPrice_min() {
		return price_min;
	}
	public void setPrice_min(String price_min) {
		this.price_min = price_min;
	}
	public String getPrice_max() {
		return price_max;
	}
	public void setPrice_max(String price_max) {
		this.price_max = price_max;
	}
	public String getProject_type() {
		return project_type;
	}
	public void setProject_type(String project_type) {
		this.project_type = project_type;
	}
	public String getSale_type() {
		return sale_type;
	}
	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}
	/**
	 * Returns the stored list itself, not a copy, and may return null.
	 */
	public List<String> getImage() {
		return image;
	}
	/**
	 * Stores the given reference without copying. Later changes the caller makes to that list show
	 * up through getImage.
	 */
	public void setImage(List<String> image) {
		this.image = image;
	}
	public String getProject_light() {
		return project_light;
	}
	public void setProject_light(String project_light) {
		this.project_light = project_light;
	}
	public String getArea_location() {
		return area_location;
	}
	public void setArea_location(String area_location) {
		this.area_location = area_location;
	}
	public String getWork_space() {
		return work_space;
	}
	public void setWork_space(String work_space) {
		this.work_space = work_space;
	}
	/**
	 * Unparsed latitude text. Parse it, and handle failure, before treating it as a coordinate.
	 */
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	/**
	 * Unparsed longitude text, paired with getLat. Each may be set or null independently of the
	 * other.
	 */
	public String getLot() {
		return lot;
	}
	public void setLot(String lot) {
		this.lot = lot;
	}
	/**
	 * Returns the raw flag text. Interpreting it as yes or no is up to the caller.
	 */
	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public String getShow_type() {
		return show_type;
	}
	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}
	public String getEdu() {
		return edu;
	}
	public void setEdu(String edu) {
		this.edu = edu;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	
	public String getTraffic() {
		return traffic;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	/**
	 * Raw text, with no unit or numeric check applied.
	 */
	public String getLease_area() {
		return lease_area;
	}
	public void setLease_area(String lease_area) {
		this.lease_area = lease_area;
	}
	
	
}

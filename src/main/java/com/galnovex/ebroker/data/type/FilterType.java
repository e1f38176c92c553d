/*
 * String keys that name filter categories, shared as interface constants.
 */
package com.galnovex.ebroker.data.type;

public interface FilterType {

    /**
     * GRADE is the only constant whose value, BUILDINGGRADE, differs from its own name.
     */
    String GRADE = "BUILDINGGRADE",             // 楼宇等级
            AGENCYPROJECT = "AGENCYPROJECT",    // 代理项目
            BUILDINGTYPE = "BUILDINGTYPE",
            BUILDINGNAME = "BUILDINGNAME",      // 楼宇名称
            AVAILABILITY = "AVAILABILITY",      // 可供租面积
            DISTRICT = "DISTRICT",
            OWNERSHIP = "OWNERSHIP",
            PURPOSE = "PURPOSE",
            COMPANYTYPE = "COMPANYTYPE",
            INDUSTRY = "INDUSTRY";


}

/*
 * Public fields carry section, order and province lists side by side, and any list nobody assigned
 * stays null.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class EmployeeAddressListData {
    public List<SectionsListEntity> sectionsList;
    public List<OrderListEntity> orderList;
    public List<ProvinceAndCityEntity> provinceList;
}

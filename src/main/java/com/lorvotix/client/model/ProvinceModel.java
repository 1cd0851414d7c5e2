/*
 * Plain bean pairing a province name with its city list, with no Gson annotations; values come in
 * through the constructor or the setters.
 */
package com.lorvotix.client.model;

import java.util.List;

/**
 * 省份实体类
 */
public class ProvinceModel {
    /**
     * 省份名称
     */
    private String name;

    /**
     * 省份下辖城市列表
     */
    private List<CityModel> cityList;


    public ProvinceModel() {

    }

    /**
     * @param name     省份名称
     * @param cityList 城市列表
     */
    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        // The list is stored as given, not copied, so later changes made by the caller show up
        // here too.
        this.cityList = cityList;

    }

    /**
     * 获取省份名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置省份名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取城市列表
     */
    public List<CityModel> getCityList() {
        return cityList;
    }

    /**
     * 设置城市列表
     */
    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the city list prints through the list's own toString.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

}

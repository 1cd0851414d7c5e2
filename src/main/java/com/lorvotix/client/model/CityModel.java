/*
 * Plain bean for a city name and its districts, with no Gson annotations. It is either built empty
 * and filled by setters, or built through the two-argument constructor.
 */
package com.lorvotix.client.model;

import java.util.List;

/**
 * 地址JavaBean
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;
    
    public CityModel() {
    }
    
    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // here.
        this.districtList = districtList;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
    
    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
    
    @Override
    public String toString() {
        // The concatenation calls each district's toString, so printing a city lists every
        // district; a null list prints as null.
        return "CityModel [name=" + name + ", districtList=" + districtList
                + "]";
    }
}

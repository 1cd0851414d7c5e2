/*
 * Plain bean for a district name and a zip code string, set either by the two-argument constructor
 * or by setters after the empty one; CityModel holds lists of it.
 */
package com.lorvotix.client.model;

/**
 * 地区JavaBean
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        // Called when a CityModel prints its district list.
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }
}

/*
 * Plain holder for one city: its id, its name and its counties.
 */
package cn.jalnofen.supplies.utils.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address tree read from the asset city.json, with its counties.
 */
public class City {
    private String areaId;
    private String areaName;
    /**
     * Starts as an empty list, so getCounties is not null unless setCounties was given null. The
     * getter hands out this same list, so changes made through it change the city.
     */
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}

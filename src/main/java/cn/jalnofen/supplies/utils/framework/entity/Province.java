/*
 * Plain holder for one province: its id, its name and its cities.
 */
package cn.jalnofen.supplies.utils.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address tree read from the asset city.json, with its cities.
 */
public class Province {
    private String areaId;
    private String areaName;
    /**
     * Starts empty, so getCities is not null unless setCities was given null. The getter returns
     * this same list, so adding to it changes the province.
     */
    private List<City> cities = new ArrayList<>();

    public Province() {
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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}

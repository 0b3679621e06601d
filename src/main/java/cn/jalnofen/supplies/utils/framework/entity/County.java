package cn.jalnofen.supplies.utils.framework.entity;

/**
 * A county (district) of the address tree read from the asset city.json.
 */
public class County {
    private String areaId;
    private String areaName;

    public County() {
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
}

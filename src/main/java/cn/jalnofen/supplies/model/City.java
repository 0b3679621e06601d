/*
 * Immutable value holder: province is stored but has no getter, and isword is a String that
 * callers compare to "true", not a boolean.
 */
package cn.jalnofen.supplies.model;

/**
 * 城市库中的一个城市；isword 为 "true" 时表示它是该拼音首字母下的第一个
 */
public class City {
    private String name;
    private String province;
    private String pinyin;
    private String isword;

    public City(String name, String province, String pinyin, String isword) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.isword = isword;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getIsword() {
        return isword;
    }
}

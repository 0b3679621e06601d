/*
 * Names the bundled city database files and the table and columns DBManager reads; LATEST_DB_NAME
 * selects the file that queries open.
 */
package cn.jalnofen.supplies.db;

public class DBConfig {

    public static final String TABLE_NAME = "cities";
    public static final String DB_NAME_V1 = "china_cities.db";
    public static final String DB_NAME_V2 = "china_cities_v2.db";

    public static final String COLUMN_C_CODE = "c_code";
    public static final String COLUMN_C_NAME = "c_name";
    public static final String COLUMN_C_PROVINCE = "c_province";
    public static final String COLUMN_C_PINYIN = "c_pinyin";

    /**
     * Queries open this name while DBManager copies and locates DB_NAME_V2 directly, so both must
     * name the same file.
     */
    public static final String LATEST_DB_NAME = DB_NAME_V2;
}

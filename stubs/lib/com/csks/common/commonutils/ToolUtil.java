/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * checks of mobile numbers, resident ID numbers and plate numbers, and resource ids by name.
 */
package com.csks.common.commonutils;

import com.csks.common.app.BaseApplication;

public class ToolUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    /**
     * 大陆手机号：1[3-9] 开头，11 位
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18 位身份证号，校验最后一位（ISO 7064 MOD 11-2）
     */
    public static boolean isLegalId(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 位字母数字（新能源 6 位）
     */
    public static boolean isCarNo(String carNo) {
        return carNo != null && carNo.matches("[" + PROVINCES + "][A-Z][A-Z0-9]{5,6}");
    }

    /**
     * 按名字取 id 资源
     */
    public static int getViewRes(String packageName, String name) {
        return BaseApplication.getAppContext().getResources().getIdentifier(name, "id", packageName);
    }

    /**
     * 按名字取 drawable 资源
     */
    public static int getBitmapRes(String packageName, String name) {
        return BaseApplication.getAppContext().getResources().getIdentifier(name, "drawable", packageName);
    }
}

/*
 * Holds the RSA public key used for login encryption and builds the server base addresses. The
 * host is read from the system property supplies.host, with a local default when the property is
 * unset.
 */
package cn.jalnofen.supplies.config;

/**
 * 接口地址和登录加密用的公钥
 */
public class AppConfig {

    /**
     * RSA 公钥（X.509，Base64），服务端持有对应的私钥
     */
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoIMHkYCgB385Dym1RekpiKcjp5G5o/OFpwjQn5pYZTVr7ceHl1gCrq3XYtYhz6VEzRzzol5yIiPo00wK177eFdGyAtOxK1Vkh+yw/MVAC2jcQ+Qkj5liofaQSBXygPm/Swj0VeYSbSQFtLsAAb8XPPyNF/H//4cXQHus9gDZ2zDD/L+mzrHpPHjqVOLpUhsylDbch+fd0cSvkvrZC0+b6NY79+xqUijUJbTFONY1xNRpfuzk169D9zv7WMbWagKuKX7u293DaMMYZgSEFpM0lbfVSPooDaQ1zx1ykpmdpCrIOoMWySjhmHtIMxWZWkuHAx+MY50fi0u4uQGRYfRPmQIDAQAB";

    /**
     * 服务器地址，不带结尾的 "/"
     */
    public static String getApiHost() {
        return System.getProperty("supplies.host", "http://127.0.0.1:8089");
    }

    /**
     * 各服务的地址，带结尾的 "/"（1 用户/系统/消息，2 图片，10 订单/上传）
     */
    public static String getApiHost(int service) {
        // Only appends "/" to getApiHost(), so callers add a relative path such as "message/count"
        // with no leading slash.
        return getApiHost() + "/";
    }
}

/*
 * Turns Base64 text back into bytes with Android's Base64 class.
 */
package cn.jalnofen.supplies.utils.encryption;

import android.util.Base64;

/**
 * 标准 Base64 解码
 */
public class Base64Decoder {

    public static byte[] decodeToBytes(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}

/*
 * Encrypts a UTF-8 string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * one line of Base64.
 */
package cn.jalnofen.supplies.utils.encryption;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加密，密钥为 16 个字符，结果 Base64 编码
 */
public class AES {

    public static String encrypt(String key, String data) throws Exception {
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return Base64Encoder.encode(cipher.doFinal(data.getBytes("UTF-8")));
    }
}

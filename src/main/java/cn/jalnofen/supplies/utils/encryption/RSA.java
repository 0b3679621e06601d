/*
 * Encrypts bytes with an RSA public key given in X.509 encoded form, using PKCS#1 v1.5 padding.
 */
package cn.jalnofen.supplies.utils.encryption;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding 公钥加密，公钥为 X.509 编码
 */
public class RSA {

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // The padding takes 11 bytes, so input may be at most 117 bytes for a 1024-bit key, and
        // longer data throws.
        return cipher.doFinal(data);
    }
}

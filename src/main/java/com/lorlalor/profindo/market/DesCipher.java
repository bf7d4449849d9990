/*
 * Encrypts text with DES under a key built once, at class load, from fixed bytes, and returns the
 * ciphertext as hexadecimal. The static block prepares an encrypting and a decrypting cipher that
 * every caller shares, and encrypt uses only the first.
 */
package com.lorlalor.profindo.market;

import java.math.BigInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    // Ciphers to encrypt and decrypt messages
    private static Cipher encryptor = null;
    private static Cipher decryptor = null;

    static {
        try {
            DESKeySpec desKeySpec = new DESKeySpec("CHANGEME".getBytes());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            encryptor = Cipher.getInstance(secretKey.getAlgorithm());
            encryptor.init(Cipher.ENCRYPT_MODE, secretKey);
            decryptor = Cipher.getInstance(secretKey.getAlgorithm());
            decryptor.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception ignore) {
        }
    }


    public static String encrypt(String text) throws BadPaddingException, IllegalBlockSizeException {
        // The ciphertext bytes are read as a signed two's-complement number, so a first byte of
        // 0x80 or more yields a leading minus sign and leading zero bytes drop out of the hex;
        // getBytes uses the platform default charset.
        return new BigInteger(encryptor.doFinal(text.getBytes())).toString(16);
    }

}

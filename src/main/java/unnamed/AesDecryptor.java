package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts Base64 text with AES, using the key string's bytes in the platform charset, which must
 * total 16, 24 or 32. On any failure the input comes back unchanged, indistinguishable from plain
 * text.
 */
public class AesDecryptor {

    // Method to decrypt given string using given key

    public static String decrypt(String encryptedString, String key) {
        try
        {
            // Generating key
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

            // Creating instance of Cipher with AES algorithm
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Decoding encrypted string from base64 to byte array
            byte[] encVal = Base64.decode(encryptedString, Base64.DEFAULT);

            // Decrypting the string
            byte[] decryptedValue = c.doFinal(encVal);

            // Creating string from decrypted byte array
            return new String(decryptedValue,"UTF-8");

        }
        catch (Exception e) {
            e.printStackTrace();
            return encryptedString;
        }
    }

}

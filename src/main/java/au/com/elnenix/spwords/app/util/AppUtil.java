/*
 * Derives a fixed-length key from the app's own signing certificate. The first signature is hashed
 * with SHA-256 and written as hex text, then four slices of that text are joined and
 * Base64-encoded. getSignatureKey relies on bytesToHex to format the digest.
 */
package au.com.elnenix.spwords.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import au.com.elnenix.spwords.app.exception.SpWordsException;
import au.com.elnenix.spwords.app.module.SpWordsApplication;

import java.security.MessageDigest;

public class AppUtil {

    public static byte[] getSignatureKey() throws SpWordsException {
        Context context = SpWordsApplication.instance;
        String signatureStr;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] signature = packageInfo.signatures[0].toByteArray();
            byte[] signatureSha256 = md.digest(signature);
            signatureStr = bytesToHex(signatureSha256);
            // bytesToHex puts spaces between bytes, so stripping them leaves exactly 64 hex digits
            // for the 32-byte digest.
            signatureStr = signatureStr.replace(" ", "");
        } catch (Exception t) {
            throw new SpWordsException(t);
        }
        // With len at 64, the slices cover 8-16, 24-32, 40-48 and 56-64, so 32 hex digits go into
        // the Base64 encoding.
        int len = signatureStr.length();
        signatureStr = signatureStr.substring(8, 16) +
                signatureStr.substring(24, 32) +
                signatureStr.subSequence(len - 24, len - 16) +
                signatureStr.subSequence(len - 8, len);
        return Base64.encode(signatureStr.getBytes(), Base64.NO_WRAP);
    }

    public static String bytesToHex(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Each byte takes two digits plus a separator, except the last, so n bytes need 3n-1 chars
        // and the input must be non-empty. For example, {0xAB, -1} masks to 171 and 255, giving
        // "AB FF".
        char[] hexChars = new char[(bytes.length * 3) - 1];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v / 16];
            hexChars[(j * 3) + 1] = hexArray[v % 16];
            if (j < (bytes.length - 1)) {
                hexChars[(j * 3) + 2] = ' ';
            }
        }
        return new String(hexChars);
    }
}

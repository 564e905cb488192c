package au.com.elnenix.spwords.core.service;

import android.util.Base64;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides necessary utility methods to perform I/O services.
 */
public class IOServiceProxy {

    /**
     * Reads an AES encrypted, deflate compressed and serialized list from the given stream.
     *
     * @param inputStream input stream to read list from
     * @param k Base64 encoded key to use to setup AES decoding
     *
     * @return deserialized list
     */
    public static ArrayList readEncryptedList(final InputStream inputStream, final byte[] k)
            throws SpWordsCoreException {

        ObjectInputStream in = null;
        final Inflater decompresser = new Inflater();
        try {

            final Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key bytes are Base64 text decoded as is; a key of the wrong length fails on
            // cipher init.
            final byte[] bkey = Base64.decode(k, Base64.NO_WRAP | Base64.DEFAULT);
            final SecretKeySpec key = new SecretKeySpec(bkey, 0, bkey.length, "AES");
            final byte[] b = new byte[] {
                    84, 15, 10, 47, 87, 118, 20, 81, 15, 8, 103, 59, 65, 120, 46, 28};
            final IvParameterSpec iv = new IvParameterSpec(b);

            // Layers unwrap in this order: buffer, decrypt, inflate, deserialize; the stream must
            // be written in the reverse order.
            ci.init(Cipher.DECRYPT_MODE, key, iv);
            in = new ObjectInputStream(
                    new InflaterInputStream(new CipherInputStream( new BufferedInputStream(inputStream), ci), decompresser));
            // Unchecked cast; any other serialized type fails with ClassCastException, reported as
            // SpWordsCoreException.
            return (ArrayList) in.readObject();
        } catch (Exception ex) {
            throw new SpWordsCoreException(ex);
        } finally {
            // Closing the outer stream closes the stack below it, including the caller's input
            // stream, but not the inflater handed to it, which is ended here.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {

                }
            }
            decompresser.end();
        }
    }
}

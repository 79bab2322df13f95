/*
 * Loads SDK settings from an encrypted raw resource into one shared instance. getInstance reads
 * the resource bytes and Base64-decodes them. It then decrypts them through CmsCrypto with
 * embedded keystore material and a password, and decompress decodes and inflates the result. Gson
 * then maps the JSON text onto the public fields. initPK runs the same decrypt, decode and inflate
 * path over a caller-supplied string and copies only the private key and its password into the
 * shared instance, so it relies on getInstance being able to load the resource.
 */
package com.garrovo.my2c2psdk.cores;

import android.content.Context;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.connections.CmsCrypto;
import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.KeyUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.Inflater;

import org.spongycastle.util.encoders.Base64;

public class My2c2pConfig {
    //region Components
    private static My2c2pConfig instance;
    //endregion

    //region Configuration properties
    public boolean isProductionMode;

    /**
     * Gson fills these from JSON keys with the same names. Each URL comes as a plain and a Prod
     * variant, and nothing in this class picks between them.
     */
    public String baseUrl;
    public String baseUrlProd;
    public String baseSecureUrl;
    public String baseSecureUrlProd;
    public String apiTermUrl;
    public String apiTermUrlProd;
    public String apiTermUrlRegex;
    public String apiTermUrlProdRegex;
    public String apiMerchantPaymentOptionUrl;
    public String apiMerchantPaymentOptionUrlProd;
    public String apiACSUrl;
    public String apiACSUrlProd;

    /**
     * Set by the resource load and overwritten by initPK; the other fields keep what the resource
     * load gave them.
     */
    public String privateKey;
    public String privateKeyPwd;
    public String publicKey;
    /**
     * Public keys follow the same plain/Prod pairing as the URLs above.
     */
    public String publicKeyProd;
    public String publicKeyHostedPay;
    public String publicKeyHostedPayProd;
    //endregion

    //region Constants
    private static final String RAW_DECRYPTED_CERT =
            "AAAAAQAAABRvQtJ6JEy4eCyr3aiEUTmZ2Xy/0QAABSQEAAExAAABRSw71N4AAAABAAVYLjUwOQAA\n"
                    + "BGkwggRlMIIDTaADAgECAgkA6a0e/lQFe58wDQYJKoZIhvcNAQEFBQAwfjELMAkGA1UEBhMCU0cx\n"
                    + "CzAJBgNVBAgTAlNHMRIwEAYDVQQHEwlTaW5nYXBvcmUxDTALBgNVBAoTBDJjMnAxDTALBgNVBAsT\n"
                    + "BDJjMnAxDzANBgNVBAMTBm15MmMycDEfMB0GCSqGSIb3DQEJARYQbHVzaWFuYUAyYzJwLmNvbTAe\n"
                    + "Fw0xNDA0MDMwNjUyMzJaFw0xNzA0MDIwNjUyMzJaMH4xCzAJBgNVBAYTAlNHMQswCQYDVQQIEwJT\n"
                    + "RzESMBAGA1UEBxMJU2luZ2Fwb3JlMQ0wCwYDVQQKEwQyYzJwMQ0wCwYDVQQLEwQyYzJwMQ8wDQYD\n"
                    + "VQQDEwZteTJjMnAxHzAdBgkqhkiG9w0BCQEWEGx1c2lhbmFAMmMycC5jb20wggEiMA0GCSqGSIb3\n"
                    + "DQEBAQUAA4IBDwAwggEKAoIBAQC3P57SswUvrrCfoz29VP6f7dbw8WU9ismyG0GDju/4OGBXTYPY\n"
                    + "LtkVQbBjByutoK3TYDwSEqaLXX8ihZj+J4uljSgArK7lME6/4769cmRkE+Xb7tsortTuObgxkWwD\n"
                    + "7AKA5T6tLTR9iUR0bsjyv9fNgj7dF+yUNf72/Kt41Ngdum+2ijrWoV1TB0hJAFVVfKnxm1jS3wuA\n"
                    + "TEp51l37JDe1GIlxtg0+JAnYYLNrGlUHdSm3O9VXEkFSqLSrmUopjSpL3Mq+RGPWvxIvlWkZ93Zy\n"
                    + "lcEflwlWcxwsJAe9hYmJ+VS2z4HxIW/0AXyDdjn8CEsXS35hE2P6GMSlMDymtEs5AgMBAAGjgeUw\n"
                    + "geIwHQYDVR0OBBYEFBXrtS8oXDWj2lLS6zX+6m5MwEhbMIGyBgNVHSMEgaowgaeAFBXrtS8oXDWj\n"
                    + "2lLS6zX+6m5MwEhboYGDpIGAMH4xCzAJBgNVBAYTAlNHMQswCQYDVQQIEwJTRzESMBAGA1UEBxMJ\n"
                    + "U2luZ2Fwb3JlMQ0wCwYDVQQKEwQyYzJwMQ0wCwYDVQQLEwQyYzJwMQ8wDQYDVQQDEwZteTJjMnAx\n"
                    + "HzAdBgkqhkiG9w0BCQEWEGx1c2lhbmFAMmMycC5jb22CCQDprR7+VAV7nzAMBgNVHRMEBTADAQH/\n"
                    + "MA0GCSqGSIb3DQEBBQUAA4IBAQBKe4W5Co/hyVZdjhQz/jHZScFdvTm7Y4jpvBbs0hSTruu5UC4f\n"
                    + "T9qrmkiaaZgjykRPNIFyRJYo9Q+pkjrsRfOdmf1C6o74MZNs+KrINYcd+OPKcdU8fiU87vGjVV1w\n"
                    + "uCNISz3gjUuinzJwqqcdjxtYKmD1FwWOvhrVxd0wvDGDhT4YKICtoESxtHlFx1JbRvQnmREcwrT4\n"
                    + "QLIkjrsuxNU1pdeiOnT20TVDQ2iuJkINkSbzfq8NDVwFxccs48XkZXkWiYG6py9q2LlXm2LqtCiu\n"
                    + "+UlIcv2MbDxiLbZH/oqvYE5ecFQIoJjsQU9lZPuNsJImIKS2AnNuB6B59bQAcHLxAAAE9AAAABQj\n"
                    + "1izzVqvgL83f+zt6OXFzckrU1gAABmFhUc+ip74ubYIcDNBqB3JvI6GxxM4GztYSybAkxvUSx3KT\n"
                    + "aV5cWL4vAxtQfaMeZVfE3eF8Fsr1xZjg6oSVoHE9xiRyE/SXdsvfHwsZtoA4J5kN42fq8mGqts8J\n"
                    + "tI8PKPTmx+v5qx5shm9DyRyrYHSeKcgrQYkBn3Ohgy9ezMPoBs6eQSJ42OS2ZwN4UKh6Y8FugdlQ\n"
                    + "kng2G3VARSys6thTtf5YyStPe6vAVu4fxJ9lslj8oXI5v2OGAUpX8bZtP4dsJDosZFphHKA8y7rI\n"
                    + "rRhHyHYn17i9rZx5tZc7agt91P8O+xJv0MJSE552DK10nesHQ2ueENw9a6aJDdvGg6LQgFR0Q+VC\n"
                    + "0G6mZAfVMyOwjZXjMk6FuZyU/Par1yN6eJA9zWabdW7mCsSQyg0Lce+UW+e7D1vb1ltvNdn77znQ\n"
                    + "D9YKYE4G4KnTLc7M2XJC8e1vIsWKnMSqDDIFMHFtGdg4wLAnSXYFmb3CXbcDs2UF09giPV8m2Hy+\n"
                    + "L0kQe6hAjH9eU/PsA4JMHUb7dvRmew5rqhg/6LiaR2cqftEgngz2leqR0iAA7nu6gyICO2+7wvVu\n"
                    + "GdOMg9JaTKFFRTUnjPtZ5x4xeK4fGiTvskZuVy9I/oXjO5PgF21C/1VcVLuhjD0BUKIgZqF1+9JP\n"
                    + "LbMG1XBKcSSJcWLf3UOcTtnx4rIMWa3xq3mebxA2zgFCvGW3fp4dEeq5qLHZlm1lx5CL9y7emsmf\n"
                    + "Ydjo22CuuMskZ6o1PLcoyy9R8lw64R0EzD5eKSPzOs/CuAONlNjzbsKSt2FPiLS+o5Gi2B9ZlB7B\n"
                    + "AjUgAyBIM3k/0UUU33QFBx/ArGf51xE1nrTeOerIjt6QuV89MktG+kvbIX4XnSqAkR1xCqlF3lD8\n"
                    + "Xr+OdRxX3YVrYnXri/uOu49tbtzqy06aMjq5e3fq/r8kGCuhvklz9nflomhmbBxo93HuugAWbVjr\n"
                    + "Ip2/eHH0pA6xv4xvcPEM4Ikz3uarfd79DcR2jYmH84MnxNIinpvJ9kOq2Uu18nl6VqkF5HweLa0o\n"
                    + "LEm43IBLWT+7Qsa9vcfUALoKm1rmqZeWhYmStwPHLpMekhZg1LSaELGpIaaqe4p3Dsx5ZeOrb8Gy\n"
                    + "vdW+TmwmBVYfq3rDm2BpFmIe4rpXPKg9Vld/HMavJPfF95pToW0OPRUu4cAJja1E0XyVe2q8Ny9W\n"
                    + "gPGbetl1l6apzeLkD6xkX/6c9A49Pp0yDi8/ps2Wi7Mx+agtl7jXa20TncAgtMifjn6jpHzhel13\n"
                    + "i7rSTi1+YLv3oJ4oi8cfszUXLI3tfO+W7d+5vukCe20BOAoWTdfd1RGDe7l0ftkhhI0CU4qJS4q8\n"
                    + "W/Z3yjps5tbEhQ+M9itfROe2iL84b8WmYqLdd7wt4tLqAXRVRHsIn6xqa/Xki9gbCjtqda9bqNff\n"
                    + "vGvyWWrmmhjXyuZsmt8dcsCQSnGLoVvucG9z+cXq9Gc3zjwDNXE03qmgmbxzX+2Z9PKO3gbXmI0e\n"
                    + "dj0/aCZGK4vOcUL9dhN4K0imE1ak70g8P1IMR4loALLd49S5XeaBuqCyxNelt9j+X8FlnFX0l7Le\n"
                    + "W1wHrjBe5zPubxUNmslNeggSgy6SfMTUcETCIsZSrJ9zm0lVMVa7ievnAG8CDQP5xPuG3Yj1QiV2\n"
                    + "LCrMH50XEvS7AIrNEYCDSj095RB1BTLEMCB4eDNR\n";
    /**
     * Passed together with the keystore material to both decryptWithKey calls in this class.
     */
    private static final String RAW_DECRYPTED_CERT_PWD = "KEYSTORE_PASSWORD_PLACEHOLDER";
    //endregion

    //region Singleton

    public static My2c2pConfig getInstance(Context ctx) {
        // Only a successful load sets instance. After a failure it stays null, null is returned,
        // and the next call runs the whole load again.
        if (instance == null) {
            try {
                InputStream is = ctx.getResources().openRawResource(R.raw.my2c2p);
                // The buffer is sized by the stream's available() count and filled by a single
                // read call.
                byte[] available = new byte[is.available()];
                is.read(available);

                // The resource text is Base64 decoded, then decrypted with the embedded keystore
                // material and its password; the result is itself an encoded, deflated string.
                // Settings "my2c2p.keystore" and "my2c2p.config" (same text forms) stand in for both.
                String desCert = CmsCrypto.decryptWithKey(System.getProperty("my2c2p.keystore", RAW_DECRYPTED_CERT),
                            RAW_DECRYPTED_CERT_PWD, Base64.decode(System.getProperty("my2c2p.config", new String(available))));
                // decompress returns null on failure; new String(null) then throws, which the
                // catch below absorbs, leaving instance null.
                byte[] decompressed = decompress(desCert);

                // Gson matches JSON keys to field names. Keys absent from the JSON leave strings
                // null and isProductionMode false. The static instance field is skipped by Gson's
                // default exclusion of static fields.
                instance = new Gson().fromJson(new String(decompressed), My2c2pConfig.class);
            } catch (Exception e) {
                // Any exception from reading, decrypting, inflating or parsing is only printed,
                // never rethrown.
                e.printStackTrace();
            }
        }

        // Null when no load has succeeded yet.
        return instance;
    }

    //endregion

    //region Init

    public static void initPK(Context ctx, String encCert) throws CryptoException {
        // encCert must be Base64 text, like the resource. The my2c2p.keystore property override
        // applies here, while my2c2p.config does not.
        try {
            String desCert = CmsCrypto.decryptWithKey(System.getProperty("my2c2p.keystore", RAW_DECRYPTED_CERT),
                    RAW_DECRYPTED_CERT_PWD, Base64.decode(encCert));
            byte[] decompressed = decompress(desCert);

            // Only the two key fields are used from this parsed object; the rest are discarded.
            My2c2pConfig myConfig = new Gson().fromJson(new String(decompressed), My2c2pConfig.class);
            // Both calls return the same cached instance once it exists.
            My2c2pConfig.getInstance(ctx).privateKey = myConfig.privateKey;
            My2c2pConfig.getInstance(ctx).privateKeyPwd = myConfig.privateKeyPwd;
        } catch (CryptoException e1) {
            e1.printStackTrace();
            throw e1;
        }
    }

    //endregion

    //region Helpers

    // Decodes the given string and inflates the result; null on null input or failure.
    private static byte[] decompress(String strCompressed) {
        if (strCompressed == null) {
            return null;
        }
        // Stays null if any step below throws, so callers see null for failure.
        byte[] data = null;
        try {
            // Turns the text form into the raw deflate-compressed bytes.
            byte[] encodeCompressed = KeyUtils.decode(strCompressed);
            // The initial capacity equals the compressed size; the stream grows as inflated output
            // exceeds it.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encodeCompressed.length);
            Inflater inflater = new Inflater();
            inflater.setInput(encodeCompressed);

            // Output is produced in chunks of this size. For example, 3000 inflated bytes take
            // three passes writing 1024, 1024 and 952 bytes.
            int DECOMPRESSION_BUFFER_SIZE = 1024;
            byte[] buffer = new byte[DECOMPRESSION_BUFFER_SIZE];

            // Loops until the inflater reports the end of the compressed stream; each pass appends
            // only the count bytes actually produced.
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                outputStream.write(buffer, 0, count);
            }

            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the collected bytes.
            outputStream.close();
            data = outputStream.toByteArray();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return data;
    }

    //endregion
}

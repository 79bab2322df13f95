// Stand-in for the card payment gateway that the payment SDK (com.garrovo.my2c2psdk) talks to: an
// HTTPS server on 127.0.0.1 that speaks the SDK's protocol (merchant options, card-data exchange,
// payment) with key material it makes at start, and answers every payment as not paid unless a
// test's own call (payNext) says otherwise. start() points the SDK at it through the settings
// my2c2p.keystore and my2c2p.config, and makes the JVM trust its certificate (javax.net.ssl.trustStore).
package com.calrevik.stub.gateway;

import com.calrevik.data.prefs.AppPreferencesHelper;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.asn1.x509.X509Extension;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSEnvelopedGenerator;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public final class GatewayStub {
    /** The store and key password the SDK opens its keystores with. */
    private static final char[] PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
    private static final Provider SC = new BouncyCastleProvider();
    private static GatewayStub running;

    private final KeyPair keys;
    private final X509Certificate cert;
    private final String sdkKey;
    /** Each payment request that reached the gateway, as XML with the card data decrypted. */
    public final List<String> payments = new CopyOnWriteArrayList<>();
    private volatile String paidWithSecret;

    /** Starts the gateway once per class loader (the SDK keeps its configuration for as long). */
    public static synchronized GatewayStub start() throws Exception {
        if (running == null) running = new GatewayStub();
        return running;
    }

    /** The key an app passes to new My2c2pSDK(key); also in the setting my2c2p.key. */
    public String sdkKey() {
        return sdkKey;
    }

    /** The next payment is answered as paid, signed with the merchant's secret key. */
    public void payNext(String merchantSecretKey) {
        paidWithSecret = merchantSecretKey;
    }

    private GatewayStub() throws Exception {
        Security.addProvider(SC);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=127.0.0.1, O=Card gateway stand-in");
        long now = System.currentTimeMillis();
        // A real gateway presents a certificate that chains to a public authority; this one signs
        // itself, is made anew on every start, and is trusted only through the JVM trust store set
        // in serverContext.
        cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 86400000L), new Date(now + 365 * 86400000L), name, keys.getPublic())
                .addExtension(X509Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

        KeyStore bks = KeyStore.getInstance("BKS", SC);
        bks.load(null, null);
        bks.setKeyEntry("gateway", keys.getPrivate(), PASSWORD, new X509Certificate[]{cert});
        ByteArrayOutputStream bksBytes = new ByteArrayOutputStream();
        bks.store(bksBytes, PASSWORD);
        StringBuilder keystoreHex = new StringBuilder();
        for (byte b : bksBytes.toByteArray()) keystoreHex.append(String.format("%02x", b));

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        server.createContext("/merchant", exchange(this::merchant));
        server.createContext("/securepay", exchange(this::securePay));
        server.createContext("/payment", exchange(this::payment));
        server.start();
        String url = "https://127.0.0.1:" + server.getAddress().getPort();

        JsonObject config = new JsonObject();
        for (String suffix : new String[]{"", "Prod"}) {
            config.addProperty("baseUrl" + suffix, url + "/payment");
            config.addProperty("baseSecureUrl" + suffix, url + "/securepay");
            config.addProperty("apiMerchantPaymentOptionUrl" + suffix, url + "/merchant");
            config.addProperty("apiACSUrl" + suffix, url + "/acs");
            config.addProperty("apiTermUrl" + suffix, url + "/term");
            config.addProperty("apiTermUrl" + suffix + "Regex", ".*/term.*");
            config.addProperty("publicKey" + suffix, "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder().encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
            config.addProperty("publicKeyHostedPay" + suffix, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        }
        JsonObject key = new JsonObject();
        key.addProperty("privateKey", keystoreHex.toString());
        key.addProperty("privateKeyPwd", new String(PASSWORD));
        sdkKey = seal(key.toString());
        System.setProperty("my2c2p.keystore", keystoreHex.toString());
        System.setProperty("my2c2p.config", seal(config.toString()));
        System.setProperty("my2c2p.key", sdkKey);
    }

    /** The server's TLS context, and a trust store with its certificate for the JVM's clients. */
    private SSLContext serverContext() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("gateway", keys.getPrivate(), PASSWORD, new X509Certificate[]{cert});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("gateway", cert);
        File file = File.createTempFile("gateway-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, PASSWORD);
        }
        // A real gateway leaves its clients' trust alone; these properties make the default
        // SSLContext of this JVM trust only this certificate, and only if they are set before that
        // context is first built, so other HTTPS calls in the same JVM fail their certificate
        // checks.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }

    private interface Answer {
        String apply(String body) throws Exception;
    }

    private static HttpHandler exchange(Answer answer) {
        return (HttpExchange exchange) -> {
            byte[] reply;
            int status = 200;
            try {
                reply = answer.apply(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        };
    }

    /** Merchant options: one card channel (Visa, Mastercard; MPU cards too for the app's MPU merchant); results go straight back to the app. */
    private String merchant(String body) throws Exception {
        String id = JsonParser.parseString(new String(open(body), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("merchantDetailReq").get("id").getAsString();
        // The options are the same for every merchant id, with only the card type list growing for
        // one id; a real gateway answers with what each merchant has set up.
        String mpu = id.equals(AppPreferencesHelper.MPU_LIVEMERCHANTID) ? ",\"9505\"" : "";
        return envelope(("{\"merchantDetailRes\":{\"resCode\":\"000\",\"resDesc\":\"Success\",\"version\":\"1.4\","
                + "\"merchant\":{\"id\":\"" + id + "\",\"tradingName\":\"Card gateway stand-in\",\"address\":\"127.0.0.1\","
                + "\"email\":\"gateway@127.0.0.1\",\"logoUrl\":\"\",\"autoRedirectImmediate\":true},"
                + "\"payment\":{\"requireCVV\":true,\"requireEmail\":false,\"maskedPan\":\"\",\"panExpiry\":\"\",\"promotion\":\"\"},"
                + "\"options\":{\"allowCCPayment\":true,\"ccVisa\":true,\"ccMaster\":true,\"allowedCardTypeList\":[\"4\",\"5\",\"2\"" + mpu + "]}}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Card-data exchange: decrypts the card fields into the request and hands it back sealed for the payment call. */
    private String securePay(String body) throws Exception {
        String xml = new String(open(formValue(body)), StandardCharsets.UTF_8);
        JsonObject card = JsonParser.parseString(tag(xml, "hostedCardInfo")).getAsJsonObject();
        xml = xml.replace("<pan></pan>", "<pan>" + field(card, "cardnumber") + "</pan>")
                .replace("<month></month>", "<month>" + field(card, "month") + "</month>")
                .replace("<year></year>", "<year>" + field(card, "year") + "</year>")
                .replace("<securityCode></securityCode>", "<securityCode>" + field(card, "cvv") + "</securityCode>")
                .replace("<cardPin></cardPin>", "<cardPin>" + field(card, "pin") + "</cardPin>");
        return envelope(xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Payment (or inquiry): not paid ("05"), unless payNext asked for one paid answer ("00"). */
    private String payment(String body) throws Exception {
        String xml = new String(open(formValue(body)), StandardCharsets.UTF_8);
        payments.add(xml);
        // No card is ever charged and the card data plays no part: the answer is a decline unless
        // payNext set a secret, which this one payment then uses up, whereas a real gateway asks
        // the card's issuer.
        String secret = paidWithSecret;
        paidWithSecret = null;
        String root = xml.contains("<PaymentInquiryReq>") ? "PaymentInquiryRes" : "PaymentResponse";
        String merchantId = tag(xml, "merchantID");
        // The reference is just the count of payments seen so far, so the first gives "1"; a real
        // gateway issues its own references.
        String tranRef = String.valueOf(payments.size());
        String amount = tag(xml, "amt");
        String pan = tag(xml, "pan");
        String masked = pan.length() > 10 ? pan.substring(0, 6) + "XXXXXX" + pan.substring(pan.length() - 4) : "";
        String answer = "<" + root + "><version>" + tag(xml, "version") + "</version><merchantID>" + merchantId + "</merchantID>"
                + "<uniqueTransactionCode>" + tag(xml, "uniqueTransactionCode") + "</uniqueTransactionCode>"
                + "<amt>" + amount + "</amt><tranRef>" + tranRef + "</tranRef><pan>" + masked + "</pan>"
                + (secret == null
                    ? "<respCode>05</respCode><status>F</status><failReason>Not paid</failReason>"
                    : "<respCode>00</respCode><status>A</status><failReason>Approved</failReason><approvalCode>"
                        + tranRef + "</approvalCode><hashValue>"
                        + ValidationUtils.computeHash(merchantId + tranRef + amount, secret) + "</hashValue>")
                + "</" + root + ">";
        return envelope(answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String formValue(String body) throws Exception {
        return URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8");
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** One card field: its password unwrapped with the gateway's RSA key, then the salted AES text decrypted. */
    private String field(JsonObject card, String name) throws Exception {
        JsonObject field = card.getAsJsonObject(name);
        String encrypted = field.get("encrypted").getAsString();
        if (encrypted.isEmpty()) return "";
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        char[] password = new String(rsa.doFinal(Base64.getDecoder().decode(field.get("key").getAsString())),
                StandardCharsets.UTF_8).toCharArray();
        byte[] salted = Base64.getDecoder().decode(encrypted);
        Cipher aes = Cipher.getInstance("PBEWITHMD5AND256BITAES-CBC-OPENSSL", SC);
        aes.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("PBEWITHMD5AND256BITAES-CBC-OPENSSL", SC)
                .generateSecret(new PBEKeySpec(password)), new PBEParameterSpec(Arrays.copyOfRange(salted, 8, 16), 0));
        return new String(aes.doFinal(Arrays.copyOfRange(salted, 16, salted.length)), StandardCharsets.UTF_8);
    }

    /** Base64 of CMS enveloped data for the gateway's certificate (the SDK holds its key). */
    private String envelope(byte[] content) throws Exception {
        CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
        generator.addKeyTransRecipient(cert);
        return Base64.getEncoder().encodeToString(generator.generate(new CMSProcessableByteArray(content),
                CMSEnvelopedGenerator.AES128_CBC, SC).getEncoded());
    }

    private byte[] open(String base64) throws Exception {
        RecipientInformation recipient = (RecipientInformation) new CMSEnvelopedData(Base64.getMimeDecoder().decode(base64))
                .getRecipientInfos().getRecipients().iterator().next();
        return recipient.getContent(new JceKeyTransEnvelopedRecipient(keys.getPrivate()).setProvider(SC));
    }

    /** The SDK's sealed text form: Base64 of an envelope of Base64 of the zlib-compressed text. */
    private String seal(String text) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return envelope(Base64.getEncoder().encodeToString(zipped.toByteArray()).getBytes(StandardCharsets.UTF_8));
    }
}

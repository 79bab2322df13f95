/*
 * Sends one payload to the payment service over OkHttp and returns the reply body, plus its
 * CMS-decrypted text when asked. The constructor fixes the URL, payload and two flags; sendRequest
 * prepares the body, builds a fresh client and a POST, executes it synchronously, and maps each
 * failure to a CryptoException coded "500" for an unknown host or timeout and "501" otherwise. It
 * blocks the calling thread; ApiLoader calls it from loadInBackground.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.spongycastle.util.encoders.Base64;

import com.garrovo.my2c2psdk.utils.CryptoException;

/**
 * HTTP client for the payment service.
 *
 */
public class PaymentHttpClient {

	private Context context;
	private String url;
	private String payload;
	private boolean encrypted;
	private boolean skipDecrypt;

	/**
	 * Leaves every field null; sendRequest needs the other constructor.
	 */
	public PaymentHttpClient() {
	}

	public PaymentHttpClient(Context context, String url, String payload, boolean encrypted, boolean skipDecrypt) {
		this.context = context;
		this.url = url;
		this.payload = payload;
		this.encrypted = encrypted;
		this.skipDecrypt = skipDecrypt;
	}

	private Request buildRequest(String postData) {
		// The Content-Type header is set explicitly to form encoding for both the
		// "paymentRequest=" form and the Base64 CMS text.
		Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("charset=utf-8"),
				postData)).addHeader("User-Agent", "Android").addHeader("Content-Type", "application/x-www-form-urlencoded").build();

		return request;
	}

	private OkHttpClient createClient() throws KeyManagementException, NoSuchAlgorithmException {
		// Only MODERN_TLS versions and cipher suites are allowed, over the socket factory and
		// trust manager from My2c2pTLSSocketFactory; 90000 ms gives 90 s each for connecting and
		// reading.
		ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build();
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.sslSocketFactory(My2c2pTLSSocketFactory.getInstance(), My2c2pTLSSocketFactory.trustManager);
		clientBuilder.connectionSpecs(Collections.singletonList(spec));
		clientBuilder.connectTimeout(90000L, TimeUnit.MILLISECONDS);
		clientBuilder.readTimeout(90000L, TimeUnit.MILLISECONDS);
		clientBuilder.retryOnConnectionFailure(true);

		return clientBuilder.build();
	}

	public OkHttpClient getHttpClient() throws KeyManagementException, NoSuchAlgorithmException {
		return createClient();
	}

	/**
	 * Sends the request to the service and returns the raw response body,
	 * followed by its decrypted form when decryption applies.
	 * 
	 * @return The response strings, or null if there was no response.
	 */
	public ArrayList<String> sendRequest() throws CryptoException {
		ArrayList<String> resultList = null;
		try {
			String encryptedStr;
			// true sends the payload as the URL-encoded form field paymentRequest (e.g. "a b"
			// becomes "a+b"); false CMS-encrypts it to Base64 instead.
			if (encrypted) {
				encryptedStr = "paymentRequest=" + URLEncoder.encode(payload, "UTF-8");
			} else {
				encryptedStr = CmsCrypto.encryptPayload(context, payload.getBytes());
			}
			OkHttpClient client = createClient();
			Response response = client.newCall(buildRequest(encryptedStr)).execute();
			if (response != null) {
				resultList = new ArrayList<String>();
				String rawStr = response.body().string();
				if (rawStr != null) {
					resultList.add(rawStr);
					// Only the form path with skipDecrypt off yields [raw, plain]; other cases
					// return [raw] alone, which ApiLoader's size checks rely on.
					if (encrypted && !skipDecrypt) {
						String plainStr = CmsCrypto.decryptPayload(context, Base64.decode(rawStr));
						resultList.add(plainStr);
						return resultList;
					}
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new CryptoException("Unable to connect to server. Please check your internet connection", "500");
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new CryptoException("Connection Timeout", "500");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage(), "501");
		} catch (IOException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage(), "501");
		} catch (KeyManagementException e) {
			e.printStackTrace();
			throw new CryptoException("Exception thrown while setting SSL socket factory", "501");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new CryptoException("Exception thrown while setting SSL socket factory", "501");
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage(), "501");
		} catch (Exception e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage(), "501");
		}
		return resultList;
	}

}

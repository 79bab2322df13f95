/*
 * Wraps payloads in CMS enveloped data and unwraps replies with the spongycastle build of Bouncy
 * Castle. encryptPayload reads the server certificate from My2c2pConfig, choosing the production
 * or test copy, and returns Base64 text. decryptPayload reads the key store and key password from
 * the same config and delegates to decryptWithKey, which expects raw DER bytes, so callers
 * Base64-decode first. Both paths register the provider before use and convert any Exception into
 * CryptoException carrying the original message.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;

import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.KeyUtils;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSEnvelopedGenerator;
import org.spongycastle.cms.CMSException;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.KeyTransRecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.cms.jcajce.JceKeyTransRecipient;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Base64;

/**
 * This is a crypto tool for handling CMS encryption/decryption.
 * 
 */
public class CmsCrypto {

	/**
	 * Decrypt CMS enveloped data with the configured private key.
	 * 
	 * @param context
	 *            The context to fetch the key and certificate.
	 * @param encrypted
	 *            The CMS-encrypted bytes.
	 * @return The decrypted content as a string.
	 * @throws CryptoException
	 */
	public static String decryptPayload(Context context, byte[] encrypted) throws CryptoException {
		String result = decryptWithKey(My2c2pConfig.getInstance(context).privateKey,
                My2c2pConfig.getInstance(context).privateKeyPwd, encrypted);
		return result;
	}

	/**
	 * keyBksHex is converted by KeyUtils.toBytes and must load as a BKS key store opened with a
	 * fixed store password; the password argument only unlocks the key entry.
	 */
	public static String decryptWithKey(String keyBksHex, String password, byte[] encrypted) throws CryptoException {

		try {
			registerBouncyCastle();
			byte[] buffer = KeyUtils.toBytes(keyBksHex);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

			KeyStore ks = KeyStore.getInstance("BKS");
			char[] storePass = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
			ks.load(bais, storePass);

			// Only the first alias is used, so the store should hold a single key entry; an empty
			// store makes nextElement throw, which surfaces as CryptoException.
			String certAlias = ks.aliases().nextElement();
			Key key = ks.getKey(certAlias, password.toCharArray());

			CMSEnvelopedData cmsEnvelopedData = new CMSEnvelopedData(encrypted);

			Collection<?> recipients = cmsEnvelopedData.getRecipientInfos().getRecipients();
			// Only the first recipient is tried, and it must be a key-transport recipient or the
			// cast fails, again wrapped in CryptoException.
			KeyTransRecipientInformation recipientInfo = (KeyTransRecipientInformation) recipients.iterator().next();
			JceKeyTransRecipient recipient = new JceKeyTransEnvelopedRecipient((PrivateKey) key);
			recipient.setProvider(new BouncyCastleProvider());
			byte[] decData = recipientInfo.getContent(recipient);
			// Decoded with the platform default charset.
			String decodedStr = new String(decData);

			return decodedStr;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (CMSException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (KeyStoreException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		}
	}

	/**
	 * Security.addProvider returns -1 without adding when a provider of that name is already
	 * installed, so calling this on every encrypt and decrypt does not stack copies; exceptions
	 * are only printed.
	 */
	private static void registerBouncyCastle() {
		try {
			Security.addProvider(new BouncyCastleProvider());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encrypt the plain data to CMS.
	 * 
	 * @param context
	 *            The context to fetch the key and certificate.
	 * @param rawData
	 *            The plain data as a byte array.
	 * @return The encrypted String.
	 * @throws CryptoException
	 */
	public static String encryptPayload(Context context, byte[] rawData) throws CryptoException {
		try {
			registerBouncyCastle();

			// Keystore object we'll store our certificate in
			KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());

			// The chosen string must hold an X.509 certificate that CertificateFactory accepts; it
			// is turned into bytes with the platform default charset, and a null value ends in
			// CryptoException.
			String pubKey = "";
			if (My2c2pConfig.getInstance(context).isProductionMode) {
				pubKey = My2c2pConfig.getInstance(context).publicKeyProd;
			} else {
				pubKey = My2c2pConfig.getInstance(context).publicKey;
			}

			InputStream certStrm = new ByteArrayInputStream(pubKey.getBytes());

			CertificateFactory cf = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
			X509Certificate cert = (X509Certificate) cf.generateCertificate(certStrm);

			// Put the certificate into the key store entry
			keyStore.load(null, "".toCharArray());
			keyStore.setCertificateEntry("", cert);

			certStrm.close();

			// Read the certificate back from the key store
			X509Certificate storedCert = (X509Certificate) keyStore.getCertificate("");
			CMSEnvelopedDataGenerator edGen = new CMSEnvelopedDataGenerator();

			edGen.addKeyTransRecipient(storedCert);

			// The content is encrypted under a fresh AES-128-CBC key, which is wrapped with the
			// certificate's public key for the single recipient.
			CMSEnvelopedData ed = edGen.generate(new CMSProcessableByteArray(rawData), CMSEnvelopedGenerator.AES128_CBC,
					new BouncyCastleProvider());

			byte[] encryptedData = ed.getEncoded();
			// Base64 of the DER encoding; PaymentHttpClient posts this string as the request body
			// when encrypted is false.
			byte[] encoded = Base64.encode(encryptedData);
			return new String(encoded, "UTF-8");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (CMSException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (KeyStoreException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CryptoException(e.getMessage());
		}
	}

}

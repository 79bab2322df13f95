/*
 * Checks the SDK's helpers without any screen: brand detection from a partly typed card number,
 * conversion of the gateway's XML answer into JSON, and the card-number and expiry rules. Each
 * assertion pairs an input with its expected result, so the examples show where each rule draws
 * its line.
 */
package com.garrovo.my2c2psdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrovo.my2c2psdk.utils.CardBrandDetector;
import com.garrovo.my2c2psdk.utils.CardTypeUtils.CardBrand;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    @Test
    public void brandIsKnownOnlyOnceItsPrefixIsComplete() {
        CardBrandDetector detector = CardBrandDetector.getInstance();
        // A lone "5" gives NONE until a second digit settles the brand, and "51" is already
        // Mastercard.
        assertEquals(CardBrand.NONE, detector.detectBrand("5"));
        assertEquals(CardBrand.MASTER, detector.detectBrand("51"));
        // Spaces in the typed number are tolerated. 272099 lies inside Mastercard's 2-series
        // range, and 2721 lies just past it.
        assertEquals(CardBrand.MASTER, detector.detectBrand("2720 99"));
        assertEquals(CardBrand.NONE, detector.detectBrand("2721"));
        assertEquals(CardBrand.JCB, detector.detectBrand("3530"));
        assertEquals(CardBrand.AMEX, detector.detectBrand("37"));
        assertEquals(CardBrand.UPOP, detector.detectBrand("6212"));
        // detect is given a whole 16-digit number here, while the other checks use detectBrand on
        // prefixes.
        assertEquals(CardBrand.MPU, detector.detect("9505123412341234"));
        assertEquals(CardBrand.NONE, detector.detectBrand(""));
    }

    @Test
    public void gatewayAnswerKeepsCodesAsTextAndSubMerchantsAsAList() throws Exception {
        // Leaf values must stay strings, so "00" and "0150.00" keep their leading zeros. A single
        // subMerchant must still come back as a JSONArray.
        JSONObject json = ValidationUtils.xmlToJson("<PaymentResponse><respCode>00</respCode><amt>0150.00</amt>"
                + "<subMerchantList><subMerchant merchantID=\"M1\" amt=\"1.00\"/></subMerchantList></PaymentResponse>", "PaymentResponse");
        assertEquals("00", json.get("respCode"));
        assertEquals("0150.00", json.get("amt"));
        assertEquals("M1", json.getJSONObject("subMerchantList").getJSONArray("subMerchant").getJSONObject(0).get("merchantID"));
        // Input that is not XML gives null rather than an exception.
        assertEquals(null, ValidationUtils.xmlToJson("not xml", "PaymentResponse"));
    }

    @Test
    public void cardNumberAndExpiryRules() {
        assertTrue(ValidationUtils.isValidCardNumber("4111111111111111"));
        assertFalse(ValidationUtils.isValidCardNumber("4111111111111112"));
        // Expiry is written MMYYYY: 01/2000 has passed, 12/2099 is valid and month 13 is rejected.
        assertFalse(ValidationUtils.isValidExpiryDate("012000"));
        assertTrue(ValidationUtils.isValidExpiryDate("122099"));
        assertFalse(ValidationUtils.isValidExpiryDate("132099"));
    }
}

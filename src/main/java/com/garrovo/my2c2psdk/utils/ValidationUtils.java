/*
 * Stateless static checks and converters used by the SDK's forms and gateway handling. Several
 * methods are aliases forwarding to one implementation, so changing that implementation changes
 * every alias: isPresent, matchesPattern, the three negated name checks, computeRequestHash and
 * extractJsonObject. xmlToJson parses with the DOM and hands the root element to the recursive
 * convert().
 */
package com.garrovo.my2c2psdk.utils;

import android.util.Patterns;

import com.garrovo.my2c2psdk.model.Country;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Field rules, amount text, the keyed hash and the XML-to-JSON reading of gateway answers. */
public final class ValidationUtils {
    /**
     * Letters of any script plus space, dot, apostrophe and hyphen; digits fail.
     */
    private static final String NAME = "[\\p{L} .'-]+";

    private ValidationUtils() {
    }

    public static boolean isEmpty(Object value) {
        // Uses toString(), so any object counts, and whitespace-only text is empty.
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isPresent(Object value) {
        return isNotEmpty(value);
    }

    public static boolean isNumeric(String value) {
        // Empty text and signs such as - or . fail.
        return value != null && value.matches("\\d+");
    }

    /** Luhn check of a card number. */
    public static boolean isValidCardNumber(String pan) {
        // Luhn check from the rightmost digit: every second digit is doubled, and 9 is subtracted
        // when the result passes 9. For example, 79927398713 sums to 70, which passes.
        if (!isNumeric(pan)) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static boolean isValidExpiryYear(String year) {
        // The whole number is compared with the current year, so a two-digit year such as 30
        // fails.
        return isNumeric(year) && Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR);
    }

    /** MMYYYY, not before the current month. */
    public static boolean isValidExpiryDate(String monthYear) {
        if (!isNumeric(monthYear) || monthYear.length() != 6) return false;
        int month = Integer.parseInt(monthYear.substring(0, 2));
        Calendar now = Calendar.getInstance();
        // Both sides count months, so 122030 gives 2030*12+12. Calendar.MONTH is zero-based, hence
        // the +1 for the current month.
        int expiry = Integer.parseInt(monthYear.substring(2)) * 12 + month;
        return month >= 1 && month <= 12 && expiry >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    public static boolean isValidEmail(Object value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.toString().trim()).matches();
    }

    public static boolean matchesPattern(String email) {
        return isValidEmail(email);
    }

    public static boolean hasNoSpecialCharacters(String value) {
        // Accepts a word of letters, digits or underscores, optionally followed by one space and
        // more such characters or spaces. "ab cd" passes, while " ab" and "a-b" fail. Null throws.
        return value.matches("^[a-zA-Z_0-9]+(?: [a-zA-Z_0-9 ]+)?$");
    }

    public static boolean isValidName(String name) {
        // The name is trimmed first, so leading or trailing spaces never fail it. Null throws.
        return name.trim().matches(NAME);
    }

    public static boolean hasInvalidCharacters(String name) {
        return !isValidName(name);
    }

    public static boolean hasInvalidNameCharacters(String name) {
        return !isValidName(name);
    }

    public static boolean isInvalidName(String name) {
        return !isValidName(name);
    }

    public static String escapeXml(String value) {
        // & is replaced first so the ampersands added by the later replacements are not escaped
        // again.
        return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** The amount with as many decimals as the currency (numeric ISO code) has, e.g. "1500.00". */
    public static String formatAmount(String currencyCode, double amount) {
        int digits = 2;
        try {
            // getDefaultFractionDigits returns -1 for pseudo-currencies, which is clamped to 0.
            // Any failure of the lookup keeps 2.
            digits = Math.max(0, Currency.getInstance(Country.getcurrency(currencyCode)).getDefaultFractionDigits());
        } catch (Exception ignored) {
            // unknown currency: two decimals
        }
        // Locale.US keeps the dot separator. With 0 digits, 1500.0 becomes "1500"; with 2 digits,
        // it becomes "1500.00".
        return String.format(Locale.US, "%." + digits + "f", amount);
    }

    /** HMAC-SHA256 of the payload with the merchant's secret key, as hex. */
    public static String computeHash(String payload, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            // Two lowercase hex characters per byte, so the result is always 64 characters.
            for (byte b : mac.doFinal(payload.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null key or payload, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String computeRequestHash(String payload, String secretKey) {
        return computeHash(payload, secretKey);
    }

    /**
     * The children of the first rootTag element as a JSON object of strings; elements that carry
     * attributes become arrays of attribute objects. Null when the text is not such XML.
     */
    public static JSONObject xmlToJson(String xml, String rootTag) {
        try {
            // A missing rootTag makes item(0) null, and a root with no element children makes
            // convert return a String. Both end in an exception caught below, so the method
            // returns null.
            Element root = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getElementsByTagName(rootTag).item(0);
            return (JSONObject) convert(root);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject extractJsonObject(String xml, String rootTag) {
        return xmlToJson(xml, rootTag);
    }

    private static Object convert(Element element) throws JSONException {
        JSONObject json = new JSONObject();
        NodeList children = element.getChildNodes();
        boolean nested = false;
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) continue;
            Element child = (Element) children.item(i);
            nested = true;
            if (child.hasAttributes()) {
                JSONObject attributes = new JSONObject();
                NamedNodeMap map = child.getAttributes();
                for (int j = 0; j < map.getLength(); j++) {
                    Node attribute = map.item(j);
                    attributes.put(attribute.getNodeName(), attribute.getNodeValue());
                }
                // append gathers values under the tag name in a JSONArray, even for a single
                // element, so repeated tags with attributes all survive. For example, <b x="2"/>
                // becomes "b":[{"x":"2"}].
                json.append(child.getTagName(), attributes);
            } else {
                // A repeated plain tag overwrites the earlier value, so only the last one remains.
                json.put(child.getTagName(), convert(child));
            }
        }
        // Leaf elements collapse to their text, so <a>1</a> becomes "a":"1".
        return nested ? json : element.getTextContent();
    }
}

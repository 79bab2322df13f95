/*
 * A text field for card data (number, expiry, CVV or PIN) that hides its content from ordinary
 * callers and gives it out only in encrypted form. Typed input reaches the real buffer through
 * SecureInputConnection, while getText, getEditableText and the watcher methods return empty
 * values or do nothing, and copy, paste and long-press selection are turned off. The validators
 * and getSecureText all read the trimmed real buffer. getSecureText encrypts it with AES under a
 * fresh random password and wraps that password with an RSA public key chosen by the production
 * flag. Each validator returns a localized error string, or null when the input passes.
 */
package com.garrovo.my2c2psdk.secure.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import support.text.string.helper.InputTextHelper;
import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.callback.CardBrandListener;
import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.listener.PlainCallback;
import com.garrovo.my2c2psdk.model.BankBin;
import com.garrovo.my2c2psdk.model.IppBankOptions;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.Options;
import com.garrovo.my2c2psdk.utils.CardBrandDetector;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class SecureEditText extends EditText {

  /**
   * Index of the AES ciphertext in the two-item list getSecureText returns for a non-hosted field;
   * index 1 holds the RSA-wrapped password.
   */
  public static final int ENCRYPTED_TEXT = 0;

  public static final int ENCRYPTED_KEY = 1;

  public static final String HOSTED_PAY_ENCRYPTED_TEXT = "encrypted";

  public static final String HOSTED_PAY_ENCRYPTED_KEY = "key";

  /**
   * Indices into the four-item list getSecureText returns for a hosted-pay expiry field: month
   * ciphertext, wrapped password, year ciphertext, wrapped password, in that order.
   */
  public static final int ENCRYPTED_MONTH_TEXT = 0;

  public static final int ENCRYPTED_MONTH_KEY = 1;

  public static final int ENCRYPTED_YEAR_TEXT = 2;

  public static final int ENCRYPTED_YEAR_KEY = 3;

  public static final String HOSTED_PAY_CARD_NUMBER_KEY = "cardnumber";

  public static final String HOSTED_PAY_MONTH_KEY = "month";

  public static final String HOSTED_PAY_YEAR_KEY = "year";

  public static final String HOSTED_PAY_CVV_KEY = "cvv";

  public static final String HOSTED_PAY_PIN_KEY = "pin";

  /**
   * Shared by every encryptAes call; the PBE algorithm named there is looked up on this provider
   * rather than on the platform default.
   */
  private final static Provider provider = new BouncyCastleProvider();

  /**
   * Supplies the 8-byte salt drawn in each encryptAes call.
   */
  private final static Random random = new SecureRandom();

  /**
   * Read only when encryptWithPublicKey runs, so it must be set before getSecureText to pick the
   * right key.
   */
  private boolean productionMode = false;

  /**
   * Must also implement CardBrandListener, because onTextChanged casts it to that type.
   */
  private PlainCallback listener;

  private GestureDetector gestureDetector;

  public SecureEditText(Context context) {
    super(context);
    setupListeners();
  }

  public SecureEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupListeners();
  }

  public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupListeners();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public SecureEditText(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupListeners();
  }

  /**
   * Both paths draw one random password, AES-encrypt the trimmed text with it and attach the
   * RSA-wrapped password. Hosted pay treats the field as MMYY: "0527" yields the ciphertexts of
   * "05" and "2027", each followed by the same wrapped password.
   */
  public ArrayList<String> getSecureText(boolean isHostedPay) throws IOException,
      InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
      InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
      NoSuchPaddingException {
    if (isHostedPay) {
      ArrayList<String> secureTextList = new ArrayList<>();
      String key = generateRandomKey();
      String encryptedKey = encryptWithPublicKey(key);
      // Null arguments skip the card-lock exemption, so this is the plain MMYY and not-expired
      // check; a failing date returns an empty list instead of throwing.
      if (validateExpiryDate(null, null) == null) {
        secureTextList.add(encryptAes(key, getMonth(getTrimmedText())));
        secureTextList.add(encryptedKey);
        secureTextList.add(encryptAes(key, expandYear(getTrimmedText())));
        secureTextList.add(encryptedKey);
      }
      return secureTextList;
    } else {
      ArrayList<String> secureTextList = new ArrayList<>();
      String key = generateRandomKey();
      String encryptedText = encryptAes(key, getTrimmedText());
      // Empty text makes encryptAes return "", so the list stays empty and no key is wrapped.
      if (!ValidationUtils.isEmpty(encryptedText)) {
        String encryptedKey = encryptWithPublicKey(key);
        secureTextList.add(encryptedText);
        secureTextList.add(encryptedKey);
      }
      return secureTextList;
    }
  }

  public int getTextLength() {
    return getTrimmedText().length();
  }

  /**
   * Hands the input method the real buffer from super.getText(), because the overridden getText
   * returns only an empty copy; no editor action is requested.
   */
  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection fic = new SecureInputConnection(this, true, super.getText());
    outAttrs.actionLabel = null;
    outAttrs.inputType = getInputType();
    outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE;
    return fic;
  }

  @Override
  public boolean onCheckIsTextEditor() {
    return true;
  }

  // Hides the real content from callers; the entered text is only read internally.
  @Override
  public Editable getText() {
    return new SpannableStringBuilder("");
  }

  /**
   * Watchers are dropped without notice, so outside code cannot observe keystrokes; changes are
   * reported only through onTextChanged to the set listener.
   */
  @Override
  public void addTextChangedListener(TextWatcher watcher) {
  }

  /**
   * Returns null, unlike getText, so callers of this method must handle a missing buffer.
   */
  @Override
  public Editable getEditableText() {
    return null;
  }

  /**
   * Runs brand detection on the full current text after each change and passes the brand to the
   * listener; super.onTextChanged is not called.
   */
  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    if (text != null) {
      if (listener != null) {
        String cardNumber = text.toString();
        CardBrandDetector.CardBrand brand = CardBrandDetector.getInstance().detectBrand(cardNumber);
        ((CardBrandListener) listener).onCardBrandDetected(brand);
      }
    }
  }

  @Override
  public void removeTextChangedListener(TextWatcher watcher) {
  }

  /**
   * Uses the real buffer, since the empty copy from getText has no position above zero.
   */
  @Override
  public void setSelection(int index) {
    Selection.setSelection(super.getText(), index);
  }

  @Override
  public boolean isSuggestionsEnabled() {
    return false;
  }

  /**
   * Returns null when no options are given. With three or more characters, the text must begin
   * with one of the bins, compared ignoring case: "41112…" matches bin "411". Fewer characters
   * give the no-card error.
   */
  public String validateAllowedBankBinList(IppBankOptions ippBankOptions) {
    String text = getTrimmedText();
    String error = null;
    if (ippBankOptions != null) {
      // At least three digits are needed before a BIN match is tried. A bin longer than the
      // entered text does not match.
      if (text.length() > 2) {
        String installmentBank = null;
        for (String bankBinList : ippBankOptions.getBinList()) {
          if (text.regionMatches(true, 0, bankBinList, 0, bankBinList.length())) {
            installmentBank = bankBinList;
            break;
          }
        }
        if (installmentBank == null) {
          error = getResources().getString(R.string.my2c2pSDK_installment_installment_option_not_support);
        }
      } else {
        error = getResources().getString(R.string.my2c2pSDK_err_card_none);
      }
    }
    return error;
  }

  public String validateAllowedCardType(Options options, My2c2pSDK.PaymentChannel channel) {
    String text = getTrimmedText();
    String error = null;
    if (options != null) {
      ArrayList<String> bankBinLists = new ArrayList<>();
      // For this channel only the bins of the bank entry whose code equals the channel's name are
      // used; if no entry matches, the list stays empty and any text of three or more characters
      // gets the invalid-bin error.
      if (channel == My2c2pSDK.PaymentChannel.KBZ) {
        if (options.getBankBinList() != null) {
          for (BankBin bankBin : options.getBankBinList()) {
            if (bankBin.getBankCode().equals(My2c2pSDK.PaymentChannel.KBZ.getChannelName())) {
              bankBinLists = bankBin.getBinList();
              break;
            }
          }
        }
      } else {
        bankBinLists = options.getAllowedCardTypeList();
      }
      if (text.length() > 2) {
        String cardBin = null;
        for (String allowedCardType : bankBinLists) {
          // Exact prefix match. A bin longer than the text does not match.
          if (text.startsWith(allowedCardType)) {
            cardBin = allowedCardType;
            break;
          }
        }
        if (cardBin == null) {
          error = getResources().getString(R.string.my2c2pSDK_cc_invalid_bin);
        }
      } else {
        error = getResources().getString(R.string.my2c2pSDK_err_card_none);
      }
    }
    return error;
  }

  /**
   * Checks in order: empty, shorter than 14 characters, then the number check from
   * ValidationUtils, which yields an error only for OPEN_LOOP cards, so other card types pass on
   * length alone.
   */
  public String validateCardNumber(My2c2pSDK.CardType cardType) {
    String error = null;
    String text = getTrimmedText();
    if (ValidationUtils.isEmpty(text)) {
      error = getResources().getString(R.string.my2c2pSDK_err_empty_card);
    } else if (text.length() < 14) {
      error = getResources().getString(R.string.my2c2pSDK_invalid_length_pan);
    } else if (!ValidationUtils.isValidCardNumber(text) && cardType.equals(My2c2pSDK.CardType.OPEN_LOOP)) {
      error = getResources().getString(R.string.my2c2pSDK_err_invalid_pan);
    }
    return error;
  }

  public String validateExpiryDate(MerchantInfo merchantInfo, CardBrandDetector.CardBrand brand) {
    String error = null;
    String text = getTrimmedText();
    // Card-lock merchants skip the whole check for this brand, so even an empty field passes.
    if (merchantInfo != null && merchantInfo.getOptions() != null && merchantInfo.getOptions()
        .isUPICardLock() && brand != null && brand.equals(CardBrandDetector.CardBrand.UPOP)) {
      return error;
    }
    if (ValidationUtils.isEmpty(text)) {
      error = getResources().getString(R.string.my2c2pSDK_err_empty_expiry_date);
    } else {
      boolean isValidExpiry = false;
      // Requires exactly four characters in MMYY form whose month number is at most 12.
      if ((text.length() == 4) && Integer.parseInt(text.substring(0, 2)) <= 12) {
        String expiryDate = getTrimmedText();
        if (expiryDate != null && !ValidationUtils.isEmpty(expiryDate)) {
          DateFormat format = new SimpleDateFormat("MMyyyy", Locale.US);
          Calendar cal = Calendar.getInstance();
          // Day 0 resolves to the last day of the previous month.
          cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 0, 23, 59, 59);
          try {
            // The parsed date is the first day of the expiry month at midnight, and the cutoff is
            // the last moment of the previous month, so a card stays valid through its whole
            // expiry month. If today is in June, June of this year passes and May fails. A parse
            // failure leaves the result invalid.
            Date date = format.parse(getMonth(expiryDate) + expandYear(expiryDate));
            isValidExpiry = !date.before(cal.getTime());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      if (!isValidExpiry) {
        error = getResources().getString(R.string.my2c2pSDK_err_invalid_expiry_date);
      }
    }
    return error;
  }

  public String validateCVV(MerchantInfo merchantInfo, CardBrandDetector.CardBrand brand) {
    String error = null;
    String text = getTrimmedText();
    // Skips the check for the first brand named here in every case, and for the second only for
    // card-lock merchants, matching validateExpiryDate.
    if (brand != null && brand.equals(CardBrandDetector.CardBrand.MPU) || (merchantInfo != null
        && merchantInfo.getOptions() != null && merchantInfo.getOptions().isUPICardLock()
        && brand != null && brand.equals(CardBrandDetector.CardBrand.UPOP))) {
      return error;
    }
    // When the payment info requires CVV, an empty field is an error; otherwise an empty field
    // passes. Any non-empty value must be 3 or 4 characters long, so "12" and "12345" fail. Only
    // the length is checked, not whether the characters are digits.
    if (merchantInfo != null && merchantInfo.getPayment() != null) {
      if (merchantInfo.getPayment().requireCVV()) {
        if (ValidationUtils.isEmpty(text)) {
          error = getResources().getString(R.string.my2c2pSDK_err_empty_cvv2);
        } else if (!(text.length() >= 3 && text.length() <= 4)) {
          error = getResources().getString(R.string.my2c2pSDK_err_invalid_cvv2);
        }
      } else {
        if (ValidationUtils.isNotEmpty(text) && !(text.length() >= 3 && text.length() <= 4)) {
          error = getResources().getString(R.string.my2c2pSDK_err_invalid_cvv2);
        }
      }
    } else {
      if (ValidationUtils.isNotEmpty(text) && !(text.length() >= 3 && text.length() <= 4)) {
        error = getResources().getString(R.string.my2c2pSDK_err_invalid_cvv2);
      }
    }
    return error;
  }

  /**
   * Accepts digits with an optional fractional part: "1234" and "12.5" pass, while "12a" and ".5"
   * fail.
   */
  public String validatePin() {
    String pin = getTrimmedText();
    String error = null;
    if (ValidationUtils.isEmpty(pin)) {
      error = getResources().getString(R.string.my2c2pSDK_bank_bin_pin_empty);
    } else if (ValidationUtils.isNotEmpty(pin) && !pin.matches("\\d+(\\.\\d+)?")) {
      error = getResources().getString(R.string.my2c2pSDK_invalid_card_pin);
    }
    return error;
  }

  public void setIsProductionMode(boolean isProductionMode) {
    this.productionMode = isProductionMode;
  }

  public void setSecureEditTextChangedListener(PlainCallback listener) {
    this.listener = listener;
  }

  /**
   * Picks the production or test public key from the shared config according to productionMode,
   * Base64-decodes it as an X.509 key and encrypts with RSA PKCS#1 v1.5 padding. The line breaks
   * that Base64.DEFAULT inserts are stripped so the result is one line. getBytes uses the default
   * charset, and the passwords from generateRandomKey are ASCII only.
   */
  private String encryptWithPublicKey(String text)
      throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
      BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    String publicKey = productionMode ? My2c2pConfig.getInstance(getContext()).publicKeyHostedPayProd : My2c2pConfig.getInstance(getContext()).publicKeyHostedPay;
    byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
    X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodedKey);
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
    Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, pubKey);
    byte[] cipherText = cipher.doFinal(text.getBytes());
    return Base64.encodeToString(cipherText, Base64.DEFAULT).replace("\n", "");
  }

  // Produces OpenSSL-compatible output: "Salted__" + 8-byte salt + ciphertext, Base64 encoded.
  private String encryptAes(String passwordStr, String data)
      throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException {
    // Empty data returns "" without encrypting, and getSecureText relies on this to decide whether
    // to wrap a key.
    if (!ValidationUtils.isEmpty(data)) {
      // A fresh salt per call makes the month and year ciphertexts differ even under the same
      // password.
      byte[] salt = new byte[8];
      random.nextBytes(salt);
      PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordStr.toCharArray());
      SecretKeyFactory keyFactory =
          SecretKeyFactory.getInstance("PBEWITHMD5AND256BITAES-CBC-OPENSSL", provider);
      PBEParameterSpec pbeParamsSpec = new PBEParameterSpec(salt, 0);
      Cipher cipher = Cipher.getInstance("PBEWITHMD5AND256BITAES-CBC-OPENSSL", provider);
      cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(pbeKeySpec), pbeParamsSpec);
      byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
      // The extra 16 bytes of capacity hold the 8-byte marker and the 8-byte salt written ahead of
      // the ciphertext.
      ByteArrayOutputStream dataOutput = new ByteArrayOutputStream(encryptedData.length + 16);
      dataOutput.write("Salted__".getBytes("UTF-8"));
      dataOutput.write(salt);
      dataOutput.write(encryptedData);
      return Base64.encodeToString(dataOutput.toByteArray(), Base64.DEFAULT).replace("\n", "");
    }
    return "";
  }

  /**
   * Returns the first two characters, or "" when the text is shorter than two: "0527" gives "05".
   */
  private String getMonth(String expiryDate) {
    try {
      return expiryDate.substring(0, 2);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Prefixes "20" to everything after the first two characters: "0527" gives "2027", "05" gives
   * "20", and text shorter than two gives "".
   */
  private String expandYear(String expiryDate) {
    try {
      return "20" + expiryDate.substring(2);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Builds a 10-character password, each character drawn independently from the set below by a new
   * SecureRandom.
   */
  private String generateRandomKey() {
    Random rno = new SecureRandom();
    String key = "";
    String characterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()-+=_";
    for (int i = 0; i < 10; i++) {
      key = InputTextHelper.builderOf(key).append(characterSet.charAt(rno.nextInt(characterSet.length())))
          .toString();
    }
    return key;
  }

  // Disables copy/paste menus and long-press selection on the field.
  private void setupListeners() {
    // Before Honeycomb the context menu is emptied; later versions get a callback that refuses to
    // start the selection action mode.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
      setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
        @Override public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
          menu.clear();
        }
      });
    } else {
      setCustomSelectionActionModeCallback(new ActionModeCallback());
    }
    setLongClickable(false);
    gestureDetector = new GestureDetector(getContext(), new GestureListener());
    gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
      @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
      }

      @Override public boolean onDoubleTap(MotionEvent e) {
        return false;
      }

      @Override public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
      }
    });
    // Every touch is fed to the gesture detector, whose callbacks consume nothing; returning false
    // lets EditText still handle the touch for cursor placement and focus.
    setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        SecureEditText.this.gestureDetector.onTouchEvent(event);
        return false;
      }
    });
  }

  /**
   * Reads the real buffer through super.getText(), because the overridden getText is empty.
   * Leading and trailing whitespace is removed, so " 123 " counts as three characters.
   */
  private String getTrimmedText() {
    return super.getText().toString().trim();
  }

  /**
   * Returning false from onCreateActionMode cancels the action mode, so selecting text never opens
   * a cut, copy or paste menu.
   */
  private class ActionModeCallback implements ActionMode.Callback {

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      return false;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
    }
  }

  /**
   * Returns false or does nothing for each gesture, so the detector never consumes a touch.
   */
  private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    GestureListener() {
      super();
    }

    @Override public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      return false;
    }

    @Override public void onLongPress(MotionEvent e) {
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
      return false;
    }

    @Override public void onShowPress(MotionEvent e) {
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }
  }
}

/*
 * Static helpers shared by the payment screens. configureScreen must run first with an activity:
 * it stores the display size in AppState and picks the image folder and layout sizes that
 * createInputLayout and the drawable lookups use. fillPayRequest fills a CommonRequest from
 * AppState and DeviceInfo. updateCardList turns '#'-separated card list fields into the bank
 * tables and the sorted card list in AppState, which describeCard then reads. Merchant user info
 * is serialized, Base64-encoded and kept in shared preferences by saveUserInfo, and loadUserInfo
 * and restoreUserSession read it back.
 */
package com.brilavia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brilavia.CommonRequest;
import com.brilavia.Constants;
import com.brilavia.app.codec.Base64Codec;
import com.brilavia.model.CardItemComparator;
import com.brilavia.model.CardItem;
import com.brilavia.model.MerchantInfo;
import com.brilavia.protocol.cardlist.CardListResponse;
import com.brilavia.holder.ThreePartData;
import com.brilavia.ui.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class AppUtils {

    private final static String TAG = AppUtils.class.getSimpleName();
    /**
     * Only the most recently created dialog of each kind is remembered, and dismissDialogs closes
     * only those.
     */
    private static ProgressDialog progressDialog;
    private static AlertDialog alertDialog;

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances must be used from one thread
     * at a time. The compact pattern stamps request times and is also the input format that
     * formatDate expects.
     */
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Stores the layout size values chosen for the current screen.
    private static void applySizeConfig(int lengthA, int lengthB, int lengthC, int lengthD, int lengthE, int lengthF, int lengthG) {
        Constants.lengthA = lengthA;
        Constants.lengthB = lengthB;
        Constants.lengthC = lengthC;
        Constants.lengthD = lengthD;
        Constants.lengthE = lengthE;
        Constants.lengthF = lengthF;
        Constants.lengthG = lengthG;
    }

    // Picks the image folder and layout sizes that fit the screen resolution.
    public static void configureScreen(Activity act) {
        // A null activity leaves every AppState value unchanged, sourceId included.
        if (act != null) {
            AppState.screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
            AppState.screenHeight = act.getWindowManager().getDefaultDisplay().getHeight();

            // Bands are tested in order and the first match wins, and both width and height must
            // fit. For example, 480x854 fails the 480x800 test and lands in the fourth band. A
            // 600x1024 screen fails both the 540x<960 and 640x960 bands, because 1024 > 960, and
            // then matches the 600x1024 band.
            if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
                AppState.imageDir = ImageFolders.dir320x480;
                applySizeConfig(14, 110, 8, 14, 60, 32, 14);
            } else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
                AppState.imageDir = ImageFolders.dir320x480;
                applySizeConfig(14, 120, 10, 14, 70, 52, 12);
            } else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
                AppState.imageDir = ImageFolders.dir480x800;
                applySizeConfig(22, 160, 10, 16, 96, 55, 14);
            } else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(24, 200, 15, 16, 96, 55, 14);
            } else if (AppState.screenWidth <= 540 && AppState.screenHeight < 960) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(24, 200, 15, 16, 100, 55, 14);
            } else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(24, 200, 15, 16, 110, 65, 12);
            } else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(24, 200, 15, 18, 100, 55, 14);
            } else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(28, 256, 25, 24, 160, 100, 14);
            } else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(28, 256, 25, 24, 160, 100, 14);
            } else {
                AppState.imageDir = ImageFolders.dir800x1280;
                applySizeConfig(36, 296, 25, 20, 180, 110, 14);
            }

            // sourceId is set only here, so requests filled before this call carry an empty app
            // version.
            AppState.sourceId = "MP_AND_APP_S1_99bill_04_01_14041618_01";
        }
    }

    public static String currentTimeString() {
        // Gives fourteen digits, year to second with no separators, in the device's default time
        // zone.
        return compactDateFormat.format(new Date());
    }

    // Create Alert-dialogs.
    public static AlertDialog createAlertDialog(Context ctx, String title, String message,
                                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("确定", listener);
        // This replaces the remembered alert dialog, so an earlier one can no longer be closed by
        // dismissDialogs.
        alertDialog = builder.create();

        return alertDialog;
    }

    public static ProgressDialog createProgressDialog(Context ctx, String message) {
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage(message);
        // Neither an outside touch nor the back key closes it, so the caller must dismiss it, for
        // example through dismissDialogs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    public static Drawable bitmapToDrawable(Bitmap background) {
        return background != null ? new BitmapDrawable(background) : null;
    }

    // Create an input-box.
    public static RelativeLayout createInputLayout(Context ctx, InputFilter[] inputFilters, int editTextId,
                                                   int clearBtnId, int inputType, String hint, DigitsKeyListener listener, String background) {
        // The row holds a clear button pinned to the right and an edit text that fills the space
        // to its left.
        RelativeLayout layout = new RelativeLayout(ctx);
        if (!TextUtils.isEmpty(background)) {
            // The background name is resolved under AppState.imageDir, so configureScreen should
            // have run first or the empty folder prefix is used.
            layout.setBackgroundDrawable(ImageLoader.getDrawable(ctx, AppState.imageDir + background));
        }
        // Now, we need to build a clear-button for the input text.
        ImageButton clearBtn = new ImageButton(ctx);
        clearBtn.setId(clearBtnId);
        clearBtn.setBackgroundDrawable(ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000input_box_clear_btn"));
        clearBtn.setVisibility(View.INVISIBLE);
        // The button side is 5% of the screen width, rounded to the nearest pixel. On a 480-wide
        // screen, 480*0.05+0.5 = 24.5, which casts to 24. The right margin is 480*0.03+0.5 = 14.9,
        // which gives 14.
        RelativeLayout.LayoutParams clearBtnParams = new RelativeLayout.LayoutParams((int) (AppState.screenWidth * 0.05f + 0.5f),
                (int) (AppState.screenWidth * 0.05f + 0.5f));
        clearBtnParams.rightMargin = (int) (AppState.screenWidth * 0.03f + 0.5f);
        clearBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // -1 is RelativeLayout.TRUE, which anchors the button to the parent's right edge.
        clearBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layout.addView(clearBtn, clearBtnParams);

        EditText editText = new EditText(ctx);
        editText.setId(editTextId);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        editText.setPadding(8, 8, 0, 8);
        // The branch below always overrides this size.
        editText.setTextSize(14.0f);
        editText.setLongClickable(false);
        // Only exactly 320x480, or 480-wide screens at least 800 tall, get 16. Every other size,
        // including smaller screens, gets 18.
        if (AppState.screenWidth == 320 && AppState.screenHeight == 480) {
            editText.setTextSize(16.0f);
        } else if (AppState.screenWidth == 480 && AppState.screenHeight >= 800) {
            editText.setTextSize(16.0f);
        } else {
            editText.setTextSize(18.0f);
        }

        RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        editTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This rule finds the button by clearBtnId, so the two IDs must differ and be unique
        // within this layout.
        editTextParams.addRule(RelativeLayout.LEFT_OF, clearBtnId);
        layout.addView(editText, editTextParams);

        if (inputFilters != null) {
            editText.setFilters(inputFilters);
        }
        // -1 keeps the EditText's default input type.
        if (-1 != inputType) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
            editText.setHintTextColor(Color.rgb(0xa6, 0xa6, 0xa6));
        }
        // Setting a key listener also resets the input type from that listener, so it takes
        // precedence over the inputType applied above.
        if (listener != null) {
            editText.setKeyListener(listener);
        }

        // Add listener for the input-editor.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including the setText("") from the clear button, so
                // clearing hides the button again.
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focus change shows the button only when the field is focused and not empty.
                // Losing focus always hides it.
                if (hasFocus && editText.getText().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        return layout;
    }

    // Fills the common request fields: device info, business type, request time, signing and user data.
    public static CommonRequest fillPayRequest(Context ctx, String bizType, CommonRequest req) {
        // A null request is returned as null, with nothing filled in.
        if (null != req) {

            ThreePartData deviceInfo = new ThreePartData();
            // Any of the three device values may be null, because DeviceInfo turns blank telephony
            // IDs into null.
            deviceInfo.setImei(DeviceInfo.getDeviceId(ctx));
            deviceInfo.setImsi(DeviceInfo.getSubscriberId(ctx));
            deviceInfo.setMac(DeviceInfo.getMacAddress(ctx));
            req.setDeviceInfo(deviceInfo);
            req.setBizType(bizType);
            req.setMebCode(AppState.appName);
            req.setReqTime(AppUtils.currentTimeString());

            // This reads back the bizType just set. For M056, the sign type and certificate number
            // are sent empty. Every other type is marked '1' and carries the stored user's
            // certificate number.
            if ("M056".equals(req.getBizType())) {
                req.setSignType("");
                req.setCertNo("");
            } else {
                req.setSignType("1");
                req.setCertNo(AppState.userInfo.getCertNo());
            }

            req.setVersion(AppVersion.version);
            req.setAppVersion(AppState.sourceId);
            // The user fields come from AppState.userInfo, so a certificate number is present only
            // if restoreUserSession or some other code has filled it first.
            req.setMerchantId(AppState.userInfo.getMerchantId());
            req.setPartnerUserId(AppState.userInfo.getPartnerUserId());
        }

        return req;
    }

    // Describes a card by bank name, card kind and the last four digits.
    public static String describeCard(CardItem ci) {
        if (null != ci) {

            StringBuffer sb = new StringBuffer();
            // Card type '1' is looked up in the credit name table and any other value in the debit
            // table. An unknown bank code makes StringBuffer.append add the text 'null'.
            if ("1".equals(ci.getCardType())) {
                sb.append(AppState.creditBankNames
                        .get(ci.getCardBankId()));
                sb.append("信用卡");
            } else {
                sb.append(AppState.debitBankNames
                        .get(ci.getCardBankId()));
                sb.append("借记卡");
            }
            // The short PAN must have at least four characters or substring throws. The
            // placeholder gets the last four characters, so 123456******7890 yields 7890.
            String cardShortPan = ci.getCardShortPan();
            return sb.append("(尾号%1$s)".replace("%1$s",
                    cardShortPan.substring(cardShortPan.length() - 4))).toString();
        }

        return "";
    }

    public static void saveUserInfo(Context context, MerchantInfo user, String name) {
        // This is the same file as loadUserInfo. The entry key is the name argument, and
        // restoreUserSession reads it as partner user ID followed by merchant ID.
        SharedPreferences sp = context.getSharedPreferences("brilavia_userInfos_shared", Context.MODE_PRIVATE);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectOutputStream writer = null;
        try {
            writer = new ObjectOutputStream(stream);
            // A field that cannot be serialized makes writeObject throw an IOException, which is
            // printed, and nothing is saved.
            writer.writeObject(user);

            // Encode the serialized bytes as text.
            String encoded = new String(Base64Codec.encode(stream.toByteArray()));

            SharedPreferences.Editor editor = sp.edit();
            editor.putString(name, encoded);
            // commit writes before returning, so a loadUserInfo right afterwards sees the new
            // value.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Stores the bank lists and the user's cards from a card list response.
    public static void updateCardList(CardListResponse response) {
        // The card fields are parallel '#'-separated lists: position i of the card IDs, bank
        // codes, categories, numbers, aliases and flags all describe the same card.
        AppState.bankInfos = response.getBankInfoMap();

        String cardIdText = response.getCardIds();
        String[] cardIds;
        // Empty text becomes null instead of split's one-element array holding an empty string.
        if (TextUtils.isEmpty(cardIdText)) {
            cardIds = null;
        } else {
            cardIds = cardIdText.split("#");
        }
        String bankCodeText = response.getBankCodes();
        String[] bankCodes;
        if (TextUtils.isEmpty(bankCodeText)) {
            bankCodes = null;
        } else {
            bankCodes = bankCodeText.split("#");
        }
        String categoryText = response.getCardCategories();
        String[] cardCategories = TextUtils.isEmpty(categoryText) ? null : categoryText.split("#");
        String numberText = response.getCardNumbers();
        String[] cardNumbers = TextUtils.isEmpty(numberText) ? null : numberText.split("#");
        String aliasText = response.getCardAliases();
        String[] cardAliases = TextUtils.isEmpty(aliasText) ? null : aliasText.split("#");
        String flagText = response.getCardFlags();
        String[] cardFlags = TextUtils.isEmpty(flagText) ? null : flagText.split("#");

        String creditCodeText = response.getCreditBankCodes();
        AppState.creditBankCodes = TextUtils.isEmpty(creditCodeText) ? null : creditCodeText.split("#");
        String debitCodeText = response.getDebitBankCodes();
        AppState.debitBankCodes = TextUtils.isEmpty(debitCodeText) ? null : debitCodeText.split("#");
        // Labels are replaced only when the response carries the field. A missing field keeps the
        // earlier labels, and an empty one clears them to null.
        if (response.getCreditBankNames() != null) {
            String names = response.getCreditBankNames();
            AppState.creditBankLabels = TextUtils.isEmpty(names) ? null : names.split("#");
        }
        if (response.getDebitBankNames() != null) {
            String names = response.getDebitBankNames();
            AppState.debitBankLabels = TextUtils.isEmpty(names) ? null : names.split("#");
        }

        // This set is the union of credit and debit codes and is used below to decide which cards
        // to keep.
        Set<String> knownBankCodes = new HashSet<String>();
        if (AppState.creditBankCodes != null) {
            knownBankCodes.addAll(Arrays.asList(AppState.creditBankCodes));
        }
        if (AppState.debitBankCodes != null) {
            knownBankCodes.addAll(Arrays.asList(AppState.debitBankCodes));
        }

        // Map entries are only added or overwritten, never removed, so names from earlier
        // responses remain. Each label array needs at least as many entries as its code array, or
        // indexing throws.
        if (AppState.creditBankCodes != null && AppState.creditBankCodes.length > 0) {
            for (int i = 0; i < AppState.creditBankCodes.length; i++) {
                if (AppState.creditBankLabels != null) {
                    AppState.creditBankNames.put(AppState.creditBankCodes[i], AppState.creditBankLabels[i]);
                }
            }
        }
        if (AppState.debitBankCodes != null && AppState.debitBankCodes.length > 0) {
            for (int i = 0; i < AppState.debitBankCodes.length; i++) {
                if (AppState.debitBankLabels != null) {
                    AppState.debitBankNames.put(AppState.debitBankCodes[i], AppState.debitBankLabels[i]);
                }
            }
        }

        // Only cards of a known bank are kept.
        AppState.cardList.clear();
        // The other five arrays must be non-null and at least as long as cardIds. For example,
        // card IDs 'a#b' with bank codes 'X#Y' and credit codes 'X' (no debit codes) keeps only
        // card a.
        if (cardIds != null && cardIds.length > 0) {
            for (int i = 0; i < cardIds.length; i++) {
                if (knownBankCodes.contains(bankCodes[i])) {
                    CardItem item = new CardItem();
                    item.setCardId(cardIds[i]);
                    item.setCardBankId(bankCodes[i]);
                    item.setCardType(cardCategories[i]);
                    item.setCardShortPan(cardNumbers[i]);
                    item.setCardShortPhone(cardAliases[i]);
                    item.setCardLastUsedTime(cardFlags[i]);
                    AppState.cardList.add(item);
                }
            }
        }
        CardItemComparator comparator = new CardItemComparator();
        // The shared list is sorted in place after filtering, so readers see only known-bank cards
        // in the comparator's order.
        Collections.sort(AppState.cardList, comparator);
    }

    public static MerchantInfo loadUserInfo(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("brilavia_userInfos_shared", Context.MODE_PRIVATE);
        // A missing key reads as an empty string and is treated as no saved user.
        String encoded = sp.getString(name, "");

        if (!TextUtils.isEmpty(encoded)) {

            byte[] decodedBytes = Base64Codec.decode(encoded);
            ByteArrayInputStream bais = new ByteArrayInputStream(decodedBytes);

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // Any stream or class-loading failure is printed and yields null, the same result
                // as having no saved data.
                return (MerchantInfo) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // Returns true when no stored user info was found.
    public static boolean restoreUserSession(Activity act) {
        String storedName = "";
        boolean bRet = true;

        // The key is partner user ID followed by merchant ID. A null part adds the text 'null',
        // and saving must use the same concatenation for the lookup to match.
        storedName = AppState.userInfo.getPartnerUserId() + AppState.userInfo.getMerchantId();

        MerchantInfo user = loadUserInfo(act, storedName);
        if (null != user) {

            // Only the certificate number and private key are copied, and every other field of the
            // current user is kept.
            AppState.userInfo.setCertNo(user.getCertNo());
            AppState.userInfo.setUserPrivateKey(user.getUserPrivateKey());
            bRet = false;
        }

        return bRet;
    }

    public static String formatDate(String time) {
        String result = "";
        if (!TextUtils.isEmpty(time)) {
            try {
                // This rewrites the compact 14-digit form with dashes, a space and colons between
                // the same fields. Text that cannot be parsed is printed and gives an empty
                // string.
                result = displayDateFormat.format(compactDateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static String formatAmountYuan(String amount) {
        String result = "";
        if (!TextUtils.isEmpty(amount)) {
            // The amount is in hundredths: '12345' becomes 123.45 and '5' becomes 0.05. Half-even
            // rounding matters only for fractional input, so '0.5' gives 0.00. Non-numeric text
            // throws NumberFormatException, which is not caught here.
            BigDecimal dec = new BigDecimal(amount);
            dec = dec.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN);

            return dec + "元";
        }

        return result;
    }

    public static String formatShortPan(String shortPan) {
        String result = shortPan;
        // Strings shorter than ten characters are returned unchanged. For example, '1234567890'
        // becomes '1234 56** ****7890': the first four characters, a space, the next two, the
        // fixed stars, then the rest from position 6.
        if (shortPan != null && shortPan.length() >= 10) {
            StringBuffer sb = new StringBuffer();
            sb.append(shortPan.substring(0, 4)).append(" ").append(shortPan.substring(4, 6))
                    .append("** ****").append(shortPan.substring(6));
            result = sb.toString();
        }

        return result;
    }

    public static String maskCardNumber(String cardNumber) {
        String result = cardNumber;
        // Null or anything under six characters is returned as is.
        if (cardNumber != null && cardNumber.length() >= 6) {

            StringBuffer sb = new StringBuffer(cardNumber);

            // This keeps the first six and last four characters and stars everything between them.
            for (int i = 0; i < sb.length(); i++) {
                if (i > 5 && i < sb.length() - 4) {
                    sb.replace(i, i + 1, "*");
                }
            }

            // A space then goes before every fourth original character, and diff counts the spaces
            // already inserted so positions stay aligned. For example, '1234567890123456' becomes
            // '123456******3456' and then '1234 56** **** 3456'.
            int diff = 0;
            for (int x = 0; x < cardNumber.length(); x++) {
                if (x % 4 == 0 && x != 0) {
                    sb.insert(x + diff, " ");
                    diff++;
                }
            }

            result = sb.toString();
        }

        return result;
    }

    public static String maskAccountName(String account) {
        String result = "";
        // This keeps the first three and last four characters around ' **** '. With 4 to 6
        // characters the two parts overlap, so 'abcdef' gives 'abc **** cdef'. Null or shorter
        // input gives an empty string.
        if (account != null && account.length() >= 4 && !TextUtils.isEmpty(account)) {
            StringBuffer newAccountName = new StringBuffer();
            newAccountName.append(account.substring(0, 3)).append(" **** ")
                    .append(account.substring(account.length() - 4));
            result = newAccountName.toString();
        }

        return result;
    }

    // Check if the ID-card number has 15 or 18 characters in the expected format.
    public static boolean isValidIdCard(String text) {
        boolean bRet = false;
        if (null != text && !text.equals("")) {

            // This accepts 15 digits, or 17 digits followed by a digit or x/X. Sixteen or
            // seventeen digits fail, because the optional group needs exactly three more
            // characters.
            Pattern p = Pattern.compile("^\\d{15}(\\d{2}[0-9xX])?$");
            java.util.regex.Matcher m = p.matcher(text);
            bRet = m.matches();
        }

        return bRet;
    }

    // Checks whether an active network connection is available.
    public static boolean isNetworkAvailable(Context context) {
        boolean bRet = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            bRet = true;

            // Roaming connections count as available as well.
            if (info.isRoaming()) {
                bRet = true;
            }
        }

        return bRet;
    }

    public static void dismissDialogs() {

        // isShowing keeps dismiss from running on a dialog that is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Holds process-wide state as public static fields: the measured screen size and chosen image
 * folder, device and order tokens, bank code and name tables, the user's card list, the current
 * merchant user, and shared settings and client objects. Any class can read or overwrite these
 * fields, and nothing guards access to them. The values last only as long as the process.
 */
package com.brilavia.app;

import com.brilavia.net.SerializableData;
import com.brilavia.model.AuthInfo;
import com.brilavia.model.CardInfo;
import com.brilavia.model.CardItem;
import com.brilavia.model.MerchantInfo;
import com.brilavia.order.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppState {

    /**
     * These defaults apply until configureScreen measures the display from an activity.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static String imageDir = "";
    public static String deviceToken = "";
    public static String orderSign = "";
    public static boolean enabled;

    public static HashMap<String, String> creditBankNames = new HashMap<String, String>(); // Credit bank codes mapped to bank names.
    public static HashMap<String, String> debitBankNames = new HashMap<String, String>(); // Debit bank codes mapped to bank names.
    /**
     * The code and label arrays are parallel, with label i naming code i. updateCardList fills
     * them by splitting '#'-separated response text, and empty text leaves them null.
     */
    public static String[] creditBankCodes = null;
    public static String[] debitBankCodes = null;
    public static String[] creditBankLabels = null;
    public static String[] debitBankLabels = null;

    public static HashMap<String, CardInfo> bankInfos;
    public static List<CardItem> cardList = new ArrayList<CardItem>();

    public static ArrayList<AuthInfo> bankListA = new ArrayList<AuthInfo>();
    public static ArrayList<AuthInfo> bankListB = new ArrayList<AuthInfo>();

    public static String appName = "";
    public static String sourceId = "";
    public static MerchantInfo userInfo = new MerchantInfo();

    public static String defaultPin = "123456";
    public static OrderInfo appSettings = new OrderInfo();
    public static SerializableData apiClient = new SerializableData();

}

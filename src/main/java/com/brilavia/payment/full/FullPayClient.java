/*
 * Builds a signed XML payment message from a FullPayRequest, sends it through the inherited
 * BaseXmlBrokerService request call and returns the reply as a FullPayResponse. send first stores
 * the request in a field and then calls the base class. The overridden buildRequestXml passes the
 * request to buildMessage, and parseResponse passes the reply to ResponseParser along with the
 * stored request. Because that field belongs to the instance, one client should not run two sends
 * at the same time.
 */
package com.brilavia.payment.full;

import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

/**
 * 支付交易的客户端
 *
 */
public class FullPayClient extends BaseXmlBrokerService {
    /**
     * Set by send before the base request call and read later by parseFullPayResponse. A second
     * send on the same instance replaces it.
     */
    protected FullPayRequest request;

    /**
     * Never throws BrokerException. On failure it returns a FullPayResponse whose key is the error
     * detail and whose value is the error message, so callers must read the key to tell success
     * from failure.
     */
    public FullPayResponse send(FullPayRequest request, String url) {
        FullPayResponse response = null;
        try {
            this.request = request;
            // The cast assumes the base call returns what parseResponse produced. A null result is
            // passed back unchanged.
            response = (FullPayResponse) super.request(request, url);
        } catch (BrokerException e) {
            response = new FullPayResponse();
            response.setKey(e.getErrorDetail());
            response.setValue(e.getMessage());
        }
        return response;
    }

    @Override
    protected Object parseResponse(String xmlString) throws BrokerException {
        return parseFullPayResponse(xmlString);
    }

    /**
     * Writes the msgContent block tag by tag in a fixed order and skips any string field that
     * TextUtils.isEmpty reports as null or empty. Each value goes through htmlEncode, so a holder
     * name such as A&B is written as A&amp;B.
     */
    protected String buildMessage(FullPayRequest request) {
        StringBuilder tMessage = new StringBuilder();
        tMessage.append("<msgContent>");
        if (!TextUtils.isEmpty(request.getPan())) {
            tMessage.append("<pan>");
            tMessage.append(TextUtils.htmlEncode(request.getPan()));
            tMessage.append("</pan>");
        }
        if (!TextUtils.isEmpty(request.getPhoneNo())) {
            tMessage.append("<phoneNo>");
            tMessage.append(TextUtils.htmlEncode(request.getPhoneNo()));
            tMessage.append("</phoneNo>");
        }
        if (!TextUtils.isEmpty(request.getToken())) {
            tMessage.append("<token>");
            tMessage.append(TextUtils.htmlEncode(request.getToken()));
            tMessage.append("</token>");
        }
        // idType is always written and is not encoded, because it is an int. A request that never
        // set it sends <idType>0</idType>.
        tMessage.append("<idType>");
        tMessage.append(request.getIdType());
        tMessage.append("</idType>");

        if (!TextUtils.isEmpty(request.getIdNumber())) {
            tMessage.append("<id>");
            tMessage.append(TextUtils.htmlEncode(request.getIdNumber()));
            tMessage.append("</id>");
        }
        if (!TextUtils.isEmpty(request.getHolderName())) {
            tMessage.append("<holderName>");
            tMessage.append(TextUtils.htmlEncode(request.getHolderName()));
            tMessage.append("</holderName>");
        }
        // The security code here, and the expiry date below, are added only while AppState.enabled
        // is true. When it is false they are left out even if set.
        if (!TextUtils.isEmpty(request.getCvv2()) && AppState.enabled) {
            tMessage.append("<cvv2>");
            tMessage.append(TextUtils.htmlEncode(request.getCvv2()));
            tMessage.append("</cvv2>");
        }
        if (!TextUtils.isEmpty(request.getExpireDate()) && AppState.enabled) {
            tMessage.append("<expireDate>");
            tMessage.append(TextUtils.htmlEncode(request.getExpireDate()));
            tMessage.append("</expireDate>");
        }
        if (!TextUtils.isEmpty(request.getOrderId())) {
            tMessage.append("<orderId>");
            tMessage.append(TextUtils.htmlEncode(request.getOrderId()));
            tMessage.append("</orderId>");
        }
        if (!TextUtils.isEmpty(request.getAmt())) {
            tMessage.append("<amt>");
            tMessage.append(TextUtils.htmlEncode(request.getAmt()));
            tMessage.append("</amt>");
        }
        if (!TextUtils.isEmpty(request.getValidateCode())) {
            tMessage.append("<validateCode>");
            tMessage.append(TextUtils.htmlEncode(request.getValidateCode()));
            tMessage.append("</validateCode>");
        }
        if (!TextUtils.isEmpty(request.getProductName())) {
            tMessage.append("<productName>");
            tMessage.append(TextUtils.htmlEncode(request.getProductName()));
            tMessage.append("</productName>");
        }
        if (!TextUtils.isEmpty(request.getTotal())) {
            tMessage.append("<total>");
            tMessage.append(TextUtils.htmlEncode(request.getTotal()));
            tMessage.append("</total>");
        }
        if (!TextUtils.isEmpty(request.getTermTxnTime())) {
            tMessage.append("<termTxnTime>");
            tMessage.append(TextUtils.htmlEncode(request.getTermTxnTime()));
            tMessage.append("</termTxnTime>");
        }
        tMessage.append("</msgContent>");

        // The signature covers only the msgContent text built above and is stored on the request
        // before toXml is called. Any tag appended after this point would sit outside the signed
        // text.
        String sign = MessageSigner.sign(tMessage.toString());
        request.setSign(sign);
        return new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<message  xmlns=\"https://mobile.99bill.com/payment\">")
                .append(request.toXml())
                .append(tMessage)
                .append("</message>").toString();
    }

    /**
     * Casts without a check, so any object other than a FullPayRequest raises ClassCastException.
     */
    @Override
    protected String buildRequestXml(Object requestObj) {
        return buildMessage((FullPayRequest) requestObj);
    }

    /**
     * Relies on send having stored the current request in the field first.
     */
    protected FullPayResponse parseFullPayResponse(String xmlString) throws BrokerException {
        return ResponseParser.parse(request, xmlString);
    }
}

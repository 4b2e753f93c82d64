/*
 * Builds a signed XML message from a SimplePayRequest, which carries shortPan rather than the full
 * card and identity fields, and returns the reply as a SimplePayResponse. send stores the request
 * and calls the inherited request method. The overridden buildRequestXml and parseResponse
 * delegate to buildMessage and to this package's ResponseParser. Broker failures are returned as a
 * response, not thrown.
 */
package com.brilavia.payment.simple;

import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

/**
 * 支付交易的客户端
 *
 */
public class SimplePayClient extends BaseXmlBrokerService {
    /**
     * Last request sent, kept for parseSimplePayResponse; this makes an instance single-use at a time.
     */
    protected SimplePayRequest request;

    /**
     * Never throws BrokerException. On failure the key holds the error detail and the value holds
     * the message, so callers must check the key.
     */
    public SimplePayResponse send(SimplePayRequest request, String url) {
        SimplePayResponse response = null;
        try {
            this.request = request;
            response = (SimplePayResponse) super.request(request, url);
        } catch (BrokerException e) {
            response = new SimplePayResponse();
            response.setKey(e.getErrorDetail());
            response.setValue(e.getMessage());
        }
        return response;
    }

    @Override
    protected Object parseResponse(String xmlString) throws BrokerException {
        return parseSimplePayResponse(xmlString);
    }

    /**
     * Adds each tag only when its value is non-empty, htmlEncodes the value, and keeps a fixed tag
     * order. For example, an orderId of 1<2 is written as <orderId>1&lt;2</orderId>.
     */
    protected String buildMessage(SimplePayRequest request) {
        StringBuilder tMessage = new StringBuilder();
        tMessage.append("<msgContent>");
        if (!TextUtils.isEmpty(request.getShortPan())) {
            tMessage.append("<shortPan>");
            tMessage.append(TextUtils.htmlEncode(request.getShortPan()));
            tMessage.append("</shortPan>");
        }
        // cvv2 is sent only while AppState.enabled is true.
        if (!TextUtils.isEmpty(request.getCvv2()) && AppState.enabled) {
            tMessage.append("<cvv2>");
            tMessage.append(TextUtils.htmlEncode(request.getCvv2()));
            tMessage.append("</cvv2>");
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
        if (!TextUtils.isEmpty(request.getToken())) {
            tMessage.append("<token>");
            tMessage.append(TextUtils.htmlEncode(request.getToken()));
            tMessage.append("</token>");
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
        // Only the msgContent block is signed. The signature is set on the request before toXml
        // builds the part that precedes msgContent.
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
     * A non-SimplePayRequest argument raises ClassCastException.
     */
    @Override
    protected String buildRequestXml(Object requestObj) {
        return buildMessage((SimplePayRequest) requestObj);
    }

    /**
     * Uses the request stored by send.
     */
    protected SimplePayResponse parseSimplePayResponse(String xmlString) throws BrokerException {
        return ResponseParser.parse(request, xmlString);
    }
}

/*
 * Sends a token request as a signed XML message and returns a TokenResponse holding the result
 * code, the message and any token from the reply. request() stores the TokenRequest in a field
 * before calling the inherited request. The buildRequestXml and parseResponse overrides route to
 * buildMessage and parseTokenResponse, and the parser receives the stored request. Broker failures
 * are turned into a TokenResponse rather than thrown.
 */
package com.brilavia.token;

import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

public class TokenClient extends BaseXmlBrokerService {

    /**
     * Latest request passed to request(); parseTokenResponse reads it, and each call overwrites
     * it.
     */
    private TokenRequest request;

    public TokenResponse request(TokenRequest request, String merchantServerUrl) {
        TokenResponse response;
        try {
            this.request = request;
            response = (TokenResponse) super.request(request, merchantServerUrl);
        } catch (BrokerException e) {
            response = new TokenResponse();
            response.setKey(e.getErrorDetail());
            response.setValue(e.getMessage());
        }

        return response;
    }

    @Override
    protected Object parseResponse(String responseXml) throws BrokerException {
        return parseTokenResponse(responseXml);
    }

    /**
     * Unlike BindClient, most string fields are tested only for null, so an empty string still
     * yields an empty element, e.g. phoneNo "" gives <phoneNo></phoneNo>; only expireDate and cvv2
     * use isEmpty. Values are escaped with htmlEncode, and idType and vaType are always written,
     * as 0 when unset.
     */
    protected String buildMessage(TokenRequest request) {
        StringBuilder sb = new StringBuilder();
        sb.append("<msgContent>");
        if (request.getPhoneNo() != null) {
            sb.append("<phoneNo>");
            sb.append(TextUtils.htmlEncode(request.getPhoneNo()));
            sb.append("</phoneNo>");
        }
        if (request.getCustomerId() != null) {
            sb.append("<customerId>");
            sb.append(TextUtils.htmlEncode(request.getCustomerId()));
            sb.append("</customerId>");
        }
        if (request.getPan() != null) {
            sb.append("<pan>");
            sb.append(TextUtils.htmlEncode(request.getPan()));
            sb.append("</pan>");
        }
        if (request.getShortPan() != null) {
            sb.append("<shortPan>");
            sb.append(TextUtils.htmlEncode(request.getShortPan()));
            sb.append("</shortPan>");
        }
        if (request.getAmt() != null) {
            sb.append("<amt>");
            sb.append(TextUtils.htmlEncode(request.getAmt()));
            sb.append("</amt>");
        }
        if (request.getOrderId() != null) {
            sb.append("<orderId>");
            sb.append(TextUtils.htmlEncode(request.getOrderId()));
            sb.append("</orderId>");
        }
        if (request.getBankId() != null) {
            sb.append("<bankId>");
            sb.append(TextUtils.htmlEncode(request.getBankId()));
            sb.append("</bankId>");
        }
        // Elements are appended in a fixed order and the signature is taken over this exact
        // string, so adding, moving or reformatting an element changes the signed text.
        sb.append("<idType>");
        sb.append(request.getIdType());
        sb.append("</idType>");
        if (request.getIdNumber() != null) {
            sb.append("<id>");
            sb.append(TextUtils.htmlEncode(request.getIdNumber()));
            sb.append("</id>");
        }
        if (request.getHolderName() != null) {
            sb.append("<holderName>");
            sb.append(TextUtils.htmlEncode(request.getHolderName()));
            sb.append("</holderName>");
        }
        if (!TextUtils.isEmpty(request.getExpireDate())) {
            // Expiry date and cvv2 also require AppState.enabled; with it off they are missing
            // from both the body and the signature.
            if (AppState.enabled) {
                sb.append("<expireDate>");
                sb.append(TextUtils.htmlEncode(request.getExpireDate()));
                sb.append("</expireDate>");
            }
        }
        if (!TextUtils.isEmpty(request.getCvv2())) {
            if (AppState.enabled) {
                sb.append("<cvv2>");
                sb.append(TextUtils.htmlEncode(request.getCvv2()));
                sb.append("</cvv2>");
            }
        }
        if (request.getToken() != null) {
            sb.append("<token>");
            sb.append(TextUtils.htmlEncode(request.getToken()));
            sb.append("</token>");
        }
        sb.append("<vaType>");
        sb.append(request.getVaType());
        sb.append("</vaType>");
        sb.append("</msgContent>");
        // the signature covers only the msgContent element
        request.setSign(MessageSigner.sign(sb.toString()));
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        messageBuilder.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");
        messageBuilder.append(request.toXml());
        messageBuilder.append(sb);
        messageBuilder.append("</message>");
        return messageBuilder.toString();
    }

    @Override
    protected String buildRequestXml(Object request) {
        return buildMessage((TokenRequest) request);
    }

    protected TokenResponse parseTokenResponse(String responseXml) throws BrokerException {
        return TokenResponseParser.parse(request, responseXml);
    }
}

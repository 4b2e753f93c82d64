/*
 * Sends a card-bind request as a signed XML message and turns the reply, or any broker failure,
 * into a BindResponse. request() stores the BindRequest in a field and then calls the inherited
 * request. The buildRequestXml and parseResponse overrides route to buildMessage and
 * parseBindResponse, and parseBindResponse passes the stored request on to BindResponseParser. The
 * field holds only the latest request, so each call overwrites what the previous one left there.
 */
package com.brilavia.bind;

import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

public class BindClient extends BaseXmlBrokerService {

    /**
     * Set by request() and read by parseBindResponse, so it holds the BindRequest from the most
     * recent request() call.
     */
    private BindRequest request;

    public BindResponse request(BindRequest request, String merchantServerUrl) {
        BindResponse response;
        try {
            // Stored before the inherited call so that parseBindResponse has the request to hand
            // to the parser.
            this.request = request;
            response = (BindResponse) super.request(request, merchantServerUrl);
        } catch (BrokerException e) {
            response = new BindResponse();
            response.setKey(e.getErrorDetail());
            response.setValue(e.getMessage());
        }

        return response;
    }

    @Override
    protected Object parseResponse(String responseXml) throws BrokerException {
        return parseBindResponse(responseXml);
    }

    /**
     * Builds the msgContent body, signs it, then wraps the request's own XML and the body in a
     * message root. String fields are added only when non-empty, with null counting as empty, and
     * are escaped with htmlEncode; idType and isBind are ints, so they are always written, as 0
     * when never set.
     */
    protected String buildMessage(BindRequest request) {
        StringBuilder sb = new StringBuilder();
        sb.append("<msgContent>");
        if (!TextUtils.isEmpty(request.getPan())) {
            sb.append("<pan>");
            sb.append(TextUtils.htmlEncode(request.getPan()));
            sb.append("</pan>");
        }
        if (!TextUtils.isEmpty(request.getBankId())) {
            sb.append("<bankId>");
            sb.append(TextUtils.htmlEncode(request.getBankId()));
            sb.append("</bankId>");
        }
        if (!TextUtils.isEmpty(request.getPhoneNo())) {
            sb.append("<phoneNo>");
            sb.append(TextUtils.htmlEncode(request.getPhoneNo()));
            sb.append("</phoneNo>");
        }
        sb.append("<idType>");
        sb.append(request.getIdType());
        sb.append("</idType>");
        if (!TextUtils.isEmpty(request.getIdNumber())) {
            sb.append("<id>");
            sb.append(TextUtils.htmlEncode(request.getIdNumber()));
            sb.append("</id>");
        }
        if (!TextUtils.isEmpty(request.getHolderName())) {
            sb.append("<holderName>");
            sb.append(TextUtils.htmlEncode(request.getHolderName()));
            sb.append("</holderName>");
        }
        if (!TextUtils.isEmpty(request.getExpireDate())) {
            // Expiry date and cvv2 need both a non-empty value and AppState.enabled; with the flag
            // off they are left out of the message and of the signed text alike.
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
        sb.append("<isBind>");
        sb.append(request.getIsBind());
        sb.append("</isBind>");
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
        return buildMessage((BindRequest) request);
    }

    protected BindResponse parseBindResponse(String responseXml) throws BrokerException {
        return BindResponseParser.parse(request, responseXml);
    }

}

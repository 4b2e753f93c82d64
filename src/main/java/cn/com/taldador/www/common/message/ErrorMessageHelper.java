package cn.com.taldador.www.common.message;

import java.util.HashMap;

/**
 * Turns the error code of a shop server answer (BaseResponse.message) into the text shown to the
 * user. A code it does not know gets a general text.
 */
public class ErrorMessageHelper {

    private static final HashMap<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("server.netover", "网络连接失败，请检查网络后重试");
        MESSAGES.put("server.nodata", "暂无数据");
    }

    public String getErrorMessage(String errorCode) {
        String text = errorCode == null ? null : MESSAGES.get(errorCode);
        return text != null ? text : "操作失败，请稍后重试";
    }
}

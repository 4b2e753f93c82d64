package cn.com.taldador.www.common.message;

import java.util.HashMap;

/**
 * Turns the error code of a shop server answer (BaseResponse.message) into the text shown to the
 * user. A code it does not know gets a general text.
 */
public class ErrorMessageHelper {

    /**
     * The map is filled once in the static block and only read afterwards. Every instance shares
     * it, so creating one per message is cheap.
     */
    private static final HashMap<String, String> MESSAGES = new HashMap<String, String>();

    static {
        // This key must equal ApiClient.NETOVER, which failed calls store in message.
        MESSAGES.put("server.netover", "网络连接失败，请检查网络后重试");
        MESSAGES.put("server.nodata", "暂无数据");
        MESSAGES.put("server.nomod", "暂不支持该操作");
        MESSAGES.put("session.unknown", "会话已失效，请重新打开客户端");
        MESSAGES.put("param.missing", "请填写完整信息");
        MESSAGES.put("param.invalid", "填写的信息有误");
        MESSAGES.put("login.nouser", "用户不存在");
        MESSAGES.put("login.password", "密码错误");
        MESSAGES.put("user.nologin", "请先登录");
        MESSAGES.put("user.noright", "您没有权限进行该操作");
        MESSAGES.put("product.notfound", "该团购不存在");
        MESSAGES.put("order.notfound", "该订单不存在");
        MESSAGES.put("address.notfound", "该收货地址不存在");
        MESSAGES.put("coupon.notfound", "该团购券不存在");
        MESSAGES.put("coupon.used", "该团购券已使用");
        MESSAGES.put("lottery.noprize", "该团购没有抽奖");
        MESSAGES.put("lottery.nojoin", "您没有参加该抽奖");
        MESSAGES.put("invite.notfound", "没有该邀请记录");
        MESSAGES.put("order.prize", "抽奖团购请直接参与抽奖");
        MESSAGES.put("order.amount", "购买数量超出限制");
        MESSAGES.put("order.attr", "请选择商品规格");
        MESSAGES.put("order.address", "请选择收货地址");
        MESSAGES.put("order.express", "请选择配送方式");
        MESSAGES.put("order.paid", "该订单已支付");
        MESSAGES.put("prize.nophone", "请先绑定抽奖手机号");
        MESSAGES.put("phone.invalid", "请输入正确的手机号码");
        MESSAGES.put("register.exists", "该用户名已被注册");
        MESSAGES.put("password.wrong", "原密码错误");
    }

    public String getErrorMessage(String errorCode) {
        // Codes are matched exactly, case included.
        String text = errorCode == null ? null : MESSAGES.get(errorCode);
        return text != null ? text : "操作失败，请稍后重试";
    }
}

// Part of the stand-in for the app's backend (see Server): orders and the wallet. Buy, rent,
// continue renting, rent to buy, deposit and recharge orders; a balance payment (payType 3) pays at
// once, WeChat (1) and Alipay (2) payments stay unpaid, as no payment service is here, and the pay
// check says so. Also the wallet, its log, withdrawals, deposit refunds, coupons and commissions.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static server.Server.empty;
import static server.Server.obj;

class Wallet {

    static void register(final Server s) {
        final Store st = s.store;

        s.on("app/device/buyDeviceInfo.json", r -> {
            Store.Device d = st.device(r.get("id"));
            return obj("deviceId", d.id, "deviceName", d.name, "buyPrice", Store.money(d.buyPrice),
                    "rentPrice", Store.money(d.rentPrice), "isDeposit", st.deposit(r.user, d) == null ? 0 : 1);
        });

        s.on("app/order/buyDevice.json", r -> {
            Store.Device d = free(r, st.device(r.get("deviceId")));
            Store.Coupon c = coupon(r);
            return order(s, r, 2, d, less(d.buyPrice, c), 0, c);
        });

        s.on("app/order/rentDevice.json", r -> {
            Store.Device d = free(r, st.device(r.get("deviceId")));
            Store.Coupon c = coupon(r);
            return order(s, r, 3, d, less(rent(st, r, d), c), r.getLong("time", 0), c);
        });

        s.on("app/order/continueRentDevice.json", r -> {
            Store.Device d = free(r, st.mine(r.user, r.get("deviceId")));
            Store.Coupon c = coupon(r);
            return order(s, r, 6, d, less(rent(st, r, d), c), r.getLong("time", 0), c);
        });

        s.on("app/order/renttobuyDevice.json", r -> {
            Store.Device d = free(r, st.mine(r.user, r.get("deviceId")));
            return order(s, r, 4, d, d.buyPrice, 0, null);
        });

        s.on("app/order/paymentDeposit.json", r -> {
            Store.Device d = st.device(r.get("deviceId"));
            if (st.deposit(r.user, d) != null) {
                throw new Server.Fail("押金已缴纳");
            }
            return order(s, r, 8, d, d.deposit, 0, null);
        });

        s.on("app/wallet/toRecharge.json", r -> {
            BigDecimal amount = amount(r.get("balance"));
            if (amount.signum() <= 0) {
                throw new Server.Fail("请选择充值金额");
            }
            return order(s, r, 1, null, amount, 0, null);
        });

        // toPay and toWxPay share each path: the answer follows the order's pay type
        Server.Handler toPay = r -> {
            Store.Order o = order(st, r, r.get("orderId"));
            if (o.paid) {
                return "";
            }
            if (o.payType == 2) {
                try {
                    return "alipays://platformapi/startapp?saId=10000007&qrcode="
                            + URLEncoder.encode(s.url() + "alipay/" + o.id, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return empty();
        };
        s.on("app/order/toPay.json", toPay);
        s.on("app/wallet/toPay.json", toPay);

        // app/pay_check/weixin/{orderId}/{type}.json
        s.prefix("app/pay_check/weixin/", r -> {
            int slash = r.rest.indexOf('/');
            Store.Order o = order(st, r, slash < 0 ? r.rest : r.rest.substring(0, slash));
            if (!o.paid) {
                throw new Server.Fail("订单未支付");
            }
            return empty();
        });

        // type 2: bought; 0: every rental; 3, 4, 5, 6: rentals in that state
        s.on("app/device/allOrders.json", r -> {
            int type = r.getInt("type", 0);
            List<Object> all = new ArrayList<>();
            List<Store.Order> orders = new ArrayList<>(st.orders.values());
            for (int i = orders.size() - 1; i >= 0; i--) {
                Store.Order o = orders.get(i);
                if (!o.paid || !o.userId.equals(r.user.id) || o.listType == 0) {
                    continue;
                }
                if (type == 2 ? o.listType != 2 : type == 0 ? o.listType == 2 : o.listType != type) {
                    continue;
                }
                boolean leased = o.listType == 3 && r.user.id.equals(o.device.ownerId);
                all.add(obj("deviceName", o.device.name, "payTime", Store.time(o.payTime),
                        "payment", o.amount.doubleValue(), "type", o.listType,
                        "rentTime", o.listType == 2 ? "" : Store.time(o.payTime),
                        "unrentTime", o.endTime == 0 ? "" : Store.time(o.endTime),
                        "remainTime", leased ? Store.hms(o.device.remainTime) : ""));
            }
            return Server.page(all, r);
        });

        s.on("app/wallet/getWallet.json", r -> {
            BigDecimal deposits = BigDecimal.ZERO;
            for (Store.Deposit p : r.user.deposits) {
                if (!p.refunded) {
                    deposits = deposits.add(p.amount);
                }
            }
            return obj("balance", Store.money(r.user.balance), "deposit", Store.money(deposits));
        });

        s.on("app/wallet/getWalletLogList.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Log l : Server.page(r.user.logs, r)) {
                list.add(obj("remark", l.remark, "amount", (l.amount.signum() > 0 ? "+" : "") + Store.money(l.amount),
                        "createTime", Store.time(l.time)));
            }
            return list;
        });

        s.on("app/wallet/getPriceList.json", r -> s.seed.get("prices"));

        s.on("app/wal/withdraw.json", r -> {
            BigDecimal amount = amount(r.get("amount"));
            if (amount.signum() <= 0) {
                throw new Server.Fail("请输入提现金额");
            }
            if (r.user.balance.compareTo(amount) < 0) {
                throw new Server.Fail("余额不足");
            }
            r.user.balance = r.user.balance.subtract(amount);
            st.log(r.user, r.getInt("payType", 1) == 2 ? "提现到支付宝" : "提现到微信", amount.negate());
            return empty();
        });

        s.on("app/order/depositList.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Deposit p : r.user.deposits) {
                if (!p.refunded) {
                    list.add(obj("deviceId", p.device.id, "deviceName", p.device.name, "deposit", Store.money(p.amount)));
                }
            }
            return list;
        });

        // The deposit goes back to the balance, once the code sent to the user's phone is given
        s.on("app/order/returnDeposit.json", r -> {
            Store.Deposit p = st.deposit(r.user, st.device(r.get("deviceId")));
            if (p == null) {
                throw new Server.Fail("没有可退还的押金");
            }
            if (!r.user.phone.equals(r.get("phone"))) {
                throw new Server.Fail("手机号与当前账号不符");
            }
            s.checkCode(r.get("phone"), r.get("code"));
            p.refunded = true;
            r.user.balance = r.user.balance.add(p.amount);
            st.log(r.user, "押金退还", p.amount);
            return empty();
        });

        // type 1: unused coupons, any other: used ones
        s.on("app/coupon/getCouponList.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Coupon c : r.user.coupons) {
                if (c.used != (r.getInt("type", 1) == 1)) {
                    list.add(obj("couponId", c.id, "couponName", c.name, "couponValue", Store.money(c.value)));
                }
            }
            return Server.page(list, r);
        });

        s.on("app/coupon/receiveCoupon.json", r -> {
            for (Store.Coupon c : r.user.coupons) {
                if (c.exchangeCode.equals(r.get("exchangeCode"))) {
                    throw new Server.Fail("您已领取过该优惠券");
                }
            }
            for (JsonElement e : s.seedArray("coupons")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("exchangeCode").getAsString().equals(r.get("exchangeCode"))) {
                    Store.Coupon c = new Store.Coupon();
                    c.id = st.newIntId();
                    c.exchangeCode = r.get("exchangeCode");
                    c.name = o.get("couponName").getAsString();
                    c.value = o.get("couponValue").getAsBigDecimal();
                    r.user.coupons.add(0, c);
                    return empty();
                }
            }
            throw new Server.Fail("兑换码无效");
        });
    }

    /**
     * Makes the order; a balance payment pays it at once.
     */
    private static Object order(Server s, Server.Request r, int kind, Store.Device d, BigDecimal amount, long seconds,
                                Store.Coupon c) throws Server.Fail {
        Store st = s.store;
        Store.Order o = new Store.Order();
        o.id = st.newId();
        o.userId = r.user.id;
        o.kind = kind;
        o.payType = r.getInt("payType", 1);
        o.device = d;
        o.amount = amount;
        o.seconds = seconds;
        o.coupon = c;
        if (o.payType == 3) {
            if (r.user.balance.compareTo(amount) < 0) {
                throw new Server.Fail("余额不足");
            }
            r.user.balance = r.user.balance.subtract(amount);
            st.log(r.user, REMARKS[kind], amount.negate());
            paid(s, r.user, o);
        }
        st.orders.put(o.id, o);
        return obj("orderId", o.id);
    }

    private static final String[] REMARKS = {"", "余额充值", "购买设备", "租赁设备", "租转购", "", "续租设备", "", "押金"};

    /**
     * What a paid order brings.
     */
    private static void paid(Server s, Store.User u, Store.Order o) {
        Store st = s.store;
        Store.Device d = o.device;
        o.paid = true;
        o.payTime = System.currentTimeMillis();
        if (o.coupon != null) {
            o.coupon.used = true;
        }
        switch (o.kind) {
            case 1:
                u.balance = u.balance.add(o.amount);
                st.log(u, REMARKS[1], o.amount);
                break;
            case 2:
                d.ownerId = u.id;
                d.status = 2;
                d.remainTime = 0;
                o.listType = 2;
                break;
            case 3:
            case 6:
                if (d.status == 3) {
                    d.remainTime = 0; // a trial's time ends with it
                }
                d.ownerId = u.id;
                d.status = 4;
                d.remainTime += o.seconds;
                o.listType = 3;
                break;
            case 4:
                for (Store.Order l : st.orders.values()) {
                    if (l.device == d && l.userId.equals(u.id) && (l.listType == 3 || l.listType == 5)) {
                        l.listType = 4;
                    }
                }
                d.status = 2;
                d.remainTime = 0;
                o.listType = 4;
                break;
            case 8:
                Store.Deposit p = new Store.Deposit();
                p.device = d;
                p.amount = o.amount;
                u.deposits.add(p);
                break;
            default:
                break;
        }
        Store.User inviter = u.invitedBy == null ? null : st.users.get(u.invitedBy);
        if (inviter != null && o.listType != 0) {
            Store.Revenue v = new Store.Revenue();
            v.phone = u.phone;
            v.deviceName = d.name;
            v.amount = o.amount.multiply(s.seed.get("commissionRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
            v.time = o.payTime;
            inviter.revenues.add(0, v);
        }
    }

    /**
     * The device, which must be free or the user's, and not bought already.
     */
    private static Store.Device free(Server.Request r, Store.Device d) throws Server.Fail {
        if (d.ownerId != null && !d.ownerId.equals(r.user.id)) {
            throw new Server.Fail("该设备已被其他用户绑定");
        }
        if (d.ownerId != null && d.status == 2) {
            throw new Server.Fail("您已购买该设备");
        }
        return d;
    }

    /**
     * The rent of the hours asked for; renting needs the deposit paid.
     */
    private static BigDecimal rent(Store st, Server.Request r, Store.Device d) throws Server.Fail {
        if (st.deposit(r.user, d) == null) {
            throw new Server.Fail("请先缴纳押金");
        }
        long seconds = r.getLong("time", 0);
        if (seconds <= 0) {
            throw new Server.Fail("请选择租赁时长");
        }
        return d.rentPrice.multiply(BigDecimal.valueOf(seconds)).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP);
    }

    /**
     * The user's unused coupon named by couponId, or null when none is named.
     */
    private static Store.Coupon coupon(Server.Request r) throws Server.Fail {
        if (r.get("couponId").isEmpty()) {
            return null;
        }
        for (Store.Coupon c : r.user.coupons) {
            if (!c.used && String.valueOf(c.id).equals(r.get("couponId"))) {
                return c;
            }
        }
        throw new Server.Fail("优惠券不可用");
    }

    private static BigDecimal less(BigDecimal price, Store.Coupon c) {
        return c == null ? price : price.subtract(c.value).max(BigDecimal.ZERO);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static Store.Order order(Store st, Server.Request r, String id) throws Server.Fail {
        Store.Order o = st.orders.get(id);
        if (o == null || !o.userId.equals(r.user.id)) {
            throw new Server.Fail("订单不存在");
        }
        return o;
    }
}

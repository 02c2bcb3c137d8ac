// Part of the stand-in for the app's backend (see Server): what the app's own flows write and then
// read back, kept in memory for as long as the server runs. The devices come from seed.json; the
// first one's MAC is the bound device's (Server.mac()).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static class User {
        String id;
        String phone;
        String password;
        String username;
        int sex;
        int age;
        String sickness;
        String avatar = "";
        byte[] avatarBytes;
        String avatarType;
        int avatarVersion;
        String invitationCode;
        /**
         * The id of the user whose invitation code this one registered with, or null.
         */
        String invitedBy;
        String hxId;
        BigDecimal balance = BigDecimal.ZERO;
        final List<Log> logs = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Deposit> deposits = new ArrayList<>();
        final List<Map<String, Object>> cases = new ArrayList<>();
        final List<Map<String, Object>> evaluations = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<Revenue> revenues = new ArrayList<>();
        final Set<String> friends = new LinkedHashSet<>();
    }

    /**
     * One wallet log entry.
     */
    static class Log {
        String remark;
        BigDecimal amount;
        long time;
    }

    static class Coupon {
        int id;
        String exchangeCode;
        String name;
        BigDecimal value;
        boolean used;
    }

    static class Deposit {
        Device device;
        BigDecimal amount;
        boolean refunded;
    }

    static class Message {
        int id;
        String title;
        String content;
        long time;
    }

    /**
     * A commission: what a user invited by this one paid for a device earned this one.
     */
    static class Revenue {
        String phone;
        String deviceName;
        BigDecimal amount;
        long time;
    }

    static class FriendRequest {
        String id;
        String fromId;
        String toId;
        /**
         * 0 not answered, 1 agreed, 2 refused.
         */
        int status;
    }

    static class Device {
        String id;
        String mac;
        String name;
        int type;
        BigDecimal buyPrice;
        /**
         * Per hour.
         */
        BigDecimal rentPrice;
        BigDecimal deposit;
        long trialSeconds;
        String ownerId;
        /**
         * 1 free, 2 bought, 3 on trial, 4 rented.
         */
        int status = 1;
        /**
         * Seconds of use left on trial or rent.
         */
        long remainTime;
        /**
         * 0 idle, 1 running, 2 paused.
         */
        int runStatus;
        /**
         * Seconds of the treatment left when it last started or paused.
         */
        long cureLeft;
        long runStart;
        /**
         * The length asked for the running treatment, and the time the last one ran.
         */
        long sessionSeconds;
        long lastCure;
    }

    static class Order {
        String id;
        String userId;
        /**
         * What it pays, by the app's codes (PayUtil): 1 recharge, 2 buy, 3 rent, 4 rent to buy,
         * 6 continue renting, 8 deposit.
         */
        int kind;
        /**
         * 1 WeChat, 2 Alipay, 3 balance.
         */
        int payType;
        Device device;
        BigDecimal amount;
        long seconds;
        Coupon coupon;
        boolean paid;
        long payTime;
        /**
         * The row type of the order lists: 2 bought, 3 in lease, 4 lease turned to purchase,
         * 5 lease ended, 6 returned.
         */
        int listType;
        long endTime;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<Device> devices = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<FriendRequest> requests = new ArrayList<>();
    private int nextId = 10001;

    Store(Server server) {
        for (JsonElement e : server.seedArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.id = o.get("id").getAsString();
            d.mac = o.get("mac").getAsString().isEmpty() ? server.mac : o.get("mac").getAsString().toUpperCase();
            d.name = o.get("name").getAsString();
            d.type = o.get("type").getAsInt();
            d.buyPrice = o.get("buyPrice").getAsBigDecimal();
            d.rentPrice = o.get("rentPrice").getAsBigDecimal();
            d.deposit = o.get("deposit").getAsBigDecimal();
            d.trialSeconds = o.get("trialSeconds").getAsLong();
            devices.add(d);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    int newIntId() {
        return nextId++;
    }

    String newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        return sid;
    }

    User sessionUser(String sid) {
        return sid == null ? null : users.get(sessions.get(sid));
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Device device(String id) throws Server.Fail {
        for (Device d : devices) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new Server.Fail("设备不存在");
    }

    /**
     * The device, which the user must have bound.
     */
    Device mine(User u, String id) throws Server.Fail {
        Device d = device(id);
        if (!u.id.equals(d.ownerId)) {
            throw new Server.Fail("该设备不是您绑定的设备");
        }
        return d;
    }

    void log(User u, String remark, BigDecimal amount) {
        Log l = new Log();
        l.remark = remark;
        l.amount = amount;
        l.time = System.currentTimeMillis();
        u.logs.add(0, l);
    }

    Deposit deposit(User u, Device d) {
        for (Deposit p : u.deposits) {
            if (p.device == d && !p.refunded) {
                return p;
            }
        }
        return null;
    }

    /**
     * Seconds of the treatment left now; a treatment whose time ran out is over, and its run is used.
     */
    long cureLeft(Device d) {
        if (d.runStatus == 1) {
            long left = d.cureLeft - (System.currentTimeMillis() - d.runStart) / 1000;
            if (left > 0) {
                return left;
            }
            use(d, d.cureLeft);
            d.runStatus = 0;
            d.cureLeft = 0;
            d.lastCure = d.sessionSeconds;
            return 0;
        }
        return d.runStatus == 2 ? d.cureLeft : 0;
    }

    /**
     * Takes seconds of use off a trial or rented device; a lease whose time is used up ends.
     */
    void use(Device d, long seconds) {
        if (d.status == 3 || d.status == 4) {
            d.remainTime = Math.max(0, d.remainTime - seconds);
            if (d.remainTime == 0 && d.status == 4) {
                endLeases(d, 5);
            }
        }
    }

    /**
     * Lets the device go: it is free again and its lease orders are returned.
     */
    void release(Device d) {
        endLeases(d, 6);
        d.ownerId = null;
        d.status = 1;
        d.remainTime = 0;
        d.runStatus = 0;
        d.cureLeft = 0;
    }

    /**
     * The owner's running lease orders of the device end, as listType says: 5 used up, 6 returned.
     */
    private void endLeases(Device d, int listType) {
        for (Order o : orders.values()) {
            if (o.device == d && o.userId.equals(d.ownerId) && o.paid && o.listType == 3) {
                o.listType = listType;
                o.endTime = System.currentTimeMillis();
            }
        }
    }

    // --- text forms

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * A Date as Gson reads it back into a java.util.Date field.
     */
    static String isoTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date(millis));
    }

    /**
     * Remaining time as the app shows it: 01时05分00秒.
     */
    static String hms(long seconds) {
        return String.format("%02d时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A treatment's length as the app shows it: 1小时5分0秒.
     */
    static String duration(long seconds) {
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}

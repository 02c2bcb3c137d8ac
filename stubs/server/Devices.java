// Part of the stand-in for the app's backend (see Server): the user's device. Look-up by the
// scanned QR text (the device's MAC), trial, unbinding, the treatment (start, pause, finish), the
// use time, the disease sheet's URL, the cases saved after a treatment and its evaluations.
package server;

import java.util.ArrayList;
import java.util.List;

import static server.Server.empty;
import static server.Server.obj;

class Devices {

    static void register(final Server s) {
        final Store st = s.store;

        s.on("app/device/getDeviceByUiid.json", r -> {
            Store.Device d = byMac(st, r.get("mac"));
            if (d.ownerId != null && !d.ownerId.equals(r.user.id)) {
                throw new Server.Fail("该设备已被其他用户绑定");
            }
            return obj("deviceId", d.id, "deviceMac", d.mac, "deposit", Store.money(d.deposit),
                    "remainTime", String.valueOf(d.remainTime), "remainTimeStr", Store.hms(d.remainTime),
                    "ststus", d.ownerId == null ? 1 : d.status);
        });

        s.on("app/device/removeDeviceByUiid.json", r -> {
            Store.Device d = byMac(st, r.get("mac"));
            if (!r.user.id.equals(d.ownerId)) {
                throw new Server.Fail("该设备不是您绑定的设备");
            }
            st.release(d);
            return empty();
        });

        s.on("app/order/tryDevice.json", r -> {
            Store.Device d = st.device(r.get("deviceId"));
            if (d.ownerId != null) {
                throw new Server.Fail(d.ownerId.equals(r.user.id) ? "您已绑定该设备" : "该设备已被其他用户绑定");
            }
            d.ownerId = r.user.id;
            d.status = 3;
            d.remainTime = d.trialSeconds;
            return empty();
        });

        s.on("app/device/currentDevice.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Device d : st.devices) {
                if (r.user.id.equals(d.ownerId)) {
                    long left = st.cureLeft(d);
                    list.add(obj("id", d.id, "deviceNmae", d.name, "mac", d.mac, "type", d.type,
                            "status", d.status, "runStatus", d.runStatus, "remainCureTime", left,
                            "remainTimeInt", d.remainTime, "remainTime", remainText(d)));
                }
            }
            return list;
        });

        s.on("app/device/myDeviceInfo.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Device d : st.devices) {
                if (r.user.id.equals(d.ownerId)) {
                    list.add(obj("id", Integer.parseInt(d.id), "deviceNmae", d.name, "status", d.status,
                            "remainTime", remainText(d)));
                }
            }
            return list;
        });

        // type 1: a new treatment of time seconds; type 2: resume the paused one
        s.on("app/device/startDevice.json", r -> {
            Store.Device d = st.mine(r.user, r.get("deviceId"));
            if ((d.status == 3 || d.status == 4) && d.remainTime <= 0) {
                throw new Server.Fail("设备剩余使用时间不足");
            }
            st.cureLeft(d);
            if (r.getInt("type", 1) == 2) {
                if (d.runStatus != 2) {
                    throw new Server.Fail("没有暂停中的疗程");
                }
            } else {
                long time = r.getLong("time", 0);
                if (time <= 0) {
                    throw new Server.Fail("请选择治疗时间");
                }
                d.sessionSeconds = time;
                d.cureLeft = time;
            }
            d.runStatus = 1;
            d.runStart = System.currentTimeMillis();
            return empty();
        });

        s.on("app/device/stopDevice.json", r -> {
            Store.Device d = st.mine(r.user, r.get("deviceId"));
            long left = st.cureLeft(d);
            if (d.runStatus == 1) {
                st.use(d, d.cureLeft - left);
                d.cureLeft = left;
                d.runStatus = 2;
            }
            return empty();
        });

        // Answers the seconds the treatment ran. The seconds of each run come off a trial or lease
        // when it pauses or ends.
        s.on("app/device/finishDevice.json", r -> {
            Store.Device d = st.mine(r.user, r.get("deviceId"));
            long left = st.cureLeft(d);
            if (d.runStatus == 1) {
                st.use(d, d.cureLeft - left);
            }
            if (d.runStatus != 0) {
                d.lastCure = d.sessionSeconds - left;
                d.runStatus = 0;
                d.cureLeft = 0;
            }
            return String.valueOf(d.lastCure);
        });

        // The app reports the use time of a trial or rented device every 5 seconds
        s.on("app/device/updateUseTime.json", r -> {
            st.use(st.mine(r.user, r.get("deviceId")), r.getLong("time", 0));
            return empty();
        });

        s.on("app/device/updateCuteTime.json", r -> {
            Store.Device d = st.mine(r.user, r.get("deviceId"));
            d.cureLeft = r.getLong("time", 0);
            d.runStart = System.currentTimeMillis();
            return empty();
        });

        // The disease sheet of the device type the app sends as "sex"
        s.on("app/device/getFile.json", r -> {
            if (!s.seed.getAsJsonObject("sheets").has(r.get("sex"))) {
                throw new Server.Fail("暂无数据");
            }
            return obj("url", s.url() + "files/sicksdata" + r.get("sex") + ".xls",
                    "updateTime", s.seed.get("sheetUpdateTime").getAsString());
        });

        // Cases and evaluations
        s.on("app/sickness/addMySickness.json", r -> {
            double temperature;
            try {
                temperature = Double.parseDouble(r.get("temperature"));
            } catch (NumberFormatException e) {
                temperature = 0;
            }
            r.user.cases.add(0, obj("sicknessName", r.get("sicknessName"), "acupointName", r.get("acupointName"),
                    "temperature", temperature, "music", r.get("music"), "curativeTime", r.getLong("curativeTime", 0),
                    "createTime", Store.isoTime(System.currentTimeMillis())));
            return empty();
        });

        s.on("app/sickness/searchMySickness.json", r -> r.user.cases);

        s.on("app/evaluate/setEvaluate.json", r -> {
            Store.Device d = st.mine(r.user, r.get("deviceId"));
            r.user.evaluations.add(0, obj("sicknessName", r.get("sicknessName"), "acupointName", r.get("acupointName"),
                    "useTimeString", Store.duration(d.lastCure), "createTimeString", Store.time(System.currentTimeMillis()),
                    "levelString", r.get("levelString")));
            return empty();
        });

        s.on("app/evaluate/getEvaluateList.json", r -> Server.page(r.user.evaluations, r));
    }

    static String remainText(Store.Device d) {
        return d.status == 2 ? "永久" : Store.hms(d.remainTime);
    }

    private static Store.Device byMac(Store st, String mac) throws Server.Fail {
        for (Store.Device d : st.devices) {
            if (d.mac.equalsIgnoreCase(mac.trim())) {
                return d;
            }
        }
        throw new Server.Fail("设备不存在");
    }
}

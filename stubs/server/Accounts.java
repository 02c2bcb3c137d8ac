// Part of the stand-in for the app's backend (see Server): accounts. Codes, register, login,
// password, profile, avatar, logout, account cancellation, system messages and commissions.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static server.Server.empty;
import static server.Server.obj;

class Accounts {

    static void register(final Server s) {
        final Store st = s.store;

        s.open("app/auth/login.json", r -> {
            Store.User u = st.byPhone(r.get("phone"));
            if (u == null) {
                throw new Server.Fail("该手机号未注册");
            }
            if (!u.password.equals(r.get("password"))) {
                throw new Server.Fail("密码错误");
            }
            return userDto(u, st.newSession(u));
        });

        // A code for a phone that is not yet registered (register)
        Server.Handler newCode = r -> {
            String phone = r.get("phone");
            if (phone.isEmpty()) {
                throw new Server.Fail("请输入手机号");
            }
            if (st.byPhone(phone) != null) {
                throw new Server.Fail("该手机号已注册");
            }
            s.issueCode(phone);
            return empty();
        };
        s.open("app/auth/genCode.json", newCode);
        s.open("app/auth/getCodeNew.json", newCode);

        // A code for a registered phone (forgotten password, deposit refund)
        s.open("app/auth/getCodeOld.json", r -> {
            known(st, r.get("phone"));
            s.issueCode(r.get("phone"));
            return empty();
        });

        s.open("app/auth/checkNewCode.json", r -> {
            s.checkCode(r.get("phone"), r.get("code"));
            return empty();
        });

        s.open("app/auth/checkUpdatePwdCode.json", r -> {
            known(st, r.get("phone"));
            s.checkCode(r.get("phone"), r.get("code"));
            return empty();
        });

        s.open("app/auth/updatePwd.json", r -> {
            Store.User u = known(st, r.get("phone"));
            s.checkCode(r.get("phone"), r.get("code"));
            if (r.get("password").isEmpty()) {
                throw new Server.Fail("请输入密码");
            }
            u.password = r.get("password");
            return empty();
        });

        s.open("app/auth/register.json", r -> {
            String phone = r.get("phone");
            s.checkCode(phone, r.get("code"));
            if (st.byPhone(phone) != null) {
                throw new Server.Fail("该手机号已注册");
            }
            if (r.get("password").isEmpty()) {
                throw new Server.Fail("请输入密码");
            }
            Store.User inviter = null;
            if (!r.get("inviteCode").isEmpty()) {
                for (Store.User o : st.users.values()) {
                    if (o.invitationCode.equals(r.get("inviteCode"))) {
                        inviter = o;
                    }
                }
                if (inviter == null) {
                    throw new Server.Fail("邀请码无效");
                }
            }
            Store.User u = new Store.User();
            u.id = st.newId();
            u.phone = phone;
            u.password = r.get("password");
            u.username = r.get("username");
            u.sex = r.getInt("sex", 0);
            u.age = r.getInt("age", 0);
            u.sickness = r.get("sickness");
            u.invitationCode = u.id;
            u.invitedBy = inviter == null ? null : inviter.id;
            u.hxId = "hx" + u.id;
            for (JsonElement e : s.seedArray("messages")) {
                JsonObject o = e.getAsJsonObject();
                Store.Message m = new Store.Message();
                m.id = st.newIntId();
                m.title = o.get("title").getAsString();
                m.content = o.get("content").getAsString();
                m.time = System.currentTimeMillis();
                u.messages.add(m);
            }
            st.users.put(u.id, u);
            return userDto(u, st.newSession(u));
        });

        s.on("app/userinfo/logout.json", r -> {
            st.sessions.remove(r.sessionId);
            return empty();
        });

        s.on("app/auth/userDelete.json", r -> {
            Store.User u = r.user;
            st.sessions.values().removeIf(id -> id.equals(u.id));
            for (Store.Device d : st.devices) {
                if (u.id.equals(d.ownerId)) {
                    st.release(d);
                }
            }
            for (Store.User o : st.users.values()) {
                o.friends.remove(u.id);
            }
            st.requests.removeIf(q -> q.fromId.equals(u.id) || q.toId.equals(u.id));
            st.users.remove(u.id);
            return empty();
        });

        s.on("app/userinfo/getUserInfo.json", r -> obj("avatar", r.user.avatar, "username", r.user.username,
                "sex", r.user.sex, "age", r.user.age, "sickness", r.user.sickness));

        s.on("app/userinfo/updateUserInfo.json", r -> {
            Store.User u = r.user;
            if (r.fields.containsKey("username")) {
                u.username = r.get("username");
            }
            u.sex = r.getInt("sex", u.sex);
            u.age = r.getInt("age", u.age);
            if (r.fields.containsKey("sickness")) {
                u.sickness = r.get("sickness");
            }
            return empty();
        });

        s.on("app/userinfo/updateAvatar.json", r -> {
            byte[] image = r.files.get("avatar");
            if (image == null || image.length == 0) {
                throw new Server.Fail("请选择头像");
            }
            Store.User u = r.user;
            String name = r.fileNames.get("avatar").toLowerCase();
            u.avatarBytes = image;
            u.avatarType = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            u.avatarVersion++;
            u.avatar = s.url() + "avatar/" + u.id + "?v=" + u.avatarVersion;
            return empty();
        });

        // System messages
        s.on("app/message/getMessageTitle.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Message m : Server.page(r.user.messages, r)) {
                list.add(obj("id", m.id, "title", m.title, "createTime", Store.time(m.time)));
            }
            return list;
        });

        s.on("app/message/getMessage.json", r -> {
            for (Store.Message m : r.user.messages) {
                if (String.valueOf(m.id).equals(r.get("id"))) {
                    return obj("content", m.content);
                }
            }
            throw new Server.Fail("消息不存在");
        });

        s.on("app/message/delMessage.json", r -> {
            List<String> ids = Arrays.asList(r.get("ids").split(","));
            for (Iterator<Store.Message> i = r.user.messages.iterator(); i.hasNext(); ) {
                if (ids.contains(String.valueOf(i.next().id))) {
                    i.remove();
                }
            }
            return empty();
        });

        // Invitations and commissions
        s.on("app/revenue/myRevenue.json", r -> {
            int invited = 0;
            for (Store.User o : st.users.values()) {
                if (r.user.id.equals(o.invitedBy)) {
                    invited++;
                }
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Store.Revenue v : r.user.revenues) {
                total = total.add(v.amount);
            }
            return obj("brokerageTotal", Store.money(total), "invitationCode", r.user.invitationCode,
                    "inviterTotal", String.valueOf(invited));
        });

        s.on("app/revenue/searchRevenue.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Revenue v : r.user.revenues) {
                list.add(obj("phone", v.phone, "deviceName", v.deviceName, "revenueAmount", Store.money(v.amount),
                        "createDate", Store.isoTime(v.time)));
            }
            return list;
        });

        s.on("app/userinfo/getShareUrl.json", r -> s.url() + "share?inviteCode=" + r.user.invitationCode);
    }

    static Map<String, Object> userDto(Store.User u, String sessionId) {
        return obj("id", u.id, "sessionId", sessionId, "phone", u.phone, "avatar", u.avatar,
                "username", u.username, "sex", u.sex, "age", u.age, "hxId", u.hxId);
    }

    private static Store.User known(Store st, String phone) throws Server.Fail {
        Store.User u = st.byPhone(phone);
        if (u == null) {
            throw new Server.Fail("该手机号未注册");
        }
        return u;
    }
}

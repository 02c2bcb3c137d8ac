// Part of the stand-in for the app's backend (see Server): friends. Search by phone, requests and
// their answers, the friend list by index letter, and users by their hx (chat) id.
package server;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static server.Server.empty;
import static server.Server.obj;

class Friends {

    static void register(final Server s) {
        final Store st = s.store;

        s.on("app/friends/seachFriend.json", r -> {
            List<Object> list = new ArrayList<>();
            Store.User u = st.byPhone(r.get("phone"));
            if (u != null && u != r.user) {
                list.add(obj("uid", u.id, "userName", u.username, "avatar", u.avatar,
                        "status", pending(st, r.user.id, u.id) == null ? 0 : 3));
            }
            return list;
        });

        s.on("app/friends/addFriend.json", r -> {
            Store.User u = st.users.get(r.get("uid"));
            if (u == null) {
                throw new Server.Fail("用户不存在");
            }
            if (u == r.user) {
                throw new Server.Fail("不能添加自己为好友");
            }
            if (r.user.friends.contains(u.id)) {
                throw new Server.Fail("你们已经是好友了");
            }
            if (pending(st, r.user.id, u.id) == null) {
                Store.FriendRequest q = new Store.FriendRequest();
                q.id = st.newId();
                q.fromId = r.user.id;
                q.toId = u.id;
                st.requests.add(0, q);
            }
            return empty();
        });

        s.on("app/friends/getnewFriends.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.FriendRequest q : st.requests) {
                if (q.toId.equals(r.user.id)) {
                    Store.User from = st.users.get(q.fromId);
                    list.add(obj("id", q.id, "userName", from.username, "avatar", from.avatar, "status", q.status));
                }
            }
            return Server.page(list, r);
        });

        // type 1 agrees, 2 refuses
        s.on("app/friends/agreeFriends.json", r -> {
            for (Store.FriendRequest q : st.requests) {
                if (q.id.equals(r.get("id")) && q.toId.equals(r.user.id)) {
                    q.status = r.getInt("type", 0);
                    if (q.status == 1) {
                        r.user.friends.add(q.fromId);
                        st.users.get(q.fromId).friends.add(r.user.id);
                    }
                    return empty();
                }
            }
            throw new Server.Fail("好友申请不存在");
        });

        s.on("app/friends/getFriends.json", r -> {
            Map<String, List<Object>> byLetter = new TreeMap<>();
            for (String id : r.user.friends) {
                Store.User f = st.users.get(id);
                String letter = letter(f.username);
                if (!byLetter.containsKey(letter)) {
                    byLetter.put(letter, new ArrayList<>());
                }
                byLetter.get(letter).add(obj("uid", f.id, "hxid", f.hxId, "userName", f.username,
                        "nickName", f.username, "noteName", "", "firstName", letter, "avatar", f.avatar));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byLetter.entrySet()) {
                list.add(obj("indexWord", e.getKey(), "appUsrRelation", e.getValue()));
            }
            return list;
        });

        // Friend requests not yet answered
        s.on("app/friends/unReadNum.json", r -> {
            int n = 0;
            for (Store.FriendRequest q : st.requests) {
                if (q.toId.equals(r.user.id) && q.status == 0) {
                    n++;
                }
            }
            return n;
        });

        s.on("app/friends/getInfoBuyHxId.json", r -> {
            for (Store.User u : st.users.values()) {
                if (u.hxId.equals(r.get("hxId"))) {
                    return obj("username", u.username);
                }
            }
            throw new Server.Fail("用户不存在");
        });
    }

    private static Store.FriendRequest pending(Store st, String fromId, String toId) {
        for (Store.FriendRequest q : st.requests) {
            if (q.fromId.equals(fromId) && q.toId.equals(toId) && q.status == 0) {
                return q;
            }
        }
        return null;
    }

    private static final String BOUNDS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * The index letter of a name: its first Latin letter, or the first letter of the pinyin of its
     * first Chinese character, or "#".
     */
    static String letter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String first = name.substring(0, 1);
        if (first.matches("[A-Za-z]")) {
            return first.toUpperCase();
        }
        if (first.matches("[\\u4e00-\\u9fa5]")) {
            Collator c = Collator.getInstance(Locale.CHINA);
            for (int i = BOUNDS.length() - 1; i >= 0; i--) {
                if (c.compare(first, BOUNDS.substring(i, i + 1)) >= 0) {
                    return LETTERS.substring(i, i + 1);
                }
            }
        }
        return "#";
    }
}

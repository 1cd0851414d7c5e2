// Stand-in for the app's backend, which can't be had: app tokens, config, accounts, profile,
// sign-in, personal centre (bets, prizes, messages, help), shop and shipping addresses.
package com.lorvotix.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import com.lorvotix.backend.Backend.Fail;
import com.lorvotix.backend.Backend.Req;
import com.lorvotix.backend.State.*;

import static com.lorvotix.backend.Backend.m;
import static com.lorvotix.backend.Backend.ok;
import static com.lorvotix.backend.Backend.top;

final class UserApi {
    private final State st;

    private UserApi(State st) { this.st = st; }

    static void register(Backend b) {
        UserApi a = new UserApi(b.state);
        b.on("*", "/v1/oauth2/access-token", a::accessToken);
        b.on("*", "/v1/oauth2/refresh-token", a::refreshToken);
        b.on("*", "/applications/config", a::config);
        b.on("*", "/v1/users/logout", a::logout);
        b.on("*", "/v1/users/login", a::login);
        b.on("*", "/v1/users/register", a::register);
        b.on("*", "/v1/user/user/user-info", a::userInfo);
        b.on("*", "/v1/user/user/edit-nick", a::editNick);
        b.on("*", "/v1/user/user/upload-head", a::uploadHead);
        b.on("*", "/v1/user/user/send-suggest", a::suggest);
        b.on("*", "/v1/user/user/sign-info", r -> ok(a.signInfo(b.state.needUser(r.uid()))));
        b.on("*", "/v1/user/user/sign", a::sign);
        b.on("*", "/v1/user/get-clause", r -> ok(b.state.seed.agreement));
        b.on("*", "/v1/extension/add-identity", a::identity);
        b.on("*", "/v1/user/personal/bet-list", a::betList);
        b.on("*", "/v1/user/personal/bet-info", a::betInfo);
        b.on("*", "/v1/user/personal/my-award", a::myAward);
        b.on("*", "/v1/user/personal/award-info", a::awardInfo);
        b.on("*", "/v1/user/personal/message-list", a::messages);
        b.on("*", "/v1/user/personal/helps-lst", r -> ok(State.page(b.state.seed.helps, r.i("page", 0), 10)));
        b.on("*", "/v1/shop", a::shopList);
        b.on("POST", "/v1/shop", a::exchange);
        b.on("*", "/v1/shop/address-info", a::addressInfo);
        b.on("*", "/v1/user/address/get-lst", a::addresses);
        b.on("*", "/v1/user/address/set-index", a::setDefault);
        b.on("*", "/v1/user/address/del-address", a::deleteAddress);
        b.on("*", "/v1/user/address/add-address", a::addAddress);
    }

    // ---- app token and config ----
    private Map<String, Object> tokenPair() {
        int ttl = st.seed.app.get("expires_in").getAsInt();
        return top("ok", m("access_token", st.token("a", ttl), "refresh_token", st.token("r", 10L * 365 * 86400), "expires_in", ttl));
    }

    private Map<String, Object> accessToken(Req r) {
        if (!st.seed.app.get("appid").getAsString().equals(r.header("appid"))
                || !st.seed.app.get("secret").getAsString().equals(r.header("secret")))
            throw new Fail(401, "应用认证失败");
        if (!r.s("grant_type").equals("client_credentials")) throw new Fail(400, "grant_type 错误");
        return tokenPair();
    }

    private Map<String, Object> refreshToken(Req r) {
        if (!r.s("grant_type").equals("refresh_token")) throw new Fail(400, "grant_type 错误");
        if (!st.tokenValid(r.s("refresh_token"), "r")) throw new Fail(401, "refresh_token 无效，请重新获取");
        return tokenPair();
    }

    private Map<String, Object> config(Req r) {
        JsonObject c = st.seed.config;
        return top("ok", m("qiniu_img_url", c.get("qiniu_img_url").getAsString(), "mobile_url", c.get("mobile_url").getAsString(),
                "new_release", c.get("new_release")));
    }

    private Map<String, Object> logout(Req r) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        // the app keeps sending its client token after a logout, so the token stays valid
        if (!st.tokenValid(token, "a")) throw new Fail(401, "未登录或令牌无效");
        return ok("已退出登录", null);
    }

    // ---- accounts ----
    private static Map<String, Object> userReply(String msg, User u) {
        return top(msg, m("uid", u.uid, "nickname", u.nickname, "sex", u.sex, "mobile_number", u.mobile, "avatar", u.avatar));
    }

    private Map<String, Object> login(Req r) {
        if (r.s("mobile").isEmpty() || r.s("password").isEmpty()) throw new Fail(400, "请输入手机号和密码");
        for (User u : st.users.values())
            if (u.mobile.equals(r.s("mobile")) && u.password.equals(r.s("password"))) return userReply("登录成功", u);
        throw new Fail(401, "手机号或密码错误");
    }

    private Map<String, Object> register(Req r) {
        if (r.s("mobile").isEmpty() || r.s("password").isEmpty()) throw new Fail(400, "请输入手机号和密码");
        for (User u : st.users.values()) if (u.mobile.equals(r.s("mobile"))) throw new Fail(409, "该手机号已注册");
        User u = new User();
        u.uid = String.valueOf(st.newId()); u.mobile = r.s("mobile"); u.password = r.s("password");
        u.nickname = u.mobile; u.avatar = ""; u.points = st.seed.newUserPoints;
        st.users.put(u.uid, u);
        return userReply("注册成功", u);
    }

    // ---- profile ----
    private Map<String, Object> userInfo(Req r) {
        if (r.uid().isEmpty()) return ok(null);
        User u = st.needUser(r.uid());
        long better = st.users.values().stream().filter(o -> o.points > u.points).count();
        return ok(m("nickname", u.nickname, "avatar", u.avatar, "total_points", u.points, "ranking", (int) better + 1));
    }

    private Map<String, Object> editNick(Req r) {
        User u = st.needUser(r.uid());
        if (r.s("nickname").isEmpty()) throw new Fail(400, "昵称不能为空");
        u.nickname = r.s("nickname");
        return ok("修改成功", m("nickname", u.nickname));
    }

    /** multipart/form-data: a file part plus a "uid" field; the bytes are served back under the new path. */
    private Map<String, Object> uploadHead(Req r) {
        String uid = r.uid();
        byte[] file = null;
        String raw = r.header("Content-Type");
        int bi = raw == null ? -1 : raw.toLowerCase().indexOf("boundary=");
        if (bi >= 0) {
            String boundary = "--" + raw.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = part.substring(0, he).toLowerCase();
                String content = part.substring(he + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                if (head.contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
                else if (head.contains("name=\"uid\"")) uid = content.trim();
            }
        }
        User u = st.needUser(uid);
        if (file == null || file.length == 0) throw new Fail(400, "请选择图片");
        String path = "upload/avatar_" + u.uid + "_" + st.newId() + ".jpg";
        st.files.put(path, file);
        u.avatar = path;
        return ok("上传成功", path);
    }

    private Map<String, Object> suggest(Req r) {
        if (r.s("content").isEmpty()) throw new Fail(400, "反馈内容不能为空");
        st.feedback.add(new String[]{r.uid(), r.s("content"), State.now()});
        return ok("反馈提交成功", null);
    }

    private Map<String, Object> identity(Req r) {
        User u = st.user(r.uid());
        if (r.has("name") || r.has("identity")) {
            if (u == null) throw new Fail(404, "用户不存在，请重新登录");
            if (r.s("name").isEmpty() || r.s("identity").isEmpty()) throw new Fail(400, "请填写姓名和身份证号");
            u.identity = new Identity();
            u.identity.name = r.s("name"); u.identity.id = r.s("identity");
            return ok("认证成功", null);
        }
        if (u == null || u.identity == null) throw new Fail(404, "未认证");
        return ok("已认证", m("name", u.identity.name));
    }

    // ---- sign-in ----
    private Map<String, Object> signInfo(User u) {
        LocalDate today = LocalDate.now();
        List<String> month = u.signDays.stream().filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth())
                .map(d -> d.format(State.DATE)).collect(Collectors.toList());
        int run = 0;
        for (LocalDate d = u.signDays.contains(today) ? today : today.minusDays(1); u.signDays.contains(d); d = d.minusDays(1)) run++;
        return m("enable", u.signDays.contains(today) ? 0 : 1, "getPoint", st.seed.signPoints, "continueSignDay", run,
                "signNumbers", String.valueOf(month.size()), "signDays", month);
    }

    private Map<String, Object> sign(Req r) {
        User u = st.needUser(r.uid());
        if (!u.signDays.add(LocalDate.now())) throw new Fail(409, "今天已签到");
        u.points += st.seed.signPoints;
        return ok("签到成功，获得" + st.seed.signPoints + "积分", signInfo(u));
    }

    // ---- bets ----
    private String statusText(Bet b) { return b.status == 0 ? "待开奖" : b.status == 1 ? "已中奖" : "未中奖"; }

    private Map<String, Object> betList(Req r) {
        User u = st.user(r.uid());
        int filter = r.i("status", 0);
        List<Bet> mine = st.seed.bets.stream().filter(b -> u != null && b.uid.equals(u.uid))
                .filter(b -> filter == 1 ? b.status == 0 : filter != 2 || b.status == 1)
                .sorted(Comparator.comparing((Bet b) -> b.created).thenComparing(b -> b.betId).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Bet b : State.page(mine, r.i("page", 1) - 1, 10)) {
            Map<String, Object> row = m("bet_id", b.betId, "created_date", b.created.substring(0, 10), "created_time", b.created.substring(11, 16),
                    "game", State.QUIZ_NAMES[b.gameId], "points", b.points, "status_text", statusText(b), "status", b.status,
                    "is_champion", b.gameId == 4 ? 1 : 0, "champion_name", b.gameId == 4 ? st.seed.champion.get("info").getAsString() : "");
            if (b.gameId == 4) {
                row.put("host_name", st.championTeam(b.target).get("name").getAsString());
                row.put("customer_name", "");
            } else {
                Game g = st.games.get(b.target);
                row.put("host_name", st.teams.get(g.team1).name);
                row.put("customer_name", st.teams.get(g.team2).name);
            }
            items.add(row);
        }
        return ok(m("total", mine.size(), "items", items));
    }

    private Map<String, Object> betInfo(Req r) {
        int id = r.i("betId", r.i("bet_id", 0));
        Bet b = st.seed.bets.stream().filter(x -> x.betId == id && (r.uid().isEmpty() || x.uid.equals(r.uid())))
                .findFirst().orElseThrow(() -> new Fail(404, "订单不存在"));
        String schedule, choice, lottery, lotteryTime;
        if (b.gameId == 4) {
            schedule = st.seed.champion.get("info").getAsString();
            choice = st.championTeam(b.target).get("name").getAsString();
            lottery = b.status == 0 ? "待开奖" : "已开奖";
            lotteryTime = "赛事结束后";
        } else {
            Game g = st.games.get(b.target);
            schedule = st.teams.get(g.team1).name + " VS " + st.teams.get(g.team2).name + " " + g.start();
            lotteryTime = g.start();
            lottery = g.status >= 3 ? g.score1 + ":" + g.score2 : "待开奖";
            if (b.gameId == 5) {
                Player p = st.player(g, b.mode);
                choice = p == null ? "" : p.number + "号 " + p.name;
            } else {
                choice = st.optionText(b.gameId, b.mode);
                if (b.gameId == 2) choice += " " + g.bs.handicap;
                if (b.gameId == 3) choice += " " + (b.mode <= 7 ? g.corner.line : cornerRange(g.corner, b.mode));
            }
        }
        return ok(m("bet_time", b.created, "bet_points", b.points, "lottery_time", lotteryTime,
                "order_num", "B" + b.created.substring(0, 10).replace("-", "") + b.betId, "bet_odds", b.odds,
                "get_points", String.valueOf(b.status == 1 ? State.winnings(b) : 0), "status", statusText(b),
                "game", State.QUIZ_NAMES[b.gameId], "lottery_result", lottery, "bet_result", b.gameId == 5 ? choice : choice + " @" + b.odds,
                "schedule_info", schedule));
    }

    static String cornerRange(Corner c, int mode) {
        return mode == 8 ? c.xs.get(0) : mode == 9 ? c.s.get(0) : mode == 10 ? c.l.get(0) : c.xl.get(0);
    }

    // ---- prizes (exchange orders) ----
    private ShopItem item(int shopId) {
        return st.seed.shop.stream().filter(s -> s.shopId == shopId).findFirst().orElse(null);
    }

    private Map<String, Object> myAward(Req r) {
        List<Map<String, Object>> list = st.seed.awards.stream().filter(a -> a.uid.equals(r.uid()))
                .sorted(Comparator.comparing((Award a) -> a.created).thenComparing(a -> a.aid).reversed()).map(a -> {
                    ShopItem s = item(a.shopId);
                    return m("aid", a.aid, "created_time", a.created, "number", a.number, "status", a.status,
                            "shop", m("id", s.shopId, "image", s.image, "name", s.name, "price", s.price, "points", s.points));
                }).collect(Collectors.toList());
        return ok(list.isEmpty() ? null : list);
    }

    private Map<String, Object> awardInfo(Req r) {
        int id = r.i("award_id", 0);
        Award a = st.seed.awards.stream().filter(x -> x.aid == id && x.uid.equals(r.uid())).findFirst()
                .orElseThrow(() -> new Fail(404, "订单不存在"));
        ShopItem s = item(a.shopId);
        Map<String, Object> d = m("received_name", a.realname, "received_phone", a.phone, "received_address", a.address,
                "shop_name", s.name, "points", String.valueOf(s.points * a.number), "exchange_time", a.created, "order_num", a.orderNum);
        if (a.epCompany != null) { d.put("ep_company", a.epCompany); d.put("ep_num", a.epNum); d.put("ep_status", a.epStatus); }
        return ok(d);
    }

    // ---- messages ----
    private Map<String, Object> messages(Req r) {
        List<Message> mine = st.seed.messages.stream().filter(x -> x.uid.equals(r.uid()))
                .sorted(Comparator.comparing((Message x) -> x.created)).collect(Collectors.toList());
        Collections.reverse(mine); // newest first; same-second messages newest-added first
        List<Map<String, Object>> days = new ArrayList<>();
        for (Message x : State.page(mine, r.i("page", 1) - 1, 10)) {
            String date = x.created.substring(0, 10);
            Map<String, Object> last = days.isEmpty() ? null : days.get(days.size() - 1);
            if (last == null || !last.get("date").equals(date)) days.add(last = m("date", date, "items", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> items = (List<Object>) last.get("items");
            items.add(m("title", x.title, "type", x.type, "obj_id", x.objId, "msg", x.msg));
        }
        return ok(days.isEmpty() ? null : days);
    }

    // ---- shop ----
    private Map<String, Object> shopList(Req r) {
        User u = st.user(r.uid());
        return ok(m("total", st.seed.shop.size(), "current_points", u == null ? 0 : u.points,
                "items", State.page(st.seed.shop, r.i("page", 1) - 1, 15)));
    }

    private Map<String, Object> exchange(Req r) {
        User u = st.needUser(r.uid());
        ShopItem s = item(r.i("shopId", 0));
        if (s == null) throw new Fail(404, "商品不存在");
        int n = r.i("number", 1);
        if (n < 1) throw new Fail(400, "兑换数量错误");
        Address addr = address(u, r.i("addressId", 0));
        if (addr == null) throw new Fail(400, "请选择收货地址");
        if (s.number < n) throw new Fail(410, "库存不足");
        if (u.points < s.points * n) throw new Fail(402, "积分不足");
        u.points -= s.points * n;
        s.number -= n;
        Award a = new Award();
        a.aid = st.newId(); a.uid = u.uid; a.shopId = s.shopId; a.number = n; a.status = 1; a.created = State.now();
        a.orderNum = "E" + a.created.substring(0, 10).replace("-", "") + a.aid;
        a.realname = addr.realname; a.phone = addr.phone; a.address = addr.area + " " + addr.particular;
        st.seed.awards.add(a);
        st.message(u.uid, "兑换成功", 5, a.aid, "您已成功兑换" + s.name + "×" + n + "，我们将尽快为您发货。");
        return ok("兑换成功", m("shopId", a.aid));
    }

    // ---- addresses ----
    private List<Address> addressesOf(User u) {
        return st.seed.addresses.stream().filter(a -> a.uid.equals(u.uid)).collect(Collectors.toList());
    }

    private Address address(User u, int arid) {
        return addressesOf(u).stream().filter(a -> a.arid == arid).findFirst().orElse(null);
    }

    private static Map<String, Object> addressJson(Address a) {
        return m("arid", a.arid, "realname", a.realname, "phone", a.phone, "area", a.area, "particular", a.particular, "is_chiefly", a.isChiefly);
    }

    private Map<String, Object> addressInfo(Req r) {
        User u = st.user(r.uid());
        if (u == null) return ok(null);
        List<Address> l = addressesOf(u);
        Address a = l.stream().filter(x -> x.isChiefly == 1).findFirst().orElse(l.isEmpty() ? null : l.get(0));
        return ok(a == null ? null : addressJson(a));
    }

    private Map<String, Object> addresses(Req r) {
        List<Address> l = addressesOf(st.needUser(r.uid()));
        return ok(l.isEmpty() ? null : l.stream().map(UserApi::addressJson).collect(Collectors.toList()));
    }

    private Map<String, Object> setDefault(Req r) {
        User u = st.needUser(r.uid());
        Address a = address(u, r.i("arid", 0));
        if (a == null) throw new Fail(404, "地址不存在");
        addressesOf(u).forEach(x -> x.isChiefly = x == a ? 1 : 0);
        return ok("设置成功", null);
    }

    private Map<String, Object> deleteAddress(Req r) {
        User u = st.needUser(r.uid());
        Address a = address(u, r.i("arid", 0));
        if (a == null) throw new Fail(404, "地址不存在");
        st.seed.addresses.remove(a);
        List<Address> rest = addressesOf(u);
        if (a.isChiefly == 1 && !rest.isEmpty()) rest.get(0).isChiefly = 1;
        return ok("删除成功", null);
    }

    private Map<String, Object> addAddress(Req r) {
        User u = st.needUser(r.uid());
        for (String k : new String[]{"realname", "phone", "area", "particular"})
            if (r.s(k).isEmpty()) throw new Fail(400, "请填写完整的收货信息");
        Address a = new Address();
        a.arid = st.newId(); a.uid = u.uid; a.realname = r.s("realname"); a.phone = r.s("phone");
        a.area = r.s("area"); a.particular = r.s("particular"); a.isChiefly = addressesOf(u).isEmpty() ? 1 : 0;
        st.seed.addresses.add(a);
        return ok("添加成功", addressJson(a));
    }
}

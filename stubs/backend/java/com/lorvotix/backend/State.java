// Stand-in for the app's backend, which can't be had: the in-memory state (loaded from
// stubs/backend/seed.json) and the helpers the endpoint classes share.
package com.lorvotix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.lorvotix.backend.Backend.Fail;
import static com.lorvotix.backend.Backend.m;

final class State {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] QUIZ_NAMES = {"", "胜平负", "大小球", "角球竞猜", "冠军竞猜", "最佳球员"};

    // ---- seed shapes (field names map to the seed's snake_case keys) ----
    static class Identity { String name, id; }
    static class User {
        String uid, mobile, password, nickname, avatar; int points, sex; Identity identity;
        Set<Integer> followGames = new LinkedHashSet<>(), followTeams = new LinkedHashSet<>();
        List<Integer> signs = new ArrayList<>(); transient Set<LocalDate> signDays = new TreeSet<>();
    }
    static class Player { int memberId, number; String name; }
    static class Team { int teamId, tournament; String name, fullName, logo, introduction; List<Player> players = new ArrayList<>(); }
    static class Tournament { int id, tournamentId, type; String name, fullName, logoUrl, introduction; }
    static class Odds { String company; List<String> first, now; }
    static class Bs { String handicap, big, small; }
    static class Corner { String line, over, under; List<String> xs, s, l, xl; }
    static class Best { String bonus; }
    static class Game {
        int footballId, tournament, round, day, status, team1, team2, score1, score2, videoType;
        String group, time, venue; List<JsonObject> stats, videos; JsonObject highlight;
        List<Odds> odds = new ArrayList<>(); List<String> spf; List<Integer> support; Bs bs; Corner corner; Best best;
        transient LocalDate date;
        String start() { return date.format(DATE) + " " + time.substring(0, 5); }
    }
    static class News { int aid, count, day; String title, showImg, url, thirdurl, author, time, describe; List<Integer> teams; transient String createdAt; }
    static class QuizGame { int gameId, number; String name, desc, img, url; }
    static class ShopItem { int shopId, points, number; String image, name, price; }
    static class Help { int hid, sort; String title, content, createdAt; }
    static class Bet { int betId, gameId, target, mode, points, status, day, seen; String uid, odds, time; transient String created; }
    static class Award {
        int aid, shopId, number, status, day; String uid, time, orderNum, realname, phone, address, epCompany, epNum, epStatus;
        transient String created;
    }
    static class Address { int arid, isChiefly; String uid, realname, phone, area, particular; }
    static class Message { int type, objId, day; String uid, time, title, msg; transient String created; }
    static class Seed {
        String tokenSecret, agreement, boardNotice; JsonObject app, config, champion, options, rules; int signPoints, newUserPoints;
        List<Tournament> tournaments; List<Team> teams; List<Game> games; List<News> news; List<JsonObject> banners;
        List<QuizGame> quizGames; List<ShopItem> shop; List<Help> helps; List<User> users; List<Bet> bets;
        List<Award> awards; List<Address> addresses; List<Message> messages;
    }

    Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final Map<Integer, Tournament> tournaments = new LinkedHashMap<>();
    final Map<Integer, Game> games = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    int nextId = 10000;

    /** (Re)loads everything from the seed file; dates become today + the seed's day offsets. */
    void load() {
        Path p = Paths.get("stubs/backend/seed.json");
        if (!Files.exists(p) && System.getProperty("backend.seed") != null) p = Paths.get(System.getProperty("backend.seed"));
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            seed = Backend.SEED_GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + p.toAbsolutePath(), e);
        }
        LocalDate today = LocalDate.now();
        nextId = 10000;
        users.clear(); teams.clear(); tournaments.clear(); games.clear(); files.clear(); feedback.clear();
        for (User u : seed.users) {
            u.signs.forEach(d -> u.signDays.add(today.plusDays(d)));
            users.put(u.uid, u);
        }
        seed.teams.forEach(t -> teams.put(t.teamId, t));
        seed.tournaments.forEach(t -> tournaments.put(t.id, t));
        for (Game g : seed.games) { g.date = today.plusDays(g.day); games.put(g.footballId, g); }
        seed.news.forEach(n -> n.createdAt = today.plusDays(n.day).format(DATE) + " " + n.time);
        seed.bets.forEach(b -> b.created = today.plusDays(b.day).format(DATE) + " " + b.time);
        seed.awards.forEach(a -> a.created = today.plusDays(a.day).format(DATE) + " " + a.time);
        seed.messages.forEach(x -> x.created = today.plusDays(x.day).format(DATE) + " " + x.time);
    }

    // ---- lookups ----
    User user(String uid) { return uid == null ? null : users.get(uid); }

    User needUser(String uid) {
        User u = user(uid);
        if (u == null) throw new Fail(404, "用户不存在，请重新登录");
        return u;
    }

    Game needGame(int id) {
        Game g = games.get(id);
        if (g == null) throw new Fail(404, "比赛不存在");
        return g;
    }

    Team needTeam(int id) {
        Team t = teams.get(id);
        if (t == null) throw new Fail(404, "球队不存在");
        return t;
    }

    Tournament tournamentOf(Game g) { return tournaments.get(g.tournament); }

    static String now() { return LocalDateTime.now().format(STAMP); }

    int newId() { return nextId++; }

    // ---- JSON shapes shared by several endpoints ----
    /** A game row as model/LeagueGameEntity (and ScheduleInfoEntity: round is a number). */
    Map<String, Object> gameJson(Game g, User u) {
        Tournament t = tournamentOf(g);
        Team a = teams.get(g.team1), b = teams.get(g.team2);
        return m("football_id", g.footballId, "tournament_id", t.tournamentId, "tournament_name", t.name,
                "tournament_type", t.type, "group", g.group, "round", g.round, "start_date", g.date.format(DATE),
                "start_time", g.time, "status", g.status, "team1_id", a.teamId, "team2_id", b.teamId,
                "team1_name", a.name, "team2_name", b.name, "logo1", a.logo, "logo2", b.logo,
                "score1", g.score1, "score2", g.score2, "is_follow", u != null && u.followGames.contains(g.footballId) ? 1 : 0,
                "video_type", g.videoType);
    }

    List<Map<String, Object>> gamesJson(Collection<Game> list, User u) {
        return list.stream().map(g -> gameJson(g, u)).collect(Collectors.toList());
    }

    /** A team as model/TeamInfoEntity. */
    Map<String, Object> teamJson(Team t, User u) {
        Tournament tr = tournaments.get(t.tournament);
        return m("id", t.teamId, "team_id", t.teamId, "tournament_id", tr.tournamentId, "tournament_name", tr.name,
                "name", t.name, "full_name", t.fullName, "logo_url", t.logo, "introduction", t.introduction,
                "is_follow", u != null && u.followTeams.contains(t.teamId) ? 1 : 0);
    }

    /** A news item as model/TeamNewsEntity plus "describe". */
    static Map<String, Object> newsJson(News n) {
        return m("aid", n.aid, "title", n.title, "show_img", n.showImg, "url", n.url, "thirdurl", n.thirdurl,
                "author", n.author, "count", n.count, "created_at", n.createdAt, "describe", n.describe);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Games sorted by kickoff. */
    List<Game> sortedGames() {
        List<Game> l = new ArrayList<>(games.values());
        l.sort(Comparator.comparing(Game::start));
        return l;
    }

    // ---- bets and messages ----
    Bet placeBet(User u, int gameId, int target, int mode, int points, String odds) {
        if (u.points < points) throw new Fail(402, "积分不足");
        u.points -= points;
        Bet b = new Bet();
        b.betId = newId(); b.uid = u.uid; b.gameId = gameId; b.target = target; b.mode = mode; b.points = points;
        b.odds = odds; b.status = 0; b.seen = 1; b.created = now();
        seed.bets.add(b);
        message(u.uid, "投注成功", 3, b.betId, "您已成功投注" + QUIZ_NAMES[gameId] + "，投注" + points + "积分，等待开奖。");
        return b;
    }

    void message(String uid, String title, int type, int objId, String msg) {
        Message x = new Message();
        x.uid = uid; x.title = title; x.type = type; x.objId = objId; x.msg = msg; x.created = now();
        seed.messages.add(x);
    }

    static int winnings(Bet b) { return (int) (b.points * Double.parseDouble(b.odds)); }

    JsonObject championTeam(int countryId) {
        for (JsonElement grp : seed.champion.getAsJsonArray("groups"))
            for (JsonElement t : grp.getAsJsonObject().getAsJsonArray("items"))
                if (t.getAsJsonObject().get("country_id").getAsInt() == countryId) return t.getAsJsonObject();
        return null;
    }

    Player player(Game g, int memberId) {
        for (int tid : new int[]{g.team1, g.team2})
            for (Player p : teams.get(tid).players) if (p.memberId == memberId) return p;
        return null;
    }

    /** Text of an option id of quiz 1..3 ("主胜", "大", ...). */
    String optionText(int gameId, int mode) {
        JsonArray opts = seed.options.getAsJsonArray(String.valueOf(gameId));
        if (opts != null) for (JsonElement o : opts)
            if (o.getAsJsonArray().get(0).getAsInt() == mode) return o.getAsJsonArray().get(1).getAsString();
        return null;
    }

    // ---- tokens: payload + HMAC-SHA256 with the seed's secret, so they outlive a restart ----
    String token(String kind, long ttlSeconds) {
        String payload = kind + ":" + (System.currentTimeMillis() / 1000 + ttlSeconds) + ":" + UUID.randomUUID();
        return b64(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64(hmac(payload));
    }

    /** True if the token was issued here for that kind, and is unexpired. */
    boolean tokenValid(String token, String kind) {
        if (token == null) return false;
        String[] parts = token.split("\\.");
        if (parts.length != 2) return false;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
            if (!sameText(b64(hmac(payload)), parts[1])) return false;
            String[] f = payload.split(":");
            return f[0].equals(kind) && Long.parseLong(f[1]) > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean sameText(String a, String b) {
        return java.security.MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.tokenSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
}

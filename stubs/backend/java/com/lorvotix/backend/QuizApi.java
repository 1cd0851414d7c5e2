// Stand-in for the app's backend, which can't be had: the five quiz games (list, loads, bets),
// their rules and the honour boards computed from settled bets.
package com.lorvotix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import com.lorvotix.backend.Backend.Fail;
import com.lorvotix.backend.Backend.Req;
import com.lorvotix.backend.State.*;

import static com.lorvotix.backend.Backend.m;
import static com.lorvotix.backend.Backend.ok;

final class QuizApi {
    private static final int BEST_STAKE = 500;
    private final State st;

    private QuizApi(State st) { this.st = st; }

    static void register(Backend b) {
        QuizApi a = new QuizApi(b.state);
        b.on("*", "/v1/game", a::list);
        String[] kinds = {null, "footballspf", "footballbs", "footballcorner"};
        for (int k = 1; k <= 3; k++) {
            int kind = k;
            b.on("*", "/v1/game/" + kinds[k], r -> a.load(r, kind));
            b.on("POST", "/v1/game/" + kinds[k], r -> a.bet(r, kind));
        }
        b.on("*", "/v1/game/footballcg", a::champion);
        b.on("POST", "/v1/game/footballcg", a::championBet);
        b.on("*", "/v1/game/bestplayer", a::bestList);
        b.on("POST", "/v1/game/bestplayer", a::bestBet);
        b.on("*", "/v1/game/bestplayer/single", a::bestSingle);
        b.on("*", "/v1/game/regular-info", r -> {
            JsonElement rules = b.state.seed.rules.get(r.s("game_id"));
            return ok(m("info", rules == null ? new JsonArray() : rules));
        });
        b.on("*", "/v1/game/red-board", r -> a.board(1));
        b.on("*", "/v1/game/black-board", r -> a.board(2));
    }

    private Map<String, Object> list(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (QuizGame q : st.seed.quizGames) {
            long bets = st.seed.bets.stream().filter(b -> b.gameId == q.gameId).count();
            items.add(m("game_id", q.gameId, "name", q.name, "desc", q.desc, "img", q.img, "url", q.url, "number", q.number + (int) bets));
        }
        return ok(m("total", items.size(), "items", items));
    }

    private static boolean offers(Game g, int kind) {
        return kind == 1 ? g.spf != null : kind == 2 ? g.bs != null : kind == 3 ? g.corner != null : g.best != null;
    }

    /** 1 when the user has a won bet not yet announced (then it counts as seen). */
    private int showAward(User u) {
        if (u == null) return 0;
        int show = 0;
        for (Bet b : st.seed.bets) if (b.uid.equals(u.uid) && b.status == 1 && b.seen == 0) { b.seen = 1; show = 1; }
        return show;
    }

    private Map<String, Object> row(Game g, int kind) {
        Team a = st.teams.get(g.team1), b = st.teams.get(g.team2);
        Map<String, Object> row = m("schedule_id", g.footballId, "tournament", st.tournamentOf(g).name,
                "time", g.date.format(DateTimeFormatter.ofPattern("MM-dd")) + " " + g.time.substring(0, 5),
                "date", g.date.format(State.DATE), "home_team", a.name, "home_logo", a.logo, "home_score", g.score1,
                "visiting_name", b.name, "visiting_logo", b.logo, "visiting_score", g.score2, "bet_status", g.status == 1 ? 1 : 0);
        if (kind == 1) { row.put("host", g.spf.get(0)); row.put("tie", g.spf.get(1)); row.put("customer", g.spf.get(2)); }
        if (kind == 2) { row.put("handicap", g.bs.handicap); row.put("big", g.bs.big); row.put("small", g.bs.small); }
        if (kind == 3) {
            Corner c = g.corner;
            row.put("handicap_m", c.line); row.put("height_m", c.over); row.put("low_m", c.under);
            row.put("handicap_xs", c.xs.get(0)); row.put("xs", c.xs.get(1)); row.put("handicap_s", c.s.get(0)); row.put("s", c.s.get(1));
            row.put("handicap_l", c.l.get(0)); row.put("l", c.l.get(1)); row.put("handicap_xl", c.xl.get(0)); row.put("xl", c.xl.get(1));
        }
        return row;
    }

    /** Open matches grouped by date ({total, date, items}) and closed matches, for one quiz kind. */
    private Map<String, Object> groups(int kind, java.util.function.Function<Game, Map<String, Object>> rowOf) {
        Map<String, List<Map<String, Object>>> open = new LinkedHashMap<>();
        List<Map<String, Object>> closed = new ArrayList<>();
        for (Game g : st.sortedGames()) {
            if (!offers(g, kind)) continue;
            if (g.status == 1) open.computeIfAbsent(g.date.format(State.DATE), d -> new ArrayList<>()).add(rowOf.apply(g));
            else closed.add(0, rowOf.apply(g));
        }
        List<Map<String, Object>> enable = new ArrayList<>();
        open.forEach((d, items) -> enable.add(m("total", items.size(), "date", d, "items", items)));
        return m("enable", enable, "disable", closed);
    }

    private Map<String, Object> load(Req r, int kind) {
        User u = st.user(r.uid());
        Map<String, Object> info = new LinkedHashMap<>();
        String[][] keys = {null, {"host", "tie", "customer"}, {"big", "small"}, {"height_m", "low_m", "xs", "s", "l", "xl"}};
        JsonArray opts = st.seed.options.getAsJsonArray(String.valueOf(kind));
        for (int i = 0; i < keys[kind].length; i++) {
            JsonArray o = opts.get(i).getAsJsonArray();
            info.put(keys[kind][i], m("id", o.get(0).getAsInt(), "text", o.get(1).getAsString()));
        }
        Map<String, Object> data = m("points", u == null ? 0 : u.points, "show_award", showAward(u), "info", info);
        data.putAll(groups(kind, g -> row(g, kind)));
        return ok(data);
    }

    private User bettor(Req r, int stake) {
        User u = st.needUser(r.uid());
        if (stake < 100) throw new Fail(400, "投注积分不能少于100");
        if (stake > u.points) throw new Fail(402, "积分不足");
        return u;
    }

    private Map<String, Object> bet(Req r, int kind) {
        User u = bettor(r, r.i("points", 0));
        Game g = st.needGame(r.i("scheduleId", 0));
        if (!offers(g, kind)) throw new Fail(404, "该场次没有此竞猜");
        if (g.status != 1) throw new Fail(409, "该场次已截止");
        int mode = r.i("mode", 0);
        String odds = null;
        if (kind == 1 && mode >= 1 && mode <= 3) odds = g.spf.get(mode - 1);
        if (kind == 2 && (mode == 4 || mode == 5)) odds = mode == 4 ? g.bs.big : g.bs.small;
        if (kind == 3 && mode >= 6 && mode <= 11) {
            Corner c = g.corner;
            odds = new String[]{c.over, c.under, c.xs.get(1), c.s.get(1), c.l.get(1), c.xl.get(1)}[mode - 6];
        }
        if (odds == null) throw new Fail(400, "投注选项无效");
        Bet b = st.placeBet(u, kind, g.footballId, mode, r.i("points", 0), odds);
        return ok("投注成功", m("bet_id", b.betId));
    }

    // ---- champion ----
    private Map<String, Object> champion(Req r) {
        User u = st.user(r.uid());
        return ok(m("points", u == null ? 0 : u.points, "show_award", showAward(u),
                "info", st.seed.champion.get("info").getAsString(), "list", st.seed.champion.get("groups")));
    }

    private Map<String, Object> championBet(Req r) {
        User u = bettor(r, r.i("points", 0));
        JsonObject team = st.championTeam(r.i("countryId", 0));
        if (team == null) throw new Fail(404, "球队不存在");
        if (team.get("enable").getAsInt() != 1) throw new Fail(409, "该球队已不可竞猜");
        Bet b = st.placeBet(u, 4, team.get("country_id").getAsInt(), 0, r.i("points", 0), team.get("odds").getAsString());
        return ok("投注成功", m("bet_id", b.betId));
    }

    // ---- best player ----
    private Map<String, Object> bestRow(Game g) {
        return m("schedule_id", g.footballId, "tournament_name", st.tournamentOf(g).name, "start_date", g.date.format(State.DATE),
                "start_time", g.time, "home", st.teams.get(g.team1).name, "visitor", st.teams.get(g.team2).name,
                "home_score", g.score1, "visiting_score", g.score2, "bet_points", BEST_STAKE, "bonus", g.best.bonus);
    }

    private Map<String, Object> bestList(Req r) { return ok(groups(5, this::bestRow)); }

    private Map<String, Object> bestSingle(Req r) {
        Game g = st.needGame(r.i("scheduleId", 0));
        if (!offers(g, 5)) throw new Fail(404, "该场次没有此竞猜");
        User u = st.user(r.uid());
        Team a = st.teams.get(g.team1), b = st.teams.get(g.team2);
        java.util.function.Function<Team, Object> lineup = t -> t.players.stream()
                .map(p -> m("member_id", p.memberId, "name", p.name, "number", p.number)).collect(Collectors.toList());
        return ok(m("status", g.status, "allow_bet_point", BEST_STAKE, "points", u == null ? 0 : u.points,
                "bet_status", g.status == 1 ? 1 : 0, "bonus", Integer.parseInt(g.best.bonus), "lottery_time", g.start(),
                "home_logo", a.logo, "visitor_logo", b.logo, "home_name", a.name, "visitor_name", b.name,
                "home_score", g.score1, "visitor_score", g.score2, "team", m("home", lineup.apply(a), "visitor", lineup.apply(b))));
    }

    private Map<String, Object> bestBet(Req r) {
        User u = st.needUser(r.uid());
        Game g = st.needGame(r.i("scheduleId", 0));
        if (!offers(g, 5)) throw new Fail(404, "该场次没有此竞猜");
        if (g.status != 1) throw new Fail(409, "该场次已截止");
        if (st.player(g, r.i("peopleId", 0)) == null) throw new Fail(400, "请选择本场球员");
        if (u.points < BEST_STAKE) throw new Fail(402, "积分不足");
        Bet b = st.placeBet(u, 5, g.footballId, r.i("peopleId", 0), BEST_STAKE, "1.00");
        return ok("投注成功", m("bet_id", b.betId));
    }

    // ---- honour boards: red = points won from bets, black = points lost ----
    private Map<String, Object> board(int outcome) {
        Map<String, Integer> sum = new HashMap<>();
        String last = "";
        for (Bet b : st.seed.bets) {
            if (b.status != outcome) continue;
            sum.merge(b.uid, outcome == 1 ? State.winnings(b) : b.points, Integer::sum);
            if (b.created.compareTo(last) > 0) last = b.created;
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sum.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        int[] rewards = {500, 300, 200};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            User u = st.users.get(ranked.get(i).getKey());
            int reward = outcome == 1 ? (i < rewards.length ? rewards[i] : 100) : 0;
            rows.add(m("username", u == null ? ranked.get(i).getKey() : u.nickname, "points", ranked.get(i).getValue(), "reward", reward));
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return ok(m("time", m("lottery_time", last.isEmpty() ? now : last.substring(0, 16), "updated_time", now),
                "list", rows, "notice", st.seed.boardNotice));
    }
}

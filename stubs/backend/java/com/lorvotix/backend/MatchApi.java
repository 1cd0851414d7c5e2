// Stand-in for the app's backend, which can't be had: home page, schedules, leagues, teams,
// match detail tabs, news, live ways and follows.
package com.lorvotix.backend;

import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.lorvotix.backend.Backend.Fail;
import com.lorvotix.backend.Backend.Req;
import com.lorvotix.backend.State.*;

import static com.lorvotix.backend.Backend.m;
import static com.lorvotix.backend.Backend.ok;

final class MatchApi {
    private final State st;

    private MatchApi(State st) { this.st = st; }

    static void register(Backend b) {
        MatchApi a = new MatchApi(b.state);
        b.on("*", "/v1/home/user-follow-info", a::home);
        b.on("*", "/v1/home/get-index-news", r -> ok(a.news(n -> true, r.i("page", 0), 15)));
        b.on("*", "/v1/news/get-news", r -> ok(a.news(n -> n.teams.contains(r.i("team1_id", -1)) || n.teams.contains(r.i("team2_id", -1)), r.i("page", 0), 5)));
        b.on("*", "/v1/news/get-team-news", r -> ok(a.news(n -> n.teams.contains(r.i("team_id", -1)), r.i("page", 0), 5)));
        b.on("*", "/v1/follow/click-atten", a::follow);
        b.on("*", "/v1/follow/team-list", a::teamList);
        b.on("*", "/v1/follow/get-schedule", a::followed);
        b.on("*", "/v1/schedule/get-all-team", a::byDate);
        b.on("*", "/v1/schedule/get-one-schedule", r -> ok(b.state.gameJson(b.state.needGame(r.i("football_id", 0)), b.state.user(r.uid()))));
        b.on("*", "/v1/schedule/get-stroke", a::stroke);
        b.on("*", "/v1/schedule/get-analyze", a::analyze);
        b.on("*", "/v1/team/get-tournament", r -> ok(b.state.seed.tournaments));
        b.on("*", "/v1/team/get-tournament-team", a::round);
        b.on("*", "/v1/team/get-team-info", r -> ok(b.state.teamJson(b.state.needTeam(r.i("team_id", 0)), b.state.user(r.uid()))));
        b.on("*", "/v1/team/get-team-football", a::teamGames);
        b.on("*", "/v1/team/game-match", a::gameMatch);
        b.on("*", "/v1/team/game-bet", a::odds);
        b.on("*", "/v1/video/video-way", r -> {
            Game g = b.state.needGame(r.i("football_id", 0));
            return ok(g.videos == null ? new ArrayList<>() : g.videos);
        });
    }

    // ---- home ----
    private Map<String, Object> home(Req r) {
        User u = st.user(r.uid());
        List<JsonObject> banners = new ArrayList<>(st.seed.banners);
        banners.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        List<Game> followed = u == null ? List.of() : st.sortedGames().stream()
                .filter(g -> u.followGames.contains(g.footballId)).limit(5).collect(Collectors.toList());
        List<Map<String, Object>> teams = u == null ? List.of() : u.followTeams.stream().map(st.teams::get)
                .filter(Objects::nonNull).limit(3).map(t -> st.teamJson(t, u)).collect(Collectors.toList());
        long live = st.games.values().stream().filter(g -> g.status == 2).count();
        return ok(m("carouselInfo", banners, "scheduleInfo", st.gamesJson(followed, u), "teamInfo", teams,
                "proceedScheduleCount", (int) live, "gameCount", st.seed.quizGames.size()));
    }

    private List<Map<String, Object>> news(java.util.function.Predicate<News> which, int page, int size) {
        List<News> l = st.seed.news.stream().filter(which).sorted(Comparator.comparing((News n) -> n.createdAt).reversed())
                .collect(Collectors.toList());
        return State.page(l, page, size).stream().map(State::newsJson).collect(Collectors.toList());
    }

    // ---- follows ----
    private Map<String, Object> follow(Req r) {
        User u = st.needUser(r.uid());
        int type = r.i("type", 0), id = r.i("follow_id", 0), status = r.i("status", 0);
        Set<Integer> set;
        if (type == 1) { st.needTeam(id); set = u.followTeams; }
        else if (type == 2) { st.needGame(id); set = u.followGames; }
        else throw new Fail(400, "关注类型错误");
        if (status == 1) set.add(id);
        else if (status == 2) set.remove(id);
        else throw new Fail(400, "关注状态错误");
        return ok(status == 1 ? "关注成功" : "已取消关注", m("is_follow", status == 1 ? 1 : 0));
    }

    private Map<String, Object> teamList(Req r) {
        User u = st.user(r.uid());
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Tournament t : st.tournaments.values()) {
            List<Map<String, Object>> items = st.teams.values().stream().filter(x -> x.tournament == t.id)
                    .map(x -> m("team_id", x.teamId, "logo", x.logo, "name", x.name,
                            "is_follow", u != null && u.followTeams.contains(x.teamId) ? 1 : 0))
                    .collect(Collectors.toList());
            if (!items.isEmpty()) groups.add(m("tournament_logo", t.logoUrl, "tournament_name", t.name, "items", items));
        }
        return ok(groups);
    }

    private Map<String, Object> followed(Req r) {
        User u = st.user(r.uid());
        Map<String, Object> byDate = new LinkedHashMap<>();
        List<Map<String, Object>> teams = new ArrayList<>();
        if (u != null) {
            for (Game g : st.sortedGames())
                if (u.followGames.contains(g.footballId)) {
                    @SuppressWarnings("unchecked") List<Object> day = (List<Object>) byDate.computeIfAbsent(g.date.format(State.DATE), k -> new ArrayList<>());
                    day.add(st.gameJson(g, u));
                }
            for (int id : u.followTeams) if (st.teams.containsKey(id)) teams.add(st.teamJson(st.teams.get(id), u));
        }
        return ok(m("schedule", byDate, "team", teams));
    }

    // ---- schedules ----
    private Map<String, Object> byDate(Req r) {
        String date = r.s("start_date").isEmpty() ? LocalDate.now().format(State.DATE) : r.s("start_date");
        boolean liveOnly = r.i("type", 0) == 1;
        List<Game> l = st.sortedGames().stream().filter(g -> g.date.format(State.DATE).equals(date))
                .filter(g -> !liveOnly || g.status == 2).collect(Collectors.toList());
        return ok(m(date, st.gamesJson(l, st.user(r.uid()))));
    }

    /** A league's games of one round; round 0 (or absent) = the round current at start_date. */
    private Map<String, Object> round(Req r) {
        int tid = r.i("tournament_id", 0);
        List<Game> l = st.sortedGames().stream().filter(g -> g.tournament == tid || st.tournamentOf(g).tournamentId == tid)
                .collect(Collectors.toList());
        int round = r.i("round", 0);
        if (round == 0 && !l.isEmpty()) {
            String from = r.s("start_date").isEmpty() ? LocalDate.now().format(State.DATE) : r.s("start_date");
            round = l.stream().filter(g -> g.date.format(State.DATE).compareTo(from) >= 0).findFirst()
                    .orElse(l.get(l.size() - 1)).round;
        }
        int want = round;
        return ok(st.gamesJson(l.stream().filter(g -> g.round == want).collect(Collectors.toList()), st.user(r.uid())));
    }

    /** A team's games: type 0 from start_date on, 1 after it, 2 before it (10 at most). */
    private Map<String, Object> teamGames(Req r) {
        int tid = r.i("team_id", 0), type = r.i("type", 0);
        String from = r.s("start_date").isEmpty() ? LocalDate.now().format(State.DATE) : r.s("start_date");
        List<Game> l = st.sortedGames().stream().filter(g -> g.team1 == tid || g.team2 == tid).filter(g -> {
            int c = g.date.format(State.DATE).compareTo(from);
            return type == 2 ? c < 0 : type == 1 ? c > 0 : c >= 0;
        }).collect(Collectors.toList());
        if (type == 2) l = l.subList(Math.max(0, l.size() - 10), l.size());
        else l = l.subList(0, Math.min(10, l.size()));
        return ok(st.gamesJson(l, st.user(r.uid())));
    }

    // ---- match detail tabs ----
    private Map<String, Object> stroke(Req r) {
        Game g = st.needGame(r.i("football_id", 0));
        List<JsonObject> stats = new ArrayList<>();
        if (g.stats != null && g.status >= 2) for (int i = 0; i < g.stats.size(); i++) {
            JsonObject s = g.stats.get(i).deepCopy();
            s.addProperty("team_id", i == 0 ? g.team1 : g.team2);
            stats.add(s);
        }
        return ok(m("stoke", stats, "video", g.status >= 3 ? g.highlight : null));
    }

    private Map<String, Object> analyze(Req r) {
        int t1 = r.i("team1", r.i("team1_id", 0)), t2 = r.i("team2", r.i("team2_id", 0));
        List<Game> ended = st.sortedGames().stream().filter(g -> g.status >= 3).collect(Collectors.toList());
        Collections.reverse(ended);
        java.util.function.Function<java.util.function.Predicate<Game>, Object> pick =
                p -> st.gamesJson(ended.stream().filter(p).limit(5).collect(Collectors.toList()), null);
        return ok(m("team1_history", pick.apply(g -> g.team1 == t1 || g.team2 == t1),
                "team2_history", pick.apply(g -> g.team1 == t2 || g.team2 == t2),
                "history", pick.apply(g -> (g.team1 == t1 && g.team2 == t2) || (g.team1 == t2 && g.team2 == t1))));
    }

    private Map<String, Object> gameMatch(Req r) {
        Game g = st.needGame(r.i("scheduleId", r.i("football_id", 0)));
        int[] n = new int[3];
        for (int i = 0; i < 3; i++) n[i] = g.support == null ? 0 : g.support.get(i);
        for (Bet b : st.seed.bets) if (b.gameId == 1 && b.target == g.footballId && b.mode >= 1 && b.mode <= 3) n[b.mode - 1]++;
        int total = n[0] + n[1] + n[2];
        String[] names = {"主胜", "平局", "客胜"};
        Object[] sup = new Object[3];
        for (int i = 0; i < 3; i++) sup[i] = m("text", names[i], "number", n[i], "pct", total == 0 ? 0 : Math.round(100f * n[i] / total));
        int enable = g.spf == null ? 0 : g.status == 1 ? 1 : 2;
        return ok(m("schedule", m("time", g.start(), "address", g.venue, "end_time", g.start(), "enable", enable),
                "support", m("host", sup[0], "tie", sup[1], "customer", sup[2]),
                "members", m("host", members(g.team1), "customer", members(g.team2))));
    }

    private List<Map<String, Object>> members(int teamId) {
        return st.teams.get(teamId).players.stream()
                .map(p -> m("member_id", p.memberId, "name", p.name, "number", String.valueOf(p.number))).collect(Collectors.toList());
    }

    private Map<String, Object> odds(Req r) {
        Game g = st.needGame(r.i("scheduleId", r.i("football_id", 0)));
        return ok(g.odds.stream().map(o -> m("type_text", o.company, "first_host", o.first.get(0), "host", o.now.get(0),
                "first_tie", o.first.get(1), "tie", o.now.get(1), "first_customer", o.first.get(2), "customer", o.now.get(2)))
                .collect(Collectors.toList()));
    }
}

package com.lorvotix.client.base;

/**
 * Codes the server uses in its replies and requests.
 */
public class Constants {
    /** is_follow of a followed game or team. */
    public static final int FOLLOWED = 1;
    /** tournament_type of a league, shown by round. */
    public static final int TOURNAMENT_TYPE_LEAGUE = 1;
    /** tournament_type of a cup, whose rounds are "1/2", "0" or a number. */
    public static final int TOURNAMENT_TYPE_CUP = 2;
    /** enable of a champion team that can no longer be picked. */
    public static final int CHAMPION_TEAM_DISABLED = 0;
    /** is_champion of a bet on the champion. */
    public static final int CHAMPION_BET = 1;
    /** client_type sent with the config request: Android. */
    public static final int CLIENT_TYPE = 1;
}

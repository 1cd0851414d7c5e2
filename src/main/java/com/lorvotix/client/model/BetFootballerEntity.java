/*
 * Models a match-betting response: a status plus a data object with point figures, bet status,
 * lottery time, and both sides' names, logos and scores. Its team field nests a Team that holds
 * home and visitor lists of Footballer entries, each with a member id, a name and a number. Gson
 * fills every level by the serialized keys.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BetFootballerEntity {
    @Expose
	@SerializedName("status")
	public int status;

    @Expose
	@SerializedName("data")
	public BetFootballerData data;
    
    public class Team {
        @Expose
        @SerializedName("home")
        public ArrayList<Footballer> home;
        
        @Expose
        @SerializedName("visitor")
        public ArrayList<Footballer> visitor;
    }
    
    public class Footballer {        
        @Expose
        @SerializedName("member_id")
        public int memberId;
        
        @Expose
        @SerializedName("name")
        public String name;        
        
        /**
         * number is an int, so a missing key gives 0 rather than null.
         */
        @Expose
        @SerializedName("number")
        public int number;
    }
	
	/**
	 * Has its own status, separate from the outer one; both are read from keys named status at
	 * different depths of the JSON.
	 */
	public class BetFootballerData {
		@Expose
		@SerializedName("status")
		public int status;
		
		@Expose
		@SerializedName("allow_bet_point")
		public int allowBetPoint;
		
		@Expose
		@SerializedName("points")
		public int points;
		
		@Expose
		@SerializedName("bet_status")
		public int betStatus;
		
		@Expose
		@SerializedName("bonus")
		public int bonus;
		
		@Expose
		@SerializedName("lottery_time")
		public String lotteryTime;
		
		@Expose
		@SerializedName("home_logo")
		public String homeLogo;
		
		@Expose
		@SerializedName("visitor_logo")
		public String visitorLogo;
		
		@Expose
		@SerializedName("home_name")
		public String homeName;
		
		@Expose
		@SerializedName("visitor_name")
		public String visitorName;
		
		@Expose
		@SerializedName("home_score")
		public int homeScore;
		
		@Expose
		@SerializedName("visitor_score")
		public int visitorScore;
		
		/**
		 * Only this field reaches the player lists; a response without team leaves it null.
		 */
		@Expose
		@SerializedName("team")
		public Team team;
	}
}

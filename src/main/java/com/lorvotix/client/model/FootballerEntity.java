/*
 * Plain holder of a player's name, position, team name, photo URL, age and shirt number, with no
 * Gson annotations.
 */
package com.lorvotix.client.model;

public class FootballerEntity {

	public String name;
	public String position;
	public String teamName;
	public String photoUrl;
	public int age;
	public int shirtNumber;
}

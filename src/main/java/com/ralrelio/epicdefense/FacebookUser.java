package com.ralrelio.epicdefense;

/** A Facebook user as the game shows them. */
public class FacebookUser {
	public String firstName;
	public String lastName;
	public String name;
	public String email;
	public boolean male;
}

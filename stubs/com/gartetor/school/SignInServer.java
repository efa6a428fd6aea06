/*
 * Stand-in for the school's sign-in server, a sign-in service that is not rebuilt here: it
 * accepts every sign-in and answers the user's name, which is the name signed in with.
 */
package com.gartetor.school;

public class SignInServer {

	public static String signIn(String name, String password) {
		return name;
	}
}

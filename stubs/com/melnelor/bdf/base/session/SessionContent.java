// Stand-in for the base framework's sign-in session, which no registry serves.
package com.melnelor.bdf.base.session;

import com.melnelor.dcc.security.api.account.UserDTO;

/**
 * The user logged in on the current thread; a start or a test logs one in.
 */
public class SessionContent {
	private static final ThreadLocal<UserDTO> loginUser = new ThreadLocal<UserDTO>();

	/** The user logged in on this thread, or null. */
	public static UserDTO getLoginUser() {
		return loginUser.get();
	}

	public static void setLoginUser(UserDTO user) {
		loginUser.set(user);
	}
}

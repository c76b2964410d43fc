/*
 * Carries the id of the logged-in user that SessionContent holds for the services.
 */
package com.melnelor.dcc.security.api.account;

import java.io.Serializable;

/**
 * The logged-in user.
 */
public class UserDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}

package com.k3k.unplat.utils;

import com.k3k.unplat.entity.LoginUserEntity;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;

/**
 * The console user of the current session, kept in the session as "current_user".
 */
public class UserUtils {

	public static final String CURRENT_USER = "current_user";

	/** The logged-in user, or null. */
	public static LoginUserEntity getCurrentUser() {
		Session session = SecurityUtils.getSubject().getSession(false);
		return session == null ? null : (LoginUserEntity) session.getAttribute(CURRENT_USER);
	}

	public static void setCurrentUser(LoginUserEntity user) {
		SecurityUtils.getSubject().getSession().setAttribute(CURRENT_USER, user);
	}
}

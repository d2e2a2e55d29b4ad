/*
 * A Shiro realm that authenticates users by user name and loads their roles, both through the
 * login user mapper after selecting the logger data source. Authentication looks the user up,
 * records it as the current user and hands the stored password back to Shiro for comparison.
 * Authorization reads the user's stored role string and splits it into individual roles.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.LoginUserMapper;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.utils.UserUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class ShiroRealm extends AuthorizingRealm {
	private static final Log logger = LogFactory.getLog(ShiroRealm.class);

	@Autowired
	private LoginUserMapper userMapper;

	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		String logId = "[ShiroRealm]";
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// This takes the first principal this realm contributed, which is the user name that
		// doGetAuthenticationInfo returned as principal.
		String userid = (String)principals.fromRealm(getName()).iterator().next();
		logger.info(logId + "   userid:" + userid);
		if (userid != null) {
			try {
				SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
				String role = userMapper.selectUserRoleById(userid);
				// Roles are stored as one "|"-separated string, so "admin|ops" yields the roles
				// admin and ops. Any failure here is logged and null is returned, which leaves the
				// subject with no roles.
				String[] temp = role.split("\\|");
				for (int i=0; i<temp.length; i++)
					info.addRole(temp[i]);
				return info;
			} catch (Exception e) {
				logger.error(logId + e.getMessage(), e);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authcToken) throws AuthenticationException {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		UsernamePasswordToken token = (UsernamePasswordToken)authcToken;

		logger.info(token.getUsername() + ", REMEMBER ME ? " + token.isRememberMe());

		LoginUserEntity user = userMapper.selectByUserName(token.getUsername());
		logger.info(user == null);
		if (user != null) {			
			logger.info(user.getUserName() + " " + user.getRealName() + " " + user.getRoleId());
			// The user is stored as current user before the password is checked, because Shiro
			// compares the submitted password with the credentials returned here only after this
			// method returns.
			UserUtils.setCurrentUser(user);
			return new SimpleAuthenticationInfo(user.getUserName(), user.getPassword(), getName());
		} else {
			// Returning null tells Shiro that no account exists for this user name.
			return null;
		}
	}
}

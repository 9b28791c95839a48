/*
 * Connects the channel's SDKManager account events to RalsaTec's login, switch-account and logout
 * listeners, and reports role events to the channel. login registers one LoginCallback for login,
 * failure, cancel, logout and account switch. The two success paths store the channel sign and
 * timestamp in package fields, then build a UserInfo that goes to RalsaTec.huLogin with the login
 * or switch-account listener. getChannelLoginParams later serializes those stored values.
 * submitRoleInfo saves the role in RoleInfoUtil, and submitRole reads server and role fields back
 * from RoleInfoUtil into a GameInfo.
 */
package com.ralsatec.channel.yiwan;

import android.app.Activity;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.GameInfo;
import cn.ewan.supersdk.openapi.LoginCallback;
import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.ralsatec.RalsaTec;
import com.ralsatec.base.IUserBase;
import com.ralsatec.bean.RoleInfo;
import com.ralsatec.bean.UserInfo;
import com.ralsatec.error.ErrorUtils;

import org.json.JSONObject;

public class User implements IUserBase {

	public String TAG = Sdk.TAG_PRE + "user";
	private UserInfo userInfo = null;

	private static volatile User instance;
	private User(){}
	public static User getInstance() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }
	
	@Override
	public void login(final Activity activity) {
		Log.d(TAG,"login");
		try {
			// The callback stays with SDKManager, so onLogout and onSwitchAccountSuccess can
			// arrive long after login and use the activity captured here.
			SDKManager.getInstance().login(activity, new LoginCallback(){
				@Override
				public void onLoginSuccess(UserData data) {
					// Stored before loginSuccess runs, so a getChannelLoginParams call made during
					// huLogin already returns this login's values.
					channelSign = data.getSign();
					channelTimestamp = data.getTimestamp();
					loginSuccess(activity, data.getOpenId(), data.getUsername(), data.getToken());
				}

				@Override
				public void onLoinFailed(ErrorInfo errorInfo) {
					loginFailed("code:" + errorInfo.getErrorCode() + " msg:" + errorInfo.getErrorMsg());
				}

				@Override
				public void onLoginCancel() {
					loginCancel();
				}

				@Override
				public void onLogout() {
					// Referrer 4 matches no case in submitRole, so the event type keeps GameInfo's
					// default and extend is empty. The server and role fields still come from the
					// last role stored in RoleInfoUtil.
					submitRole(activity, 4, null);
					logoutSuccess();
				}

				@Override
				public void onSwitchAccountSuccess(UserData data) {
					channelSign = data.getSign();
					channelTimestamp = data.getTimestamp();
					switchAccountSuccess(activity, data.getOpenId(), data.getUsername(), data.getToken());
				}
			});
		}catch (Exception e) {
			loginFailed(e.getMessage());
			ErrorUtils.printExceptionInfo(e);
		}
	}

	@Override
	public void logout(Activity activity) {
		Log.d(TAG,"logout");
		try{
			// Success isn't reported here; logoutSuccess fires from the onLogout handler
			// registered by login.
			SDKManager.getInstance().logout(activity);
		}catch (Exception e) {
			ErrorUtils.printExceptionInfo(e);
		}
	}

	@Override
	public void submitRoleInfo(Activity activity, RoleInfo roleInfo, int type) {
		Log.d(TAG,"submitRoleInfo："+type);
		try {
			// The role is stored for every type, even ones outside 1 to 3 that are then not
			// reported.
			RoleInfoUtil.setRoleInfo(roleInfo);
			// Each handled type passes straight through, e.g. type 2 (level up) calls submitRole
			// with 2, which sets event type 2.
			switch (type) {
				case 1: // 角色创建(只调用)
					submitRole(activity, 1, roleInfo);
					break;
				case 2: // 角色升级
					submitRole(activity, 2, roleInfo);
					break;
				case 3: // 进入游戏
					submitRole(activity, 3, roleInfo);
					break;

				default:
					break;
			}
		} catch (Exception e) {
			ErrorUtils.printExceptionInfo(e);
		}
	}
	
	/*** 角色上报 ***/
	public void submitRole(Activity activity, int referrer, RoleInfo roleInfo) {
		// Types 1 to 3 map to the same channel event type; any other value leaves the type unset.
		GameInfo gameInfo = new GameInfo();
		switch (referrer) {
			case 1: gameInfo.setEventType(1); break; // 创角
			case 2: gameInfo.setEventType(2); break; //升级
			case 3: gameInfo.setEventType(3); break; //进入游戏
		}
		// The extend field is the toString of the role's extend params, or an empty string when
		// the role or its params are null.
		if (roleInfo != null && roleInfo.getExtendParams() != null) {
			gameInfo.setExtend(roleInfo.getExtendParams().toString());
		} else {
			gameInfo.setExtend("");
		}
		Log.d(TAG,"submitRole...EventType: "+gameInfo.getEventType());

		cn.ewan.supersdk.openapi.RoleInfo channelRoleInfo = new cn.ewan.supersdk.openapi.RoleInfo();
		// These values come from RoleInfoUtil, not the roleInfo parameter, so a null role (as on
		// logout) still sends the last stored server and role.
		channelRoleInfo.setServerId(RoleInfoUtil.getServerId());
		channelRoleInfo.setServerName(RoleInfoUtil.getServerName());
		channelRoleInfo.setRoleId(RoleInfoUtil.getRoleId());
		channelRoleInfo.setRoleName(RoleInfoUtil.getRoleName());
		channelRoleInfo.setRoleLevel(RoleInfoUtil.getRoleLevel());
		gameInfo.setRoleInfo(channelRoleInfo);
		Log.d(TAG,"submitRole...channelRoleInfo: "+channelRoleInfo.toString());

		SDKManager.getInstance().reportGameInfo(activity, gameInfo);
	}

	/**
	 * Written by the login and switch callbacks; they stay "" and 0 until the first successful
	 * login or switch.
	 */
	String channelSign = "";
	long channelTimestamp = 0;
	@Override
	public String getChannelLoginParams() {
		JSONObject paramObject = new JSONObject();
		try {
			paramObject.put("version", "200");
			paramObject.put("channelSign", channelSign);
			// Any exception from put is swallowed, and whatever keys were already added are
			// returned.
			paramObject.put("timestamp", channelTimestamp);
		} catch (Exception e) {
		}
		// Before any login this yields {"version":"200","channelSign":"","timestamp":0}.
		return paramObject.toString();
	}

	public void loginSuccess(Activity activity,String uid,String userName,String token) {
		Log.d(TAG,"loginSuccess" + " uid:" + uid);
		Log.d(TAG,"loginSuccess" + " userName:" + userName);
		userInfo = new UserInfo();
		userInfo.setUid(uid);
		userInfo.setUsername(userName);
		userInfo.setToken(token);
		// With no login listener, the new UserInfo is kept but huLogin is never called.
		if(null != RalsaTec.getInstance().getLoginListener()) {
			RalsaTec.huLogin(activity, userInfo, RalsaTec.getInstance().getLoginListener());
		}
	}

	public void loginFailed(String msg) {
		Log.e(TAG,"loginFailed msg:"+msg);
		if(null != RalsaTec.getInstance().getLoginListener()) {
			RalsaTec.getInstance().getLoginListener().onFailed(msg);
		}
	}

	public void loginCancel() {
		Log.d(TAG,"loginCancel");
		if(null != RalsaTec.getInstance().getLoginListener()) {
			RalsaTec.getInstance().getLoginListener().onCancel();
		}
	}

	public void switchAccountSuccess(Activity activity,String uid,String userName,String token) {
		Log.d(TAG,"switchAccountSuccess");
		userInfo = new UserInfo();
		userInfo.setUid(uid);
		userInfo.setUsername(userName);
		userInfo.setToken(token);
		if(null != RalsaTec.getInstance().getSwitchAccountListener()) {
			// A switch reuses the huLogin path but hands it the switch-account listener instead of
			// the login listener.
			RalsaTec.huLogin(activity, userInfo, RalsaTec.getInstance().getSwitchAccountListener());
		}
	}

	public void switchAccountFailed(String msg) {
		Log.e(TAG,"switchAccountFailed msg:"+msg);
		if(null != RalsaTec.getInstance().getSwitchAccountListener()) {
			RalsaTec.getInstance().getSwitchAccountListener().onFailed(msg);
		}
	}

	public void switchAccountCancel() {
		Log.d(TAG,"switchAccountCancel");
		if(null != RalsaTec.getInstance().getSwitchAccountListener()) {
			RalsaTec.getInstance().getSwitchAccountListener().onCancel();
		}
	}

	public void logoutSuccess() {
		Log.d(TAG,"logoutSuccess");
		if(null != RalsaTec.getInstance().getLogoutListener()) {
			RalsaTec.getInstance().getLogoutListener().onSuccess();
		}
	}

	public void logoutFailed(String msg) {
		Log.e(TAG,"logoutFailed msg:"+msg);
		if(null != RalsaTec.getInstance().getLogoutListener()) {
			RalsaTec.getInstance().getLogoutListener().onFailed(msg);
		}
	}

}

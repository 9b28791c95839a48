/*
 * Connects the channel's SDKManager to RalsaTec's init and exit listeners. init forwards the
 * activity to SDKManager, builds an InitConfig from three RalsaTec custom params, and sends the
 * channel's result to initSuccess or initFailed. exit asks SDKManager to exit; the callback either
 * has the game show its own confirmation dialog or exits directly, and both paths release the SDK
 * before reporting exitSuccess. Every result helper does nothing beyond logging when RalsaTec has
 * no matching listener.
 */
package com.ralsatec.channel.yiwan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.ExitCallback;
import cn.ewan.supersdk.openapi.InitCallback;
import cn.ewan.supersdk.openapi.InitConfig;
import cn.ewan.supersdk.openapi.InitData;
import cn.ewan.supersdk.openapi.SDKManager;

import com.ralsatec.RalsaTec;
import com.ralsatec.base.ISdkBase;
import com.ralsatec.error.ErrorUtils;

public class Sdk implements ISdkBase {
	/**
	 * Evaluated once when the class loads, so RalsaTec must already return the channel code by
	 * then. User's TAG is built from this prefix, so loading User loads this class too.
	 */
	public static String TAG_PRE = "RalsaTec." + RalsaTec.getInstance().getCcn() + ".";

	public String TAG = TAG_PRE + "sdk";
	/**
	 * Never reassigned in this class, so isChannelHasExitDialog always reports true.
	 */
	private boolean isChannelHasExitDialog = true;

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile Sdk instance;
	private Sdk(){}
	public static Sdk getInstance() {
        if (instance == null) {
            synchronized (Sdk.class) {
                if (instance == null) {
                    instance = new Sdk();
                }
            }
        }
        return instance;
    }

	@Override
	public String getChannelVersion() {
		return  "5.1.1"; //版本号
	}

	@Override
	public void init(Activity activity) {
		Log.d(TAG,"init");
		try {
			// Sits inside the same try as init, so an exception here reports initFailed and
			// SDKManager.init is never reached.
			SDKManager.getInstance().onCreate(activity);
			final String APP_ID = RalsaTec.getInstance().getCustomParams("channel_app_id");
			final String APP_KEY = RalsaTec.getInstance().getCustomParams("channel_sign_key");
			final String PACKET_ID = RalsaTec.getInstance().getCustomParams("channel_packet_id");
			
			InitConfig initConfig = new InitConfig(APP_ID, APP_KEY, PACKET_ID);
			SDKManager.getInstance().init(activity, initConfig, new InitCallback() {
				@Override
				public void onInitSuccess(InitData initData) {
					initSuccess();
				}

				@Override
				public void onInitFailed(ErrorInfo errorInfo) {
					initFailed("code:" + errorInfo.getErrorCode() + " msg:" + errorInfo.getErrorMsg());
				}
			});
		} catch (Exception e) {
			// getMessage can be null, so the listener may receive a null message.
			initFailed(e.getMessage());
			ErrorUtils.printExceptionInfo(e);
		}
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(TAG,"exit");
		try {
			SDKManager.getInstance().exit(activity, new ExitCallback(){

				@Override
				public void onShowExitDialog() {
					// The dialog can't be cancelled with back or an outside tap, so the player
					// must press a button; "取消" only dismisses it and reports nothing to the exit
					// listener.
					new AlertDialog.Builder(activity).setTitle("退出").setCancelable(false)
							.setMessage("您确定要退出游戏吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The SDK is released before exitSuccess, so the exit listener
									// runs only after the channel has been released.
									SDKManager.getInstance().releaseSDK(activity);
									exitSuccess();
								}
							}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
				}

				@Override
				public void onExitGame() {
					SDKManager.getInstance().releaseSDK(activity);
					exitSuccess();
				}
			});
		} catch (Exception e) {
			// A thrown exception still reports exitSuccess, so the game can exit even when the
			// channel exit call fails.
			exitSuccess();
			ErrorUtils.printExceptionInfo(e);
		}
	}

	// 对接平台是否存在退出框，存在=true，不存在=false(直接退出)
	@Override
	public boolean isChannelHasExitDialog() {
		return isChannelHasExitDialog;
	}

	@Override
	public boolean callExtendApi(Activity activity, int apiType){
		// No extended APIs are handled, so this returns false for every apiType.
		return false;
	}

	public void initSuccess() {
		Log.d(TAG,"initSuccess");
		if(null != RalsaTec.getInstance().getInitListener()) {
			RalsaTec.getInstance().getInitListener().onSuccess();
		}
	}

	public void initFailed(String msg) {
		Log.e(TAG,"initFailed msg:" + msg);
		if(null != RalsaTec.getInstance().getInitListener()) {
			RalsaTec.getInstance().getInitListener().onFailed(msg);
		}
	}

	public void exitSuccess() {
		Log.d(TAG,"exitSuccess");
		if(null != RalsaTec.getInstance().getExitListener()) {
			RalsaTec.getInstance().getExitListener().onSuccess();
		}
	}

	public void exitFailed(String msg) {
		Log.e(TAG,"exitFailed msg:" + msg);
		if(null != RalsaTec.getInstance().getExitListener()) {
			RalsaTec.getInstance().getExitListener().onFailed(msg);
		}
	}

}

/*
 * Connects a Unity game to the HeroSdk channel SDK. Unity calls these static methods, and most of
 * them post their work to the UI thread and hand it to HeroSdk. Results go back to the Unity
 * object named by handler through SendMessage. RegisterListener installs the SDK callbacks that
 * set isLogin and fill or clear the cached tempUid, tempToken and tempThirdChannelId, which
 * login() later either replays to Unity or replaces by opening the SDK login. Role details for
 * enterGame, createNewRole, roleLevelUp and pay are read from static fields of IDKInterface, and
 * the setUserInfo callback picks which of these reports to send.
 */
package com.symelor.cmge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.symelor.IDKInterface;
import com.symelor.cmgeH.UnityPlayerNativeActivity;
import com.herosdk.HeroSdk;
import com.herosdk.bean.OrderInfo;
import com.herosdk.bean.RoleInfo;
import com.herosdk.bean.UserInfo;
import com.herosdk.listener.IExitListener;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.IKickListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.ISwitchAccountListener;
import com.unity3d.player.UnityPlayer;

public class SDKInterface {
    /**
     * Set true by login success, by login() replaying a cached identity, and by account-switch
     * success. Set false by showPlayerCenter, logout success and exit success. Nothing in this
     * class reads it.
     */
    public static boolean isLogin;
    /**
     * Written only by BindRoleId(int, int). The role info sent to the SDK takes its ids from
     * IDKInterface instead.
     */
    static int _serverId;
    /**
     * Set only by onUserInfo, on the UI thread. The role info sent to the SDK uses
     * IDKInterface._roleName, not this field.
     */
    static String roleName;
    /**
     * Name of the Unity GameObject that receives every SendMessage call.
     */
    private static final String handler = "SdkHandler";
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always falls more than 3000 ms after it and shows the toast.
     */
    private static long lastBackTime;
    static int _roleId;

    /**
     * productId and productKey are the values that init() passes to HeroSdk init.
     */
    static String productId = "YOUR_PRODUCT_ID";
    static String productKey = "YOUR_PRODUCT_KEY";
    static String callbackKey = "YOUR_CALLBACK_KEY";
    private static String ioctl = "http://203.0.113.1/herosdk";


    /**
     * Set true inside init()'s UI-thread runnable, after HeroSdk init and the IDKInterface
     * registration. login() checks it before doing anything else.
     */
    static boolean Initialized;

    /**
     * The three temp fields cache the identity from a login or account-switch success. Each is
     * filled only while it is null, so an older value is kept until something clears it. Login
     * success clears them after sending. Account-switch success keeps them, so the next login()
     * replays them.
     */
    static String tempUid;
    static String tempToken;
    static String tempThirdChannelId;

    /**
     * Maps an item description to the SDK goods id by exact, case-sensitive equals. For most
     * descriptions the id is fixed. Price in payFe matters only for the pass-discount, diamond and
     * point-ticket branches. Any unmatched description, or an unmatched price inside those three
     * branches, returns "-1". A null productDesc throws NullPointerException on the first equals.
     * Example: ("钻石", 3000) enters the diamond branch, hits case 3000 and returns "2". ("钻石",
     * 1234) matches no case and returns "-1".
     */
    static String getGoodsID(String productDesc, int payFe) {
        String goodsId = "-1";
        if (productDesc.equals("月卡")) {
            goodsId = "9";
        }
        else if (productDesc.equals("轮回迷宫基金解锁")) {
            goodsId = "512";
        }
        else if (productDesc.equals("流光弹")) {
            goodsId = "508";
        }
        else if (productDesc.equals("流光弹多个")) {
            goodsId = "509";
        }
        else if (productDesc.equals("星光弹")) {
            goodsId = "510";
        }
        else if (productDesc.equals("星光弹多个")) {
            goodsId = "511";
        }
        else if (productDesc.equals("商城直购1元")) {
            goodsId = "601";
        }
        else if (productDesc.equals("商城直购6元")) {
            goodsId = "602";
        }
        else if (productDesc.equals("商城直购68元")) {
            goodsId = "603";
        }
        else if (productDesc.equals("商城直购78元")) {
            goodsId = "604";
        }
        else if (productDesc.equals("商城直购98元")) {
            goodsId = "605";
        }
        else if (productDesc.equals("商城直购108元")) {
            goodsId = "606";
        }
        else if (productDesc.equals("商城直购198元")) {
            goodsId = "607";
        }
        else if (productDesc.equals("商城直购208元")) {
            goodsId = "608";
        }
        else if (productDesc.equals("商城直购258元")) {
            goodsId = "609";
        }
        else if (productDesc.equals("商城直购288元")) {
            goodsId = "610";
        }
        else if (productDesc.equals("商城直购308元")) {
            goodsId = "611";
        }
        else if (productDesc.equals("商城直购588元")) {
            goodsId = "612";
        }
        else if (productDesc.equals("商城直购618元")) {
            goodsId = "613";
        }
        else if (productDesc.equals("商城直购648元")) {
            goodsId = "614";
        }
        else if (productDesc.equals("生化通行证小")) {
            goodsId = "615";
        }
        else if (productDesc.equals("生化通行证小打折")) {
            goodsId = "616";
        }
        else if (productDesc.equals("生化通行证大")) {
            goodsId = "617";
        }
        else if (productDesc.equals("生化通行证大打折")) {
            goodsId = "618";

        } else if (productDesc.equals("直购活动6元")) {
            goodsId = "501";
        } else if (productDesc.equals("直购活动30元")) {
            goodsId = "502";
        } else if (productDesc.equals("直购活动78元")) {
            goodsId = "503";
        } else if (productDesc.equals("直购活动128元")) {
            goodsId = "504";
        } else if (productDesc.equals("直购活动218元")) {
            goodsId = "505";
        } else if (productDesc.equals("直购活动328元")) {
            goodsId = "506";
        } else if (productDesc.equals("直购活动518元")) {
            goodsId = "507";

        } else if (productDesc.equals("季度至尊卡")) {
            goodsId = "18";
        } else if (productDesc.equals("永久至尊卡")) {
            goodsId = "19";
        } else if (productDesc.equals("银钥匙")) {
            goodsId = "20";
        } else if (productDesc.equals("金钥匙")) {
            goodsId = "21";
        } else if (productDesc.equals("新兵礼包")) {
            goodsId = "22";
        } else if (productDesc.equals("进阶礼包")) {
            goodsId = "23";
        } else if (productDesc.equals("月度礼包")) {
            goodsId = "24";
        } else if (productDesc.equals("尊享礼包")) {
            goodsId = "25";

        } else if (productDesc.equals("通行证小")) {
            goodsId = "301";
        } else if (productDesc.equals("通行证中")) {
            goodsId = "302";
        } else if (productDesc.equals("通行证大")) {
            goodsId = "303";
        } else if (productDesc.equals("通行证小打折")) {
            goodsId = "304";
        } else if (productDesc.equals("通行证中打折")) {
            goodsId = "305";
        } else if (productDesc.equals("通行证大打折")) {

            // Three price tiers share one description: 10800 gives "306", 11300 gives "309", 11800
            // gives "310", and any other price keeps "-1".
            switch (payFe) {
                case 10800:
                    goodsId = "306";
                    break;
                case 11300:
                    goodsId = "309";
                    break;
                case 11800:
                    goodsId = "310";
                    break;
            }

        } else if (productDesc.equals("通行证直购1元")) {
            goodsId = "307";
        } else if (productDesc.equals("通行证直购6元")) {
            goodsId = "308";

        } else if (productDesc.equals("钻石")) {
            // The eight price values map in order to ids "1" through "8". For example, 600 gives
            // "1" and 99800 gives "8".
            switch (payFe) {
                case 600:
                    goodsId = "1";
                    break;
                case 3000:
                    goodsId = "2";
                    break;
                case 7800:
                    goodsId = "3";
                    break;
                case 12800:
                    goodsId = "4";
                    break;
                case 21800:
                    goodsId = "5";
                    break;
                case 32800:
                    goodsId = "6";
                    break;
                case 51800:
                    goodsId = "7";
                    break;
                case 99800:
                    goodsId = "8";
                    break;

            }
        } else if (productDesc.equals("生存点券")) {
            // Uses the same eight prices as the diamond branch but maps them to "10" through "17".
            // The same price therefore gives a different id depending on the description; 600 here
            // gives "10".
            switch (payFe) {
                case 600:
                    goodsId = "10";
                    break;
                case 3000:
                    goodsId = "11";
                    break;
                case 7800:
                    goodsId = "12";
                    break;
                case 12800:
                    goodsId = "13";
                    break;
                case 21800:
                    goodsId = "14";
                    break;
                case 32800:
                    goodsId = "15";
                    break;
                case 51800:
                    goodsId = "16";
                    break;
                case 99800:
                    goodsId = "17";
                    break;

            }
        }
        return goodsId;
    }

    /**
     * Unity's UnitySendMessage calls the method named strFun on the handler GameObject, passing
     * strMsg as its single string argument.
     */
    public static void SendMessage(String strFun, String strMsg) {
        UnityPlayer.UnitySendMessage(handler, strFun, strMsg);
    }


    /**
     * Concatenating with "" turns whatever the SDK returns into text, so a numeric id becomes its
     * decimal string. The three getters below do the same.
     */
    public static String getChannelId() {
        return "" + HeroSdk.getInstance().getThirdChannelId();
    }

    public static String getChannelName() {
        return "" + HeroSdk.getInstance().getChannelName();
    }

    public static String getCii() {
        return "" + HeroSdk.getInstance().getCii();
    }

    public static String getChannelIdHeroU() {
        return "" + HeroSdk.getInstance().getChannelId();
    }

    /**
     * Always returns 1.
     */
    public static int playerCenterType() {
        return 1;
    }


    /**
     * Runs on the UI thread. If init() has not run, it calls it first. runOnUiThread runs at once
     * when already on the UI thread, so Initialized is true before the next step. When all three
     * cached values exist, they are sent as setUserName, onLoginSuccess and setExtInfo, and the
     * cache is cleared. setExtInfo reads the SDK's current third-channel id rather than
     * tempThirdChannelId. Otherwise the SDK login opens, and its result arrives through the
     * ILoginListener set in RegisterListener.
     */
    public static void login() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (!Initialized) {
                    SDKInterface.init();
                }
                if (tempUid != null && tempToken != null && tempThirdChannelId != null) {
                    IDKInterface.loginHou();
                    SendMessage("setUserName", tempUid);
                    SendMessage("onLoginSuccess", tempToken);
                    SendMessage("setExtInfo", HeroSdk.getInstance().getThirdChannelId() + "");

                    isLogin = true;
                    tempUid = null;
                    tempToken = null;
                    tempThirdChannelId = null;
                } else {
                    //首次登陆
                    HeroSdk.getInstance().login(UnityPlayer.currentActivity);
                }
            }
        });
    }

    /**
     * Asks the SDK to log out and sends GoInitializer at once, without waiting for the logout
     * result. The logout listener sends GoInitializer again when logout succeeds.
     */
    public static void showPlayerCenter() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                HeroSdk.getInstance().logout(UnityPlayer.currentActivity);
                SendMessage("GoInitializer", "");
                isLogin = false;
            }
        });
    }

    /**
     * Only username is kept. serverId and serverName are accepted but not used.
     */
    public static void onUserInfo(final int serverId, final String serverName, final String username) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                SDKInterface.roleName = username;
            }
        });
    }

    /**
     * This eight-argument overload does nothing. Only the two-argument form stores ids.
     */
    public static void BindRoleId(int roleId, String roleName, String serverName, int serverId, int level, String VIP, int score, String other) {

    }

    /**
     * Stores the ids and then runs the one-time privacy-flag check in InMainuiStart.
     */
    public static void BindRoleId(int roleId, int serverId) {
        _roleId = roleId;
        _serverId = serverId;
        InMainuiStart();
    }

    /**
     * Registered with IDKInterface by init(). It picks the report by substring, checking in this
     * order. An action that contains both "enterServer" and "levelUp" runs only SetGameRoleInfo.
     * Actions that match none are ignored, and a null action throws NullPointerException.
     */
    public static IDKInterface.CallbackListener setUserInfo = new IDKInterface.CallbackListener() {
        @Override
        public void callback(String action) {
            if (action.contains("enterServer")) {
                SetGameRoleInfo();
            } else if (action.contains("levelUp")) {
                RoleLevelUp();
            } else if (action.contains("createRole")) {
                CreateRole();
            }
        }
    };

    /**
     * Reports entering the game. The creation time sent is the current time in whole seconds, not
     * a stored creation time.
     */
    static void SetGameRoleInfo() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setRoleId(String.valueOf(IDKInterface._roleID));
                roleInfo.setRoleName(IDKInterface._roleName);
                roleInfo.setServerId(String.valueOf(IDKInterface._serverID));
                roleInfo.setServerName(IDKInterface._serverName);
                roleInfo.setRoleLevel(String.valueOf(IDKInterface._roleLevel));
                roleInfo.setVipLevel(String.valueOf(IDKInterface._vipLevel));
                roleInfo.setRoleBalance(String.valueOf(IDKInterface._roleBALANCE));
                roleInfo.setPartyName(IDKInterface._teamName);
                roleInfo.setRoleCreateTime(String.valueOf((System.currentTimeMillis() / 1000)));

                // Role fields that have no value in IDKInterface are sent as "0", and the friend
                // list is sent as null.
                roleInfo.setPartyId("0");
                roleInfo.setRoleGender("0");
                roleInfo.setRolePower("0");
                roleInfo.setPartyRoleId("0");
                roleInfo.setPartyRoleName("0");
                roleInfo.setProfessionId("0");
                roleInfo.setProfession("0");
                roleInfo.setFriendList(null);
                HeroSdk.getInstance().enterGame(UnityPlayer.currentActivity, roleInfo);
            }
        });
    }

    /**
     * Unlike SetGameRoleInfo, this wraps the name, server name and team name in String.valueOf. A
     * null there is sent as the text "null" instead of null.
     */
    static void CreateRole() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setRoleId(String.valueOf(IDKInterface._roleID));
                roleInfo.setRoleName(String.valueOf(IDKInterface._roleName));
                roleInfo.setServerId(String.valueOf(IDKInterface._serverID));
                roleInfo.setServerName(String.valueOf(IDKInterface._serverName));
                roleInfo.setRoleLevel(String.valueOf(IDKInterface._roleLevel));
                roleInfo.setVipLevel(String.valueOf(IDKInterface._vipLevel));
                roleInfo.setRoleBalance(String.valueOf(IDKInterface._roleBALANCE));
                roleInfo.setPartyName(String.valueOf(IDKInterface._teamName));
                roleInfo.setRoleCreateTime(String.valueOf((System.currentTimeMillis() / 1000)));
                HeroSdk.getInstance().createNewRole(UnityPlayer.currentActivity, roleInfo);
            }
        });
    }

    /**
     * Unlike the other reports, this is not posted to the UI thread. It runs on whatever thread
     * calls the setUserInfo callback.
     */
    static void RoleLevelUp() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(String.valueOf(IDKInterface._roleID));
        roleInfo.setRoleName(IDKInterface._roleName);
        roleInfo.setServerId(String.valueOf(IDKInterface._serverID));
        roleInfo.setServerName(IDKInterface._serverName);
        roleInfo.setRoleLevel(String.valueOf(IDKInterface._roleLevel));
        roleInfo.setVipLevel(String.valueOf(IDKInterface._vipLevel));
        roleInfo.setRoleBalance(String.valueOf(IDKInterface._roleBALANCE));
        roleInfo.setPartyName(IDKInterface._teamName);
        roleInfo.setRoleCreateTime(String.valueOf((System.currentTimeMillis() / 1000)));
        HeroSdk.getInstance().roleLevelUp(UnityPlayer.currentActivity, roleInfo);
    }

    /**
     * itemId and itemCount are not sent to the SDK. The goods id comes from getGoodsID, by name and
     * price.
     */
    public static void pay(final String itemId, final String itemName, final int itemPrice, final int itemCount, final String gameRoleOrderId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                OrderInfo params = new OrderInfo();
                // The game's order id is sent both as the CP order id and as the extra params.
                params.setCpOrderId(gameRoleOrderId);
                params.setGoodsId(getGoodsID(itemName, itemPrice));
                params.setGoodsDesc(itemName);
                params.setExtraParams(gameRoleOrderId);


                // This role info carries no creation time, unlike the role reports above.
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setServerId(String.valueOf(IDKInterface._serverID));
                roleInfo.setServerName(IDKInterface._serverName);
                roleInfo.setRoleId(String.valueOf(IDKInterface._roleID));
                roleInfo.setRoleName(IDKInterface._roleName);
                roleInfo.setRoleLevel(String.valueOf(IDKInterface._roleLevel));
                roleInfo.setVipLevel(String.valueOf(IDKInterface._vipLevel));
                roleInfo.setRoleBalance(String.valueOf(IDKInterface._roleBALANCE));
                roleInfo.setPartyName(IDKInterface._teamName);

                HeroSdk.getInstance().pay(UnityPlayer.currentActivity, params, roleInfo);
                // The create-order analytics event is sent right after the SDK pay call returns.
                // The payment outcome arrives later through the pay listener.
                IDKInterface.SendBdcDataCreateOrder(itemId, itemName, gameRoleOrderId);
            }

        });
    }

    /**
     * Initializes HeroSdk with the product credentials and registers setUserInfo with
     * IDKInterface. When init fails, the init listener calls this method again after 3000 ms.
     */
    public static void init() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                HeroSdk.getInstance().init(UnityPlayer.currentActivity, productId, productKey);
                IDKInterface.IDK_SDK_Interface(setUserInfo);
                Initialized = true;
            }
        });
    }

    /**
     * This overload does nothing.
     */
    public static void init(Activity activity) {

    }

    /**
     * Returns false at once. The exit request only runs later on the UI thread, and its outcome
     * arrives through the IExitListener.
     */
    public static boolean exit() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {

                if (HeroSdk.getInstance().isChannelHasExitDialog()) {
                    HeroSdk.getInstance().exit(UnityPlayer.currentActivity);
                } else {
                    HeroSdk.getInstance().exit(UnityPlayer.currentActivity);
                }
            }
        });
        return false;
    }


    /**
     * Always returns the fixed platform tag "$hero".
     */
    public static String getPlatform() {
        return "$hero";
    }

    /**
     * Two presses less than 3000 ms apart exit the game. Example: a press at time t shows the
     * toast and stores t. A press at t+2000 calls exit. A press at t+3500 shows the toast again
     * and stores t+3500. The exit path does not update lastBackTime.
     */
    public static void onBack() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < 3000) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    SDKInterface.exit();
                }
            });
        } else {
            lastBackTime = now;
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(UnityPlayer.currentActivity, "再按一次,程式將退出", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * When the stored privacy flag for this key reads 0, a background thread waits one second and
     * then sets it. If that thread is interrupted during the sleep, the flag stays unset. Calls
     * made before the flag is set each start another thread.
     */
    public static void InMainuiStart() {
        if (UnityPlayerNativeActivity.GetForOnceProtocolPrivacy("protocolprivacyintm") == 0) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        UnityPlayerNativeActivity.SetForOnceProtocolPrivacy("protocolprivacyintm");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            ).start();
        }
    }

    public static void onLeaveMainUI() {

    }

    public static void onStartMainUI() {

    }

    /**
     * Installs every HeroSdk callback from a single UI-thread runnable. Until this runs, SDK
     * results have no listener here to reach Unity.
     */
    public static void RegisterListener() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HeroSdk.getInstance().setInitListener(new IInitListener() {
                    @Override
                    public void onSuccess() {
                        // Analytics setup starts only after a successful SDK init.
                        IDKInterface.InitBdcData();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // Every init failure starts another init after a short wait, with no limit.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                SDKInterface.init();
                            }
                        }, 3000);
                    }
                });

                // On exit success this listener asks the SDK to log out. A second exit listener is
                // set later in this same runnable.
                HeroSdk.getInstance().setExitListener(new IExitListener() {
                    @Override
                    public void onSuccess() {
                        HeroSdk.getInstance().logout(UnityPlayer.currentActivity);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                    }
                });

                HeroSdk.getInstance().setLoginListener(new ILoginListener() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Fields that are still set from earlier, such as after an account switch,
                        // are kept in place of the values in userInfo.
                        if (tempUid == null) {
                            tempUid = userInfo.getUid();
                        }

                        if (tempToken == null) {
                            tempToken = userInfo.getToken();
                        }

                        if (tempThirdChannelId == null) {
                            tempThirdChannelId = String.valueOf(HeroSdk.getInstance().getThirdChannelId());
                        }
                        // The order here is setExtInfo, setUserName, onLoginSuccess, which differs
                        // from the replay order in login(). After sending, the cache is cleared
                        // and login result code 1 is reported.
                        IDKInterface.loginHou();
                        SendMessage("setExtInfo", tempThirdChannelId);
                        SendMessage("setUserName", tempUid);
                        SendMessage("onLoginSuccess", tempToken);
                        isLogin = true;

                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                        IDKInterface.SendBdcDataSdkLogin(1);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // Failure clears the cache and reports login result code 2. Cancel does
                        // the same with code 3.
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                        IDKInterface.SendBdcDataSdkLogin(2);
                    }

                    @Override
                    public void onCancel() {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                        IDKInterface.SendBdcDataSdkLogin(3);
                    }
                });

                // Account-switch success stores the new identity but does not send it to Unity. It
                // only sends GoInitializer. A later login() finds all three values set and replays
                // them instead of opening the SDK login.
                HeroSdk.getInstance().setSwitchAccountListener(new ISwitchAccountListener() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (tempUid == null) {
                            tempUid = userInfo.getUid();
                        }

                        if (tempToken == null) {
                            tempToken = userInfo.getToken();
                        }

                        if (tempThirdChannelId == null) {
                            tempThirdChannelId = String.valueOf(HeroSdk.getInstance().getThirdChannelId());
                        }

                        SDKInterface.SendMessage("GoInitializer", "");
                        isLogin = true;
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // A failed or cancelled switch drops any cached identity, so the next
                        // login() opens the SDK login.
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                    }

                    @Override
                    public void onCancel() {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                    }
                });

                // Logout success clears the cache, tells Unity to go back to its initializer and
                // marks the user as logged out. Logout failure only clears the cache.
                HeroSdk.getInstance().setLogoutListener(new ILogoutListener() {
                    @Override
                    public void onSuccess() {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                        SDKInterface.SendMessage("GoInitializer", "");
                        isLogin = false;
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                    }
                });

                // All three payment results are received and ignored. Nothing here reports them to
                // Unity.
                HeroSdk.getInstance().setPayListener(new IPayListener() {
                    @Override
                    public void onSuccess(String orderId, String cpOrderId, String extraParams) {

                    }

                    @Override
                    public void onFailed(String cpOrderId, String msg) {

                    }

                    @Override
                    public void onCancel(String cpOrderId) {

                    }
                });

                // This exit listener clears the cache, marks the user logged out and finishes the
                // current activity on success. On failure it only clears the cache.
                HeroSdk.getInstance().setExitListener(new IExitListener() {
                    @Override
                    public void onSuccess() {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                        isLogin = false;
                        UnityPlayer.currentActivity.finish();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        tempUid = null;
                        tempToken = null;
                        tempThirdChannelId = null;
                    }
                });
                // Only kick code 0 is forwarded to Unity. Any other code is ignored.
                HeroSdk.getInstance().setKickListener(new IKickListener() {

                    @Override
                    public void onKick(int kickCode, String message) {
                        if (kickCode == 0) {
                            SDKInterface.SendMessage("SDKKickUserLoginOut", "");
                        }

                    }
                });

            }
        });
    }

}

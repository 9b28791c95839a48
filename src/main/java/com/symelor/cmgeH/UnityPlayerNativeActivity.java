/*
 * Hosts the Unity player full screen and forwards lifecycle steps, input events and memory signals
 * to it, mirroring most lifecycle calls into HeroSdk and IDKInterface as well. On creation it
 * reads a one-time flag from shared preferences. Both branches end in NextAction, which wires the
 * SDK protocol listener, starts HeroSdk and registers a static receiver that records home-key
 * presses in isHome; the first-launch branch also stores the flag. Static helpers let other code
 * check and request the permissions in allPermissions, and they store the flag too. Destroying the
 * activity quits Unity and ends the process.
 */
package com.symelor.cmgeH;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.symelor.AlarmReceiver;
import com.symelor.IDKInterface;
import com.symelor.Util;
import com.symelor.cmge.SDKInterface;
import com.herosdk.HeroSdk;
import com.herosdk.listener.IProtocolListener;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayerNativeActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Created in onCreate; the callbacks below use it without a null check, so they rely on
     * onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * The list that the permission check and request helpers walk; while it is null or empty they
     * request nothing and report every permission as granted.
     */
    public static String[] allPermissions;
    public static String[] allPermissions1 = { Manifest.permission.READ_PHONE_STATE,
                                               Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public static String[] allPermissions2 = {Manifest.permission.ACCESS_FINE_LOCATION,
                                              Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set to this activity in NextAction and used again in onDestroy, so the receiver is
     * unregistered from the same context that registered it.
     */
    Context context;
    /**
     * When true, the next onResume reattaches the view and reruns IDKInterface.onCreate instead of
     * resuming the player; it clears itself there, so this happens once per setting.
     */
    private boolean isSetting = false;

    /**
     * Static, and set by homeListenerReceiver when system dialogs close because of the home key;
     * nothing in this class resets it.
     */
    public static boolean isHome = false;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState){
        // Window features have to be requested before any content is added, so this call comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The "unity" extra is run through updateUnityCommandLineArguments and written back before
        // the player is created, so a subclass that overrides the hook can change it; here the
        // value comes back unchanged, null included.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);

        if (mUnityPlayer == null)
            mUnityPlayer = new UnityPlayer(this, this);
        // The setting defaults to true, so the window goes full screen unless the player settings
        // explicitly turn it off.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The tag is the channel id with an "HU_" prefix; for example, a channel id of 12 gives
        // "HU_12".
        IDKInterface.onCreate("HU_"+ SDKInterface.getChannelId());
        startService(new Intent(this, AlarmReceiver.class));
        // Only a stored value of 1 takes the direct path. A missing key or a failed read yields 0
        // and goes through OnlyTipsPermissionsWindow, which runs the same NextAction and then
        // stores 1, so later launches take the direct path.
        if (GetForOnceProtocolPrivacy("protocolprivacyint")==1){
            NextAction();
        } else {
            OnlyTipsPermissionsWindow();
        }
    }

    // Quit Unity
    @Override protected void onDestroy (){
        super.onDestroy();
        // The receiver field is static and final, so unregistering depends on context having been
        // set by NextAction, which both onCreate branches call.
        if (homeListenerReceiver!=null){
            context.unregisterReceiver(homeListenerReceiver);
        }

        // SDK and IDKInterface teardown run before the player quits, and System.exit(0) then ends
        // the whole process, so nothing after it in this process runs.
        HeroSdk.getInstance().onDestroy(this);
        IDKInterface.onDestroy();
        mUnityPlayer.quit();

        /* Unity新版接口，退出unity后主动销毁进程
         */
        System.exit(0);
    }

    /* Unity新版接口，可获知unity退出消息
     */
    @Override
    public void onUnityPlayerQuitted () {
        // Ends this process as soon as Unity reports it has quit, rather than keeping it alive
        // with no player.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    @Override
    public void onUnityPlayerUnloaded () {
        // Unloading keeps the process alive and sends the whole task to the background instead of
        // finishing the activity.
        moveTaskToBack(true);
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        HeroSdk.getInstance().onPause(this);
        mUnityPlayer.pause();
        IDKInterface.onActivityPause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        // In the rebuild branch neither HeroSdk nor the player is resumed during this call.
        if (isSetting)
        {
            isSetting = false;
            setContentView(mUnityPlayer);
            mUnityPlayer.requestFocus();
            IDKInterface.onCreate("HU_"+ SDKInterface.getChannelId());
        }
        else
        {
            HeroSdk.getInstance().onResume(this);
            mUnityPlayer.resume();
            IDKInterface.onActivityResume();
        }
    }

    @Override protected void onStart()
    {
        super.onStart();
        HeroSdk.getInstance().onStart(this);
    }

    @Override protected void onStop()
    {
        super.onStop();
        HeroSdk.getInstance().onStop(this);
    }

    @Override protected void onRestart()
    {
        super.onRestart();
        HeroSdk.getInstance().onRestart(this);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        HeroSdk.getInstance().onNewIntent(this, intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        HeroSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onLowMemory(){
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe running level reaches the player; all other trim levels, background
        // ones included, are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events (repeated keys or character strings) go straight to the player.
        // All other key events take the normal dispatch path, which reaches onKeyDown and onKeyUp
        // below and from there the player.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * These handlers return the player's answer and never call super, so the default Activity key
     * handling, such as back finishing the activity, does not run.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event){
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event){
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event){
        return mUnityPlayer.injectEvent(event);
    }
    /**
     * Hook for subclasses to rewrite the launch arguments; this version hands back exactly what it
     * receives.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    /**
     * Reports whether every permission in allPermissions was already granted, stopping at the
     * first missing one; if any is missing it requests them all, and in either case it stores the
     * one-time flag. For example, with allPermissions set to allPermissions1 and only storage
     * write denied, it requests the list and returns false. The user's answer arrives later in
     * onRequestPermissionsResult, not in this return value.
     */
    public static boolean CheckFirstPermissions()
    {
        boolean isAll = true;
        if (allPermissions != null && allPermissions.length > 0)
        {
            for (String permission : allPermissions)
            {
                if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,permission) != PackageManager.PERMISSION_GRANTED) {
                    isAll = false;
                    break;
                }
            }
        }
        if (!isAll)
        {
            checkAndRequestAllPermissions();
        }
        SetForOnceProtocolPrivacy("protocolprivacyint");
        return isAll;
    }

    /**
     * Requests nothing when allPermissions is null or empty; Util.checkAndRequestPermissions
     * performs the actual request.
     */
    public static void checkAndRequestAllPermissions()
    {
        if (allPermissions != null && allPermissions.length > 0)
        {
            Util.checkAndRequestPermissions(allPermissions);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // HeroSdk receives every result, whatever its request code, before the local handling
        // below runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HeroSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 1:
                {
                    // Request code 1 is the only code handled here, and a null result array ends
                    // the call.
                    if (grantResults == null) {
                        return;
                    }
                    List<String> missingPermissions = new ArrayList<>();
                    boolean isMust = false;
                    if (allPermissions != null && allPermissions.length > 0)
                    {
                        // The grant state is read again through checkSelfPermission rather than
                        // taken from grantResults, so the check covers every permission in
                        // allPermissions, not only those in this request.
                        for (String permission : allPermissions)
                        {
                            if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,permission) != PackageManager.PERMISSION_GRANTED) {
                                missingPermissions.add(permission);
                                isMust = true;
                            }
                        }
                    }
                    if (isMust == false && allPermissions != null && allPermissions.length > 0)
                    {
                        boolean isCall = true;
                        for (String permission : allPermissions)
                        {
                            if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,permission) != PackageManager.PERMISSION_GRANTED) {
                                isCall = false;
                                break;
                            }
                        }
                        if (isCall)
                        {
                            /* 此处调用权限后的动作
                             */
                        }
                    }
                    break;
                }

            default:
                break;
        }
    }

    /**
     * Static, so a single receiver object is shared by every instance of this activity. It listens
     * for ACTION_CLOSE_SYSTEM_DIALOGS, whose "reason" extra tells why the system dialogs were
     * closed.
     */
    private static final BroadcastReceiver homeListenerReceiver = new BroadcastReceiver() {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_RECENTAPPS_KEY= "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the "homekey" reason sets isHome; "recentapps" is just logged, and any
                // other or missing reason is ignored.
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    isHome = true;
                }
                if (reason != null && reason.equals(SYSTEM_DIALOG_RECENTAPPS_KEY)) {
                    Log.d("BroadcastReceiver", "onReceive: 切屏操作 目前处于浮动屏幕切换app的等待状态" );
                }
            }
        }
    };

    /**
     * Writes 1 under the given key in the private "protocolprivacytext" preferences, and apply()
     * saves it in the background. Any exception, for instance when there is no current activity,
     * is logged and swallowed.
     */
    public static void SetForOnceProtocolPrivacy(String pstr){
        try {
            SharedPreferences oncesettings = UnityPlayer.currentActivity.getSharedPreferences("protocolprivacytext", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_s = oncesettings.edit();
            editor_s.putInt(pstr, 1);
            editor_s.apply();
        }
        catch (Exception ex){
            Log.d("tag_sfopp", ex.toString());
        }
    }

    /**
     * Returns the stored value for the key, or 0 when the key is absent or the read fails, so a
     * failure looks the same as a first launch.
     */
    public static int GetForOnceProtocolPrivacy(String pstr){
        int once_int = 0;
        try {
            SharedPreferences oncesettings = UnityPlayer.currentActivity.getSharedPreferences("protocolprivacytext", Context.MODE_PRIVATE);
            once_int = oncesettings.getInt(pstr, 0);
        }
        catch (Exception ex){
            Log.d("tag_sfopp", ex.toString());
        }
        return once_int;
    }

    /**
     * SDKInterface.init runs only once HeroSdk reports agreement, and it is posted to the UI
     * thread whatever thread delivers onAgree. The protocol listener is set before
     * HeroSdk.onCreate, so it is already in place when the SDK starts.
     */
    public void NextAction(){
        SDKInterface.RegisterListener();
        HeroSdk.getInstance().setProtocolListener(new IProtocolListener()
        {
            @Override
            public void onAgree() {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKInterface.init();
                    }
                });
            }
        });

        HeroSdk.getInstance().onCreate(this);

        context=this;
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeListenerReceiver, iFilter);
    }

    /**
     * Runs NextAction and then records the one-time flag, so the next launch takes the direct
     * branch in onCreate.
     */
    void OnlyTipsPermissionsWindow(){
        NextAction();
        SetForOnceProtocolPrivacy("protocolprivacyint");
    }
}

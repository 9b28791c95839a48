/*
 * Acts as a pass-through launcher: it pulls an optional room parameter out of an incoming deep
 * link, then starts the real entry activity of whichever packaged build it is running in and
 * closes itself. The parameter travels through the static IDKInterface.goToRoomParamStr rather
 * than through the new Intent, so it has to be written before startActivity, and any code that
 * later reads that field picks it up. The target class is chosen only from getPackageName() and
 * never from the link, so the same class can ship unchanged in every build.
 */
package com.symelor.cmge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.symelor.IDKInterface;

/**
 * Declares no fields and sets no content view; all work happens in onCreate, which finishes the
 * activity before it is shown.
 */
public class ToRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Intent with no scheme, such as one from a plain launcher tap, skips the link parsing
        // entirely and only the redirect below runs.
        Intent it = getIntent();
        if (it != null && it.getScheme() != null)
        {
            if (it.getScheme().equals("crisisaction"))
            {
                Uri uri = it.getData();
                // Putting the constant on the left keeps a link that has no host, such as an
                // opaque crisisaction:xyz, from throwing.
                if (uri != null && "gotoroom".equals(uri.getHost())) {
                    Log.d("openurl", "gotoroom");
                    if (uri.getQuery() != null) {
                        IDKInterface.goToRoomParamStr = uri.getQuery();
                    }
                }
            }
        }
        // Only an explicit component is set: no action, data or extras are copied from the
        // incoming Intent, which is why the room parameter has to go through the static field.
        Intent intent = new Intent();
        // Each case maps one whole application id, matched by exact string equality, to the fully
        // qualified class of that build's entry activity. ComponentName takes the first argument
        // as the package to launch in and the second as any class inside it, so the class name
        // does not have to share the application id's prefix.
        switch (this.getPackageName()) {
            // These two builds start at a splash activity; the cmgeH SplashActivity opens its
            // UnityPlayerNativeActivity only when the splash stops, so the redirect reaches the
            // player indirectly.
            case "com.symelor.cmgeQ":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.cmgeQ.SplashActivity"));
                break;
            case "com.symelor.cmgeH":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.cmgeH.SplashActivity"));
                break;
            case "com.symelor.android.yyh":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.yyh.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.mi":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.mi.UnityPlayerNativeActivity"));
                break;
            case "com.cmge.symelor.android.vivo":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.vivo.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.baidu":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.baidu.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.guopan":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.xxzhushou.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.f399":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.f399.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.huawei":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.huawei.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.joloplay":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.joloplay.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.kp":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.kp.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.kugou":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.kugou.UnityPlayerNativeActivity"));
                break;
            // Some builds name MyActivity, LauncherActivity or a class from a different package
            // instead of a player activity; an explicit start like this only needs that class to
            // be declared as an activity in the build's manifest.
            case "com.symelor.android.lenovo":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.lenovo.MyActivity"));
                break;
            case "com.symelor.android.prelenovo.lenovo":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.prelenovo.lenovo.MyActivity"));
                break;
            case "com.symelor.android.mz":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.mz.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.mzw":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.mzw.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.nearme.gamecenter":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.nearme.gamecenter.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.pps":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.pps.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.sina_wyx":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.sina_wyx.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.sy37":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.sy37.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.sy38":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.sy38.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.DL":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.DL.MyActivity"));
                break;
            case "com.symelor.android.uc":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.uc.LauncherActivity"));
                break;
            case "com.symelor.android.wolt":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.unicom.dcLoader.welcomeview"));
                break;
            case "com.symelor.cmge.yy":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.cmge.yy.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.cmgeqmqz":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.cmgeqmqz.wxapi.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.ewan":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.ewan.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.sougou":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.sougou.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.am":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.am.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.anzhi":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.anzhi.UnityPlayerNativeActivity"));
                break;
            case "com.symelor.android.dianxin.egame":
                intent.setComponent(new ComponentName(this.getPackageName(), "cn.egame.terminal.paysdk.EgameLaunchActivity"));
                break;
            case "com.symelor.android.wdj":
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.android.wdj.UnityPlayerNativeActivity"));
                break;
            // Any package not listed must contain com.symelor.cmge.UnityPlayerNativeActivity,
            // or startActivity fails.
            default:
                intent.setComponent(new ComponentName(this.getPackageName(), "com.symelor.cmge.UnityPlayerNativeActivity"));
                break;
        }
        // Started with this activity as the context, so the target opens in the current task.
        this.startActivity(intent);

        // Finishing right after the launch removes this trampoline from the back stack, so
        // pressing back from the game does not return to a blank screen.
        finish();
    }
}

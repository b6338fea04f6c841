/*
 * Handles a tap on a push notification that arrives through the vendor click activity: onMessage
 * pulls the payload, turns it into a PopJump, and then either jumps straight to its target or
 * opens the home route carrying it. It first looks for a JSON "body" extra, on this activity's
 * launch intent and then on the intent passed in, and parses it as UmMessage. When neither intent
 * has a body, it gathers the launch intent's extras into a map and converts that map into a
 * PopJump. onCreate only sets the layout and a transparent, visible status bar, and the activity
 * finishes itself in both outcomes.
 */
package com.garrolin.libservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.garrolin.libbase.manager.AccountManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.router.navigation.callback.ArrivalCallback;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.common.PopJump;
import com.garrolin.libservice.server.entity.common.UmMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MfrMessageActivity extends BaseNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ImmersionBar.with(this).reset().statusBarDarkFont(false).hideBar(BarHide.FLAG_SHOW_BAR).statusBarColor(R.color.colors_trans).init();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The launch intent is checked first; the argument is only a fallback when the launch
        // intent carries no body.
        String msg = getIntent().getStringExtra("body");
        PopJump popJump = null;
        if(TextUtils.isEmpty(msg)){
            if(intent!=null){
                msg = intent.getStringExtra("body");
            }
        }
        if(!TextUtils.isEmpty(msg)){
            UmMessage umMessage = GsonUtils.fromJson(msg,UmMessage.class);
            if(umMessage!=null){
                // The extra is kept only if canJump() accepts it, so a parsed message with an
                // unusable extra leaves popJump null and no jump happens.
                if(umMessage.getExtra()!=null&&umMessage.getExtra().canJump()){
                    popJump = umMessage.getExtra();
                }
            }
        }else{
            // Vendor channels deliver the payload as plain extras
            Bundle extras = getIntent().getExtras();
            // An empty set stands in for missing extras, so the loop below runs, and extras is
            // dereferenced, only when extras is non-null.
            Set<String> keySet = extras == null ? new HashSet<>() : extras.keySet();
            if(!keySet.isEmpty()){
                Map<String, String> map = new HashMap<>();
                for (String key : keySet) {
                    // getString returns null for an extra that is not a String, so such keys map
                    // to null.
                    String val = extras.getString(key);
                    map.put(key, val);
                }
                // Serializing the map to JSON and reading it back lets Gson fill only the PopJump
                // fields whose names match extra keys; keys with no matching field are skipped.
                popJump = GsonUtils.fromJson(JSON.toJSONString(map),PopJump.class);
            }
        }
        // A running app jumps in place and finishes at once; otherwise home is opened with popJump
        // as the "jump" parcelable (possibly null), and this activity finishes only on arrival.
        if(AccountManager.getInstance().isAppRunning()){
            if(popJump!=null&&popJump.canJump()){
                JumpManager.getInstance().jump(popJump.getConnType(),popJump.getJumpParam(),popJump.getConnUrl(),"通知","通知");
            }
            finish();
        }else {
            ARouter.getInstance().build("/home/home")
                    .withParcelable("jump",popJump)
                    .navigation(MfrMessageActivity.this, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }

    }

}

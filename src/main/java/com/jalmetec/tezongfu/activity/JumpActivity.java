/*
 * Parses a link string from the data extra, routes it once and then finishes. The query after the
 * first '?' becomes a map of decoded keys and values, and a redirectUrl entry wins over a module
 * entry. Depending on MainActivity.isActive, it either posts a sticky WebGoAppPageEvent and starts
 * MainActivity, or acts at once through WebApi or LoadingActivity.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.WebGoAppPageEvent;
import com.tencent.mm.opensdk.utils.Log;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JumpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump);


        String data = getIntent().getStringExtra("data");
        // A null or empty extra skips all routing and goes straight to finish.
        if(!TextUtils.isEmpty(data)){
            Log.i("SplashActivity",data);
            try {
                int index = data.indexOf("?");
                if(index != -1){
                    Map<String,String> map = new HashMap<>();
                    // Only the text after the first '?' is parsed. For x?module=live&liveRoomId=12
                    // the query is module=live&liveRoomId=12, which gives the pairs module=live
                    // and liveRoomId=12.
                    String query = data.substring(index+1);
                    String[] keyValues = query.split("&");

                    for (String pair : keyValues) {
                        // A pair without '=' has no second element, so keyValue[1] throws and no
                        // routing happens. Both halves are URL-decoded as UTF-8, and a repeated
                        // key keeps its last value.
                        String[] keyValue = pair.split("=");
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        String value = URLDecoder.decode(keyValue[1], "UTF-8");
                        Log.i("SplashActivity",key+"...."+value);
                        map.put(key, value);
                    }
                    if(map.containsKey("redirectUrl")){
                        String url = map.get("redirectUrl");
                        if(!MainActivity.isActive){
                            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                                WebGoAppPageEvent event = new WebGoAppPageEvent();
                                event.setLink(url);
                                // postSticky keeps the event in EventBus for subscribers that
                                // register later, so the event outlives the start of MainActivity
                                // below.
                                EventBus.getDefault().postSticky(event);
                            }
                            // MainActivity starts even when the url is empty or lacks the http
                            // prefix, just without an event.
                            Intent intent = new Intent(JumpActivity.this, MainActivity.class);
                            startActivity(intent);
                        }else {
                            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                                Log.i("SplashActivity","JumpActivity:"+url);
                                new WebApi(this,url,true).startPage();
                            }
                        }

                    }else if(map.containsKey("module")){
                        String module = map.get("module");
                        if(!TextUtils.isEmpty(module)){
                            if(!MainActivity.isActive){
                                // Only the module live posts an event, carrying liveRoomId, which
                                // is null if the link omits it. Any other non-empty module still
                                // starts MainActivity but posts nothing.
                                if(module.equals("live")){
                                    String liveRoomId = map.get("liveRoomId");
                                    Log.i("SplashActivity","JumpActivity1:"+module);
                                    WebGoAppPageEvent event = new WebGoAppPageEvent();
                                    event.setModule(module);
                                    event.setLiveRoomId(liveRoomId);
                                    EventBus.getDefault().postSticky(event);
                                }
                                Intent intent = new Intent(JumpActivity.this, MainActivity.class);
                                startActivity(intent);

                            }else {
                                if(module.equals("live")){
                                    String liveRoomId = map.get("liveRoomId");
                                    Log.i("SplashActivity","JumpActivity2:"+module);
                                    // When MainActivity.isActive is true, live links open
                                    // LoadingActivity with module and liveRoomId as extras, and
                                    // other modules do nothing.
                                    Intent intent = new Intent(JumpActivity.this, LoadingActivity.class);
                                    intent.putExtra("module",module);
                                    intent.putExtra("liveRoomId",liveRoomId);
                                    startActivity(intent);
                                }
                            }
                        }
                    }


                }else {
                    // A link without '?' starts SplashActivity only when MainActivity.isActive is
                    // false.
                    if (!MainActivity.isActive) {
                        Intent intent = new Intent(JumpActivity.this, SplashActivity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Any parsing or decoding error is only printed, and control still reaches finish.
                e.printStackTrace();
            }
        }

        // Reached after every branch, so this activity always closes itself.
        finish();

    }
}

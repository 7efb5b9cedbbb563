/*
 * Hosts the Cocos2d-x game activity and drives banner, interstitial and rewarded-video ads through
 * public static methods. onCreate stores the activity, its content frame and its decor view in
 * static fields, reads the first-run flag, then starts loading the interstitial and the rewarded
 * video. Every ad method posts its work to the UI thread through the stored activity, so onCreate
 * must have run first. Rewarded-video progress is shared through videoLoadState, and watchType
 * picks which scene's GetReward the script bridge calls on the GL thread. Lifecycle callbacks are
 * forwarded to SDKWrapper.
 */
package com.bridavex.CakeMaker.mi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity{
    /**
     * Current banner worker; each AddBannerAds call recycles it and replaces it.
     */
    static IAdWorker mBannerAd;
    /**
     * Filled by firstRun from stored preferences, so it is true only on the first launch. The
     * first banner load then sets it back to false.
     */
    public static boolean isFirstRun;
    private static IAdWorker mAdWorker;
    /**
     * Bottom-aligned banner container. It is created once inside MFrameLayout, and DestoryAds only
     * hides it rather than removing it.
     */
    static FrameLayout mbannerlayout;
    private static final String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";
    private static final String POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    private static boolean isShow = true;
    /**
     * ac, mContext and cocos all hold the same activity instance, assigned in onCreate.
     */
    static Activity ac;
    static Context mContext;
    static Cocos2dxActivity cocos;
    static FrameLayout MFrameLayout;
    private static IRewardVideoAdWorker mWorker;
    private static boolean mHasStimulate;
    /**
     * Decor view of the window, passed as the container for the interstitial worker.
     */
    private static ViewGroup myViewGroup;
    private static final String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
    /**
     * Set by the rewarded-video listener: 1 when loaded, 2 when failed, 0 after dismissal, and -1
     * before any callback. ShowRewardVideo branches on it.
     */
    static int videoLoadState=-1;
    /**
     * Written by ShowRewardVideo before a video plays, so the completion callback knows which
     * scene to reward. Only 0, 1 and 2 lead to a GetReward call.
     */
    static int watchType=-1;
    private static boolean IsVideoReward;
    /**
     * Attaches a bottom banner to the content frame, creating the container on first use, then
     * requests a new banner and shows it.
     */
    public static void AddBannerAds(){
        ac.runOnUiThread(new Runnable() {
            public void run() {
                try {

                    // The container is built only on the first call and reused after that.
                    if (mbannerlayout == null) {
                        mbannerlayout = new FrameLayout(mContext);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                        MFrameLayout.addView(mbannerlayout, params);
                    }
                    // Makes the banner visible again if DestoryAds hid it earlier.
                    mbannerlayout.setVisibility(View.VISIBLE);

                    // A worker left by an earlier call is recycled before a new one replaces it.
                    if (mBannerAd != null) {
                        mBannerAd.recycle();
                    }
                    mBannerAd = AdWorkerFactory.getAdWorker(mContext, mbannerlayout, new MimoAdListener() {
                        @Override
                        public void onAdDismissed() {
                        }

                        @Override
                        public void onAdPresent() {
                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e("BannerAd", "onAdFailed" + s);
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            // On the first launch, the first banner that loads is recycled and a
                            // new request is started. Clearing isFirstRun before the recursive
                            // call means this happens only once.
                            if (mBannerAd != null && isFirstRun) {
                                try {
                                    mBannerAd.recycle();
                                    mBannerAd = null;
                                    isFirstRun = false;
                                    AddBannerAds();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    }, AdType.AD_BANNER);

                    mBannerAd.loadAndShow(BANNER_POS_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Hides the banner container but keeps the worker, so a later AddBannerAds shows the banner
     * again.
     */
    public static void DestoryAds() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mbannerlayout != null) {
                    mbannerlayout.setVisibility(View.GONE);
                }
            }
        });
    }
    public static void DoExit(){
        showDialog();
    }
    /**
     * Creates the interstitial worker on the decor view and starts a load, so a later ShowInt can
     * find it ready.
     */
    public static void InitIntAds(){
        ac.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mAdWorker = AdWorkerFactory.getAdWorker(mContext,myViewGroup , new MimoAdListener() {
                        @Override
                        public void onAdDismissed() {
                            // Reloads after each dismissal so the next ShowInt has an ad ready.
                            try {
                                if (!mAdWorker.isReady()) {
                                    mAdWorker.load(POSITION_ID);
                                }
                            }catch (Exception e){
                                Log.i("InitintersAd", "onAdDismissed: "+e.getMessage());
                            }
                        }

                        @Override
                        public void onAdPresent() {

                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e("InitintersAd", "onAdFailed" + s);
                        }

                        @Override
                        public void onAdLoaded(int i) {

                        }

                        @Override
                        public void onStimulateSuccess() {

                        }




                    }, AdType.AD_INTERSTITIAL);

                    if (!mAdWorker.isReady()) {
                        mAdWorker.load(POSITION_ID);
                    }
                }catch (Exception e){
                    Log.i("InitintersAd", "run: Exception");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh rewarded-video worker and starts loading it. It runs from onCreate, after
     * each dismissal, and after a failed ShowRewardVideo.
     */
    public static void InitRewardVideo() {
        ac.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mWorker = AdWorkerFactory.getRewardVideoAdWorker(mContext, VIDEO_POSITION_ID, AdType.AD_REWARDED_VIDEO);
                    mWorker.setListener(new MimoRewardVideoListener() {

                        @Override
                        public void onAdDismissed() {
                            // Resets the state and builds a new worker so the next request starts
                            // from a new load.
                            videoLoadState=0;
                            InitRewardVideo();
                        }

                        @Override
                        public void onAdPresent() {

                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e("RewardVideoDemoActivity", "onAdFailed : " + s);
                            // State 2 makes the next ShowRewardVideo show the error dialog and
                            // re-initialize instead of playing.
                            videoLoadState=2;

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            videoLoadState=1;
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }

                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoComplete() {
                            // The reward is granted when the video completes, not on
                            // onStimulateSuccess. evalString runs script in the engine, so the
                            // call moves to the GL thread.
                            cocos.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // watchType selects the scene component on Canvas/bg. For
                                    // example, 1 calls BakingCakeScene's GetReward, and any other
                                    // value grants nothing.
                                    if(watchType==0) {
                                        Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"CakeEmbryoScene\").GetReward();");
                                    }
                                    else if(watchType==1) {
                                        Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"BakingCakeScene\").GetReward();");
                                    }
                                    else if(watchType==2) {
                                        Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"DecorateCakeScene\").GetReward();");
                                    }

                                }
                            });
                        }
                    });
                    // The new worker is recycled and then loaded only when it is not already
                    // ready.
                    mWorker.recycle();
                    if(!mWorker.isReady()){
                        mWorker.load();
                    }
                }catch (Exception e){
                        e.printStackTrace();
                }

            }
        });
    }
    /**
     * Shows the interstitial only when it reports ready. Otherwise it returns without queuing a
     * later show.
     */
    public static void ShowInt(final int type){
        ac.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if(mAdWorker == null){
                        InitIntAds();
                    }
                    if(!mAdWorker.isReady()){
                        return;
                    }

                    mAdWorker.show();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }
    /**
     * Records watchType first, then acts on the worker and videoLoadState. With no worker or a
     * failed load, it shows an error dialog and re-initializes. In state 3 it grants the reward
     * directly. In every other state it shows the video.
     */
    public static void ShowRewardVideo(int type){
        watchType=type;
        if(mWorker==null) {
            ac.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                        builder.setTitle("提示");//设置标题
                        builder.setMessage("广告加载失败请检查网络或重试");//设置内容
                        builder.setPositiveButton("好的", null);//确定按钮
                        builder.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }
            });
            // InitRewardVideo posts its own runnable, so it runs after the dialog runnable queued
            // just above.
            InitRewardVideo();

        }
        else
        {

            if(videoLoadState==2) {

                ac.runOnUiThread(new Runnable() {
                    public void run() {


                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                            builder.setTitle("提示");//设置标题
                            builder.setMessage("广告加载失败请检查网络或重试");//设置内容
                            builder.setPositiveButton("好的", null);//确定按钮
                            builder.show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                // Rebuilds the worker after a failure, so a later tap can succeed once the new
                // load finishes.
                InitRewardVideo();


            }
            else if(videoLoadState==3){
                // In this state the reward is granted without playing a video, and a new worker is
                // prepared afterwards.
                cocos.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if(watchType==0) {
                            Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"CakeEmbryoScene\").GetReward();");
                        }
                        else if(watchType==1) {
                            Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"BakingCakeScene\").GetReward();");
                        }
                        else if(watchType==2) {
                            Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas/bg\");node.getComponent(\"DecorateCakeScene\").GetReward();");
                        }
                    }
                });
                InitRewardVideo();
            }
            else {
                // Covers -1, 0 and 1, so the video is shown even before a load callback has
                // arrived.
                ac.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            mWorker.show();
                        }catch (Exception e){
                                e.printStackTrace();
                        }

                    }
                });

            }
        }
    }
    /**
     * A missing "First" key counts as a first run; once read, it is stored as false.
     */
    private void firstRun() {
        SharedPreferences sharedPreferences = getSharedPreferences("FirstRun",MODE_PRIVATE);
        isFirstRun = sharedPreferences.getBoolean("First",true);
        // apply writes in the background, but isFirstRun already holds the value that was read.
        sharedPreferences.edit().putBoolean("First",false).apply();
    }
    /**
     * Shows an exit confirmation built from R.layout.dialog. btnSure ends the whole process with
     * System.exit(0), and btnCancel only dismisses the dialog.
     */
    public static void showDialog() {
        ac.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                View view = ac.getLayoutInflater().inflate(R.layout.dialog,null);
                builder.setView(view);
                // The dialog is created before the listeners, so the cancel handler can dismiss
                // this same instance.
                final AlertDialog dlg = builder.create();

                Button btnSure = view.findViewById(R.id.btnSure);
                btnSure.setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                System.exit(0);
                            }} );
                Button btnCancel = view.findViewById(R.id.btnCancel);
                //为dialog定义一个单机事件
                btnCancel.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dlg.dismiss();
                    }
                });
                dlg.show();
            }
        });
    }

    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each lifecycle and result callback below is passed on to SDKWrapper, some before super
        // and some after it.
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    public void onConfigurationChanged( Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the root activity of the task initializes
        if (!isTaskRoot()) {
            return;
        }

        // A non-root instance returns above before this point, so it never overwrites the static
        // fields or starts the ad workers.
        SDKWrapper.getInstance().init(this);
        MFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        myViewGroup = (ViewGroup)getWindow().getDecorView();
        mContext = this;
        ac = this;
        cocos = this;
        // Runtime permission requests apply from API 23. Only one request may be pending at a
        // time, so every permission not yet granted is asked for in a single request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                // Request code 0 is the only one used for this batch of permissions.
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        0);
            }
        }

        // firstRun runs before any banner can load, because onAdLoaded reads isFirstRun. The ad
        // workers are built only after ac and mContext are set.
        firstRun();
        InitIntAds();
        InitRewardVideo();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives the surface before it is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        com.d.a.a.a_2.a(this);
    }

    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    protected void onRestoreInstanceState( Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        com.d.a.a.a_2.b(this);
    }

    protected void onSaveInstanceState( Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
}

/*
 * Launch screen that waits for permissions, then shows either three first-run guide pages or a
 * splash/ad image with a skip countdown before opening MainActivity. After every permission is
 * granted, execute asks LoadingPresenter for config and a user check, and on later launches for an
 * ad. showAd and seekToMainActivityDelay are this activity's side of LoadingContract.View. The
 * countdown thread decrements the shared time field and posts ticks to a static JumpHandler, which
 * updates the label and leaves at zero.
 */
package com.cyrano.somnambulist.function.loading;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.loading.adapter.LoadingAdapter;
import com.cyrano.somnambulist.function.loading.model.OpenAppAdInfo;
import com.cyrano.somnambulist.function.loading.presenter.LoadingContract;
import com.cyrano.somnambulist.function.loading.presenter.LoadingPresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.utils.FhfxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class LoadingActivity extends AppCompatActivity implements LoadingContract.View {
    private static final String TAG = "LoadingActivity";

    private ImageView mImgLoading;
    private ConstraintLayout imgLayout;
    private ViewPager mShowOnce;
    private TextView tvTimer;
    /**
     * Seconds left on the skip countdown. TimeRunnable's thread writes it, and JumpHandler and the
     * label setup read it.
     */
    private int time = 3;

    /**
     * Static so the countdown thread can reach it. It holds the activity only weakly, and
     * onDestroy sets it to null.
     */
    private static JumpHandler jumpHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intentFlags = getIntent().getFlags();
        //判断此Activity是不是在一个已经存在的task(栈)中，如果是则结束，不是则正常启动。
        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_loading);
            mShowOnce = findViewById(R.id.show_once);
            imgLayout = findViewById(R.id.guide_img);
            mImgLoading = findViewById(R.id.img_loading);
            tvTimer = findViewById(R.id.tv_timer);
            requestPermissions();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted. observeOn delivers it on the main thread, with errors not delayed and a buffer
        // of 100.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,  Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 100)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            execute();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void execute() {
        LoadingPresenter loadingPresenter = new LoadingPresenter(this, this);
        //启动初始化调用接口函数
        //进行接口的先后调用
        loadingPresenter.getAppConfig();
        loadingPresenter.checkUserInfoByToken();
        SettingsSharedPreferences settingsSharedPreferences = new SettingsSharedPreferences(this);
        boolean isFirst = settingsSharedPreferences.getIsfirst();
        if(isFirst){
            // The flag is cleared before the guide is shown, so later launches take the ad branch
            // even if this launch is left before the last page.
            settingsSharedPreferences.setIsfirst(false);
            showFirstPages();
        } else {
            mShowOnce.setVisibility(View.GONE);
            imgLayout.setVisibility(View.VISIBLE);
            mImgLoading.setVisibility(View.VISIBLE);
            loadingPresenter.getAd();
        }
    }

    private void showFirstPages(){
        mShowOnce.setVisibility(View.VISIBLE);
        imgLayout.setVisibility(View.GONE);
        // Three empty views that LoadingAdapter fills by position, so the length has to match its
        // three resource ids.
        ImageView[] images = new ImageView[3];
        for (int i = 0; i < images.length; i++) {
                images[i] = new ImageView(this);
                // Only the last guide page reacts to taps. A tap opens MainActivity and closes
                // this screen.
                if(i == images.length - 1) {
                    images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(MainActivity.class);
                            LoadingActivity.this.finish();
                        }
                    });
            }
        }
        //设置适配器
        LoadingAdapter loadingAdapter = new LoadingAdapter(images);
        mShowOnce.setAdapter(loadingAdapter);
        // A limit of 2 keeps all three pages alive from any position, so destroyItem is not
        // reached while paging.
        mShowOnce.setOffscreenPageLimit(2);
    }

    @Override
    public void seekToMainActivityDelay() {
        if(!FhfxUtil.isNetworkConnected(this)) {
            Glide.with(this).asBitmap()
                    .load(R.drawable.ic_start_no)
                    .into(mImgLoading);
        }
        // The label is set here only when it first becomes visible, and JumpHandler gives the
        // later values. With time 3 it reads 3S跳过, and it reads 跳过 at 0.
        if(tvTimer.getVisibility() == View.GONE) {
            tvTimer.setVisibility(View.VISIBLE);
            tvTimer.setText(time == 0 ? "跳过" : (time + "S跳过"));
        }
        // Each call replaces the static handler. Handler's no-argument constructor binds it to the
        // calling thread's looper.
        jumpHandler = new JumpHandler(this);
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MainActivity.class);
                LoadingActivity.this.finish();
            }
        });
        // Each call starts another thread that counts down the same time field.
        TimeRunnable runnable = new TimeRunnable();
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 倒计时任务：每秒递减一次并通知Handler
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            // Each pass sleeps before it decrements. With time 3, ticks carry 2, 1 and 0 after
            // about one, two and three seconds, then the loop ends.
            while (time > 0) {
                try {
                    // 让线程休眠1000毫秒
                    Thread.sleep(1000);
                    time--;
                    Message message = new Message();
                    message.what = 1;
                    // 发送给Handler进行修改
                    if(jumpHandler != null) {
                        jumpHandler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showAd(OpenAppAdInfo ad) {
        // Returns early when the activity is finishing, its views were never bound, or there is no
        // ad, so no countdown starts from this path.
        if(isFinishing() || mImgLoading == null || tvTimer == null || ad == null) {
            return;
        }
        mImgLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the splash converts the ad's category, type and path each to a String
                // and passes them to MainActivity as the bean extra.
                AppAdListBean bean = new AppAdListBean();
                bean.setAd_category_type(String.valueOf(ad.getAd_category_type()));
                bean.setAd_type(String.valueOf(ad.getAd_type()));
                bean.setAd_url(String.valueOf(ad.getAd_path()));
                startActivity(new
                        Intent(LoadingActivity.this ,MainActivity.class).putExtra("bean",bean));
                LoadingActivity.this.finish();
            }
        });
        // The current drawable is captured before the load, so its bitmap can be recycled after
        // the new one replaces it.
        BitmapDrawable drawable = (BitmapDrawable) mImgLoading.getDrawable();
        Glide.with(this)
                .asBitmap()
                .load(ad.getAdUrl())
                .into(new ImageViewTarget<Bitmap>(mImgLoading) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The new bitmap is set first, so the view never draws the recycled one.
                        // The checks skip drawables that have no live bitmap.
                        mImgLoading.setImageBitmap(resource);
                        if(drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
                            drawable.getBitmap().recycle();
                        }
                    }
                });
        seekToMainActivityDelay();
    }

    /**
     * Static, and holds the activity through a WeakReference, so queued messages do not keep a
     * destroyed activity alive.
     */
    private static class JumpHandler extends Handler {

        private WeakReference<LoadingActivity> view;

        public JumpHandler(LoadingActivity view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 marks a countdown tick. If the reference has been cleared, the activity is
            // gone and the tick is ignored.
            if (msg.what == 1 && view != null && view.get() != null) {
                view.get().tvTimer.setText(view.get().time == 0 ? "跳过" : (view.get().time + "S跳过"));
                if (view.get().time == 0) {
                    ActivityUtils.startActivity(MainActivity.class);
                    view.get().finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jumpHandler = null;
    }
}

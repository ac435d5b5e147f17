/*
 * Home screen: it binds each menu tile to one click handler, fills a fixed list of tutorial pages
 * and builds a banner carousel from the shared static lists in Config, then requests permissions.
 * Menu clicks each set a target on one intent; the tutorial tiles go through setIntentConfig,
 * which reads datalist by fixed index, so the order of adds in initView matters. Banner taps go
 * through onClickBanner, which looks up Config.goldBanners by page position and shows a prompt
 * that either starts DownFileService or opens WebShowActivity. Two back presses within 2000 ms
 * send the task to the background.
 */
package com.angcyo.paintdemo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.angcyo.paintdemo.bean.DataBean;
import com.angcyo.paintdemo.config.Config;
import com.angcyo.paintdemo.service.DownFileService;
import com.angcyo.paintdemo.util.MyViewHolder;
import com.example.viewpager.holder.HolderCreator;
import com.example.viewpager.holder.ViewHolder;
import com.example.viewpager.utils.ImageLoaderUtil;
import com.example.viewpager.view.CircleViewPager;

import demo.MainActivity2;

import java.util.ArrayList;

import key.base.BaseActivity;
import key.inteml.ActionBarClickListener;
import key.widget.TranslucentActionBar;
import key.widget.TranslucentScrollView;

import webtools.config.Databean;
import webtools.config.GoldBanner;
import webtools.dialog.PromptDialog;
import webtools.jpush.ExampleApplication;
import webtools.testapp.MarshonRecyclerViewActivity;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener
        , TranslucentScrollView.TranslucentChangedListener {
    private TranslucentActionBar actionBar;
    private View zoomView;
    private TranslucentScrollView translucentScrollView;

    private LinearLayout paintmenu, photomenu;
    private LinearLayout imagebox;//照片墙
    private LinearLayout colorStudy;//配色规范
    private LinearLayout photoStudy;//修图教程
    private LinearLayout paintStudy;//手绘教程
    private LinearLayout cameraStudy;//摄影教程
    private LinearLayout otherinfo;//其他？
    private LinearLayout aboutinfo;//关于我们

    /**
     * Starts this screen from the given context with a plain explicit intent.
     */
    public static void enterActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void sendItemHandleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // init wires the action bar and scroll view, initView builds the menus and banner, and
        // permissions are requested only after the layout and views are set up.
        init();
        initView();
        onConfigPermissions();
    }

    /**
     * Only READ_PHONE_STATE is checked; when it is already granted, none of the four permissions
     * is requested, whatever the state of the other three.
     */
    private void onConfigPermissions() {
        int permissionCheck = ContextCompat.checkSelfPermission(HomeActivity.this,
                android.Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA}, REQUEST_READ_PHONE_STATE);

        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * onConfigPermissions.
     */
    private static final int REQUEST_READ_PHONE_STATE = 10001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            }
            default:
                break;
        }
    }


    private void initView() {
        /*菜单*/
        paintmenu = findViewById(R.id.paint_menu);
        photomenu = findViewById(R.id.photo_menu);
        paintmenu.setOnClickListener(this);
        photomenu.setOnClickListener(this);

        imagebox = findViewById(R.id.image_menu);
        imagebox.setOnClickListener(this);
        colorStudy = findViewById(R.id.color_menu);
        colorStudy.setOnClickListener(this);

        photoStudy = findViewById(R.id.photo_study_menu);
        photoStudy.setOnClickListener(this);
        paintStudy = findViewById(R.id.paint_study_menu);
        paintStudy.setOnClickListener(this);
        cameraStudy = findViewById(R.id.camera_study_menu);
        cameraStudy.setOnClickListener(this);

        otherinfo = findViewById(R.id.news_study_menu);
        otherinfo.setOnClickListener(this);

        aboutinfo = findViewById(R.id.about_menu);
        aboutinfo.setOnClickListener(this);

        /*banner*/
        banner = findViewById(R.id.banner);
        // A tap on the static banner image is always handled as carousel position 0.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBanner(0);
            }
        });
        // Index order here is what setIntentConfig relies on: 0 color guide, 1 photo editing, 2
        // hand drawing, 3 camera, 4 about; the first constructor argument (1 to 5) is not used for
        // lookup.
        if (datalist.size() < 1) {
            datalist.add(new Databean(1, "配色指南", "file:///android_asset/study/colorstudy.html"));
            datalist.add(new Databean(2, "美图教程", "file:///android_asset/study/psstudy.html"));
            datalist.add(new Databean(3, "手绘教程", "file:///android_asset/study/paintstudy.html"));
            datalist.add(new Databean(4, "摄影教程", "file:///android_asset/study/camera1.html"));
            datalist.add(new Databean(5, "关于设计", "file:///android_asset/study/about.html"));
        }
        // Runs after banner is found, because setViewPager loads the first carousel image into it.
        setViewPager();
    }

    private void setViewPager() {
        // When banners have been loaded, mList is rebuilt with one entry per GoldBanner, so
        // carousel page i matches goldBanners.get(i) in onClickBanner.
        if (Config.goldBanners.size() > 0) {
            if (Config.mList.size() > 0)
                Config.mList.clear();
            for (GoldBanner goldbean : Config.goldBanners) {
                Config.mList.add(new DataBean("", goldbean.getImgurl()));
            }
        }
        mViewpager = findViewById(R.id.viewpager);
        mViewpager.setIndicator(R.drawable.red_dot, R.drawable.red_dot_night);
        mViewpager.setDotWidth(8);
        mViewpager.setIndicatorGravity(CircleViewPager.IndicatorGravity.END);
        mViewpager.isShowIndicator(true);
        mViewpager.setInterval(3000);
        mViewpager.setOnPageClickListener(new CircleViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                onClickBanner(position);
            }

            @Override
            public void onPageReturn(int position) {
            }
        });
        // Falls back to four bundled images; taps on these do nothing, because onClickBanner
        // returns when goldBanners is empty.
        if (Config.mList.size() < 1) {
            Config.mList.add(new DataBean("", R.mipmap.img1));
            Config.mList.add(new DataBean("", R.mipmap.img3));
            Config.mList.add(new DataBean("", R.mipmap.img5));
            Config.mList.add(new DataBean("", R.mipmap.img7));
        }
        // mList is never empty at this point, so get(0) has an entry; bg_banner_my is passed as
        // the fallback image.
        ImageLoaderUtil.loadImg(banner, Config.mList.get(0).getImgurl(), R.mipmap.bg_banner_my);
        mViewpager.setPages(Config.mList, new HolderCreator<ViewHolder>() {
            @Override
            public ViewHolder createViewHolder() {
                return new MyViewHolder();
            }
        });
    }

    /**
     * Returns silently when the list is null or empty, when the entry is null or isOpen() is
     * false, or when the url is null or empty; a blank title is replaced by default prompt text.
     * Any exception, such as a position beyond the list, is caught and only logged.
     */
    private void onClickBanner(int position) {
        try {
            if (Config.goldBanners == null || Config.goldBanners.size() <= 0)
                return;
            GoldBanner goldbean = Config.goldBanners.get(position);
            if (goldbean == null) return;
            if (!goldbean.isOpen()) return;
            final String url = goldbean.getUrl();
            String title = goldbean.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "暂无提示信息";
            }
            if (url != null && url.length() > 0) {
                // The check matches ".apk" anywhere in the url, so a url ending in "app.apk?v=2"
                // also takes the download path.
                if (url.contains(".apk")) {
                    PromptDialog.showDialog(HomeActivity.this, "提示", title, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Hands the url to DownFileService under the "url" extra, the key its
                            // onStartCommand reads.
                            Intent startIntent = new Intent(HomeActivity.this, DownFileService.class);
                            startIntent.putExtra("url", url);
                            startService(startIntent);
                            PromptDialog.close();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The second button of each prompt only closes the dialog.
                            PromptDialog.close();
                        }
                    });
                } else {
                    PromptDialog.showDialog(HomeActivity.this, "提示", title, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeActivity.this, WebShowActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            PromptDialog.close();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptDialog.close();
                        }
                    });
                }
            }
        } catch (Exception e) {
            ExampleApplication.log(e.getMessage());
        }
    }

    private ImageView banner = null;
    private CircleViewPager mViewpager;
    /**
     * A new empty list is created with each activity instance, so the size check in initView fills
     * it on every creation.
     */
    ArrayList<Databean> datalist = new ArrayList<Databean>();

    @Override
    public void onClick(View v) {
        // One intent is built here and started after the switch; each case only sets its target
        // class and extras.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.paint_menu:
                intent.setClass(this, MainActivity.class);
                break;
            case R.id.color_menu:
                // The color tile opens entry 0 of datalist.
                setIntentConfig(intent, 0);
                break;
            case R.id.photo_menu:
                intent.setClass(this, MainActivity2.class);
                break;
            case R.id.photo_study_menu:
                //美图教程
                setIntentConfig(intent, 1);
                break;
            case R.id.paint_study_menu:
                //手绘教程
                setIntentConfig(intent, 2);
                break;
            case R.id.camera_study_menu:
                /*摄影教程*/
                setIntentConfig(intent, 3);
                break;
            case R.id.news_study_menu:
                //其他
                intent.setClass(this, ImageBoxActivity.class);
                break;
            case R.id.about_menu:
                setIntentConfig(intent, 4);
                break;
            case R.id.image_menu:
                //照片相框
                intent.setClass(this, MarshonRecyclerViewActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * Points the intent at WebShowActivity with the "url" and "name" of datalist entry i; i must
     * be 0 to 4, the positions filled in initView, so i = 3 opens camera1.html with the camera
     * tutorial name.
     */
    private void setIntentConfig(Intent intent, int i) {
        intent.setClass(this, WebShowActivity.class);
        String name = datalist.get(i).getName();
        String url = datalist.get(i).getPath();
        intent.putExtra("url", url);
        intent.putExtra("name", name);
    }

    /**
     * Sets up the action bar as translucent and gives it the status bar height, then has the
     * scroll view report alpha changes to this activity, fade the action bar and use lay_header as
     * the pull-zoom view.
     */
    private void init() {
        actionBar = findViewById(R.id.actionbar);
        zoomView = findViewById(R.id.lay_header);
        translucentScrollView = findViewById(R.id.pullzoom_scrollview);
        actionBar.setData("首页", 0, null, 0, null, null);
        actionBar.setNeedTranslucent();
        actionBar.setStatusBarHeight(getStatusBarHeight());

        translucentScrollView.setTranslucentChangedListener(this);
        translucentScrollView.setTransView(actionBar);
        translucentScrollView.setPullZoomView(zoomView);

    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onTranslucentChanged(int transAlpha) {
        // The title is shown only above 48, so an alpha of 49 shows it and 48 hides it.
        if (transAlpha > 48) {
            actionBar.tvTitle.setVisibility(View.VISIBLE);
        } else {
            actionBar.tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long clickTime = 0; // 记录第一次点击的时间
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press, or one more than 2000 ms after the last recorded press, shows a toast and
        // records the time; a second press within 2000 ms moves the task to the background instead
        // of finishing the activity. super.onKeyDown is skipped for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if((System.currentTimeMillis() - clickTime) > 2000) {
                String name = getResources().getString(R.string.app_name)  ;
                Toast.makeText(this, "再按一次后退键退出" + name, Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Runs one mini program on screen. onCreate reads the launch configuration from the intent, then
 * starts a remote-debugging app at once or has SDKCoreClient load the app by id. On success,
 * startApp builds the MiniProgramApp, wires it to this activity, the navigation bar and the page
 * container, and opens the launch page. Each page is a fragment added to the container and to the
 * fragment back stack. The activity is handed to the app as its FragmentNavigation, through which
 * navigateBackBy pops pages.
 */
package com.belnetro.sdk.mp.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.moreMenu.MoreMenu;
import com.belnetro.sdk.mp.component.search.RecentUsedInfo;
import com.belnetro.sdk.mp.config.MiniProgramPageModel;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.FragmentNavigation;
import com.belnetro.sdk.mp.core.MiniProgramAnoleLoader;
import com.belnetro.sdk.mp.core.MiniProgramApp;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.navbar.MiniProgramNavigationBar;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.sdk.MiniProgramGlobalAppsConfig;
import com.belnetro.sdk.mp.sdk.MiniProgramSDK;

/**
 * The screen of a running mini program: loads the app (SDKCoreClient.loadMiniProgram: version
 * check against the server, or the stored package in offline mode), then shows its launch page
 * under the shared navigation bar; each page opened later is pushed as a fragment.
 */
public class MiniProgramActivity extends AppCompatActivity implements FragmentNavigation {

    /**
     * Null until startApp runs, which is after a successful load or at once in debug mode;
     * onBackPressed checks for this.
     */
    private MiniProgramApp app;
    private MPLaunchConfiguration launchConfig;
    private View statusBarView;
    private MiniProgramNavigationBar navigationBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the client holds this activity before the fragment
        // manager restores any saved fragments there.
        AnoleInternalClient.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gien_mini_program_activity);
        statusBarView = findViewById(R.id.mp_status_bar);
        navigationBar = findViewById(R.id.mp_navigation_bar);

        launchConfig = (MPLaunchConfiguration) getIntent().getSerializableExtra("launchConfig");
        if (launchConfig == null) {
            // started from a desktop shortcut: the app id alone
            launchConfig = new MPLaunchConfiguration(getIntent().getStringExtra("Shortcut"), "", null);
        }
        if (launchConfig.getRemoteDebuggerConfig() != null) {
            // remote debugging: pages come from the debugger's address, pages.json was saved
            // under the "RemoteDebugger" runtime folder (SDKCoreClient.stopService)
            MiniProgramAnoleInfo debugInfo = new MiniProgramAnoleInfo();
            debugInfo.setAppId("RemoteDebugger");
            startApp(debugInfo);
            return;
        }
        // An empty or null app id leaves nothing to load, so the screen closes without showing
        // anything.
        String appId = launchConfig.getAppid();
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }
        SDKCoreClient.getInstance().loadMiniProgram(this, appId, new MiniProgramAnoleLoader() {
            @Override
            public void onLoadSuccess(MiniProgramAnoleInfo anoleInfo) {
                // the user's recent use, which the home screen's "最近使用" lists
                RecentUsedInfo used = new RecentUsedInfo();
                used.setUserId(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId());
                used.setAppId(anoleInfo.getAppId());
                AnoleInternalClient.getInstance().getDBClient().saveRecentUsed(used);
                startApp(anoleInfo);
            }

            @Override
            public void onLoadFail(int errorCode, String errorMessage) {
                Toast.makeText(MiniProgramActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onLoadStart() {
            }
        });
    }

    private void startApp(MiniProgramAnoleInfo anoleInfo) {
        // The load callback can arrive after the screen has begun closing; building the app then
        // would add pages to a closing activity.
        if (isFinishing()) {
            return;
        }
        MiniProgramGlobalAppsConfig globalAppsConfig = MiniProgramSDK.getInstance().getGlobalAppsConfig();
        // Without a host-supplied global configuration a default-built one is used, so
        // globalAppsConfig is never null below.
        if (globalAppsConfig == null) {
            globalAppsConfig = new MiniProgramGlobalAppsConfig.Builder().build();
        }
        app = new MiniProgramApp(this, anoleInfo, globalAppsConfig, launchConfig);
        app.setActivity(this);
        app.setNavigationBar(navigationBar);
        app.setFragmentNavigation(this);
        // The app gets its activity, bar, navigation and container before the first page is
        // created in showLaunchPage.
        app.setContentView(findViewById(R.id.mp_page_container));
        navigationBar.applyUIConfig(globalAppsConfig.getUiConfig());
        navigationBar.setOnCapsuleCloseButtonClickListener(v -> app.closeAllPages(null));
        navigationBar.setOnCapsuleMoreButtonClickListener(v -> new MoreMenu(this, app).show2());
        showLaunchPage();
    }

    private void showLaunchPage() {
        // The launch page becomes the first back stack entry, which navigateBackBy never pops.
        openPage(app.createPageModel(app.getLaunchPath()));
    }

    /** Creates the page of the model and shows it on top of the current one. */
    public MiniProgramBasePage openPage(MiniProgramPageModel pageModel) {
        MiniProgramBasePage page = app.createPage(pageModel);
        // The page is added rather than replacing, so the pages below keep their fragments in the
        // container. commitAllowingStateLoss avoids an exception when a page opens after state was
        // saved, at the cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mp_page_container, page)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        return page;
    }

    /** Drops every page and shows the launch page again. */
    public void resetNavController() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once, so the launch page
        // added next is again the only entry.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showLaunchPage();
    }

    @Override
    public void navigateBackBy(int step) {
        FragmentManager fm = getSupportFragmentManager();
        // Stops at one entry so the launch page stays: with 3 entries, step 5 pops 2 and leaves 1,
        // while step 0 or less pops none. The immediate pop keeps the count current for each test.
        for (int i = 0; i < step && fm.getBackStackEntryCount() > 1; i++) {
            fm.popBackStackImmediate();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the app's goBack while it reports more than one page; on its last
        // page, or before the app exists, the screen closes.
        if (app != null && app.getPageCount() > 1) {
            app.goBack(1, null);
        } else {
            if (app != null) {
                AnoleInternalClient.getInstance().getAppsManager().clearCurrent();
            }
            finish();
        }
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public MiniProgramApp getApp() {
        return app;
    }
}

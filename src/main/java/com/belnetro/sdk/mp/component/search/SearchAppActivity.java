/*
 * Runs the mini program search screen. onCreate inflates the layout, wires the views in initView,
 * which also loads the local search history, and then asks the service for the user's often used
 * apps. The screen switches between two panels: llSearchBefore holds the often used apps and the
 * history, and llSearchAfter holds the results. Pressing Enter saves the keyword and searches, and
 * clearing the field returns to the first panel. Opening any app sets
 * RESPONSE_ACTIVITY_CODE_SEARCH as the result and finishes; database work goes to the
 * MPPoolThreadClient executor.
 */
package com.belnetro.sdk.mp.component.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.sdk.MiniProgramSDK;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.threadpool.callback.AsyncCallback;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.utils.RuntimeUtil;
import com.belnetro.sdk.mp.views.MPSearchEditText;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;

import java.util.List;
import java.util.concurrent.Callable;

/*
 * 小程序搜索页面
 * */
public class SearchAppActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvCancel;
    private MPSearchEditText etSerarch;
    private LinearLayout llSearchBefore;
    private LinearLayout llSearchAfter;
    private RecyclerView rvOftenUsed;
    private RecyclerView rvSearchHistory;
    private RecyclerView rvSearchResult;
    private TextView tvClearSearchListory;
    private View statusBar;

    /**
     * A single dialog is shared by every service call, both for the loading indicator and for
     * messages.
     */
    private ToastViewDialog toastViewDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_search);
        initView();

        // Runs after initView, because its callbacks use toastViewDialog and rvOftenUsed, which
        // are assigned there.
        getUserOftenUsedData();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        etSerarch = (MPSearchEditText) findViewById(R.id.etSerarch);
        llSearchBefore = (LinearLayout) findViewById(R.id.llSearchBefore);
        llSearchAfter = (LinearLayout) findViewById(R.id.llSearchAfter);
        rvOftenUsed = (RecyclerView) findViewById(R.id.rvOftenUsed);
        rvSearchHistory = (RecyclerView) findViewById(R.id.rvSearchHistory);
        rvSearchResult = (RecyclerView) findViewById(R.id.rvSearchResult);
        tvClearSearchListory = (TextView) findViewById(R.id.tvClearSearchListory);

        // All three views share this activity's onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvClearSearchListory.setOnClickListener(this);
        toastViewDialog = new ToastViewDialog(this);

        initStatusBar();

        // Starts in the pre-search panel; this call also starts the first history load.
        hideSearchResult();

        // Stays hidden until a history query returns at least one entry.
        tvClearSearchListory.setVisibility(View.GONE);

        etSerarch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Checking ACTION_DOWN makes one Enter press search once, since the key listener
                // sees both the down and up events. Blank input is ignored.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(etSerarch.getText().toString())) {
                        // The keyword is saved to history under the gray user id on the pool
                        // thread, while the search request starts right away.
                        MPPoolThreadClient.getInstance().getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                AnoleInternalClient.getInstance().getDbManager().insertSearchListory(AnoleInternalClient.getInstance().getUserConfig().getAnoleGrayUserId(), etSerarch.getText().toString());
                            }
                        });

                        searchApp(etSerarch.getText().toString());
                    }
                }
                // Returning false lets the key event continue to the edit text's own handling.
                return false;
            }
        });

        etSerarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that leaves the field empty, including setText(null) in onClick,
                // returns to the pre-search panel and reloads history.
                if (TextUtils.isEmpty(etSerarch.getText().toString())) {
                    hideSearchResult();
                }
            }
        });
        RuntimeUtil.hideSoftInput(this);
    }

    private void initStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        // The cast requires statusBar to sit in a LinearLayout. Its height is set to the system
        // status bar height so content starts below the bar once the bar is made translucent.
        LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        statusBarParams.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(statusBarParams);

        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    /**
     * History is reloaded every time this panel is shown, so a keyword saved by the last search
     * appears.
     */
    private void hideSearchResult() {
        getLocalSearchListoryData();
        llSearchBefore.setVisibility(View.VISIBLE);
        llSearchAfter.setVisibility(View.GONE);
        RuntimeUtil.hideSoftInput(this);
    }

    private void showSearchResult() {
        llSearchBefore.setVisibility(View.GONE);
        llSearchAfter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Back and Cancel go up one level. In the result panel with text, they clear the field and
        // the watcher switches panels. With an empty field, as after a search started from a
        // history entry, they switch panels directly. In the pre-search panel they close the
        // screen.
        if (view.getId() == R.id.ivBack || view.getId() == R.id.tvCancel) {
            if (llSearchAfter.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(etSerarch.getText().toString())) {
                    etSerarch.setText(null);
                } else {
                    hideSearchResult();
                }
            } else {
                finish();
            }
        } else if (view.getId() == R.id.tvClearSearchListory) {
            // Clearing and reloading run in sequence on the same task, so the reload sees an empty
            // history and hides the clear button.
            MPPoolThreadClient.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AnoleInternalClient.getInstance().getDbManager().clearSearchListory(AnoleInternalClient.getInstance().getUserConfig().getAnoleGrayUserId());
                    getLocalSearchListoryData();
                }
            });
        }
    }

    private void getUserOftenUsedData() {
        // Fetches the often used apps; a successful response is cast to Used.
        SDKCoreClient.getInstance().getUserOftenUsed(this, AnoleInternalClient.getInstance().getUserConfig().getAnoleGrayUserId(), new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
                toastViewDialog.showLoading("请稍后", 0);
            }

            @Override
            public void onInternalServiceSuccess(Object response) {
                toastViewDialog.dismiss();
                if (response == null) {
                    return;
                }
                Used mUsed = (Used) response;
                if (mUsed != null) {
                    // A null or empty list leaves the grid without an adapter, so nothing is
                    // shown.
                    if (mUsed.getCollectList() == null || mUsed.getCollectList().isEmpty()) {
                        return;
                    }
                    final UsedAdapter usedAdapter = new UsedAdapter(SearchAppActivity.this, mUsed.getCollectList());
                    rvOftenUsed.setAdapter(usedAdapter);
                    // Tiles are laid out four per row.
                    rvOftenUsed.setLayoutManager(new GridLayoutManager(SearchAppActivity.this, 4));
                    usedAdapter.setOnItemClickListener(new UsedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(UsedBean usedBean) {
                            // Entries without an appId are ignored, so nothing opens and the
                            // screen stays.
                            if (usedBean == null || TextUtils.isEmpty(usedBean.getAppId())) {
                                return;
                            }
                            MiniProgramSDK.getInstance().openMiniProgram(SearchAppActivity.this, usedBean.getAppId());
                            // The result code tells the calling screen that an app was opened from
                            // search.
                            setResult(AnoleHomeActivity.RESPONSE_ACTIVITY_CODE_SEARCH);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onInternalServiceFail(int error, String message) {
                toastViewDialog.showMessage(message, 2000);
            }

            public void onInternalServiceComplete() {

            }
        });
    }

    /**
     * Runs a keyword search. A tap on a history entry calls this too, without saving the keyword
     * again or putting it in the field.
     */
    private void searchApp(String keyWord) {
        SDKCoreClient.getInstance().searchApp(this, AnoleInternalClient.getInstance().getUserConfig().getAnoleGrayUserId(), keyWord, new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
                toastViewDialog.showLoading("请稍后", 0);
            }

            @Override
            public void onInternalServiceSuccess(Object response) {
                toastViewDialog.dismiss();
                if (response == null) {
                    return;
                }

                KeywordSearch mKeywordSearch = (KeywordSearch) response;
                if (mKeywordSearch != null) {
                    // With no results a message is shown and the current panel stays as it is.
                    if (mKeywordSearch.getCollectList() == null || mKeywordSearch.getCollectList().isEmpty()) {
                        toastViewDialog.showMessage("暂无小程序相关结果，你可尝试更换搜索词", 2000);
                        return;
                    }
                    // A new adapter per search replaces any earlier results.
                    final SearchAdapter searchAdapter = new SearchAdapter(SearchAppActivity.this, mKeywordSearch.getCollectList());
                    rvSearchResult.setAdapter(searchAdapter);
                    rvSearchResult.setLayoutManager(new LinearLayoutManager(SearchAppActivity.this, RecyclerView.VERTICAL, false));
                    searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(KeywordSearchBean keywordSearchBean) {
                            MiniProgramSDK.getInstance().openMiniProgram(SearchAppActivity.this, keywordSearchBean.getAppId());
                            setResult(AnoleHomeActivity.RESPONSE_ACTIVITY_CODE_SEARCH);
                            finish();
                        }
                    });
                    // The panel switches only after results are bound.
                    showSearchResult();
                }
            }

            @Override
            public void onInternalServiceFail(int error, String message) {
                toastViewDialog.showMessage(message, 2000);
            }

            public void onInternalServiceComplete() {

            }
        });
    }

    /**
     * Queries the stored history for the gray user id through executeAsync and shows the returned
     * list in the callback.
     */
    private void getLocalSearchListoryData() {
        MPPoolThreadClient.getInstance().getExecutor().executeAsync(new Callable<List<SearchListoryInfo>>() {
            @Override
            public List<SearchListoryInfo> call() {
                return AnoleInternalClient.getInstance().getDbManager().querySearchListory(AnoleInternalClient.getInstance().getUserConfig().getAnoleGrayUserId());
            }
        }, new AsyncCallback<List<SearchListoryInfo>>() {
            public void onStart(String s) {

            }

            @Override
            public void onSuccess(final List<SearchListoryInfo> searchListoryInfos) {
                // On an empty result the clear button is hidden and any adapter left from an
                // earlier load gets null data, so old entries disappear.
                if (searchListoryInfos == null || searchListoryInfos.isEmpty()) {
                    tvClearSearchListory.setVisibility(View.GONE);
                    if (rvSearchHistory.getAdapter() != null) {
                        ((LocalSearchListoryAdapter) rvSearchHistory.getAdapter()).setData(null);
                    }
                    return;
                }
                // Each load builds a new adapter over the returned list.
                final LocalSearchListoryAdapter localSearchListoryAdapter = new LocalSearchListoryAdapter(SearchAppActivity.this, searchListoryInfos);
                rvSearchHistory.setAdapter(localSearchListoryAdapter);
                rvSearchHistory.setLayoutManager(new LinearLayoutManager(SearchAppActivity.this));
                localSearchListoryAdapter.setOnLocalHistoryViewClickListener(new LocalSearchListoryAdapter.OnLocalHistoryViewClickListener() {
                    @Override
                    public void onDeleteClick(final SearchListoryInfo searchListoryInfo) {
                        MPPoolThreadClient.getInstance().getExecutor().executeAsync(new Callable<Void>() {
                            @Override
                            public Void call() {
                                AnoleInternalClient.getInstance().getDbManager().deleteSearchListory(searchListoryInfo);
                                return null;
                            }
                        }, new AsyncCallback<Void>() {
                            public void onStart(String s) {

                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                // After the database delete, the entry is removed from the list
                                // given to the adapter and the rows are redrawn; removing the last
                                // entry hides the clear button.
                                searchListoryInfos.remove(searchListoryInfo);
                                localSearchListoryAdapter.notifyDataSetChanged();
                                if (searchListoryInfos.isEmpty()) {
                                    tvClearSearchListory.setVisibility(View.GONE);
                                }
                            }

                            // On a failed delete nothing changes on screen, and the entry stays
                            // listed.
                            @Override
                            public void onFailed(Throwable throwable) {

                            }
                        });
                    }

                    @Override
                    public void onItemClick(SearchListoryInfo searchListoryInfo) {
                        // Tapping an entry searches its stored keyword directly.
                        searchApp(searchListoryInfo.getKeyword());
                    }
                });
                tvClearSearchListory.setVisibility(View.VISIBLE);
            }

            // A failed query leaves the history panel as it was.
            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }
}

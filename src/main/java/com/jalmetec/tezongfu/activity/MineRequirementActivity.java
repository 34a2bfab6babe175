/*
 * Lists the user's requirements from a paged endpoint with keyword search and a type filter, using
 * SmartRefreshLayout for pull-to-refresh and load-more. initView finds the views that initData
 * then wires up, so initData depends on initView having run. pageNum, demandType and
 * selectedSortIndex are shared by every trigger. Refresh, search, clearing the text and picking a
 * type each reset pageNum to 1 and call loadRequirements with refresh=true, while load-more
 * advances pageNum first. Responses are parsed and passed through BackgroundTasks to
 * handleRequirements, which replaces or extends requirementList and re-feeds the adapter. Item
 * taps and the apply button open pages through WebApi.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.adapter.MineRequirementAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.MineRequirementResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineRequirementActivity extends BaseActivity {
    private LinearLayout sortLayout;
    private TextView sortText;
    private EditText searchEdit;
    private ImageView sortIcon;
    /**
     * The page number starts at 1. onLoadMore advances it before requesting, and a failed
     * load-more takes it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private MineRequirementAdapter adapter;
    private TextView applyText;
    private int selectedSortIndex = 0;
    /**
     * An empty string means no type filter; it is sent only when non-empty.
     */
    private String demandType = "";
    private LinearLayout searchLayout;
    private SmartRefreshLayout refreshLayout;
    private ImageView noDataImage;
    private LoadingDialog loadingDialog;
    /**
     * The same list instance is given to the adapter in initData and passed again after each
     * response.
     */
    private List<MineRequirementResponse.DataDTO.DataListDTO> requirementList = new ArrayList<>();
    private PostEntity postEntity;
    /**
     * Read from AppConfig under "demandSubmitWay" and handed to the adapter for rendering rows.
     */
    private List<ConfigAssetInfo.ChildrenDTO> submitWays;

    private final PostListUtil postListUtil = new PostListUtil();

    /**
     * Builds the query from the current page fields plus the arguments and posts it. refresh
     * decides whether results replace or extend the list and which indicator is closed. Example:
     * pageNum 3, keyword "x", type "20" sends
     * {"pageSize":"10","pageNum":"3","demandSub":"10","demandName":"x","demandType":"20"} with
     * keys in HashMap order.
     */
    private void loadRequirements(String keyword, String type, boolean refresh) {
        if (refresh) {
            // A fresh load clears the no-more-data state left by an earlier end of list, so
            // load-more works again.
            refreshLayout.setNoMoreData(false);
        }
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", "" + pageSize);
        param.put("pageNum", "" + pageNum);
        param.put("demandSub", "10");
        // Empty keyword or type leaves its key out, so the server applies no filter for it.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("demandName", keyword);
        }
        if (!TextUtils.isEmpty(type)) {
            param.put("demandType", type);
        }
        Gson gson = new Gson();
        String json = gson.toJson(param);
        Api.createForPath("zsap-project-server/prjDemandBasicInfo/selectByPage", null).postRawJson(json, this, new ApiCallback() {
            // Closes whichever indicator this request opened and the dialog if a search or sort
            // showed it.
            private void finishRefresh(boolean isRefresh) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the list is left as it was. The loading indicators are closed and a
                // failed load-more gives its page back so the next attempt asks for it again.
                BackgroundTasks.getInstance().post(() -> {
                    if (!refresh) {
                        pageNum -= 1;
                    }
                    finishRefresh(refresh);
                });
            }

            private void handleRequirements(MineRequirementResponse response, boolean isRefresh) {
                // A non-200 code leaves the list untouched and closes the indicators. A failed
                // load-more gives its page back.
                if (response.getCode() != 200) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        pageNum -= 1;
                        refreshLayout.finishLoadMore();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                if (isRefresh) {
                    // A fresh load with no rows shows the no-data image and hides the list; with
                    // rows it swaps the list contents for page one.
                    if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                        noDataImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        requirementList.clear();
                        requirementList.addAll(response.getData().getDataList());
                        refreshLayout.finishRefresh();
                    } else {
                        noDataImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // An empty load-more page marks the end of data so SmartRefreshLayout stops
                    // offering more.
                    if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                        requirementList.addAll(response.getData().getDataList());
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after either success branch so the adapter always sees the current list
                // contents.
                adapter.setNewData(requirementList);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String json) {
                // Parsed with the Gson from the request before the handling is posted through
                // BackgroundTasks.
                MineRequirementResponse response = gson.fromJson(json, MineRequirementResponse.class);
                BackgroundTasks.getInstance().post(() -> handleRequirements(response, refresh));
            }
        });
    }

    public void initListeners() {
        searchEdit.setOnEditorActionListener((v, actionId, keyEvent) -> onSearchAction(v, actionId, keyEvent));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reload the full list once the search text is cleared
                if (TextUtils.isEmpty(editable.toString())) {
                    // Clearing the box rebuilds postEntity, resets to page 1 and reloads with no
                    // keyword but the current type filter.
                    postEntity = postListUtil.buildPostEntity();
                    pageNum = 1;
                    loadRequirements("", demandType, true);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_requirement);
        sortLayout = findViewById(R.id.ll_sort);
        sortText = findViewById(R.id.sort_tv);
        sortIcon = findViewById(R.id.sort_Iv);
        searchEdit = findViewById(R.id.edit_search);
        searchLayout = findViewById(R.id.ll_search);
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.smart);
        applyText = findViewById(R.id.text_apply);
        noDataImage = findViewById(R.id.img_no_data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // Created once here; search and sort show it and the response handlers dismiss it.
        loadingDialog = new LoadingDialog(this, R.style.CenterNoBackDialog);
        postEntity = postListUtil.buildPostEntity();
        submitWays = AppConfig.getAssetChildren("demandSubmitWay");
        initListeners();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MineRequirementAdapter(R.layout.item_mine_requirement, requirementList, submitWays);
        recyclerView.setAdapter(adapter);
        applyText.setOnClickListener(v -> {
            onApplyClick(v);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        sortLayout.setOnClickListener(v -> {
            showSortPopup(v);
        });
        // The first load uses no keyword and no type, matching the initial "all" selection at
        // index 0.
        loadRequirements("", "", true);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }

    private void onApplyClick(View v) {
        WebApi web = new WebApi(this, "cooperationIndex");
        web.startPage();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MineRequirementResponse.DataDTO.DataListDTO> results = adapter.getData();
        MineRequirementResponse.DataDTO.DataListDTO dataDTO = results.get(position);
        WebApi web = new WebApi(this, "workstand/demands/Detail?id=" + dataDTO.getId());
        web.startPage();
    }

    private void showSortPopup(View v) {
        List<PopMagEntity> types = new ArrayList<>();
        types.add(new PopMagEntity("全部", ""));
        types.add(new PopMagEntity("资产需求", "10"));
        types.add(new PopMagEntity("资金需求", "20"));
        types.add(new PopMagEntity("服务需求", "30"));

        // While the keyboard is open the first tap only hides it, and the popup needs another tap.
        if (KeyBoardIsShowUtil.isKeyboardShowing(this)) {
            KeyBoardIsShowUtil.hideKeyboard(v);
        } else {
            // The popup drops below the search bar and highlights the last chosen index.
            showPopWindow(searchLayout, sortText, sortIcon, types, selectedSortIndex);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh keeps the current search text and type and starts again at page 1.
        pageNum = 1;
        loadRequirements(searchEdit.getText().toString().trim(), demandType, true);

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; both failure paths subtract it again.
        pageNum += 1;
        loadRequirements(searchEdit.getText().toString().trim(), demandType, false);

    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for others leaves them to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadingDialog.show();
            String keyword = searchEdit.getText().toString();
            postEntity = postListUtil.buildPostEntity();
            pageNum = 1;
            // Writes the untrimmed keyword into every advance field coded "orgName" and into the
            // orgName field of the freshly built postEntity.
            List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
            PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
            for (int i = 0; i < advanceFields.size(); i++) {
                if (advanceFields.get(i).getCode().equals("orgName")) {
                    advanceFields.get(i).setValue(keyword);
                    fields.getOrgName().setValue(keyword);
                }
            }
            // Hide the soft keyboard before searching
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the request so the results are not covered.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            loadRequirements(searchEdit.getText().toString().trim(), demandType, true);
            return true;
        }
        return false;
    }


    /**
     * Records the chosen index so the popup reopens on it, stores the entry's key as demandType
     * and reloads from page 1. Index 0 shows the generic label; any other index shows the entry's
     * value, so picking index 2 filters by its key and shows its title.
     */
    private void onSortSelected(List types, TextView tv, int pos) {
        selectedSortIndex = pos;
        PopMagEntity data = (PopMagEntity) types.get(pos);
        String type = data.getKey();
        String title = data.getValue();
        if (pos == 0) {
            tv.setText("需求类型");
        } else {
            tv.setText(title);
        }
        demandType = type;
        pageNum = 1;
        loadingDialog.show();
        loadRequirements(searchEdit.getText().toString().trim(), demandType, true);
    }

    private void showPopWindow(View layout, TextView text, ImageView ivIcon, List<PopMagEntity> types, int pos) {
        // The popup returns the tapped index, which indexes the same types list it was built from.
        PublishPopWindow window = new PublishPopWindow(this, text, false, ivIcon, pos, types, idx -> {
            onSortSelected(types, text, idx);
        });
        window.showAsDropDown(layout);
    }
}

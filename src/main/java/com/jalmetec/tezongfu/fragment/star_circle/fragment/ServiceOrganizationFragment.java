/*
 * Shows a paged list of service organizations fetched from a platform endpoint and lets the user
 * filter it by sort order, industry type, object type, area and organization name. Every filter
 * lives in one PostEntity: each handler writes its choice into the searcher's advanceFields entry
 * with the matching code and into the matching fields entry, sets pageNo to 1 and calls
 * loadData(true). loadData serializes the whole entity and posts it, then either replaces or
 * appends to dataList, which the adapter shares. The adapter calls onLoadMoreRequested, which
 * compares loadedCount with totalCount before asking for the next page. The industry and object
 * pop-ups need dictionary trees in DictionaryManager; loadDictionary fetches an empty tree and
 * then calls performClick on the header text.
 */
package com.jalmetec.tezongfu.fragment.star_circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;
import com.jalmetec.tezongfu.entity.ServiceMultipleType;
import com.jalmetec.tezongfu.event.StartCircleServiceScrollToTopEvent;
import com.jalmetec.tezongfu.fragment.StarCircleServiceFragment;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.StarCircleOrganizationBQAdapter;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.popwinow.ServiceMultipleChoicePop;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceOrganizationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * When true, each pop-up is posted to its anchor view and shown 300 ms later; when false, it
     * is shown at once. The field is public, so a host can switch it before a pop-up opens.
     */
    public boolean showPopDelayed = true;
    private LinearLayout sortLayout;
    private LinearLayout auctionLayout;
    private LinearLayout lotsLayout;
    private LinearLayout areaLayout;
    private TextView sortText, industryText, objectText, areaText;
    private ImageView sortIcon, industryIcon, objectIcon, areaIcon;

    private StarCircleOrganizationBQAdapter adapter;
    //缺省页
    private View emptyView;

    /**
     * The adapter is built on this same list, and loadData changes it in place before notifying
     * the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    /**
     * Holds the last parsed page response. Each successful call to loadData overwrites it.
     */
    private ServiceOrganizeResponse response;
    /**
     * The loop in onAreaClick writes every province entry into this field in turn. After the loop
     * it holds the last entry, or keeps its old value if the list is empty.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;
    /**
     * Created on the first area tap and reused after that. Its listener captures the label and
     * icon that were passed on that first call.
     */
    private AreaChoicePop areaChoicePop;
    private PostListUtil postListUtil = new PostListUtil();
    /**
     * Built once from postListUtil when the fragment is created. Each filter change mutates it,
     * and loadData sends it whole. A filter therefore stays in effect for later requests until its
     * own reset clears it.
     */
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * The selected row of each PublishPopWindow list is passed back as ActiveIndex, so that the
     * pop-up can mark the current choice when it opens again.
     */
    private int firstIndustryIndex = 0;
    private int publishTimeIndex = 0;

    private String areaKeyword = "";
    private String districtFilter = "";
    private int thirdProfessionIndex = 0;
    private RecyclerView organizationRecy;
    /**
     * The page number to request, counted from 1. loadData copies it into the entity's mark before
     * serializing. onLoadMoreRequested increments it, and a failed load-more decrements it again,
     * so the next attempt asks for the same page.
     */
    private int pageNo = 1;

    private List<String> selectedIds = new ArrayList<>();

    /**
     * Taken from the response's totalRowCount, and only when a page comes back with rows.
     * onLoadMoreRequested uses it as the upper bound.
     */
    private int totalCount = 0;

    /**
     * Set to dataList.size() after each response with code 200. For example, 20 rows loaded out of
     * a total of 35 lets one more page be requested.
     */
    private int loadedCount = 0;


    private SmartRefreshLayout refreshLayout;

    private StarCircleServiceFragment starCircleFragment;


    /**
     * initViews starts a refresh at once, and every refresh response finishes this layout. The
     * no-argument constructor leaves it null, and then there is none to finish.
     */
    public ServiceOrganizationFragment(SmartRefreshLayout refreshLayout) {
        this.starCircleFragment = starCircleFragment;
        this.refreshLayout = refreshLayout;
    }

    public ServiceOrganizationFragment() {
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view. initViews runs before the view is returned, so the first request starts
        // as soon as the view exists.
        View view = inflater.inflate(R.layout.fragment_service_organization, container, false);
        initViews(view);
        return view;
    }

    /**
     * Views must be looked up before applyMaxWidths and bindClickListeners use them. The adapter
     * must also be installed before reload, because loadData's callbacks call adapter methods such
     * as setNewData and loadMoreComplete.
     */
    private void initViews(View view) {
        organizationRecy = view.findViewById(R.id.organization_recy);
        sortText = view.findViewById(R.id.sort_Tv);
        industryText = view.findViewById(R.id.auction_typeTv);
        sortIcon = view.findViewById(R.id.sort_Iv);
        industryIcon = view.findViewById(R.id.auction_typeIv);
        objectIcon = view.findViewById(R.id.lots_typeIv);
        areaIcon = view.findViewById(R.id.area_Iv);
        objectText = view.findViewById(R.id.lots_typeTv);
        areaText = view.findViewById(R.id.area_TV);
        sortLayout = view.findViewById(R.id.ll_sort);
        auctionLayout = view.findViewById(R.id.ll_auction);
        lotsLayout = view.findViewById(R.id.ll_lots);
        areaLayout = view.findViewById(R.id.ll_area);
        /*根据屏幕宽度动态设置文本框的最大宽度*/
        applyMaxWidths();
        adapter = new StarCircleOrganizationBQAdapter(dataList);
        // Inflated without a parent. The adapter receives it only when the list is still empty
        // after a response or a failure.
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        organizationRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Passing the RecyclerView lets BaseQuickAdapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, organizationRecy);
        adapter.setLoadMoreView(new TzLoadMoreView());
        organizationRecy.setAdapter(adapter);

        bindClickListeners();
        /*首次进入加载一次数据*/
        reload();
        majorList();
    }

    /**
     * Loads the first page as a refresh. pageNo is not reset here, so this relies on pageNo still
     * being 1 when the view is first created.
     */
    private void reload() {
        loadData(true);
    }

    /**
     * 根据屏幕宽度动态设置文本框的最大宽度
     * (屏幕宽度/3)-(图标宽度+边距)
     */
    private void applyMaxWidths() {
        // Each label gets a third of the screen width minus room for its icon and padding.
        // Example: on a 1080 px wide screen a third is 360 px. If dipToPx turns 30 dp into 90 px
        // (density 3), the industry and area labels are capped at 270 px, and the object label,
        // which subtracts 24 dp (72 px), at 288 px.
        industryText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 3 - DensityUtil.dipToPx(30.0f));
        objectText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 3 - DensityUtil.dipToPx(24.0f));
        areaText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 3 - DensityUtil.dipToPx(30.0f));
    }

    /**
     * Offers a single option, "默认排序", whose key is empty. Because the key is not "0", choosing it
     * takes the normal branch of showPublishPop and writes an empty publishTime value. If the
     * keyboard is open, the tap only hides it, and a second tap opens the pop-up.
     */
    private void onSortClick(View v) {
        List<PopMagEntity> sortList = new ArrayList<>();
        sortList.add(new PopMagEntity("默认排序", ""));
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
            KeyBoardIsShowUtil.hideKeyboard(v);
        } else {
            showPublishPop(sortText, sortText, sortIcon, sortList, "publishTime", publishTimeIndex);
        }
    }

    /**
     * The pop-up needs the industry tree (type "10"). If the tree is null or empty, the tap starts
     * a fetch instead. The fetch fills DictionaryManager's list in place and then calls
     * performClick on the industry header text.
     */
    private void onIndustryClick(View v) {
        if (DictionaryManager.notHasDisableTree10 != null &&
                DictionaryManager.notHasDisableTree10.size() > 0) {
            if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                KeyBoardIsShowUtil.hideKeyboard(v);
            } else {
                showIndustryPop();
            }
        } else {
            loadDictionary("10", DictionaryManager.notHasDisableTree10);
        }
    }

    /**
     * Works the same way as onIndustryClick, but uses the object tree (type "20") and the object
     * header.
     */
    private void onObjectClick(View v) {
        if (DictionaryManager.notHasDisableTree20 != null &&
                DictionaryManager.notHasDisableTree20.size() > 0) {
            if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                KeyBoardIsShowUtil.hideKeyboard(v);
            } else {
                showObjectPop();
            }
        } else {
            loadDictionary("20", DictionaryManager.notHasDisableTree20);
        }
    }

    private void onAreaClick(View v) {
        List<String> provinceList = new ArrayList<>();
        provinceList.add("全部");
        // The labels built here start with "全部", followed by each entry's dictItemName. Each pass
        // also stores the entry in currentChild. The pop-up shown below is built from the area
        // label and icon only.
        for (int i = 0; i < conEnrollStatusDTOS.size(); i++) {
            currentChild = conEnrollStatusDTOS.get(i);
            provinceList.add(currentChild.getDictItemName());
        }
        List<List<String>> secondList = new ArrayList<>();
        secondList.add(provinceList);
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
            KeyBoardIsShowUtil.hideKeyboard(v);
        } else {
            showAreaChoice(areaText, areaText, areaIcon);
        }

    }


    /*----------------------------------------------pop ---------------------------------------------- */
    /*行业类型弹出框*/
    public void showIndustryPop() {
        // Posts a StartCircleServiceScrollToTopEvent on the default EventBus before the pop-up is
        // built.
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        // The pop-up is given the shared industry tree itself. onSure reads the confirm flags from
        // the nodes of that same list, so selections are kept on DictionaryManager's nodes between
        // openings.
        ServiceMultipleChoicePop menuPop = new ServiceMultipleChoicePop(getContext(),
                industryText,
                industryIcon,
                DictionaryManager.notHasDisableTree10);
        menuPop.setOnMultipleChoicePopListener(new ServiceMultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                //获取当前选中的项目,重置接口参数
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                List<String> selectList = new ArrayList<>();
                List<ServiceMultipleType> selectMulti = new ArrayList<>();
                String typeName = "";
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
                    if (dto.getCode().equals("industryTypeFirst")) {
                        List<ServiceDictionaryEntity.DataDTO> dataDTOS = DictionaryManager.notHasDisableTree10;
                        //根据行业标签树整理筛选的行业标签
                        for (ServiceDictionaryEntity.DataDTO dataDTO : dataDTOS) {
                            if (dataDTO.isSelectedChildConfirm()) {//一级选中取二级
                                if (dataDTO.getChildren() != null) {
                                    for (ServiceDictionaryEntity.DataDTO child : dataDTO.getChildren()) {
                                        if (child.isSelectedConfirm()) {//二级选中取到行业标签选择的筛选条件集合
                                            ServiceMultipleType multipleType = new ServiceMultipleType();
                                            multipleType.setFirst(dataDTO.getId());
                                            multipleType.setFirstName(dataDTO.getCategoryName());
                                            multipleType.setSecond(child.getId());
                                            multipleType.setSecondName(child.getCategoryName());
                                            selectMulti.add(multipleType);
                                            //用于接口传递数据
                                            selectList.add(new GsonUtils().toJson(multipleType));
                                        }
                                    }
                                }
                            }
                        }
                        dto.setValues(selectList);
                        // The same selection list is set on both the advanceFields entry and
                        // fields.industryTypeFirst, so the two copies of the filter always agree.
                        fields.getIndustryTypeFirst().setValues(selectList);
                    }
                }
                // Builds the label by adding a separator before each part and then dropping the
                // first character. Example: choosing A/全部 and then B/C gives ".A" and then
                // ".A/B/C", and substring(1) shows "A/B/C". Choosing A/全部 and D/全部 gives ".A.D",
                // shown as "A.D".
                if (selectMulti.size() > 0) {
                    for (ServiceMultipleType multipleType : selectMulti) {
                        if (multipleType.getSecondName().equals("全部")) {
                            typeName = typeName + "." + multipleType.getFirstName();
                        } else {
                            typeName = typeName + "/" + multipleType.getFirstName() + "/"
                                    + multipleType.getSecondName();
                        }
                    }
                    industryText.setText(typeName.substring(1));
                } else {
                    industryText.setText("行业类型");
                }
                // The filter changed, so the request goes back to page 1, and refresh mode
                // replaces the current list instead of appending to it.
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onReset() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
                    if (dto.getCode().equals("industryTypeFirst")) {
                        dto.setValue("");
                        dto.setValues(null);//将所有标签都赋为空否则默认状态就有选择数据
                        fields.getIndustryTypeFirst().setValue("");
                        fields.getIndustryTypeFirst().setValues(null);
                    }
                }
                industryText.setText("行业类型");
                pageNo = 1;
                loadData(true);
            }
        });
        // In delayed mode the pop-up is posted to the label and shown 300 ms later. Otherwise it
        // drops down at once.
        if (showPopDelayed) {
            industryText.postDelayed(() -> showIndustryDropDown(menuPop), 300L);
        } else {
            menuPop.showAsDropDown(industryText);
        }
    }

    private void showIndustryDropDown(ServiceMultipleChoicePop menuPop) {
        menuPop.showAsDropDown(industryText);
    }

    private void showAreaDropDown(View v) {
        areaChoicePop.showAsDropDown(v);
    }

    /*标的类型弹出框*/
    public void showObjectPop() {
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        ServiceMultipleChoicePop menuPop = new ServiceMultipleChoicePop(
                getContext(),
                objectText,
                objectIcon,
                DictionaryManager.notHasDisableTree20);
        menuPop.setOnMultipleChoicePopListener(new ServiceMultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                //获取当前选中的项目,重置接口参数
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                List<String> selectList = new ArrayList<>();
                List<ServiceMultipleType> selectMulti = new ArrayList<>();
                String typeName = "";
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
                    if (dto.getCode().equals("objTypeFirst")) {
                        List<ServiceDictionaryEntity.DataDTO> dataDTOS = DictionaryManager.notHasDisableTree20;
                        //根据标的标签树整理筛选的标的标签
                        for (ServiceDictionaryEntity.DataDTO dataDTO : dataDTOS) {
                            if (dataDTO.isSelectedChildConfirm()) {//一级选中取二级
                                if (dataDTO.getChildren() != null) {
                                    for (ServiceDictionaryEntity.DataDTO child : dataDTO.getChildren()) {
                                        if (child.isSelectedConfirm()) {//二级选中取到标签选择的筛选条件集合
                                            ServiceMultipleType multipleType = new ServiceMultipleType();
                                            multipleType.setFirst(dataDTO.getId());
                                            multipleType.setFirstName(dataDTO.getCategoryName());
                                            multipleType.setSecond(child.getId());
                                            multipleType.setSecondName(child.getCategoryName());
                                            selectMulti.add(multipleType);
                                            //用于接口传递数据
                                            selectList.add(new GsonUtils().toJson(multipleType));
                                        }
                                    }
                                }
                            }
                        }
                        dto.setValues(selectList);
                        fields.getObjTypeFirst().setValues(selectList);
                    }
                }
                if (selectMulti.size() > 0) {
                    for (ServiceMultipleType multipleType : selectMulti) {
                        if (multipleType.getSecondName().equals("全部")) {
                            typeName = typeName + "/" + multipleType.getFirstName();
                        } else {
                            typeName = typeName + "/" + multipleType.getFirstName() + "/"
                                    + multipleType.getSecondName();
                        }
                    }
                    objectText.setText(typeName.substring(1));
                } else {
                    objectText.setText("标的类型");
                }
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onReset() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
                    if (dto.getCode().equals("objTypeFirst")) {
                        dto.setValue("");
                        dto.setValues(null);//将所有标签都赋为空否则默认状态就有选择数据
                        fields.getObjTypeFirst().setValue("");
                        fields.getObjTypeFirst().setValues(null);
                    }
                }
                objectText.setText("标的类型");
                pageNo = 1;
                loadData(true);
            }
        });
        if (showPopDelayed) {
            objectText.postDelayed(() -> showObjectDropDown(menuPop), 300L);
        } else {
            menuPop.showAsDropDown(objectText);
        }
    }

    private void showObjectDropDown(ServiceMultipleChoicePop menuPop) {
        menuPop.showAsDropDown(objectText);
    }


    /**********以上是pop**************/

    /**********以下是数据加载**************/
    public static ServiceOrganizationFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new ServiceOrganizationFragment(refreshLayout);
    }

    /**
     * In refresh mode, a successful response replaces the list. Otherwise the new rows are
     * appended after the current ones. Every call ends with exactly one completion signal:
     * finishRefresh for a refresh, or loadMoreComplete or loadMoreFail for a load-more.
     */
    private void loadData(boolean refresh) {

        Gson gson = new Gson();
        // The page number has to be written into the entity before serialization, because the
        // request body carries it.
        postEntity.getMark().setCurrent(pageNo);
        //序列化当前筛选条件对象
        String jsonString = gson.toJson(postEntity);
        // Removes every backslash, then every quote that opens or closes a brace, so JSON held in
        // string values becomes embedded objects. Example: a value holding {"first":1} serializes
        // as "{\"first\":1}". Removing the backslashes gives "{"first":1}", and the two
        // replacements give {"first":1}. These replacements apply to every string in the body.
        jsonString = jsonString.replace("\\", "");
        jsonString = jsonString.replace("\"{", "{");
        jsonString = jsonString.replace("}\"", "}");
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryPublishByPage",
                        null)
                .postJsonString(jsonString, getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Parsing, list changes and adapter updates all run inside the task posted
                        // to BackgroundTasks.
                        BackgroundTasks.getInstance().post(() -> {
                            response = new GsonUtils().fromJson(json, ServiceOrganizeResponse.class);
                            // If the response does not parse, the list is left as it is, and only
                            // the empty-view check and the completion step below run.
                            if (response != null) {
                                // On any code other than 200, a load-more gives its page number
                                // back so that it can be retried. A refresh leaves both the list
                                // and pageNo unchanged.
                                if (response.getCode() == 200) {
                                    // A refresh clears the list even when the new page has no
                                    // rows. A filter with no matches therefore empties the list
                                    // and falls through to the empty view.
                                    if (refresh) {
                                        dataList.clear();
                                    }
                                    if (response.getData().getDataList() != null &&
                                            response.getData().getDataList().size() > 0) {
                                        if (refresh) {
                                            dataList.clear();
                                            dataList.addAll(response.getData().getDataList());
                                            adapter.setNewData(dataList);
                                        } else {
                                            // The old size is where the new rows start. Example:
                                            // 10 rows plus a page of 10 gives
                                            // notifyItemRangeInserted(10, 10).
                                            int count = dataList.size();
                                            dataList.addAll(response.getData().getDataList());
                                            adapter.notifyItemRangeInserted(count, response.getData().getDataList().size());
                                        }
                                        totalCount = response.getData().getMark().getTotalRowCount();
                                    }
                                    // Runs after every response with code 200, even one with no
                                    // rows, so the next load-more decision uses the real list
                                    // size.
                                    loadedCount = dataList.size();
                                } else if (!refresh) {
                                    pageNo--;
                                }
                            }

                            // An empty result attaches the empty view and hands the same list back
                            // to the adapter, so the empty state is displayed.
                            if (dataList == null || dataList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(dataList);
                            }
                            // A refresh stops the pull-to-refresh indicator when a layout was
                            // supplied. A load-more marks the adapter's footer as complete.
                            if (refresh) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                adapter.loadMoreComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure keeps the current rows and only shows the empty view if there
                        // are none.
                        BackgroundTasks.getInstance().post(() -> {
                            if (dataList == null || dataList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            if (refresh) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Marks the page as failed and gives its pageNo back.
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                        });
                    }
                });
    }

    /**
     * 加载字典数据
     */
    private void loadDictionary(String type, List<ServiceDictionaryEntity.DataDTO> dataList) {
        // The dataList parameter hides the field of the same name. It is the DictionaryManager
        // tree that was passed in, and it is cleared and filled in place, so the shared static
        // list receives the data.
        HashMap<String, String> params = new HashMap<>();
        params.put("entryType", type);
        GsonUtils gsonUtils = new GsonUtils();
        String requestJson = gsonUtils.toJson(params);
        Api.createForPath("zsap-platform-user/adlEntryInfo/selectNotHasDisableTree",
                        null)
                .postJsonString(requestJson, getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        BackgroundTasks.getInstance().post(() -> {
                            // The tree is cleared before the response is parsed. If the response
                            // is bad or empty, the tree stays empty, and the next tap fetches it
                            // again.
                            dataList.clear();
                            ServiceDictionaryEntity entityResponse = new GsonUtils().fromJson(json, ServiceDictionaryEntity.class);
                            if (entityResponse != null) {
                                if (entityResponse.getData() != null && entityResponse.getData().size() > 0) {
                                    DictionaryManager.addAllOptionToLevelOne(dataList, entityResponse.getData());
                                    //字典构建完成后重新触发点击
                                    if (type.equals("10")) {
                                        industryText.performClick();
                                    } else {
                                        objectText.performClick();
                                    }
                                }
                            }

                        });
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**********以上是数据加载 ******************/


    /**********以下是事件**************/
    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        // Taps are bound to the surrounding layouts, not to the text or icon views inside them.
        sortLayout.setOnClickListener(v -> onSortClick(v));
        auctionLayout.setOnClickListener(v -> onIndustryClick(v));
        lotsLayout.setOnClickListener(v -> onObjectClick(v));
        areaLayout.setOnClickListener(v -> onAreaClick(v));
    }


    /**
     * 弹出排序弹出框
     */
    private void showPublishPop(View v, TextView tvText, ImageView ivIcon, List<PopMagEntity> entities,
                                String type, int ActiveIndex) {
        PublishPopWindow popWindow = new PublishPopWindow(this.getContext(),
                tvText, false,
                ivIcon, ActiveIndex,
                entities,
                new PublishPopWindow.OnRecycleItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String key = entities.get(position).getKey();
                        if (key.equals("0")) {
                            pageNo = 1;
                            switch (type) {
                                case "firstIndustry":
                                    firstIndustryIndex = 0;
                                    break;
                                case "thirdProfession":
                                    thirdProfessionIndex = 0;
                                    break;
                            }
                            if (type.equals("thirdProfession")) {
                                postEntity.getSearcher().getFields().getThirdProfession().setValues(null);
                                postEntity.getSearcher().getFields().getThirdProfession().setValue("");
                                for (int i = 0; i < postEntity.getSearcher().getAdvanceFields().size(); i++) {
                                    if (postEntity.getSearcher().getAdvanceFields().get(i).getCode().equals("thirdProfession")) {
                                        postEntity.getSearcher().getAdvanceFields().get(i).setValues(null);
                                        postEntity.getSearcher().getAdvanceFields().get(i).setValue("");
                                    }
                                }
                            }
                            loadData(true);
                            return;
                        }
                        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                        for (int i = 0; i < advanceFields.size(); i++) {
                            PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
                            // Only the advanceFields entry whose code equals type is changed.
                            // Because type is the receiver of equals, an entry with a null code is
                            // simply skipped.
                            if (type.equals(dto.getCode())) {
                                switch (type) {
                                    case "firstIndustry":
                                        List<String> valuesInd = new ArrayList<>();
                                        valuesInd.add(key);
                                        dto.setValues(valuesInd);
                                        firstIndustryIndex = position;
                                        fields.getFirstIndustry().setValue(key);
                                        fields.getFirstIndustry().setValues(valuesInd);
                                        break;
                                    case "publishTime":
                                        // publishTime stores a single value. firstIndustry and
                                        // thirdProfession store a one-item values list as well as
                                        // the value.
                                        fields.getPublishTime().setValue(entities.get(position).getKey());
                                        dto.setValue(entities.get(position).getKey());
                                        publishTimeIndex = position;
                                        break;
                                    case "thirdProfession":
                                        List<String> valuesPro = new ArrayList<>();
                                        valuesPro.add(key);
                                        dto.setValues(valuesPro);
                                        fields.getThirdProfession().setValue(key);
                                        fields.getThirdProfession().setValues(valuesPro);
                                        thirdProfessionIndex = position;
                                        break;
                                }
                            }
                        }
                        // Writes back the same list and object that were changed above, then
                        // reloads page 1 with the new choice.
                        postEntity.getSearcher().setAdvanceFields(advanceFields);
                        postEntity.getSearcher().setFields(fields);
                        pageNo = 1;
                        loadData(true);
                    }
                });
        popWindow.showAsDropDown(v);
    }

    private void showAreaChoice(View v, TextView tvText, ImageView ivIcon) {
        // Posts a StartCircleServiceScrollToTopEvent on the default EventBus before the pop-up is
        // shown or built.
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());

        if (areaChoicePop == null) {//只创建一次弹出框
            areaChoicePop = new AreaChoicePop(getContext(),
                    tvText,
                    ivIcon,
                    new AreaChoicePop.OnAreaChoicePopClickListener() {
                        @Override
                        public void onAreaChosen(String province, String city, String county) {
                            // When the province and city names match, the city is replaced with
                            // "市辖区". Example: province X and city X are looked up as X and 市辖区.
                            if (!TextUtils.isEmpty(province) && province.equals(city)) {
                                city = "市辖区";
                            }
                            // All three area codes are cleared first, in both fields and
                            // advanceFields. A new choice therefore never keeps a deeper level
                            // from an earlier one.
                            postEntity.getSearcher().getFields().getProvince().setValue("");
                            postEntity.getSearcher().getFields().getCity().setValue("");
                            postEntity.getSearcher().getFields().getCounty().setValue("");
                            for (int i = 0; i < postEntity.getSearcher().getAdvanceFields().size(); i++) {
                                switch (postEntity.getSearcher().getAdvanceFields().get(i).getCode()) {
                                    case "province":
                                    case "city":
                                    case "county":
                                        postEntity.getSearcher().getAdvanceFields().get(i).setValue("");
                                        break;
                                }
                            }

                            //点击全国，清空区域条件后直接请求
                            if (province.equals("全国")) {
                                tvText.setText("全国");
                                pageNo = 1;
                                areaKeyword = "";
                                districtFilter = "";
                                loadData(true);
                            } else {
                                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                                String provinceName = "";
                                String cityName = "";
                                String countyName = "";
                                String provinceValue = "";
                                String cityValue = "";
                                // Each district entry is tested against the province, then the
                                // city, then the county. A name matches an entry whose enableFlag
                                // is "0" exactly. For any other enableFlag, it matches only when
                                // the chosen name contains " (旧)" and equals the entry name once
                                // that suffix is removed.
                                for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                                    ConfigAddressInfo dto = pubDistrictDTOS.get(i);
                                    //当省级字段存在时统计省级编码
                                    if (!TextUtils.isEmpty(province) &&
                                            (dto.getEnableFlag().equals("0") && dto.getDivisionName().equals(province) ||
                                                    !dto.getEnableFlag().equals("0") && province.contains(" (旧)") && dto.getDivisionName().equals(province.replace(" (旧)", "")))) {
                                        for (int k = 0; k < advanceFields.size(); k++) {
                                            PostEntity.SearcherDTO.AdvanceFieldsDTO k_dto = advanceFields.get(k);
                                            if (k_dto.getCode().equals("province")) {
                                                provinceValue = dto.getDivisionCode();
                                                provinceName = dto.getDivisionName();
                                                k_dto.setValue(provinceValue);
                                                fields.getProvince().setValue(provinceValue);
                                            }
                                        }
                                    }
                                    //当市级字段存在时统计市级编码
                                    if (!TextUtils.isEmpty(city) && (dto.getEnableFlag().equals("0") && dto.getDivisionName().equals(city) ||
                                            !dto.getEnableFlag().equals("0") && city.contains(" (旧)") && dto.getDivisionName().equals(city.replace(" (旧)", "")))) {
                                        //避免一级名称和二级名称重名导致筛选异常
                                        if (!TextUtils.isEmpty(provinceValue) && dto.getDivisionCode().substring(0, 2).equals(provinceValue.substring(0, 2))) {
                                            for (int k = 0; k < advanceFields.size(); k++) {
                                                PostEntity.SearcherDTO.AdvanceFieldsDTO k_dto = advanceFields.get(k);
                                                if (k_dto.getCode().equals("city")) {
                                                    cityValue = dto.getDivisionCode();
                                                    cityName = dto.getDivisionName();
                                                    k_dto.setValue(cityValue);
                                                    fields.getCity().setValue(cityValue);
                                                }
                                            }
                                        }
                                    }
                                    //当区县字段存在时统计区县编码
                                    if (!TextUtils.isEmpty(county) && (dto.getEnableFlag().equals("0") && dto.getDivisionName().equals(county) ||
                                            !dto.getEnableFlag().equals("0") && county.contains(" (旧)") && dto.getDivisionName().equals(county.replace(" (旧)", "")))) {
                                        //避免二级名称和三级名称重名导致筛选异常
                                        if (!TextUtils.isEmpty(cityValue) && dto.getDivisionCode().substring(0, 4).equals(cityValue.substring(0, 4))) {
                                            for (int k = 0; k < advanceFields.size(); k++) {
                                                PostEntity.SearcherDTO.AdvanceFieldsDTO k_dto = advanceFields.get(k);
                                                if (k_dto.getCode().equals("county")) {
                                                    String divisionCode = dto.getDivisionCode();
                                                    countyName = dto.getDivisionName();
                                                    k_dto.setValue(divisionCode);
                                                    fields.getCounty().setValue(divisionCode);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Builds the label from the names that matched. No province gives
                                // "优势区域", and a city named 市辖区 is shown as the province name.
                                // Example: province P, city 市辖区, county C shows "P/C". Province P
                                // alone shows "P".
                                if (TextUtils.isEmpty(province)) {
                                    tvText.setText("优势区域");
                                } else {//省| 省+市| 省+市+区县
                                    if (!TextUtils.isEmpty(cityName)) {
                                        if (cityName.equals("市辖区")) {
                                            cityName = provinceName;
                                        }
                                    } else {
                                        cityName = "";
                                    }
                                    if (!TextUtils.isEmpty(countyName)) {
                                        countyName = countyName;
                                    } else {
                                        countyName = "";
                                    }
                                    //市名、区名都不存在时只显示省级名称
                                    if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(countyName)) {
                                        tvText.setText(provinceName);
                                    } else {
                                        if (TextUtils.isEmpty(countyName)) {
                                            tvText.setText(cityName);
                                        } else {
                                            //区名存在时显示市/区
                                            tvText.setText(cityName + "/" + countyName);
                                        }
                                    }
                                }
                                // Writes back the changed list and fields object and reloads from
                                // page 1.
                                postEntity.getSearcher().setAdvanceFields(advanceFields);
                                postEntity.getSearcher().setFields(fields);
                                pageNo = 1;
                                loadData(true);
                            }
                        }
                    });
        }
        // Whether the pop-up was just built or reused, it is shown either 300 ms later or
        // immediately, depending on showPopDelayed.
        if (showPopDelayed) {
            v.postDelayed(() -> showAreaDropDown(v), 300L);
        } else {
            areaChoicePop.showAsDropDown(v);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else {
            if (loadedCount >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {
                pageNo++;
                loadData(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {


                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh reloads page 1 with the current filters. It also starts
                    // loading the hasDisableTree lists when they are empty. These are separate
                    // from the notHasDisableTree lists that the pop-ups read.
                    pageNo = 1;
                    loadData(true);
                    if (DictionaryManager.hasDisableTree10.size() == 0) {
                        DictionaryManager.loadHasDisableTree("10", DictionaryManager.hasDisableTree10);
                    }
                    if (DictionaryManager.hasDisableTree20.size() == 0) {
                        DictionaryManager.loadHasDisableTree("20", DictionaryManager.hasDisableTree20);
                    }
                }
            });
        }
    }


    /**
     * 重置机构名称搜索关键字
     */
    public void clearOrgNameFilter() {
        // Empties orgName in both advanceFields and fields, leaves every other filter as it is,
        // and reloads from page 1.
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
            if (dto.getCode().equals("orgName")) {
                dto.setValue("");
                fields.getOrgName().setValue("");
            }
        }
        postEntity.getSearcher().setAdvanceFields(advanceFields);
        postEntity.getSearcher().setFields(fields);
        pageNo = 1;
        loadData(true);
    }

    /**
     * 按机构名称搜索
     */
    public void searchByOrgName(String orgName, Context context) {
        // Sets orgName in both copies of the filter and keeps every other filter. It then reports
        // a "service_search_click" event, with type "orgName" and the search term as its single
        // parameter, and loads page 1. The event is reported before the request starts.
        pageNo = 1;
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFields.get(i);
            if (dto.getCode().equals("orgName")) {
                dto.setValue(orgName);
                fields.getOrgName().setValue(orgName);
            }
        }
        postEntity.getSearcher().setAdvanceFields(advanceFields);
        postEntity.getSearcher().setFields(fields);
        /*从搜索框传递的过来的搜索词 事件追踪*/
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("orgName");
        List<String> param = new ArrayList<>();
        param.add(orgName);
        eventListDTO.setParam(param);
        eventListDTOS.add(eventListDTO);
        StatisticsUtils statistics = new StatisticsUtils();
        statistics.reportEvent("17", "service_search_click", eventListDTOS, context);
        loadData(true);
    }
}

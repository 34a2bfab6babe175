/*
 * Loads five dictionary lists from the server into static lists that the rest of the app reads.
 * Creating the single instance stores the context and starts every request at once. Each
 * successful reply is parsed as a task on BackgroundTasks and written into its matching list in
 * place, so the lists fill only after their replies arrive. The service trees are flattened in two
 * ways: one variant keeps level-1 and level-2 nodes, the other keeps level-1 nodes and gives each
 * one a leading “全部” child. A failed request leaves its list as it was.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;

import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.entity.ProjectDictionaryEntity;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryManager {

    /**
     * Set only when the constructor runs, and used by every request. A getInstance call with
     * another context after the first call leaves it unchanged.
     */
    public static Context appContext;

    //当前项目的所有固定数据集合
    public static List<ServiceDictionaryEntity.DataDTO> hasDisableTree10 = new ArrayList<>();
    /**
     * The 10 or 20 suffix of each list is the entryType sent for it. The hasDisable lists hold
     * level-1 and level-2 nodes in preorder.
     */
    public static List<ServiceDictionaryEntity.DataDTO> hasDisableTree20 = new ArrayList<>();
    /**
     * The notHasDisable lists hold level-1 nodes only, each with a “全部” child put first among its
     * children.
     */
    public static List<ServiceDictionaryEntity.DataDTO> notHasDisableTree10 = new ArrayList<>();
    public static List<ServiceDictionaryEntity.DataDTO> notHasDisableTree20 = new ArrayList<>();
    /**
     * Replaced whole by the data array of the project-type reply, and kept as it was when the
     * reply has no data.
     */
    public static List<ProjectDictionaryEntity.DataDTO> projectTypes = new ArrayList<>();

    public static DictionaryManager mInstance;

    public DictionaryManager(Context context) {

        appContext = context;

        // The four service requests and the project request run concurrently, so their lists may
        // fill in any order.
        loadHasDisableTree("10",hasDisableTree10);
        loadHasDisableTree("20",hasDisableTree20);

        loadNotHasDisableTree("10",notHasDisableTree10);
        loadNotHasDisableTree("20",notHasDisableTree20);

        //加載項目分類
        loadProjectTree();
    }

    /**
     * Double-checked creation: only the first call builds the instance and starts the loads, and
     * later calls return it without reloading.
     */
    public static DictionaryManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DictionaryManager.class) {
                if (mInstance == null) {
                    mInstance = new DictionaryManager(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Posts {"entryType": value} to the hasDisable tree endpoint. It is public, so a caller can
     * refresh a list with it once appContext has been set.
     */
    public static void loadHasDisableTree(String entryType, List<ServiceDictionaryEntity.DataDTO> target){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("entryType",entryType);
        String params = new GsonUtils().toJson(paramsMap);
        Api.createForPath("zsap-platform-user/adlEntryInfo/selectHasDisableTree", null).postJsonString(params, appContext, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // Parsing runs as a task on BackgroundTasks rather than inside the network
                // callback.
                BackgroundTasks.getInstance().post(() -> fillList(target, data));
            }

            @Override
            public void onFailure(Exception exception) {
            }

            private static void fillList(List<ServiceDictionaryEntity.DataDTO> list, String data){
                // The list is cleared before parsing, so a reply that parses to null or carries no
                // data leaves it empty.
                list.clear();
                ServiceDictionaryEntity entity = new GsonUtils().fromJson(data, ServiceDictionaryEntity.class);
                if(entity!=null){
                    if(entity.getData()!=null&&entity.getData().size()>0){
                        collectLevelOneAndTwo(list,entity.getData());
                    }
                }
            }
        });
    }

    private static void loadNotHasDisableTree(String entryType, List<ServiceDictionaryEntity.DataDTO> target){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("entryType",entryType);
        String params = new GsonUtils().toJson(paramsMap);
        Api.createForPath("zsap-platform-user/adlEntryInfo/selectNotHasDisableTree", null).postJsonString(params, appContext, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                BackgroundTasks.getInstance().post(() -> fillList(target, data));
            }

            @Override
            public void onFailure(Exception exception) {
            }

            private static void fillList(List<ServiceDictionaryEntity.DataDTO> list, String data){
                // This list is also cleared first, so an empty or unparsable reply leaves it
                // empty.
                list.clear();
                ServiceDictionaryEntity entity = new GsonUtils().fromJson(data, ServiceDictionaryEntity.class);
                if(entity!=null){
                    if(entity.getData()!=null&&entity.getData().size()>0){
                        //在1级目录添加“全部”
                        addAllOptionToLevelOne(list,entity.getData());
                    }
                }
            }
        });
    }


    /**
     * 加载项目类型
     */
    private static void loadProjectTree(){
        // The map is empty, so the request body carries no parameters.
        Map<String,String> paramsMap = new HashMap<>();
        String params = new GsonUtils().toJson(paramsMap);
        Api.createForPath("zsap-project-server/prjProjTypeInfo/getPrjTypeTreeInfo", null).postJsonString(params, appContext, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // 解析获取的数据
                BackgroundTasks.getInstance().post(() -> parseProjectTypes(data));
            }

            @Override
            public void onFailure(Exception exception) {
            }

            private static void parseProjectTypes(String data) {
                ProjectDictionaryEntity entity = new GsonUtils().fromJson(data, ProjectDictionaryEntity.class);
                if(entity!=null&&entity.getData()!=null){
                    // Unlike the service lists, this one is cleared only once the reply holds
                    // data, so a bad reply keeps the old types.
                    projectTypes.clear();
                    projectTypes.addAll(entity.getData());
                }
            }
        });
    }


    /**
     * 递归收集1级和2级目录
     */
    public static void collectLevelOneAndTwo(List<ServiceDictionaryEntity.DataDTO> list, List<ServiceDictionaryEntity.DataDTO> allData) {
        // Every node at level 1 or 2 is added, parents before their children. Example: for
        // root(0) → A(1) → B(2), A and B are added.
        for (ServiceDictionaryEntity.DataDTO dto : allData) {
            if(dto.getLevel()!=null&&(dto.getLevel()==1||dto.getLevel()==2)){
                list.add(dto);
            }
            // Recursion enters every subtree, so level-1 and level-2 nodes nested under deeper
            // nodes are collected as well.
            if (dto.getChildren() != null && dto.getChildren().size() > 0) {
                collectLevelOneAndTwo(list,dto.getChildren());
            }
        }
    }

    /**
     * 1级目录全部加入“全部”
     */
    public static void addAllOptionToLevelOne(List<ServiceDictionaryEntity.DataDTO> list,List<ServiceDictionaryEntity.DataDTO> originalData) {

        for (ServiceDictionaryEntity.DataDTO dto : originalData) {
            // A level-1 node is taken and its subtree is not searched further. Any other node is
            // searched for level-1 descendants.
            if(dto.getLevel()!=null&&dto.getLevel()==1){
                list.add(dto);
                //制造一级目录新增的模型“全部”
                ServiceDictionaryEntity.DataDTO allOptionDto = new ServiceDictionaryEntity.DataDTO();
                allOptionDto.setLevel(2);
                allOptionDto.setCategoryName("全部");
                allOptionDto.setId("");
                allOptionDto.setChildren(null);
                //插入原集合，和原一级目录连接
                if(dto.getChildren()!=null){
                    List<ServiceDictionaryEntity.DataDTO> newData = new ArrayList<>();
                    newData.add(allOptionDto);
                    newData.addAll(dto.getChildren());
                    dto.setChildren(newData);
                }else {
                    List<ServiceDictionaryEntity.DataDTO> newData = new ArrayList<>();
                    newData.add(allOptionDto);
                    dto.setChildren(newData);
                }
            }else {
                if (dto.getChildren() != null && dto.getChildren().size() > 0) {
                   addAllOptionToLevelOne(list,dto.getChildren());
                }
            }
        }
    }

}

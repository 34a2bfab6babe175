/*
 * Loads the user's followed auction items from the "zsap-platform-user/adlMyAttention/myAttention"
 * endpoint and shows them in a vertical RecyclerView. onCreateView finds the list, and
 * onViewCreated attaches an adapter bound to dataList. Only the first onResume starts a refresh
 * load. Each request serializes the shared postEntity with Gson after setting its mark's current
 * page from pageNum, then parses the reply as AttentionAuctionResponse. On code 200 a refresh
 * replaces dataList and a load-more appends to it, after which the adapter is given the list and
 * notified; any other code shows the server message as a centered toast.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeAttentionAuctionAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.response.attention.AttentionAuctionResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页-关注-竞拍
 */
public class HomeAttentionAuctionFragment extends BaseFragment {

    private RecyclerView recyclerView;
    //适配器
    private HomeAttentionAuctionAdapter adapter;
    /**
     * Rows the adapter shows. It starts empty, so the adapter built in onViewCreated has a
     * non-null list before the first reply arrives.
     */
    private List<AttentionAuctionResponse.DataDTO.DataListDTO> dataList=new ArrayList<>();

    /**
     * Stays true until the first onResume, so returning to this screen later does not reload the
     * list.
     */
    private boolean isPending = true;
    /**
     * Copied into the request's mark as the current page on every call. It starts at 1 and nothing
     * in this class changes it.
     */
    private int pageNum = 1;
    final private PostListUtil postListUtil=new PostListUtil();
    /**
     * Built once per fragment instance and reused by every request, so each call changes only the
     * page field before serializing.
     */
    private  PostEntity postEntity =postListUtil.buildPostEntity();
    /**
     * 首页竞拍  数据接口
     */
    private void attentionAuctionList(boolean refresh){
        Gson gson=new Gson();
        // The page must be set before toJson, because the JSON text records the entity's state at
        // the moment it is serialized.
        postEntity.getMark().setCurrent(pageNum);
        String attentionAuctionJson = gson.toJson( postEntity );
        Api api = Api.createForPath("zsap-platform-user/adlMyAttention/myAttention", null);
        api.postRawJson(attentionAuctionJson, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                AttentionAuctionResponse attentionAuctionRes=gson.fromJson(result, AttentionAuctionResponse.class);
                // A reply without data returns here, because the getData().getDataList() call
                // below would otherwise throw a NullPointerException.
                if(attentionAuctionRes.getData()==null){
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh){
                                 //刷新失败
                            }else {
                            }
                        }
                    });
                    return;
                }

                // Read before the code check, and may be null or empty; both branches below test
                // for that.
                List<AttentionAuctionResponse.DataDTO.DataListDTO> dataDTO = attentionAuctionRes.getData().getDataList();
                // Only code 200 touches the list. For example, a reply with code 500 goes to the
                // else branch and shows its message instead.
                if (attentionAuctionRes.getCode()==200){
                    //刷新
                    if (refresh){
                        //判断列表是否有数据？
                        if ((dataDTO != null) && (dataDTO.size() > 0)) {
                            // An empty or missing page on refresh gives an empty list.
                            dataList = dataDTO;
                        } else {
                            dataList = new ArrayList<>();
                        }
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                //刷新完成
                            }
                        });
                    }else {
                        //判断列表是否有数据？
                        if ((dataDTO != null) && (dataDTO.size() > 0)) {
                            BackgroundTasks.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Load-more appends the new page to the rows already shown; 10
                                    // shown rows plus a 10-row page gives 20.
                                    dataList.addAll(dataDTO);
                                }
                            });
                        }else {
                            BackgroundTasks.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                    //更新列表数据
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // dataList is passed again because a refresh assigns a new list object
                            // to the field, and the adapter was never given that object.
                            adapter.setDatas(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else {
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh){
                                //刷新失败
                            }else {
                            }
                        }
                    });
                    String message = attentionAuctionRes.getMessage();
                    // A missing message becomes an empty string, so the toast call always receives
                    // non-null text.
                    if(message == null){
                        message= "";
                    }
                    ToastUtil.showCenterToast(getContext(),message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network or parse failure leaves both dataList and the adapter as they were.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh){
                            //刷新失败
                        }else {
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_attention_auction, container, false);

        recyclerView = view.findViewById(R.id.recyclerview);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只在第一次加载数据
        if (isPending) {
            // The flag is cleared before the request starts, so a second resume while the first
            // request is still pending does not start another one.
            isPending = false;
            // Passing true makes this first load replace the list rather than append to it.
            attentionAuctionList(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has found recyclerView, so the adapter can be attached to
        // it here.
        adapter = new HomeAttentionAuctionAdapter(getContext());
        adapter.setDatas(dataList);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }
}

/*
 * Binds each feed item to a row showing its title, description, the image of its first attached
 * file and its publish time. An item without files or a file path gets an empty image path.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.response.FindResponseBean;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindResponseBean.DataBean.DataListBean, BaseViewHolder> {
    public FindAdapter(@Nullable List<FindResponseBean.DataBean.DataListBean> dataList) {
        super(R.layout.star_circle_find_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindResponseBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_describe, item.getDescribes());
        ImageView imgFindPic = helper.getView(R.id.img_find_pic);
        // Stays empty when the item has no files or its first file has no path, and PicassoUtil
        // receives it as it is.
        String findPath = "";
        List<FindResponseBean.DataBean.DataListBean.FileInfoVOListBean> fileInfoVOList = item.getFileInfoVOList();
        if (fileInfoVOList != null && item.getFileInfoVOList().size() > 0) {
            FindResponseBean.DataBean.DataListBean.FileInfoVOListBean fileInfoVOListBean = item.getFileInfoVOList().get(0);
            if (fileInfoVOListBean.getFilePath() != null) {
                findPath = fileInfoVOListBean.getFilePath();
            }
        }
        PicassoUtil.loadImage(mContext, findPath, imgFindPic, PicassoUtil.defaultErrorSentinel);
        // Long.valueOf needs publishTime to be a decimal number string, and that value is passed
        // to TimeUtil with flag 0.
        helper.setText(R.id.tv_time, TimeUtil.formatDateMarked(Long.valueOf(item.getPublishTime()), 0));
    }

}

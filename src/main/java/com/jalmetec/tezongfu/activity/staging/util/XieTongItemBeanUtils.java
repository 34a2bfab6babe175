/*
 * Builds a fixed, hard-coded menu of four XieTongItemBean groups, each holding ChildBean entries
 * with a label and, for most, a code string. Nothing is read from outside, so every call returns
 * the same content in a new list.
 */
package com.jalmetec.tezongfu.activity.staging.util;

import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName XieTongItemBeanUtils
 * Description 生成XieTongItemBean列表的工具类
 */
public class XieTongItemBeanUtils {
    //创建工具类实例
    public static XieTongItemBeanUtils create() {
        // Returns a new instance each time; the class keeps no state, so any instance gives the
        // same result.
        return new XieTongItemBeanUtils();
    }

    //创建XieTongItemBean列表
    public List<XieTongItemBean> buildItemList(){
        List<XieTongItemBean> result = new ArrayList<>();
        // Reassigned to a fresh ArrayList for each group instead of being cleared, so no two
        // groups share one list object.
        List<XieTongItemBean.ChildBean> nData;

        //第一个分组：人事
        nData = new ArrayList<>();
        nData.add(new XieTongItemBean.ChildBean("入职", "e420"));
        nData.add(new XieTongItemBean.ChildBean("离职", "e430"));
        nData.add(new XieTongItemBean.ChildBean("请假", "e440"));
        nData.add(new XieTongItemBean.ChildBean("外出", "e450"));
        result.add(new XieTongItemBean("人事", nData));

        //第二个分组：财务
        nData = new ArrayList<>();
        nData.add(new XieTongItemBean.ChildBean("事前申请", "e500"));
        nData.add(new XieTongItemBean.ChildBean("预付款申请", "e510"));
        nData.add(new XieTongItemBean.ChildBean("商务招待报销(用餐)", "e520"));
        nData.add(new XieTongItemBean.ChildBean("商务招待报销(采购)", "e530"));
        nData.add(new XieTongItemBean.ChildBean("差旅费用报销", "e540"));
        nData.add(new XieTongItemBean.ChildBean("日常费用报销", "e550"));
        nData.add(new XieTongItemBean.ChildBean("会议费用报销", "e560"));
        nData.add(new XieTongItemBean.ChildBean("税费支出", "e570"));
        nData.add(new XieTongItemBean.ChildBean("资产采购", "e580"));
        nData.add(new XieTongItemBean.ChildBean("还款冲账", "e590"));
        result.add(new XieTongItemBean("财务", nData));

        //第三个分组：薪资
        nData = new ArrayList<>();
        // Built with the one-argument constructor, so this entry carries no code string, unlike
        // the other entry of its group.
        nData.add(new XieTongItemBean.ChildBean("调薪"));
        nData.add(new XieTongItemBean.ChildBean("发薪", "e490"));
        result.add(new XieTongItemBean("薪资", nData));

        //第四个分组：其他
        nData = new ArrayList<>();
        // These two labels contain a line break; they and the three entries after them have no
        // code string.
        nData.add(new XieTongItemBean.ChildBean("章程约定\n重大事项"));
        nData.add(new XieTongItemBean.ChildBean("章程约定\n其他事项"));
        nData.add(new XieTongItemBean.ChildBean("行政/人事/财务业务"));
        nData.add(new XieTongItemBean.ChildBean("业务类"));
        nData.add(new XieTongItemBean.ChildBean("其他"));
        result.add(new XieTongItemBean("其他", nData));

        // Four groups holding 4, 10, 2 and 5 entries, in the order they were added.
        return result;
    }

}

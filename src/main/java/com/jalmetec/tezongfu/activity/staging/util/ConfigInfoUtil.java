/*
 * Reads division and asset dictionaries from AppConfig and turns them into PopMagEntity lists,
 * with the code or item key as key and the name as value, or looks up one item name. The three
 * static fields are scratch storage shared by all methods. Every call fetches again from AppConfig
 * and overwrites them, so the methods need no particular call order.
 */
package com.jalmetec.tezongfu.activity.staging.util;

import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigInfoUtil {

    private static List<ConfigAddressInfo> addressInfos;
    private static List<ConfigAssetInfo> assetInfos;
    private static List<ConfigAssetInfo.ChildrenDTO> childItems;

    /**
     * Returns an empty list, not null, when AppConfig has no address info; entries keep
     * AppConfig's order.
     */
    public static List<PopMagEntity> getDivisionList() {
        addressInfos = AppConfig.getAddressInfos();
        List<PopMagEntity> childList = new ArrayList<>();
        if(addressInfos!=null) {
            for (int i = 0; i < addressInfos.size(); i++) {
                PopMagEntity popMagEntity = new PopMagEntity();
                popMagEntity.setValue(addressInfos.get(i).getDivisionName());
                popMagEntity.setKey(addressInfos.get(i).getDivisionCode());
                childList.add(popMagEntity);
            }
        }
        return childList;
    }

    public static List<PopMagEntity> getChildList(String dictKey){
        assetInfos=AppConfig.getAssetInfos();
        // Reset so that a dictKey matching nothing yields an empty list instead of the previous
        // call's children. The loop has no break, so when several entries share a dictKey the last
        // one wins.
        childItems=null;
        for(int i=0;i<assetInfos.size();i++){
            ConfigAssetInfo assetInfo=assetInfos.get(i);
            if(assetInfo.getDictKey().equals(dictKey)){
                childItems=assetInfo.getChildren();
            }
        }

        List<PopMagEntity> childList = new ArrayList<>();
        if(childItems!=null) {
            for (int i = 0; i < childItems.size(); i++) {
                PopMagEntity popMagEntity = new PopMagEntity();
                popMagEntity.setValue(childItems.get(i).getDictItemName());
                popMagEntity.setKey(childItems.get(i).getDictItemKey());
                childList.add(popMagEntity);
            }
        }
        return childList;
    }

    public static String findItemName(String dictKey,String itemKey ){
        assetInfos=AppConfig.getAssetInfos();

        // Unlike the loop in getChildList, this one stops at the first entry whose dictKey
        // matches.
        childItems=null;
        for(int i=0;i<assetInfos.size();i++){
            ConfigAssetInfo assetInfo=assetInfos.get(i);
            if(assetInfo.getDictKey().equals(dictKey)){
                childItems=assetInfo.getChildren();
                break;
            }
        }

        // The null check in the loop condition skips the scan when no dictKey matched or the
        // matching entry had no children.
        for(int i=0;childItems!=null&&i<childItems.size();i++){
            ConfigAssetInfo.ChildrenDTO childrenDTO=childItems.get(i);
            if(childrenDTO.getDictItemKey().equals(itemKey)){

                return childrenDTO.getDictItemName();
            }
        }
        // An empty string, not null, is returned when either key finds no match.
        return "";

    }

}

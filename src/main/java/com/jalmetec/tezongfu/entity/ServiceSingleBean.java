/*
 * Pairs one ConfigAssetInfo.ChildrenDTO option with a list of further ChildrenDTO options so both
 * travel together.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceSingleBean implements Serializable {
    private ConfigAssetInfo.ChildrenDTO childrenDTO; //来源于ConfigAssetInfo-一级选项<childrenDTO>
    /**
     * Starts as an empty ArrayList, so getChildrenDTOList() is never null unless
     * setChildrenDTOList(null) is called; callers can add to it directly.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOList = new ArrayList<>(); //来源于ConfigAssetInfo-二级选项集合<childrenDTOList>

    public ConfigAssetInfo.ChildrenDTO getChildrenDTO() {
        return childrenDTO;
    }

    public List<ConfigAssetInfo.ChildrenDTO> getChildrenDTOList() {
        return childrenDTOList;
    }

    public void setChildrenDTO(ConfigAssetInfo.ChildrenDTO childrenDTO) {
        this.childrenDTO = childrenDTO;
    }

    public void setChildrenDTOList(List<ConfigAssetInfo.ChildrenDTO> childrenDTOList) {
        this.childrenDTOList = childrenDTOList;
    }
}

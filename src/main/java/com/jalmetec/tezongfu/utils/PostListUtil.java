/*
 * Builds the nested request object for a search: a PostEntity whose mark gets fixed current and
 * size numbers and whose searcher carries the same filter codes twice, once as a flat list of
 * code/value entries and once as named slots on a FieldsDTO. Every filter is filled with an empty
 * string or the [""] list, except servPrvdType, which gets "S" in both shapes. The single method
 * reuses two instance fields: the post it returns and the one-element list handed to each entry
 * that takes a values list. Each call therefore rebuilds state that earlier calls share, and no
 * other order of calls is required.
 */
package com.jalmetec.tezongfu.utils;

import com.jalmetec.tezongfu.entity.PostEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no settings of its own; one instance can serve any number of calls in turn, and each call
 * overwrites what the previous one set on the shared post.
 */
public class PostListUtil {
    /**
     * Created once with the instance and returned by every call, so a caller that kept an earlier
     * result holds this same object, and a later call replaces its mark and searcher.
     */
    private PostEntity post = new PostEntity();
    /**
     * One list object passed to every setValues call in the method, in both the advance list and
     * the FieldsDTO slots; its contents are rewritten at the top of each call instead of a new
     * list being made.
     */
    private List<String> emptyValues = new ArrayList<String>();


    /**
     * Each call on the same instance returns the same post, rebuilt, and resets emptyValues to
     * the one-element list [""], so every entry holding that list sees one element on each call.
     */
    public PostEntity buildPostEntity() {
        // Clearing first keeps the list at one element across calls: without it each call would
        // add another blank, so after three calls every entry sharing the list would hold ["", "",
        // ""].
        emptyValues.clear();
        emptyValues.add("");
        // A new mark object per call, so mark settings a caller changed on the returned post after
        // an earlier call are dropped here.
        PostEntity.MarkDTO markVO = new PostEntity.MarkDTO();
        // current is fixed at 1 and size at 20 on every call; to send other numbers, set them on
        // the returned post's mark after this method returns, since the next call resets them.
        markVO.setCurrent(1);
        markVO.setSize(20);
        post.setMark(markVO);
        PostEntity.SearcherDTO searcherVO = new PostEntity.SearcherDTO();
        // advance is true and quickWord empty on every call; neither depends on any input, as the
        // method takes none.
        searcherVO.setAdvance(true);
        searcherVO.setQuickWord("");
        // Flat list of code/value entries, each a fresh object, kept in the order they are added;
        // the same codes are set again on the FieldsDTO slots further down, and a filter added to
        // one shape has no counterpart in the other unless it is added there too.
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = new ArrayList<>();
        // servPrvdType is the only entry given a non-empty value, "S", and its FieldsDTO slot
        // below gets the same "S"; change both together to keep the two shapes in step.
        PostEntity.SearcherDTO.AdvanceFieldsDTO servPrvdTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        servPrvdTypeField.setCode("servPrvdType");
        servPrvdTypeField.setValue("S");
        advanceFields.add(servPrvdTypeField);
        // servProfession carries both an empty value and the shared [""] list, unlike most
        // entries, which set only value.
        PostEntity.SearcherDTO.AdvanceFieldsDTO servProfessionField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        servProfessionField.setCode("servProfession");
        servProfessionField.setValue("");
        servProfessionField.setValues(emptyValues);
        advanceFields.add(servProfessionField);
        // servIndustry here sets only value, while its FieldsDTO slot below sets only values, so
        // the two shapes do not always carry a code the same way.
        PostEntity.SearcherDTO.AdvanceFieldsDTO servIndustryField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        servIndustryField.setCode("servIndustry");
        servIndustryField.setValue("");
        advanceFields.add(servIndustryField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO provinceField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        provinceField.setCode("province");
        provinceField.setValue("");
        advanceFields.add(provinceField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO cityField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        cityField.setCode("city");
        cityField.setValue("");
        advanceFields.add(cityField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO countyField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        countyField.setCode("county");
        countyField.setValue("");
        advanceFields.add(countyField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO qualifyTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        qualifyTypeField.setCode("qualifyType");
        qualifyTypeField.setValue("");
        advanceFields.add(qualifyTypeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetTypeField.setCode("assetType");
        assetTypeField.setValue("");
        advanceFields.add(assetTypeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO auctionStatusField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        auctionStatusField.setCode("auctionStatus");
        auctionStatusField.setValue("");
        advanceFields.add(auctionStatusField);
        // startPrice sets only the values list and never calls setValue, so its value stays at
        // whatever a fresh AdvanceFieldsDTO holds.
        PostEntity.SearcherDTO.AdvanceFieldsDTO startPriceField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        startPriceField.setCode("startPrice");
        startPriceField.setValues(emptyValues);
        advanceFields.add(startPriceField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetPartyTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetPartyTypeField.setCode("assetPartyType");
        assetPartyTypeField.setValue("");
        advanceFields.add(assetPartyTypeField);
        // creRgtAmt, like servProfession and assetClass, carries both value and the shared list.
        PostEntity.SearcherDTO.AdvanceFieldsDTO creRgtAmtField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        creRgtAmtField.setCode("creRgtAmt");
        creRgtAmtField.setValue("");
        creRgtAmtField.setValues(emptyValues);
        advanceFields.add(creRgtAmtField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO servIndustriesField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        servIndustriesField.setCode("servIndustries");
        servIndustriesField.setValue("");
        advanceFields.add(servIndustriesField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO publishTimeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        publishTimeField.setCode("publishTime");
        publishTimeField.setValue("");
        advanceFields.add(publishTimeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetProvinceField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetProvinceField.setCode("assetProvince");
        assetProvinceField.setValue("");
        advanceFields.add(assetProvinceField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetCityField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetCityField.setCode("assetCity");
        assetCityField.setValue("");
        advanceFields.add(assetCityField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetCountyField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetCountyField.setCode("assetCounty");
        assetCountyField.setValue("");
        advanceFields.add(assetCountyField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO recruitStatusField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        recruitStatusField.setCode("recruitStatus");
        recruitStatusField.setValue("");
        advanceFields.add(recruitStatusField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO attentionTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        attentionTypeField.setCode("attentionType");
        attentionTypeField.setValue("");
        advanceFields.add(attentionTypeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO recruitNameField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        recruitNameField.setCode("recruitName");
        recruitNameField.setValue("");
        advanceFields.add(recruitNameField);
        // From industryVOList through orgName these entries set only value, though their FieldsDTO
        // slots below set only values.
        PostEntity.SearcherDTO.AdvanceFieldsDTO industryVOListField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        industryVOListField.setCode("industryVOList");
        industryVOListField.setValue("");
        advanceFields.add(industryVOListField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO workYearFlagField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        workYearFlagField.setCode("workYearFlag");
        workYearFlagField.setValue("");
        advanceFields.add(workYearFlagField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO fundProvinceField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        fundProvinceField.setCode("fundProvince");
        fundProvinceField.setValue("");
        advanceFields.add(fundProvinceField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO fundCityField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        fundCityField.setCode("fundCity");
        fundCityField.setValue("");
        advanceFields.add(fundCityField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO fundCountyField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        fundCountyField.setCode("fundCounty");
        fundCountyField.setValue("");
        advanceFields.add(fundCountyField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO fundScalTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        fundScalTypeField.setCode("fundScalType");
        fundScalTypeField.setValue("");
        advanceFields.add(fundScalTypeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO fundTypeField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        fundTypeField.setCode("fundType");
        fundTypeField.setValue("");
        advanceFields.add(fundTypeField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO orgNameField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        orgNameField.setCode("orgName");
        orgNameField.setValue("");
        advanceFields.add(orgNameField);
        // assetClass is the last advance entry that gets the shared list; every entry after it
        // sets only value.
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetClassField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetClassField.setCode("assetClass");
        assetClassField.setValue("");
        assetClassField.setValues(emptyValues);
        advanceFields.add(assetClassField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO assetStatusField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        assetStatusField.setCode("assetStatus");
        assetStatusField.setValue("");
        advanceFields.add(assetStatusField);
        // budgetMaxAmt is added before budgetMinAmt here, whereas the FieldsDTO section sets
        // budgetMinAmt first.
        PostEntity.SearcherDTO.AdvanceFieldsDTO budgetMaxAmtField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        budgetMaxAmtField.setCode("budgetMaxAmt");
        budgetMaxAmtField.setValue("");
        advanceFields.add(budgetMaxAmtField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO budgetMinAmtField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        budgetMinAmtField.setCode("budgetMinAmt");
        budgetMinAmtField.setValue("");
        advanceFields.add(budgetMinAmtField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO firstIndustryField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        firstIndustryField.setCode("firstIndustry");
        firstIndustryField.setValue("");
        advanceFields.add(firstIndustryField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO thirdProfessionField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        thirdProfessionField.setCode("thirdProfession");
        thirdProfessionField.setValue("");
        advanceFields.add(thirdProfessionField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO industryTypeFirstField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        industryTypeFirstField.setCode("industryTypeFirst");
        industryTypeFirstField.setValue("");
        advanceFields.add(industryTypeFirstField);
        PostEntity.SearcherDTO.AdvanceFieldsDTO objTypeFirstField = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        objTypeFirstField.setCode("objTypeFirst");
        objTypeFirstField.setValue("");
        advanceFields.add(objTypeFirstField);
        searcherVO.setAdvanceFields(advanceFields);
        // Second shape of the same filters: each code gets its own typed slot on this object,
        // chosen by the setter called, instead of a list entry.
        PostEntity.SearcherDTO.FieldsDTO fields = new PostEntity.SearcherDTO.FieldsDTO();
        // Both budget slots set only value, matching their advance entries.
        PostEntity.SearcherDTO.FieldsDTO.BudgetMinAmt budgetMinAmt = new PostEntity.SearcherDTO.FieldsDTO.BudgetMinAmt();
        budgetMinAmt.setCode("budgetMinAmt");
        budgetMinAmt.setValue("");
        fields.setBudgetMinAmt(budgetMinAmt);
        PostEntity.SearcherDTO.FieldsDTO.BudgetMaxAmt budgetMaxAmt = new PostEntity.SearcherDTO.FieldsDTO.BudgetMaxAmt();
        budgetMaxAmt.setCode("budgetMaxAmt");
        budgetMaxAmt.setValue("");
        fields.setBudgetMaxAmt(budgetMaxAmt);
        // From orgName through servIndustry every slot sets only the shared values list and no
        // value.
        PostEntity.SearcherDTO.FieldsDTO.OrgNameDTO orgName = new PostEntity.SearcherDTO.FieldsDTO.OrgNameDTO();
        orgName.setCode("orgName");
        orgName.setValues(emptyValues);
        fields.setOrgName(orgName);
        PostEntity.SearcherDTO.FieldsDTO.IndustryVOList industryVOList = new PostEntity.SearcherDTO.FieldsDTO.IndustryVOList();
        industryVOList.setCode("industryVOList");
        industryVOList.setValues(emptyValues);
        fields.setIndustryVOList(industryVOList);
        PostEntity.SearcherDTO.FieldsDTO.WorkYearFlag workYearFlag = new PostEntity.SearcherDTO.FieldsDTO.WorkYearFlag();
        workYearFlag.setCode("workYearFlag");
        workYearFlag.setValues(emptyValues);
        fields.setWorkYearFlag(workYearFlag);
        PostEntity.SearcherDTO.FieldsDTO.FundProvince fundProvince = new PostEntity.SearcherDTO.FieldsDTO.FundProvince();
        fundProvince.setCode("fundProvince");
        fundProvince.setValues(emptyValues);
        fields.setFundProvince(fundProvince);
        PostEntity.SearcherDTO.FieldsDTO.FundCity fundCity = new PostEntity.SearcherDTO.FieldsDTO.FundCity();
        fundCity.setCode("fundCity");
        fundCity.setValues(emptyValues);
        fields.setFundCity(fundCity);
        PostEntity.SearcherDTO.FieldsDTO.FundCounty fundCounty = new PostEntity.SearcherDTO.FieldsDTO.FundCounty();
        fundCounty.setCode("fundCounty");
        fundCounty.setValues(emptyValues);
        fields.setFundCounty(fundCounty);
        PostEntity.SearcherDTO.FieldsDTO.FundScalType fundScalType = new PostEntity.SearcherDTO.FieldsDTO.FundScalType();
        fundScalType.setCode("fundScalType");
        fundScalType.setValues(emptyValues);
        fields.setFundScalType(fundScalType);
        PostEntity.SearcherDTO.FieldsDTO.FundType fundType = new PostEntity.SearcherDTO.FieldsDTO.FundType();
        fundType.setCode("fundType");
        fundType.setValues(emptyValues);
        fields.setFundType(fundType);
        PostEntity.SearcherDTO.FieldsDTO.ServProfessionDTO serviceType = new PostEntity.SearcherDTO.FieldsDTO.ServProfessionDTO();
        serviceType.setCode("servProfession");
        serviceType.setValues(emptyValues);
        fields.setServProfession(serviceType);
        PostEntity.SearcherDTO.FieldsDTO.ServIndustryDTO service = new PostEntity.SearcherDTO.FieldsDTO.ServIndustryDTO();
        service.setCode("servIndustry");
        service.setValues(emptyValues);
        fields.setServIndustry(service);
        // province, city and county set only value, matching their advance entries.
        PostEntity.SearcherDTO.FieldsDTO.ProvinceDTO area = new PostEntity.SearcherDTO.FieldsDTO.ProvinceDTO();
        area.setCode("province");
        area.setValue("");
        fields.setProvince(area);
        PostEntity.SearcherDTO.FieldsDTO.CityDTO city = new PostEntity.SearcherDTO.FieldsDTO.CityDTO();
        city.setCode("city");
        city.setValue("");
        fields.setCity(city);
        PostEntity.SearcherDTO.FieldsDTO.CountyDTO region = new PostEntity.SearcherDTO.FieldsDTO.CountyDTO();
        region.setCode("county");
        region.setValue("");
        fields.setCounty(region);
        // qualifyType sets only values here but only value in the advance list.
        PostEntity.SearcherDTO.FieldsDTO.QualifyTypeDTO qualifications = new PostEntity.SearcherDTO.FieldsDTO.QualifyTypeDTO();
        qualifications.setCode("qualifyType");
        qualifications.setValues(emptyValues);
        fields.setQualifyType(qualifications);


        // servPrvdType gets "S" here too, the same value as its advance entry.
        PostEntity.SearcherDTO.FieldsDTO.ServPrvdTypeDTO servPrvdTypeVO = new PostEntity.SearcherDTO.FieldsDTO.ServPrvdTypeDTO();
        servPrvdTypeVO.setCode("servPrvdType");
        servPrvdTypeVO.setValue("S");
        fields.setServPrvdType(servPrvdTypeVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetTypeDTO assetTypeVO = new PostEntity.SearcherDTO.FieldsDTO.AssetTypeDTO();
        assetTypeVO.setCode("assetType");
        assetTypeVO.setValue("");
        fields.setAssetType(assetTypeVO);
        PostEntity.SearcherDTO.FieldsDTO.AuctionStatusDTO auctionStatusVO = new PostEntity.SearcherDTO.FieldsDTO.AuctionStatusDTO();
        auctionStatusVO.setCode("auctionStatus");
        auctionStatusVO.setValue("");
        fields.setAuctionStatus(auctionStatusVO);
        // The startPrice code goes in the StartPieceDTO slot through setStartPiece; unlike its
        // advance entry, this slot sets an empty value as well as the shared list.
        PostEntity.SearcherDTO.FieldsDTO.StartPieceDTO startPriceVO = new PostEntity.SearcherDTO.FieldsDTO.StartPieceDTO();
        startPriceVO.setCode("startPrice");
        startPriceVO.setValue("");
        startPriceVO.setValues(emptyValues);
        fields.setStartPiece(startPriceVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetPartyTypeDTO assetPartyTypeVO = new PostEntity.SearcherDTO.FieldsDTO.AssetPartyTypeDTO();
        assetPartyTypeVO.setCode("assetPartyType");
        assetPartyTypeVO.setValue("");
        fields.setAssetPartyType(assetPartyTypeVO);
        // The creRgtAmt code is stored through AssetAmtDTO and setAssetAmt, so look for those
        // names, not the code, to find this slot.
        PostEntity.SearcherDTO.FieldsDTO.AssetAmtDTO creRgtAmtVO = new PostEntity.SearcherDTO.FieldsDTO.AssetAmtDTO();
        creRgtAmtVO.setCode("creRgtAmt");
        creRgtAmtVO.setValue("");
        creRgtAmtVO.setValues(emptyValues);
        fields.setAssetAmt(creRgtAmtVO);
        PostEntity.SearcherDTO.FieldsDTO.ServIndustriesDTO servIndustriesVO = new PostEntity.SearcherDTO.FieldsDTO.ServIndustriesDTO();
        servIndustriesVO.setCode("servIndustries");
        servIndustriesVO.setValue("");
        fields.setServIndustries(servIndustriesVO);
        PostEntity.SearcherDTO.FieldsDTO.PublishTimeDTO publishTimeVO = new PostEntity.SearcherDTO.FieldsDTO.PublishTimeDTO();
        publishTimeVO.setCode("publishTime");
        publishTimeVO.setValue("");
        fields.setPublishTime(publishTimeVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetProvinceDTO assetProvinceVO = new PostEntity.SearcherDTO.FieldsDTO.AssetProvinceDTO();
        assetProvinceVO.setCode("assetProvince");
        assetProvinceVO.setValue("");
        fields.setAssetProvince(assetProvinceVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetCityDTO assetCityVO = new PostEntity.SearcherDTO.FieldsDTO.AssetCityDTO();
        assetCityVO.setCode("assetCity");
        assetCityVO.setValue("");
        fields.setAssetCity(assetCityVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetCountyDTO assetCountyVO = new PostEntity.SearcherDTO.FieldsDTO.AssetCountyDTO();
        assetCountyVO.setCode("assetCounty");
        assetCountyVO.setValue("");
        fields.setAssetCounty(assetCountyVO);
        PostEntity.SearcherDTO.FieldsDTO.RecruitStatusDTO recruitStatusVO = new PostEntity.SearcherDTO.FieldsDTO.RecruitStatusDTO();
        recruitStatusVO.setCode("recruitStatus");
        recruitStatusVO.setValue("");
        fields.setRecruitStatus(recruitStatusVO);
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionTypeVO = new PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO();
        attentionTypeVO.setCode("attentionType");
        attentionTypeVO.setValue("");
        fields.setAttentionType(attentionTypeVO);
        PostEntity.SearcherDTO.FieldsDTO.recruitNameDTO recruitNameVO = new PostEntity.SearcherDTO.FieldsDTO.recruitNameDTO();
        recruitNameVO.setCode("recruitName");
        recruitNameVO.setValue("");
        fields.setRecruitName(recruitNameVO);
        // assetClass, startPrice and creRgtAmt are the only slots on this object given both value
        // and the shared list.
        PostEntity.SearcherDTO.FieldsDTO.AssetClassDTO assetClassVO = new PostEntity.SearcherDTO.FieldsDTO.AssetClassDTO();
        assetClassVO.setCode("assetClass");
        assetClassVO.setValue("");
        assetClassVO.setValues(emptyValues);
        fields.setAssetClass(assetClassVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetStatusDTO assetStatusVO = new PostEntity.SearcherDTO.FieldsDTO.AssetStatusDTO();
        assetStatusVO.setCode("assetStatus");
        assetStatusVO.setValue("");
        fields.setAssetStatus(assetStatusVO);
        // Unlike assetClass, thirdProfession and firstIndustry get no values list.
        PostEntity.SearcherDTO.FieldsDTO.ThirdProfessionDTO thirdProfessionVO = new PostEntity.SearcherDTO.FieldsDTO.ThirdProfessionDTO();
        thirdProfessionVO.setCode("thirdProfession");
        thirdProfessionVO.setValue("");
        fields.setThirdProfession(thirdProfessionVO);
        PostEntity.SearcherDTO.FieldsDTO.FirstIndustryDTO firstIndustryVO = new PostEntity.SearcherDTO.FieldsDTO.FirstIndustryDTO();
        firstIndustryVO.setCode("firstIndustry");
        firstIndustryVO.setValue("");
        fields.setFirstIndustry(firstIndustryVO);
        // industryTypeFirst and objTypeFirst are the last two codes in both shapes and set only
        // value.
        PostEntity.SearcherDTO.FieldsDTO.IndustryTypeFirst industryTypeFirstVO = new PostEntity.SearcherDTO.FieldsDTO.IndustryTypeFirst();
        industryTypeFirstVO.setCode("industryTypeFirst");
        industryTypeFirstVO.setValue("");
        fields.setIndustryTypeFirst(industryTypeFirstVO);
        PostEntity.SearcherDTO.FieldsDTO.ObjTypeFirst objTypeFirstVO = new PostEntity.SearcherDTO.FieldsDTO.ObjTypeFirst();
        objTypeFirstVO.setCode("objTypeFirst");
        objTypeFirstVO.setValue("");
        fields.setObjTypeFirst(objTypeFirstVO);
        // The searcher goes on the shared post only here, after both shapes are built, so between
        // the earlier setMark call and this one the post still holds the previous call's searcher.
        searcherVO.setFields(fields);
        post.setSearcher(searcherVO);
        // Returns the instance field itself; a caller that must keep a result unchanged across
        // later calls needs its own copy or its own PostListUtil.
        return post;
    }

}

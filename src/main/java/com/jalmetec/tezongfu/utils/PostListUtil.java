package com.jalmetec.tezongfu.utils;

import com.jalmetec.tezongfu.entity.PostEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fixed search request body: a page mark, an advanced-field list and a typed FieldsDTO.
 * Every entry starts blank except servPrvdType.
 */
public class PostListUtil {
    /**
     * One post per instance. buildPostEntity fills this same object and returns it rather than
     * creating a new one.
     */
    private PostEntity post = new PostEntity();
    /**
     * A single list instance that many entries below receive through setValues. Every one of those
     * calls is handed this same list.
     */
    private List<String> emptyValues = new ArrayList<String>();


    /**
     * Each call on the same instance returns the same post, rebuilt, and resets emptyValues to
     * the one-element list [""], so every entry holding that list sees one element on each call.
     */
    public PostEntity buildPostEntity() {
        // Runs before any setValues call, so every entry given emptyValues sees [""] rather than
        // an empty list.
        emptyValues.clear();
        emptyValues.add("");
        // Paging starts at current 1 with size 20. Nothing later in this method changes either
        // value.
        PostEntity.MarkDTO markVO = new PostEntity.MarkDTO();
        markVO.setCurrent(1);
        markVO.setSize(20);
        post.setMark(markVO);
        PostEntity.SearcherDTO searcherVO = new PostEntity.SearcherDTO();
        searcherVO.setAdvance(true);
        searcherVO.setQuickWord("");
        // The list keeps this insertion order. The 36 codes added here are the same 36 codes set
        // on FieldsDTO further down, each with an identical code string.
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = new ArrayList<>();
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO6 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO6.setCode("servPrvdType");
        // The only code preset to a non-blank value. Its FieldsDTO entry near the bottom carries
        // the same "S".
        advanceFieldVO6.setValue("S");
        advanceFields.add(advanceFieldVO6);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO7 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO7.setCode("servProfession");
        advanceFieldVO7.setValue("");
        // Only four codes in this list take the shared emptyValues list: servProfession,
        // startPrice, creRgtAmt and assetClass. All the others set value alone.
        advanceFieldVO7.setValues(emptyValues);
        advanceFields.add(advanceFieldVO7);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO8 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO8.setCode("servIndustry");
        advanceFieldVO8.setValue("");
        advanceFields.add(advanceFieldVO8);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO9 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO9.setCode("province");
        advanceFieldVO9.setValue("");
        advanceFields.add(advanceFieldVO9);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO10 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO10.setCode("city");
        advanceFieldVO10.setValue("");
        advanceFields.add(advanceFieldVO10);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO11 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO11.setCode("county");
        advanceFieldVO11.setValue("");
        advanceFields.add(advanceFieldVO11);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO12 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO12.setCode("qualifyType");
        advanceFieldVO12.setValue("");
        advanceFields.add(advanceFieldVO12);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO13 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO13.setCode("assetType");
        advanceFieldVO13.setValue("");
        advanceFields.add(advanceFieldVO13);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO14 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO14.setCode("auctionStatus");
        advanceFieldVO14.setValue("");
        advanceFields.add(advanceFieldVO14);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO.setCode("startPrice");
        // The one entry in this list that sets values without setting value.
        advanceFieldVO.setValues(emptyValues);
        advanceFields.add(advanceFieldVO);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO15 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO15.setCode("assetPartyType");
        advanceFieldVO15.setValue("");
        advanceFields.add(advanceFieldVO15);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO5 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO5.setCode("creRgtAmt");
        advanceFieldVO5.setValue("");
        advanceFieldVO5.setValues(emptyValues);
        advanceFields.add(advanceFieldVO5);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO4 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO4.setCode("servIndustries");
        advanceFieldVO4.setValue("");
        advanceFields.add(advanceFieldVO4);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO3 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO3.setCode("publishTime");
        advanceFieldVO3.setValue("");
        advanceFields.add(advanceFieldVO3);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO2 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO2.setCode("assetProvince");
        advanceFieldVO2.setValue("");
        advanceFields.add(advanceFieldVO2);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO17 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO17.setCode("assetCity");
        advanceFieldVO17.setValue("");
        advanceFields.add(advanceFieldVO17);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO16 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO16.setCode("assetCounty");
        advanceFieldVO16.setValue("");
        advanceFields.add(advanceFieldVO16);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO33 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO33.setCode("recruitStatus");
        advanceFieldVO33.setValue("");
        advanceFields.add(advanceFieldVO33);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO34 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO34.setCode("attentionType");
        advanceFieldVO34.setValue("");
        advanceFields.add(advanceFieldVO34);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO32 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO32.setCode("recruitName");
        advanceFieldVO32.setValue("");
        advanceFields.add(advanceFieldVO32);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO31 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO31.setCode("industryVOList");
        advanceFieldVO31.setValue("");
        advanceFields.add(advanceFieldVO31);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO30 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO30.setCode("workYearFlag");
        advanceFieldVO30.setValue("");
        advanceFields.add(advanceFieldVO30);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO29 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO29.setCode("fundProvince");
        advanceFieldVO29.setValue("");
        advanceFields.add(advanceFieldVO29);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO28 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO28.setCode("fundCity");
        advanceFieldVO28.setValue("");
        advanceFields.add(advanceFieldVO28);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO27 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO27.setCode("fundCounty");
        advanceFieldVO27.setValue("");
        advanceFields.add(advanceFieldVO27);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO24 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO24.setCode("fundScalType");
        advanceFieldVO24.setValue("");
        advanceFields.add(advanceFieldVO24);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO26 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO26.setCode("fundType");
        advanceFieldVO26.setValue("");
        advanceFields.add(advanceFieldVO26);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO25 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO25.setCode("orgName");
        advanceFieldVO25.setValue("");
        advanceFields.add(advanceFieldVO25);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO18 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO18.setCode("assetClass");
        advanceFieldVO18.setValue("");
        advanceFieldVO18.setValues(emptyValues);
        advanceFields.add(advanceFieldVO18);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO19 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO19.setCode("assetStatus");
        advanceFieldVO19.setValue("");
        advanceFields.add(advanceFieldVO19);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO35 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO35.setCode("budgetMaxAmt");
        advanceFieldVO35.setValue("");
        advanceFields.add(advanceFieldVO35);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO36 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO36.setCode("budgetMinAmt");
        advanceFieldVO36.setValue("");
        advanceFields.add(advanceFieldVO36);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO22 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO22.setCode("firstIndustry");
        advanceFieldVO22.setValue("");
        advanceFields.add(advanceFieldVO22);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO23 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO23.setCode("thirdProfession");
        advanceFieldVO23.setValue("");
        advanceFields.add(advanceFieldVO23);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO20 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO20.setCode("industryTypeFirst");
        advanceFieldVO20.setValue("");
        advanceFields.add(advanceFieldVO20);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldVO21 = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldVO21.setCode("objTypeFirst");
        advanceFieldVO21.setValue("");
        advanceFields.add(advanceFieldVO21);
        searcherVO.setAdvanceFields(advanceFields);
        // FieldsDTO holds one typed member per code from advanceFields, but a code can be filled
        // differently here. orgName, industryVOList, workYearFlag, the fund codes, servIndustry
        // and qualifyType use value in the list above but values here.
        PostEntity.SearcherDTO.FieldsDTO fields = new PostEntity.SearcherDTO.FieldsDTO();
        PostEntity.SearcherDTO.FieldsDTO.BudgetMinAmt budgetMinAmt = new PostEntity.SearcherDTO.FieldsDTO.BudgetMinAmt();
        budgetMinAmt.setCode("budgetMinAmt");
        budgetMinAmt.setValue("");
        fields.setBudgetMinAmt(budgetMinAmt);
        PostEntity.SearcherDTO.FieldsDTO.BudgetMaxAmt budgetMaxAmt = new PostEntity.SearcherDTO.FieldsDTO.BudgetMaxAmt();
        budgetMaxAmt.setCode("budgetMaxAmt");
        budgetMaxAmt.setValue("");
        fields.setBudgetMaxAmt(budgetMaxAmt);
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
        PostEntity.SearcherDTO.FieldsDTO.QualifyTypeDTO qualifications = new PostEntity.SearcherDTO.FieldsDTO.QualifyTypeDTO();
        qualifications.setCode("qualifyType");
        qualifications.setValues(emptyValues);
        fields.setQualifyType(qualifications);


        // Matches the "S" given to servPrvdType in advanceFields. These are the only two non-blank
        // values in the request.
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
        // The type and setter say StartPiece, but the code string is startPrice, the same code
        // used in advanceFields. This member sets both value and values, whereas the list entry
        // sets only values.
        PostEntity.SearcherDTO.FieldsDTO.StartPieceDTO startPriceVO = new PostEntity.SearcherDTO.FieldsDTO.StartPieceDTO();
        startPriceVO.setCode("startPrice");
        startPriceVO.setValue("");
        startPriceVO.setValues(emptyValues);
        fields.setStartPiece(startPriceVO);
        PostEntity.SearcherDTO.FieldsDTO.AssetPartyTypeDTO assetPartyTypeVO = new PostEntity.SearcherDTO.FieldsDTO.AssetPartyTypeDTO();
        assetPartyTypeVO.setCode("assetPartyType");
        assetPartyTypeVO.setValue("");
        fields.setAssetPartyType(assetPartyTypeVO);
        // Built as AssetAmtDTO and set through setAssetAmt, yet its code is creRgtAmt, matching
        // the advanceFields entry.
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
        PostEntity.SearcherDTO.FieldsDTO.IndustryTypeFirst industryTypeFirstVO = new PostEntity.SearcherDTO.FieldsDTO.IndustryTypeFirst();
        industryTypeFirstVO.setCode("industryTypeFirst");
        industryTypeFirstVO.setValue("");
        fields.setIndustryTypeFirst(industryTypeFirstVO);
        PostEntity.SearcherDTO.FieldsDTO.ObjTypeFirst objTypeFirstVO = new PostEntity.SearcherDTO.FieldsDTO.ObjTypeFirst();
        objTypeFirstVO.setCode("objTypeFirst");
        objTypeFirstVO.setValue("");
        fields.setObjTypeFirst(objTypeFirstVO);
        searcherVO.setFields(fields);
        // post now holds the mark and the searcher built above. Both are replaced on every call.
        post.setSearcher(searcherVO);
        return post;
    }

}

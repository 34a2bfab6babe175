/*
 * Models a paged search request as a tree of plain objects: a MarkDTO holding page number and
 * size, and a SearcherDTO holding a boolean, a quick-word string, a list of AdvanceFieldsDTO and
 * one FieldsDTO with a fixed slot per filter. Every FieldsDTO slot has its own empty subclass of
 * FieldValue, so each setter accepts only its own type while all slots carry the same data.
 * Nothing is validated and every setter keeps the reference it is given, so a request is built by
 * filling only the slots a search needs and leaving the rest null.
 */
package com.jalmetec.tezongfu.entity;

import java.util.List;

/**
 * The body of a paged search request: the page (mark) and the searcher with its quick word, advance
 * fields and typed fields. Each typed field carries a code with one value or a list of values.
 */
public class PostEntity {
    /**
     * Null until set; the class never creates a MarkDTO itself, so calling getMark().getCurrent()
     * on a fresh object throws.
     */
    private MarkDTO mark;
    /**
     * Null until set; holds the whole filter part of the request.
     */
    private SearcherDTO searcher;

    public MarkDTO getMark() {
        return mark;
    }

    public void setMark(MarkDTO mark) {
        this.mark = mark;
    }

    public SearcherDTO getSearcher() {
        return searcher;
    }

    public void setSearcher(SearcherDTO searcher) {
        this.searcher = searcher;
    }

    /**
     * Page position of the request. It stores two ints and computes nothing from them, so turning
     * current and size into an offset is left to whatever consumes the request.
     */
    public static class MarkDTO {
        /**
         * 0 until set, and any int is accepted, including negative values. Example: setCurrent(2)
         * and setSize(20) store 2 and 20 and nothing else.
         */
        private int current;
        /**
         * 0 until set; a size of zero is stored without complaint.
         */
        private int size;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * Shared base of every FieldsDTO slot: a code plus either a single value or a list of values.
     * Both can be filled at once; nothing here picks one or clears the other.
     */
    public static class FieldValue {
        private String code;
        /**
         * Used for one-valued filters and stays null when only values is set.
         */
        private String value;
        /**
         * Kept as the caller's own list, not a copy, so adding to that list later also changes
         * this request.
         */
        private List<String> values;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }

    /**
     * Filter part of the request; its four members are independent, and nothing ties advance to
     * whether advanceFields or fields are filled.
     */
    public static class SearcherDTO {
        /**
         * false until set.
         */
        private boolean advance;
        /**
         * Free text; null and empty are both stored unchanged.
         */
        private String quickWord;
        /**
         * The caller's list, held by reference; it may be null or empty.
         */
        private List<AdvanceFieldsDTO> advanceFields;
        /**
         * Null until set, and each slot inside it is null until set in turn.
         */
        private FieldsDTO fields;

        public boolean isAdvance() {
            return advance;
        }

        /**
         * Plain flag; setting it changes no other member.
         */
        public void setAdvance(boolean advance) {
            this.advance = advance;
        }

        public String getQuickWord() {
            return quickWord;
        }

        public void setQuickWord(String quickWord) {
            this.quickWord = quickWord;
        }

        public List<AdvanceFieldsDTO> getAdvanceFields() {
            return advanceFields;
        }

        /**
         * Replaces the whole list reference; null is accepted.
         */
        public void setAdvanceFields(List<AdvanceFieldsDTO> advanceFields) {
            this.advanceFields = advanceFields;
        }

        public FieldsDTO getFields() {
            return fields;
        }

        /**
         * Replaces the whole FieldsDTO at once, dropping every slot of the previous one.
         */
        public void setFields(FieldsDTO fields) {
            this.fields = fields;
        }

        /**
         * Carries the same three properties as FieldValue but does not extend it, so an
         * AdvanceFieldsDTO cannot be passed where a FieldValue is expected, or the other way
         * round; moving data between them means copying code, value and values by hand.
         */
        public static class AdvanceFieldsDTO {
            private String code;
            private String value;
            private List<String> values;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }

        /**
         * One named slot per filter, 36 in all, each typed by its own FieldValue subclass. The
         * typing stops wrong assignments at compile time: setCity accepts a CityDTO but not a
         * ProvinceDTO, although both hold the same data.
         */
        public static class FieldsDTO {
            /**
             * The lower and upper budget bounds are separate slots; nothing checks that the
             * minimum is not above the maximum, and both hold strings.
             */
            private BudgetMinAmt budgetMinAmt;
            private BudgetMaxAmt budgetMaxAmt;
            private OrgNameDTO orgName;
            private IndustryVOList industryVOList;
            private WorkYearFlag workYearFlag;
            /**
             * The fund, plain and asset place filters each form their own province, city and
             * county trio; the three trios are unrelated here, so filling one never fills another.
             */
            private FundProvince fundProvince;
            private FundCity fundCity;
            private FundCounty fundCounty;
            /**
             * fundScalType and fundType are separate slots with separate types, so either can be
             * set without the other.
             */
            private FundScalType fundScalType;
            private FundType fundType;
            private ServProfessionDTO servProfession;
            private ServIndustryDTO servIndustry;
            private ProvinceDTO province;
            private CityDTO city;
            private CountyDTO county;
            private QualifyTypeDTO qualifyType;
            private ServPrvdTypeDTO servPrvdType;
            private AssetTypeDTO assetType;
            private AuctionStatusDTO auctionStatus;
            private StartPieceDTO startPiece;
            private AssetPartyTypeDTO assetPartyType;
            /**
             * assetAmt holds text only; whether it uses value or values is left to the caller.
             */
            private AssetAmtDTO assetAmt;
            private ServIndustriesDTO servIndustries;
            private PublishTimeDTO publishTime;
            private AssetProvinceDTO assetProvince;
            private AssetCityDTO assetCity;
            private AssetCountyDTO assetCounty;
            private RecruitStatusDTO recruitStatus;
            private AttentionTypeDTO attentionType;
            private recruitNameDTO recruitName;
            private AssetClassDTO assetClass;
            /**
             * assetClass, assetStatus, assetType and assetPartyType each have their own slot, and
             * none is derived from another.
             */
            private AssetStatusDTO assetStatus;
            private ThirdProfessionDTO thirdProfession;
            /**
             * firstIndustry, industryTypeFirst, servIndustry, servIndustries and industryVOList
             * are five distinct slots with distinct types, so a value set on one is not seen
             * through the others.
             */
            private FirstIndustryDTO firstIndustry;
            private IndustryTypeFirst industryTypeFirst;
            private ObjTypeFirst objTypeFirst;

            /**
             * Every getter here returns the stored object itself, so
             * getBudgetMinAmt().setValue(...) edits the request in place, and it throws if the
             * slot was never set.
             */
            public BudgetMinAmt getBudgetMinAmt() {
                return budgetMinAmt;
            }

            public void setBudgetMinAmt(BudgetMinAmt budgetMinAmt) {
                this.budgetMinAmt = budgetMinAmt;
            }

            public BudgetMaxAmt getBudgetMaxAmt() {
                return budgetMaxAmt;
            }

            public void setBudgetMaxAmt(BudgetMaxAmt budgetMaxAmt) {
                this.budgetMaxAmt = budgetMaxAmt;
            }

            public OrgNameDTO getOrgName() {
                return orgName;
            }

            public void setOrgName(OrgNameDTO orgName) {
                this.orgName = orgName;
            }

            public IndustryVOList getIndustryVOList() {
                return industryVOList;
            }

            public void setIndustryVOList(IndustryVOList industryVOList) {
                this.industryVOList = industryVOList;
            }

            public WorkYearFlag getWorkYearFlag() {
                return workYearFlag;
            }

            public void setWorkYearFlag(WorkYearFlag workYearFlag) {
                this.workYearFlag = workYearFlag;
            }

            public FundProvince getFundProvince() {
                return fundProvince;
            }

            public void setFundProvince(FundProvince fundProvince) {
                this.fundProvince = fundProvince;
            }

            public FundCity getFundCity() {
                return fundCity;
            }

            public void setFundCity(FundCity fundCity) {
                this.fundCity = fundCity;
            }

            public FundCounty getFundCounty() {
                return fundCounty;
            }

            public void setFundCounty(FundCounty fundCounty) {
                this.fundCounty = fundCounty;
            }

            public FundScalType getFundScalType() {
                return fundScalType;
            }

            public void setFundScalType(FundScalType fundScalType) {
                this.fundScalType = fundScalType;
            }

            public FundType getFundType() {
                return fundType;
            }

            public void setFundType(FundType fundType) {
                this.fundType = fundType;
            }

            public ServProfessionDTO getServProfession() {
                return servProfession;
            }

            public void setServProfession(ServProfessionDTO servProfession) {
                this.servProfession = servProfession;
            }

            public ServIndustryDTO getServIndustry() {
                return servIndustry;
            }

            public void setServIndustry(ServIndustryDTO servIndustry) {
                this.servIndustry = servIndustry;
            }

            public ProvinceDTO getProvince() {
                return province;
            }

            public void setProvince(ProvinceDTO province) {
                this.province = province;
            }

            public CityDTO getCity() {
                return city;
            }

            public void setCity(CityDTO city) {
                this.city = city;
            }

            public CountyDTO getCounty() {
                return county;
            }

            public void setCounty(CountyDTO county) {
                this.county = county;
            }

            public QualifyTypeDTO getQualifyType() {
                return qualifyType;
            }

            public void setQualifyType(QualifyTypeDTO qualifyType) {
                this.qualifyType = qualifyType;
            }

            public ServPrvdTypeDTO getServPrvdType() {
                return servPrvdType;
            }

            public void setServPrvdType(ServPrvdTypeDTO servPrvdType) {
                this.servPrvdType = servPrvdType;
            }

            public AssetTypeDTO getAssetType() {
                return assetType;
            }

            public void setAssetType(AssetTypeDTO assetType) {
                this.assetType = assetType;
            }

            public AuctionStatusDTO getAuctionStatus() {
                return auctionStatus;
            }

            public void setAuctionStatus(AuctionStatusDTO auctionStatus) {
                this.auctionStatus = auctionStatus;
            }

            public StartPieceDTO getStartPiece() {
                return startPiece;
            }

            public void setStartPiece(StartPieceDTO startPiece) {
                this.startPiece = startPiece;
            }

            public AssetPartyTypeDTO getAssetPartyType() {
                return assetPartyType;
            }

            public void setAssetPartyType(AssetPartyTypeDTO assetPartyType) {
                this.assetPartyType = assetPartyType;
            }

            public AssetAmtDTO getAssetAmt() {
                return assetAmt;
            }

            public void setAssetAmt(AssetAmtDTO assetAmt) {
                this.assetAmt = assetAmt;
            }

            public ServIndustriesDTO getServIndustries() {
                return servIndustries;
            }

            public void setServIndustries(ServIndustriesDTO servIndustries) {
                this.servIndustries = servIndustries;
            }

            public PublishTimeDTO getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(PublishTimeDTO publishTime) {
                this.publishTime = publishTime;
            }

            public AssetProvinceDTO getAssetProvince() {
                return assetProvince;
            }

            public void setAssetProvince(AssetProvinceDTO assetProvince) {
                this.assetProvince = assetProvince;
            }

            public AssetCityDTO getAssetCity() {
                return assetCity;
            }

            public void setAssetCity(AssetCityDTO assetCity) {
                this.assetCity = assetCity;
            }

            public AssetCountyDTO getAssetCounty() {
                return assetCounty;
            }

            public void setAssetCounty(AssetCountyDTO assetCounty) {
                this.assetCounty = assetCounty;
            }

            public RecruitStatusDTO getRecruitStatus() {
                return recruitStatus;
            }

            public void setRecruitStatus(RecruitStatusDTO recruitStatus) {
                this.recruitStatus = recruitStatus;
            }

            public AttentionTypeDTO getAttentionType() {
                return attentionType;
            }

            public void setAttentionType(AttentionTypeDTO attentionType) {
                this.attentionType = attentionType;
            }

            public recruitNameDTO getRecruitName() {
                return recruitName;
            }

            public void setRecruitName(recruitNameDTO recruitName) {
                this.recruitName = recruitName;
            }

            public AssetClassDTO getAssetClass() {
                return assetClass;
            }

            public void setAssetClass(AssetClassDTO assetClass) {
                this.assetClass = assetClass;
            }

            public AssetStatusDTO getAssetStatus() {
                return assetStatus;
            }

            public void setAssetStatus(AssetStatusDTO assetStatus) {
                this.assetStatus = assetStatus;
            }

            public ThirdProfessionDTO getThirdProfession() {
                return thirdProfession;
            }

            public void setThirdProfession(ThirdProfessionDTO thirdProfession) {
                this.thirdProfession = thirdProfession;
            }

            public FirstIndustryDTO getFirstIndustry() {
                return firstIndustry;
            }

            public void setFirstIndustry(FirstIndustryDTO firstIndustry) {
                this.firstIndustry = firstIndustry;
            }

            public IndustryTypeFirst getIndustryTypeFirst() {
                return industryTypeFirst;
            }

            public void setIndustryTypeFirst(IndustryTypeFirst industryTypeFirst) {
                this.industryTypeFirst = industryTypeFirst;
            }

            public ObjTypeFirst getObjTypeFirst() {
                return objTypeFirst;
            }

            public void setObjTypeFirst(ObjTypeFirst objTypeFirst) {
                this.objTypeFirst = objTypeFirst;
            }

            /**
             * These subclasses add no members; each exists only to give its FieldsDTO slot a type
             * of its own. A new slot needs a new subclass here, a field, and a getter and setter.
             */
            public static class AssetAmtDTO extends FieldValue {
            }

            public static class AssetCityDTO extends FieldValue {
            }

            public static class AssetClassDTO extends FieldValue {
            }

            public static class AssetCountyDTO extends FieldValue {
            }

            public static class AssetPartyTypeDTO extends FieldValue {
            }

            public static class AssetProvinceDTO extends FieldValue {
            }

            public static class AssetStatusDTO extends FieldValue {
            }

            public static class AssetTypeDTO extends FieldValue {
            }

            public static class AttentionTypeDTO extends FieldValue {
            }

            public static class AuctionStatusDTO extends FieldValue {
            }

            /**
             * The budget, fund, WorkYearFlag, IndustryVOList, IndustryTypeFirst and ObjTypeFirst
             * types lack the DTO suffix; the naming differs, but they behave exactly like the
             * rest.
             */
            public static class BudgetMaxAmt extends FieldValue {
            }

            public static class BudgetMinAmt extends FieldValue {
            }

            /**
             * CityDTO, CountyDTO and ProvinceDTO type the plain place trio, distinct from the fund
             * and asset trios.
             */
            public static class CityDTO extends FieldValue {
            }

            public static class CountyDTO extends FieldValue {
            }

            public static class FirstIndustryDTO extends FieldValue {
            }

            public static class FundCity extends FieldValue {
            }

            public static class FundCounty extends FieldValue {
            }

            public static class FundProvince extends FieldValue {
            }

            public static class FundScalType extends FieldValue {
            }

            public static class FundType extends FieldValue {
            }

            public static class IndustryTypeFirst extends FieldValue {
            }

            public static class IndustryVOList extends FieldValue {
            }

            public static class ObjTypeFirst extends FieldValue {
            }

            public static class OrgNameDTO extends FieldValue {
            }

            public static class ProvinceDTO extends FieldValue {
            }

            public static class PublishTimeDTO extends FieldValue {
            }

            public static class QualifyTypeDTO extends FieldValue {
            }

            public static class RecruitStatusDTO extends FieldValue {
            }

            public static class ServIndustriesDTO extends FieldValue {
            }

            public static class ServIndustryDTO extends FieldValue {
            }

            public static class ServProfessionDTO extends FieldValue {
            }

            public static class ServPrvdTypeDTO extends FieldValue {
            }

            public static class StartPieceDTO extends FieldValue {
            }

            public static class ThirdProfessionDTO extends FieldValue {
            }

            public static class WorkYearFlag extends FieldValue {
            }

            /**
             * The only class here with a lowercase initial; renaming it means changing the
             * recruitName field and both accessors that use it.
             */
            public static class recruitNameDTO extends FieldValue {
            }
        }
    }
}

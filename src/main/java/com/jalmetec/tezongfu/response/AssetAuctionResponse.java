/*
 * Holds one paged listing of asset auctions as plain mutable beans: an outer envelope with a
 * status code and message, a page holder, paging metadata, the auction rows, and each row's image
 * records. Data only flows in through setters and out through getters. No method computes,
 * validates or copies anything, so every getter returns exactly what was last set, or the field
 * default. Each nested class is static and Serializable, so rows can be built and passed around
 * without an enclosing instance. Primitive int fields default to 0 while boxed fields default to
 * null, which lets callers tell an unset boxed value apart.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @description 资产拍卖列表
 **/
public class AssetAuctionResponse implements Serializable {

	/**
	 * Primitive, so an envelope whose code was never set reports 0 rather than null; no value is
	 * checked or interpreted here.
	 */
	private int code;
	private String message;
	/**
	 * Null until setData is called; callers walking down to the rows must check it before calling
	 * getDataList.
	 */
	private DataDTO data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public DataDTO getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(DataDTO data) {
		this.data = data;
	}

	/**
	 * Page holder that carries two paging descriptions side by side: the int fields here and the
	 * boxed ones in MarkDTO. They are set independently and never reconciled.
	 */
	public static class DataDTO implements Serializable {

		private MarkDTO mark;
		/**
		 * Stored as given; nothing relates it to pages or pageSize. For example, total 45 with
		 * pageSize 10 keeps whatever pages was set, whether that is 5 or not.
		 */
		private int total;
		private int pages;
		private int pageNum;
		private int pageSize;
		/**
		 * The list reference is kept as passed, so later changes to the caller's list show through
		 * getDataList. It is null when unset, and empty only if an empty list was set.
		 */
		private List<DataListDTO> dataList;

		public MarkDTO getMark() {
			return mark;
		}

		public int getTotal() {
			return total;
		}

		public int getPages() {
			return pages;
		}

		public int getPageNum() {
			return pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public List<DataListDTO> getDataList() {
			return dataList;
		}

		public void setMark(MarkDTO mark) {
			this.mark = mark;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public void setPages(int pages) {
			this.pages = pages;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setDataList(List<DataListDTO> dataList) {
			this.dataList = dataList;
		}

		/**
		 * Second paging record using boxed types, so each value may be null when not supplied,
		 * unlike the zero defaults on the page holder.
		 */
		public static class MarkDTO implements Serializable {

			private Integer size;
			private Integer current;
			private Integer totalPageCount;
			private Integer totalRowCount;
			/**
			 * Typed as Object, so any value can be stored here; readers must test its runtime type
			 * before using it.
			 */
			private Object subtotalSummarize;
			private Object totalSummarize;
			private Integer currentRowCount;

			public Integer getSize() {
				return size;
			}

			public Integer getCurrent() {
				return current;
			}

			public Integer getTotalPageCount() {
				return totalPageCount;
			}

			public Integer getTotalRowCount() {
				return totalRowCount;
			}

			public Object getSubtotalSummarize() {
				return subtotalSummarize;
			}

			public Object getTotalSummarize() {
				return totalSummarize;
			}

			public Integer getCurrentRowCount() {
				return currentRowCount;
			}

			public void setSize(Integer size) {
				this.size = size;
			}

			public void setCurrent(Integer current) {
				this.current = current;
			}

			public void setTotalPageCount(Integer totalPageCount) {
				this.totalPageCount = totalPageCount;
			}

			public void setTotalRowCount(Integer totalRowCount) {
				this.totalRowCount = totalRowCount;
			}

			public void setSubtotalSummarize(Object subtotalSummarize) {
				this.subtotalSummarize = subtotalSummarize;
			}

			public void setTotalSummarize(Object totalSummarize) {
				this.totalSummarize = totalSummarize;
			}

			public void setCurrentRowCount(Integer currentRowCount) {
				this.currentRowCount = currentRowCount;
			}
		}

		/**
		 * One auction row. The money amounts use BigDecimal, while the assessment and the bid
		 * increment use Double, so arithmetic that mixes them needs an explicit conversion.
		 */
		public static class DataListDTO implements Serializable {

			private String auctionNo;
			/**
			 * Object-typed like the three counters below, so callers receive whatever object was
			 * set and must cast or check it.
			 */
			private Object projectId;
			private String assetName;
			private String auctionType;
			private String auctionJoinNo;
			/**
			 * BigDecimal keeps exact decimal amounts. Compare them with compareTo, because equals
			 * also compares scale and treats 1.0 and 1.00 as different.
			 */
			private BigDecimal acceptPrice;
			private BigDecimal currentPrice;
			/**
			 * Double can lose decimal precision; for example, 0.1 + 0.2 gives 0.30000000000000004.
			 * Convert with BigDecimal.valueOf before combining it with the BigDecimal prices.
			 */
			private Double assessment;
			private BigDecimal startPrice;
			/**
			 * Boxed Long timestamps, so each of the three may be null; unboxing a null one into a
			 * long throws NullPointerException.
			 */
			private Long auctionStartTime;
			private Long auctionEndTime;
			private Long auctionActualEndTime;
			/**
			 * Status, type and approval values are plain strings, with no set of allowed values
			 * enforced here.
			 */
			private String auctionStatus;
			private Object applyCount;
			private Object bidCount;
			private Object viewCount;
			private Double bidIncrement;
			private String id;
			private String assetProvince;
			private String assetCity;
			private String assetCounty;
			private String oneClickAllocation;
			private String imageFile;
			private String approveStatus;
			/**
			 * Reuses the file record type nested in LawyerResponse instead of a type of this
			 * class, so changes to that type alter this row too.
			 */
			private List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoList;
			private List<ImageFileListDTO> imageFileList;

			public String getAuctionNo() {
				return auctionNo;
			}

			public Object getProjectId() {
				return projectId;
			}

			public String getAssetName() {
				return assetName;
			}

			public String getAuctionType() {
				return auctionType;
			}

			public String getAuctionJoinNo() {
				return auctionJoinNo;
			}

			public BigDecimal getAcceptPrice() {
				return acceptPrice;
			}

			public BigDecimal getCurrentPrice() {
				return currentPrice;
			}

			public Double getAssessment() {
				return assessment;
			}

			public BigDecimal getStartPrice() {
				return startPrice;
			}

			public Long getAuctionStartTime() {
				return auctionStartTime;
			}

			public Long getAuctionEndTime() {
				return auctionEndTime;
			}

			public Long getAuctionActualEndTime() {
				return auctionActualEndTime;
			}

			public String getAuctionStatus() {
				return auctionStatus;
			}

			public Object getApplyCount() {
				return applyCount;
			}

			public Object getBidCount() {
				return bidCount;
			}

			public Object getViewCount() {
				return viewCount;
			}

			public Double getBidIncrement() {
				return bidIncrement;
			}

			public String getId() {
				return id;
			}

			public String getAssetProvince() {
				return assetProvince;
			}

			public String getAssetCity() {
				return assetCity;
			}

			public String getAssetCounty() {
				return assetCounty;
			}

			public String getOneClickAllocation() {
				return oneClickAllocation;
			}

			public String getImageFile() {
				return imageFile;
			}

			public String getApproveStatus() {
				return approveStatus;
			}

			/**
			 * Pairs with setFileInfoVOList below, whose name differs from this getter's, so code
			 * that sets the list must use that name.
			 */
			public List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> getFileInfoList() {
				return fileInfoList;
			}

			public List<ImageFileListDTO> getImageFileList() {
				return imageFileList;
			}

			public void setAuctionNo(String auctionNo) {
				this.auctionNo = auctionNo;
			}

			public void setProjectId(Object projectId) {
				this.projectId = projectId;
			}

			public void setAssetName(String assetName) {
				this.assetName = assetName;
			}

			public void setAuctionType(String auctionType) {
				this.auctionType = auctionType;
			}

			public void setAuctionJoinNo(String auctionJoinNo) {
				this.auctionJoinNo = auctionJoinNo;
			}

			public void setAcceptPrice(BigDecimal acceptPrice) {
				this.acceptPrice = acceptPrice;
			}

			public void setCurrentPrice(BigDecimal currentPrice) {
				this.currentPrice = currentPrice;
			}

			public void setAssessment(Double assessment) {
				this.assessment = assessment;
			}

			public void setStartPrice(BigDecimal startPrice) {
				this.startPrice = startPrice;
			}

			public void setAuctionStartTime(Long auctionStartTime) {
				this.auctionStartTime = auctionStartTime;
			}

			public void setAuctionEndTime(Long auctionEndTime) {
				this.auctionEndTime = auctionEndTime;
			}

			public void setAuctionActualEndTime(Long auctionActualEndTime) {
				this.auctionActualEndTime = auctionActualEndTime;
			}

			public void setAuctionStatus(String auctionStatus) {
				this.auctionStatus = auctionStatus;
			}

			public void setApplyCount(Object applyCount) {
				this.applyCount = applyCount;
			}

			public void setBidCount(Object bidCount) {
				this.bidCount = bidCount;
			}

			public void setViewCount(Object viewCount) {
				this.viewCount = viewCount;
			}

			public void setBidIncrement(Double bidIncrement) {
				this.bidIncrement = bidIncrement;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setAssetProvince(String assetProvince) {
				this.assetProvince = assetProvince;
			}

			public void setAssetCity(String assetCity) {
				this.assetCity = assetCity;
			}

			public void setAssetCounty(String assetCounty) {
				this.assetCounty = assetCounty;
			}

			public void setOneClickAllocation(String oneClickAllocation) {
				this.oneClickAllocation = oneClickAllocation;
			}

			public void setImageFile(String imageFile) {
				this.imageFile = imageFile;
			}

			public void setApproveStatus(String approveStatus) {
				this.approveStatus = approveStatus;
			}

			/**
			 * Sets the list read by getFileInfoList; the reference is stored without copying.
			 */
			public void setFileInfoVOList(List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoList) {
				this.fileInfoList = fileInfoList;
			}

			public void setImageFileList(List<ImageFileListDTO> imageFileList) {
				this.imageFileList = imageFileList;
			}

			/**
			 * One image attached to a row, held in imageFileList alongside the row's single
			 * imageFile string. The two are set separately and are not kept in step.
			 */
			public static class ImageFileListDTO implements Serializable {

				/**
				 * Boxed Integer here, while the row's own id is a String.
				 */
				private Integer id;
				private String fileNo;
				private String filePath;
				private String iconPath;
				/**
				 * Sizes and the upload time are strings, so any numeric or date use needs parsing
				 * by the caller.
				 */
				private String fileSize;
				private String imageSize;
				private String fileName;
				private String uploadTime;
				private Object busCode;

				/**
				 * These four user fields are Object-typed and may hold any value, or null when
				 * unset.
				 */
				private Object uploadUserId;
				private Object uploadUserName;
				private Object userName;
				private Object userId;

				public Integer getId() {
					return id;
				}

				public String getFileNo() {
					return fileNo;
				}

				public String getFilePath() {
					return filePath;
				}

				public String getIconPath() {
					return iconPath;
				}

				public String getFileSize() {
					return fileSize;
				}

				public String getImageSize() {
					return imageSize;
				}

				public String getFileName() {
					return fileName;
				}

				public String getUploadTime() {
					return uploadTime;
				}

				public Object getBusCode() {
					return busCode;
				}

				public Object getUploadUserId() {
					return uploadUserId;
				}

				public Object getUploadUserName() {
					return uploadUserName;
				}

				public Object getUserName() {
					return userName;
				}

				public Object getUserId() {
					return userId;
				}

				public void setId(Integer id) {
					this.id = id;
				}

				public void setFileNo(String fileNo) {
					this.fileNo = fileNo;
				}

				public void setFilePath(String filePath) {
					this.filePath = filePath;
				}

				public void setIconPath(String iconPath) {
					this.iconPath = iconPath;
				}

				public void setFileSize(String fileSize) {
					this.fileSize = fileSize;
				}

				public void setImageSize(String imageSize) {
					this.imageSize = imageSize;
				}

				public void setFileName(String fileName) {
					this.fileName = fileName;
				}

				public void setUploadTime(String uploadTime) {
					this.uploadTime = uploadTime;
				}

				public void setBusCode(Object busCode) {
					this.busCode = busCode;
				}

				public void setUploadUserId(Object uploadUserId) {
					this.uploadUserId = uploadUserId;
				}

				public void setUploadUserName(Object uploadUserName) {
					this.uploadUserName = uploadUserName;
				}

				public void setUserName(Object userName) {
					this.userName = userName;
				}

				public void setUserId(Object userId) {
					this.userId = userId;
				}
			}
		}
	}
}

/*
 * Data holder for one advertisement entry: ids, display file paths and file keys, text content,
 * and the flags that decide whether a tap leads somewhere and where. All 13 fields are public, and
 * each has a getter and setter over the same storage. The links between isPop, funcPath and
 * advertType described in the field notes are stored as given; this class enforces none of them.
 */
package com.zalvolia.bean;

public class advertisement {

    public int communityId;
    //广告id
    public String admAdvertId;
    //缩略图
    public String filePathDetail;
    /**
     * No note defines its values. setState takes a parameter named status, but it writes this
     * field.
     */
    public int state;
    //广告名称
    public String advertName;
    //广告地址
    public String filePath;
//详情文件KEY
    public String absolutePathDetail;
    //是否跳转，1：是 0；不是'
    public int isPop;
    //广告文件KEY
    public String absolutePath;
    //跳转时长
    public int advertTime;
    //广告详情
    public String advertContent;
    //外链地址，isPop为0时，此字段为空
    public String funcPath;
    //广告类型ADM_ADVERT_TYPE 01,外链，02跳入应用
    public String advertType;

    /**
     * Returned exactly as stored. It is empty when isPop is 0 only if the data was set that way.
     */
    public String getFuncPath() {
        return funcPath;
    }

    public void setFuncPath(String funcPath) {
        this.funcPath = funcPath;
    }

    public String getAdvertContent() {
        return advertContent;
    }

    public void setAdvertContent(String advertContent) {
        this.advertContent = advertContent;
    }

    public int getAdvertTime() {
        return advertTime;
    }

    public void setAdvertTime(int advertTime) {
        this.advertTime = advertTime;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /**
     * Accepts and returns any int unchanged, so values other than 1 and 0 are not rejected here.
     */
    public int getIsPop() {
        return isPop;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    public String getAbsolutePathDetail() {
        return absolutePathDetail;
    }

    public void setAbsolutePathDetail(String absolutePathDetail) {
        this.absolutePathDetail = absolutePathDetail;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdmAdvertId() {
        return admAdvertId;
    }

    public void setAdmAdvertId(String admAdvertId) {
        this.admAdvertId = admAdvertId;
    }

    public int getState() {
        return state;
    }

    public void setState(int status) {
        this.state = status;
    }

    public String getFilePathDetail() {
        return filePathDetail;
    }

    public void setFilePathDetail(String filePathDetail) {
        this.filePathDetail = filePathDetail;
    }

    /**
     * A String code, not an int, so compare it with equals against "01" or "02" rather than ==.
     */
    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

}

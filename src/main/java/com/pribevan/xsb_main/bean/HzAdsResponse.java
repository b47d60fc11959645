/*
 * Holds one ad configuration record as plain fields with getters and setters and no other logic:
 * name, type, position, sort order, enable flag, Hongze type and id, channel and excluded
 * channels, picture position, and the last edit time and operator. No defaults are set, so unset
 * ints read 0, the boolean false, and the strings and the list null.
 */
package com.pribevan.xsb_main.bean;

import java.util.List;

public class HzAdsResponse {
    private String id;// 广告ID
    private String advertisementName;// 广告名称
    private int advertisementType;// 广告类型
    private int advertisementPosition;// 广告位置
    private int hongzeAdType;// Hongze广告类型
    private String hongzeId;// Hongze广告ID
    private boolean advertisementEnable;// 是否启用广告
    /**
     * Stored as given; nothing in this class sorts or compares by it.
     */
    private int positionSort;// 广告顺序
    private String channelId;// 频道ID
    /**
     * Kept by reference: the setter stores and the getter returns the same list object, so later
     * changes made to that list from outside show up here too.
     */
    private List<String> exclusionChannels;//排除频道，不在此排除频道出现
    private int articlePicPosition;// 广告图片位置
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String updateDatetime;// 修改时间
    private String operatorName;// 操作人员

    public String getAdvertisementName() {
        return advertisementName;
    }

    public int getAdvertisementPosition() {
        return advertisementPosition;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public int getArticlePicPosition() {
        return articlePicPosition;
    }

    public String getChannelId() {
        return channelId;
    }


    public List<String> getExclusionChannels() {
        return exclusionChannels;
    }

    public int getHongzeAdType() {
        return hongzeAdType;
    }

    public String getHongzeId() {
        return hongzeId;
    }

    public String getId() {
        return id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getPositionSort() {
        return positionSort;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    /**
     * The boolean getter uses the is- prefix, so bean tools see the property as
     * advertisementEnable.
     */
    public boolean isAdvertisementEnable() {
        return advertisementEnable;
    }

    public void setAdvertisementEnable(boolean advertisementEnable) {
        this.advertisementEnable = advertisementEnable;
    }

    public void setAdvertisementName(String advertisementName) {
        this.advertisementName = advertisementName;
    }

    public void setAdvertisementPosition(int advertisementPosition) {
        this.advertisementPosition = advertisementPosition;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public void setArticlePicPosition(int articlePicPosition) {
        this.articlePicPosition = articlePicPosition;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setExclusionChannels(List<String> exclusionChannels) {
        this.exclusionChannels = exclusionChannels;
    }

    public void setHongzeAdType(int hongzeAdType) {
        this.hongzeAdType = hongzeAdType;
    }

    public void setHongzeId(String hongzeId) {
        this.hongzeId = hongzeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPositionSort(int positionSort) {
        this.positionSort = positionSort;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    @Override
    public String toString() {
        // Renders all thirteen fields; the strings and the exclusion list are wrapped in single
        // quotes, so a null string prints as 'null' and a list as, for example, '[a, b]'.
        return "HzAdsResponse{" +
                "id='" + id + '\'' +
                ", advertisementName='" + advertisementName + '\'' +
                ", advertisementType=" + advertisementType +
                ", advertisementPosition=" + advertisementPosition +
                ", hongzeAdType=" + hongzeAdType +
                ", hongzeId='" + hongzeId + '\'' +
                ", advertisementEnable=" + advertisementEnable +
                ", positionSort=" + positionSort +
                ", channelId='" + channelId + '\'' +
                ", exclusionChannels='" + exclusionChannels + '\'' +
                ", articlePicPosition=" + articlePicPosition +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }
}

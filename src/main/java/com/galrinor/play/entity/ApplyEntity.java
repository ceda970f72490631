/*
 * Catalogue entry with display data, reward and download counters, and per-user flags. It travels
 * between screens as a Parcel. Primitive and string fields are written directly. image, grade and
 * shop are turned into JSON strings with fastjson, and the Parcel constructor parses them back, so
 * GradeEntity and ShopEntity only need to pass through fastjson both ways. writeToParcel and the
 * constructor must keep the same field order.
 */
package com.galrinor.play.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import java.util.List;

/**
 * An app of the catalogue. uploadDownloadCount is a local flag: 1 = install already reported. image, grade and shop go into the Parcel as JSON text.
 */
public class ApplyEntity implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private String banner;
    private String desc;
    /**
     * An untyped fastjson array, so callers read elements by index and cast them themselves.
     */
    private JSONArray image;
    private List<GradeEntity> grade;
    private List<ShopEntity> shop;
    private String package_name;
    private int provider_id;
    private String reward_amount;
    private String download_reward;
    private int download_reward_status;
    private int is_download_reward;
    private int is_download;
    private int is_collect;
    private int download_count;
    private String origin;
    /**
     * Written into the Parcel like every other field, so the flag survives when the entity is
     * passed to another screen.
     */
    private int uploadDownloadCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public JSONArray getImage() {
        return image;
    }

    public void setImage(JSONArray image) {
        this.image = image;
    }

    public List<GradeEntity> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeEntity> grade) {
        this.grade = grade;
    }

    public List<ShopEntity> getShop() {
        return shop;
    }

    public void setShop(List<ShopEntity> shop) {
        this.shop = shop;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }

    public String getDownload_reward() {
        return download_reward;
    }

    public void setDownload_reward(String download_reward) {
        this.download_reward = download_reward;
    }

    public int getDownload_reward_status() {
        return download_reward_status;
    }

    public void setDownload_reward_status(int download_reward_status) {
        this.download_reward_status = download_reward_status;
    }

    public int getIs_download_reward() {
        return is_download_reward;
    }

    public void setIs_download_reward(int is_download_reward) {
        this.is_download_reward = is_download_reward;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getDownload_count() {
        return download_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Returns the raw int, not a boolean; 0 is the default and 1 means the install has been
     * reported.
     */
    public int isUploadDownloadCount() {
        return uploadDownloadCount;
    }

    public void setUploadDownloadCount(int uploadDownloadCount) {
        this.uploadDownloadCount = uploadDownloadCount;
    }

    public ApplyEntity() {
    }

    /**
     * Every read mirrors writeToParcel; adding or moving one field in only one of the two methods
     * shifts all later values.
     */
    protected ApplyEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        banner = in.readString();
        desc = in.readString();
        String imageJson = in.readString();
        // A null written for a missing list comes back as null rather than an empty array; an
        // empty array is written as "[]" and comes back empty.
        image = imageJson == null ? null : JSON.parseArray(imageJson);
        String gradeJson = in.readString();
        // The typed parseArray rebuilds GradeEntity objects from the JSON text; likewise below for
        // ShopEntity.
        grade = gradeJson == null ? null : JSON.parseArray(gradeJson, GradeEntity.class);
        String shopJson = in.readString();
        shop = shopJson == null ? null : JSON.parseArray(shopJson, ShopEntity.class);
        package_name = in.readString();
        provider_id = in.readInt();
        reward_amount = in.readString();
        download_reward = in.readString();
        download_reward_status = in.readInt();
        is_download_reward = in.readInt();
        is_download = in.readInt();
        is_collect = in.readInt();
        download_count = in.readInt();
        origin = in.readString();
        uploadDownloadCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(banner);
        dest.writeString(desc);
        // Null stays null here, so the reader's null check can tell a missing array from an empty
        // one.
        dest.writeString(image == null ? null : image.toJSONString());
        // JSON.toJSONString turns the list into text with fastjson; the constructor's typed
        // parseArray reads it back.
        dest.writeString(grade == null ? null : JSON.toJSONString(grade));
        dest.writeString(shop == null ? null : JSON.toJSONString(shop));
        dest.writeString(package_name);
        dest.writeInt(provider_id);
        dest.writeString(reward_amount);
        dest.writeString(download_reward);
        dest.writeInt(download_reward_status);
        dest.writeInt(is_download_reward);
        dest.writeInt(is_download);
        dest.writeInt(is_collect);
        dest.writeInt(download_count);
        dest.writeString(origin);
        // Written last, right after origin; a new field must go at the same position in both
        // methods.
        dest.writeInt(uploadDownloadCount);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<ApplyEntity> CREATOR = new Creator<ApplyEntity>() {
        @Override
        public ApplyEntity createFromParcel(Parcel in) {
            return new ApplyEntity(in);
        }

        @Override
        public ApplyEntity[] newArray(int size) {
            return new ApplyEntity[size];
        }
    };
}

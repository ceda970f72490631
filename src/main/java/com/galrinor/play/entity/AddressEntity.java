/*
 * Parcelable bean of six address strings: name, phone, province, city, county and detail.
 * writeToParcel and the Parcel constructor both use this exact field order, and CREATOR rebuilds
 * the entity from the Parcel. Every field may be null.
 */
package com.galrinor.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A DID address entry.
 */
public class AddressEntity implements Parcelable {

    private String name;
    private String tel;
    private String province;
    private String city;
    private String county;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public AddressEntity() {
    }

    /**
     * Reads must follow writeToParcel in the same order; swapping two lines would put city into
     * province without any error. readString accepts the nulls written for unset fields.
     */
    protected AddressEntity(Parcel in) {
        name = in.readString();
        tel = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        // 0 because the entity holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; newArray lets the framework build typed arrays when
     * unparcelling lists.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}

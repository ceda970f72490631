/*
 * Carries one education entry (school, major and date range) and implements Parcelable, so Android
 * can pass it between components inside a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order.
 */
package com.galrinor.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A DID education entry; date is "yyyy.MM - yyyy.MM".
 */
public class EducationalExperienceEntity implements Parcelable {

    private String school;
    private String major;
    private String date;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public EducationalExperienceEntity() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them: school, major, date. Swapping
     * either side mixes up the values without any error.
     */
    protected EducationalExperienceEntity(Parcel in) {
        school = in.readString();
        major = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(school);
        dest.writeString(major);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild an instance from a Parcel and to allocate typed arrays of
     * this class.
     */
    public static final Creator<EducationalExperienceEntity> CREATOR = new Creator<EducationalExperienceEntity>() {
        @Override
        public EducationalExperienceEntity createFromParcel(Parcel in) {
            return new EducationalExperienceEntity(in);
        }

        @Override
        public EducationalExperienceEntity[] newArray(int size) {
            return new EducationalExperienceEntity[size];
        }
    };
}

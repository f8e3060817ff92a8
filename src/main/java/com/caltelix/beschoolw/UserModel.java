/*
 * Plain holder for fifteen string fields about a user, with a getter and setter for each and
 * Parcelable support so it can travel inside an Intent or Bundle. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, so a new field must go in at the same
 * position in both. LoginActivity and Settings.getUserData fill USER_ID, NAME and USER_TYPE;
 * Settings.saveUserData persists ten of the fields.
 */
package com.caltelix.beschoolw;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; newArray supports unparcelling arrays of models.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
    /**
     * Settings.isLogin treats a non-empty stored copy of this value as logged in.
     */
    private String USER_ID;
    private String CLIENT_ID;
    private String DEP_ID;
    private String USER_NAME;
    private String TARGET;
    private String USER_MAIL;
    private String NAME;
    /**
     * TITLE, USER_TYPE_NAME, NATIONALITY, AGE and PHONE travel through parcels but are not among
     * the fields Settings saves.
     */
    private String TITLE;
    private String USER_IMAGE;
    private String USER_GENDER;
    private String USER_TYPE;
    private String USER_TYPE_NAME;
    private String NATIONALITY;
    private String AGE;
    private String PHONE;

    /**
     * Leaves every field null; callers set only what they need.
     */
    public UserModel() {

    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel is sequential; for
     * example, TARGET is the fifth string both ways, and swapping it with USER_MAIL would put each
     * value into the other field.
     */
    protected UserModel(Parcel in) {
        USER_ID = in.readString();
        CLIENT_ID = in.readString();
        DEP_ID = in.readString();
        USER_NAME = in.readString();
        TARGET = in.readString();
        USER_MAIL = in.readString();
        NAME = in.readString();
        TITLE = in.readString();
        USER_IMAGE = in.readString();
        USER_GENDER = in.readString();
        USER_TYPE = in.readString();
        USER_TYPE_NAME = in.readString();
        NATIONALITY = in.readString();
        AGE = in.readString();
        PHONE = in.readString();
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * Null fields are written as null and read back as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(USER_ID);
        dest.writeString(CLIENT_ID);
        dest.writeString(DEP_ID);
        dest.writeString(USER_NAME);
        dest.writeString(TARGET);
        dest.writeString(USER_MAIL);
        dest.writeString(NAME);
        dest.writeString(TITLE);
        dest.writeString(USER_IMAGE);
        dest.writeString(USER_GENDER);
        dest.writeString(USER_TYPE);
        dest.writeString(USER_TYPE_NAME);
        dest.writeString(NATIONALITY);
        dest.writeString(AGE);
        dest.writeString(PHONE);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getNATIONALITY() {
        return NATIONALITY;
    }

    public void setNATIONALITY(String NATIONALITY) {
        this.NATIONALITY = NATIONALITY;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getUSER_TYPE_NAME() {
        return USER_TYPE_NAME;
    }

    public void setUSER_TYPE_NAME(String USER_TYPE_NAME) {
        this.USER_TYPE_NAME = USER_TYPE_NAME;
    }

    /**
     * Lets list adapters and string building show the user's name; this returns null when NAME was
     * never set.
     */
    @Override
    public String toString() {
        return NAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    public String getDEP_ID() {
        return DEP_ID;
    }

    public void setDEP_ID(String DEP_ID) {
        this.DEP_ID = DEP_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getTARGET() {
        return TARGET;
    }

    public void setTARGET(String TARGET) {
        this.TARGET = TARGET;
    }

    public String getUSER_MAIL() {
        return USER_MAIL;
    }

    public void setUSER_MAIL(String USER_MAIL) {
        this.USER_MAIL = USER_MAIL;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUSER_IMAGE() {
        return USER_IMAGE;
    }

    public void setUSER_IMAGE(String USER_IMAGE) {
        this.USER_IMAGE = USER_IMAGE;
    }

    public String getUSER_GENDER() {
        return USER_GENDER;
    }

    public void setUSER_GENDER(String USER_GENDER) {
        this.USER_GENDER = USER_GENDER;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }
}

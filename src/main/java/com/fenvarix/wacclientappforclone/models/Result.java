/*
 * Holds one record of salon settings as delivered in JSON, with Gson filling each field from the
 * key named in its @SerializedName; fields whose keys are absent stay null. The class is also
 * Parcelable so a record can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order, and CREATOR rebuilds instances from that
 * stream through the constructor. Both sides must change together when a field is added, removed
 * or reordered, or each later read picks up the wrong value.
 */
package com.fenvarix.wacclientappforclone.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result implements Parcelable {

    @SerializedName("obUrl")
    @Expose
    private String obUrl;

    public String getObUrl() {
        return obUrl;
    }

    public void setObUrl(String obUrl) {
        this.obUrl = obUrl;
    }

    /**
     * iD is an Integer so a missing ID can stay null after parsing, but the parcel code moves it
     * with writeInt and readInt; the same holds for dLS, aCTIVE and cLIENTAPPACTIVE.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("SCHEMA_NAME")
    @Expose
    private String sCHEMANAME;
    @SerializedName("TIME_ZONE")
    @Expose
    private String tIMEZONE;
    @SerializedName("LOCATION")
    @Expose
    private String lOCATION;
    @SerializedName("DLS")
    @Expose
    private Integer dLS;
    @SerializedName("ACTIVE")
    @Expose
    private Integer aCTIVE;
    @SerializedName("SALON_NAME")
    @Expose
    private String sALONNAME;
    @SerializedName("PHONE")
    @Expose
    private String pHONE;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("STREET")
    @Expose
    private String sTREET;
    @SerializedName("CITY")
    @Expose
    private String cITY;
    @SerializedName("STATE")
    @Expose
    private String sTATE;
    @SerializedName("COUNTRY")
    @Expose
    private String cOUNTRY;
    @SerializedName("POSTAL_CODE")
    @Expose
    private String pOSTALCODE;
    @SerializedName("LOGO")
    @Expose
    private String lOGO;
    @SerializedName("PACKAGE")
    @Expose
    private String pACKAGE;
    @SerializedName("CLIENT_APP_ACTIVE")
    @Expose
    private Integer cLIENTAPPACTIVE;
    /**
     * Typed as Object so Gson keeps whatever JSON value DEACTIVATE_DATE holds, such as null, a
     * string or a number; it is parcelled with writeValue and readValue, which store its type
     * alongside the value.
     */
    @SerializedName("DEACTIVATE_DATE")
    @Expose
    private Object dEACTIVATEDATE;
    @SerializedName("FORMATED_PHONE")
    @Expose
    private String fORMATEDPHONE;


    /**
     * @return The iD
     */
    public Integer getID() {
        return iD;
    }

    /**
     * @param iD The ID
     */
    public void setID(Integer iD) {
        // Setters only assign; nothing checks the value, so a null set here reaches writeToParcel
        // unchanged.
        this.iD = iD;
    }

    /**
     * @return The sCHEMANAME
     */
    public String getSCHEMANAME() {
        return sCHEMANAME;
    }

    /**
     * @param sCHEMANAME The SCHEMA_NAME
     */
    public void setSCHEMANAME(String sCHEMANAME) {
        this.sCHEMANAME = sCHEMANAME;
    }

    /**
     * @return The tIMEZONE
     */
    public String getTIMEZONE() {
        return tIMEZONE;
    }

    /**
     * @param tIMEZONE The TIME_ZONE
     */
    public void setTIMEZONE(String tIMEZONE) {
        this.tIMEZONE = tIMEZONE;
    }

    /**
     * @return The lOCATION
     */
    public String getLOCATION() {
        return lOCATION;
    }

    /**
     * @param lOCATION The LOCATION
     */
    public void setLOCATION(String lOCATION) {
        this.lOCATION = lOCATION;
    }

    /**
     * @return The dLS
     */
    public Integer getDLS() {
        return dLS;
    }

    /**
     * @param dLS The DLS
     */
    public void setDLS(Integer dLS) {
        this.dLS = dLS;
    }

    /**
     * @return The aCTIVE
     */
    public Integer getACTIVE() {
        return aCTIVE;
    }

    /**
     * @param aCTIVE The ACTIVE
     */
    public void setACTIVE(Integer aCTIVE) {
        this.aCTIVE = aCTIVE;
    }

    /**
     * @return The sALONNAME
     */
    public String getSALONNAME() {
        return sALONNAME;
    }

    /**
     * @param sALONNAME The SALON_NAME
     */
    public void setSALONNAME(String sALONNAME) {
        this.sALONNAME = sALONNAME;
    }

    /**
     * @return The pHONE
     */
    public String getPHONE() {
        return pHONE;
    }

    /**
     * @param pHONE The PHONE
     */
    public void setPHONE(String pHONE) {
        this.pHONE = pHONE;
    }

    /**
     * @return The eMAIL
     */
    public String getEMAIL() {
        return eMAIL;
    }

    /**
     * @param eMAIL The EMAIL
     */
    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    /**
     * @return The sTREET
     */
    public String getSTREET() {
        return sTREET;
    }

    /**
     * @param sTREET The STREET
     */
    public void setSTREET(String sTREET) {
        this.sTREET = sTREET;
    }

    /**
     * @return The cITY
     */
    public String getCITY() {
        return cITY;
    }

    /**
     * @param cITY The CITY
     */
    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    /**
     * @return The sTATE
     */
    public String getSTATE() {
        return sTATE;
    }

    /**
     * @param sTATE The STATE
     */
    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    /**
     * @return The cOUNTRY
     */
    public String getCOUNTRY() {
        return cOUNTRY;
    }

    /**
     * @param cOUNTRY The COUNTRY
     */
    public void setCOUNTRY(String cOUNTRY) {
        this.cOUNTRY = cOUNTRY;
    }

    /**
     * @return The pOSTALCODE
     */
    public String getPOSTALCODE() {
        return pOSTALCODE;
    }

    /**
     * @param pOSTALCODE The POSTAL_CODE
     */
    public void setPOSTALCODE(String pOSTALCODE) {
        this.pOSTALCODE = pOSTALCODE;
    }

    /**
     * @return The lOGO
     */
    public String getLOGO() {
        return lOGO;
    }

    /**
     * @param lOGO The LOGO
     */
    public void setLOGO(String lOGO) {
        this.lOGO = lOGO;
    }

    /**
     * @return The pACKAGE
     */
    public String getPACKAGE() {
        return pACKAGE;
    }

    /**
     * @param pACKAGE The PACKAGE
     */
    public void setPACKAGE(String pACKAGE) {
        this.pACKAGE = pACKAGE;
    }

    /**
     * @return The cLIENTAPPACTIVE
     */
    public Integer getCLIENTAPPACTIVE() {
        return cLIENTAPPACTIVE;
    }

    /**
     * @param cLIENTAPPACTIVE The CLIENT_APP_ACTIVE
     */
    public void setCLIENTAPPACTIVE(Integer cLIENTAPPACTIVE) {
        this.cLIENTAPPACTIVE = cLIENTAPPACTIVE;
    }

    /**
     * @return The dEACTIVATEDATE
     */
    public Object getDEACTIVATEDATE() {
        return dEACTIVATEDATE;
    }

    /**
     * @param dEACTIVATEDATE The DEACTIVATE_DATE
     */
    public void setDEACTIVATEDATE(Object dEACTIVATEDATE) {
        this.dEACTIVATEDATE = dEACTIVATEDATE;
    }

    /**
     * @return The fORMATEDPHONE
     */
    public String getFORMATEDPHONE() {
        return fORMATEDPHONE;
    }

    /**
     * @param fORMATEDPHONE The FORMATED_PHONE
     */
    public void setFORMATEDPHONE(String fORMATEDPHONE) {
        this.fORMATEDPHONE = fORMATEDPHONE;
    }


    /*
     * Parcelable implementation
     * */

    public Result(Parcel in) {

        // Reads in exactly the order writeToParcel writes. The four Integer fields always come
        // back non-null, strings may come back null, and the deactivate date is resolved with this
        // class's loader.
        iD = in.readInt();
        sCHEMANAME = in.readString();
        tIMEZONE = in.readString();
        lOCATION = in.readString();
        dLS = in.readInt();
        aCTIVE = in.readInt();
        sALONNAME = in.readString();
        pHONE = in.readString();
        eMAIL = in.readString();
        sTREET = in.readString();
        cITY = in.readString();
        sTATE = in.readString();
        cOUNTRY = in.readString();
        pOSTALCODE = in.readString();
        lOGO = in.readString();
        pACKAGE = in.readString();
        cLIENTAPPACTIVE = in.readInt();
        dEACTIVATEDATE = in.readValue(Result.class.getClassLoader());
        fORMATEDPHONE = in.readString();
        obUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeInt unboxes the Integer, so a null here, as from JSON lacking ID, throws
        // NullPointerException; iD, dLS, aCTIVE and cLIENTAPPACTIVE must all be set before a
        // Result is parcelled.
        dest.writeInt(iD);
        dest.writeString(sCHEMANAME);
        dest.writeString(tIMEZONE);
        dest.writeString(lOCATION);
        dest.writeInt(dLS);
        dest.writeInt(aCTIVE);
        dest.writeString(sALONNAME);
        dest.writeString(pHONE);
        dest.writeString(eMAIL);
        dest.writeString(sTREET);
        dest.writeString(cITY);
        dest.writeString(sTATE);
        dest.writeString(cOUNTRY);
        dest.writeString(pOSTALCODE);
        dest.writeString(lOGO);
        dest.writeString(pACKAGE);
        dest.writeInt(cLIENTAPPACTIVE);
        // writeValue accepts null and the types Gson produces for a JSON value, writing a type tag
        // that readValue uses to rebuild the matching object.
        dest.writeValue(dEACTIVATEDATE);
        dest.writeString(fORMATEDPHONE);
        dest.writeString(obUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Result from a Parcel and to allocate
     * arrays when a list of them is unparcelled.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new Result[size];
        }
    };

}

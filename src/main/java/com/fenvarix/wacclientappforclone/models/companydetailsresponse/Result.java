/*
 * Holds one company record decoded from JSON by Gson. Each private field is filled from the key
 * named in its @SerializedName annotation and is read or replaced through a matching getter and
 * setter. Every field is a String or a boxed Integer, so a key missing from the response leaves
 * its field null rather than zero or empty. No method checks or converts a value: apart from
 * IsDeleted, each value stays the text the server sent, including identifiers, timestamps and
 * coordinates.
 */
package com.fenvarix.wacclientappforclone.models.companydetailsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * The annotation string, not the Java field name, decides which JSON key fills this field, so
     * it must match the server's key exactly, case and underscores included; renaming the field
     * alone changes nothing on the wire.
     */
    @SerializedName("Street_Address__c")
    @Expose
    private String streetAddressC;
    @SerializedName("Country_Code__c")
    @Expose
    private String countryCodeC;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CreatedById")
    @Expose
    private String createdById;
    /**
     * The field is named _package because package is a reserved word in Java, and the annotation
     * still maps it to the JSON key Package.
     */
    @SerializedName("Package")
    @Expose
    private String _package;
    @SerializedName("Logo__c")
    @Expose
    private String logoC;
    @SerializedName("LastModifiedById")
    @Expose
    private String lastModifiedById;
    /**
     * Longitude is kept as a String; Gson stores a JSON number here as its text, so code that
     * needs a coordinate must parse it and handle null or unparsable text.
     */
    @SerializedName("Main_Office_Location__Longitude__s")
    @Expose
    private String mainOfficeLocationLongitudeS;
    @SerializedName("LastModifiedDate")
    @Expose
    private String lastModifiedDate;
    /**
     * This is the only numeric field; as a boxed Integer it is null when the key is absent or
     * null, and unboxing that into an int throws NullPointerException.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("Postal_Code__c")
    @Expose
    private String postalCodeC;
    @SerializedName("SystemModstamp")
    @Expose
    private String systemModstamp;
    @SerializedName("OwnerId")
    @Expose
    private String ownerId;
    @SerializedName("Phone__c")
    @Expose
    private String phoneC;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("State_Code__c")
    @Expose
    private String stateCodeC;
    @SerializedName("Email__c")
    @Expose
    private String emailC;
    @SerializedName("City__c")
    @Expose
    private String cityC;
    /**
     * This field pairs with the longitude field above and follows the same String handling, so
     * both must be parsed before they are used as a location.
     */
    @SerializedName("Main_Office_Location__Latitude__s")
    @Expose
    private String mainOfficeLocationLatitudeS;
    /**
     * This key is spelled in lower camel case, unlike the other keys, and must stay exactly as
     * written for Gson to match it.
     */
    @SerializedName("onlineBG")
    @Expose
    private String onlineBG;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityC() {
        return cityC;
    }

    public void setCityC(String cityC) {
        this.cityC = cityC;
    }

    public String getCountryCodeC() {
        return countryCodeC;
    }

    public void setCountryCodeC(String countryCodeC) {
        this.countryCodeC = countryCodeC;
    }

    public String getEmailC() {
        return emailC;
    }

    public void setEmailC(String emailC) {
        this.emailC = emailC;
    }

    public String getLogoC() {
        return logoC;
    }

    public void setLogoC(String logoC) {
        this.logoC = logoC;
    }

    public String getMainOfficeLocationLatitudeS() {
        return mainOfficeLocationLatitudeS;
    }

    public void setMainOfficeLocationLatitudeS(String mainOfficeLocationLatitudeS) {
        this.mainOfficeLocationLatitudeS = mainOfficeLocationLatitudeS;
    }

    public String getMainOfficeLocationLongitudeS() {
        return mainOfficeLocationLongitudeS;
    }

    public void setMainOfficeLocationLongitudeS(String mainOfficeLocationLongitudeS) {
        this.mainOfficeLocationLongitudeS = mainOfficeLocationLongitudeS;
    }

    public String getPhoneC() {
        return phoneC;
    }

    public void setPhoneC(String phoneC) {
        this.phoneC = phoneC;
    }

    public String getPostalCodeC() {
        return postalCodeC;
    }

    public void setPostalCodeC(String postalCodeC) {
        this.postalCodeC = postalCodeC;
    }

    public String getStateCodeC() {
        return stateCodeC;
    }

    public void setStateCodeC(String stateCodeC) {
        this.stateCodeC = stateCodeC;
    }

    public String getStreetAddressC() {
        return streetAddressC;
    }

    public void setStreetAddressC(String streetAddressC) {
        this.streetAddressC = streetAddressC;
    }

    /**
     * The getter and setter drop the underscore, so callers use getPackage and setPackage while
     * the backing field keeps the name _package.
     */
    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getSystemModstamp() {
        return systemModstamp;
    }

    public void setSystemModstamp(String systemModstamp) {
        this.systemModstamp = systemModstamp;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedById() {
        return lastModifiedById;
    }

    public void setLastModifiedById(String lastModifiedById) {
        this.lastModifiedById = lastModifiedById;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * This returns null when the response had no IsDeleted value, so compare it with an Integer or
     * check for null before unboxing.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getOnlineBG() {
        return onlineBG;
    }

    public void setOnlineBG(String onlineBG) {
        this.onlineBG = onlineBG;
    }
}

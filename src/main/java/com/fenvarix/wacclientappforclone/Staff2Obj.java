/*
 * Holds one staff member's details as plain strings, each filled through its own setter. Only
 * name, designation, image and description have getters, so the other fields can be set but not
 * read back through this class. Staff2List fills just name and designation from the server's reply
 * and shows those two.
 */
package com.fenvarix.wacclientappforclone;

/**
 * One staff member of a staff module, as the server lists them (staff_services is comma-joined).
 */
public class Staff2Obj {

    /**
     * Kept as text, as the server's reply gives it; nothing here parses it as a number.
     */
    private String staff_id;
    private String name;
    private String designation;
    private String image;
    private String description;
    /**
     * Four numbered product slots: each productN_name goes with productN of the same number.
     */
    private String product1_name;
    private String product1;
    private String product2_name;
    private String product2;
    private String product3_name;
    private String product3;
    private String product4_name;
    private String product4;
    /**
     * A string, so any ordering by it would compare text, not numbers: "10" sorts before "9".
     */
    private String staff_order;
    private String email;
    private String password;
    private String phone;
    private String status;
    private String gallery_url;
    private String url;
    private String hours;
    /**
     * One string with the services joined by commas; any splitting is left to the reader.
     */
    private String staff_services;

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    /**
     * Staff2List shows this as the row title; it is null until setName is called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Staff2List shows this as the row's text under the name.
     */
    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProduct1_name(String product1_name) {
        this.product1_name = product1_name;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public void setProduct2_name(String product2_name) {
        this.product2_name = product2_name;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public void setProduct3_name(String product3_name) {
        this.product3_name = product3_name;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public void setProduct4_name(String product4_name) {
        this.product4_name = product4_name;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }

    public void setStaff_order(String staff_order) {
        this.staff_order = staff_order;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGallery_url(String gallery_url) {
        this.gallery_url = gallery_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setStaff_services(String staff_services) {
        this.staff_services = staff_services;
    }
}

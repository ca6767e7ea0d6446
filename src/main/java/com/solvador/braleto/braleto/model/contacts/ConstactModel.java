/*
 * Holds one address-book entry as four strings: name, phone, role and photo, with plain getters
 * and setters.
 */
package com.solvador.braleto.braleto.model.contacts;

/** One address-book entry; roleType "0" is a student. */
public class ConstactModel {

    private String name;
    private String phone;
    /**
     * A String, so the student test needs equals against "0"; no other value is given a meaning
     * here.
     */
    private String roleType;
    /**
     * Stays null when never set.
     */
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

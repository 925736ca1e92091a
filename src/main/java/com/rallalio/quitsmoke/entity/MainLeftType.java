/*
 * Pairs a name with an int icon, both set by its one constructor.
 */
package com.rallalio.quitsmoke.entity;

public class MainLeftType {

    public MainLeftType(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String name;
    public int icon;

}

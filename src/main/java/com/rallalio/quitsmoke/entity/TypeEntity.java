/*
 * A sound item whose source is either an int id or a url string, depending on the constructor
 * used; yl starts at 50, and soundPoolId, isVip and isSelect are never set by a constructor.
 */
package com.rallalio.quitsmoke.entity;

public class TypeEntity {


    public String name;
    public int ypId;
    public int soundPoolId;
    public String ypUrl;
    public int icon;
    public int typeItem;
    public int yl = 50;
    public boolean isVip;
    public boolean isSelect;

    public TypeEntity() {

    }

    public TypeEntity(String name, int ypId, int icon, int typeItem) {
        this.name = name;
        this.ypId = ypId;
        this.icon = icon;
        this.typeItem = typeItem;
    }

    public TypeEntity(String name, String ypUrl, int icon, int typeItem) {
        this.name = name;
        this.ypUrl = ypUrl;
        this.icon = icon;
        this.typeItem = typeItem;
    }


}

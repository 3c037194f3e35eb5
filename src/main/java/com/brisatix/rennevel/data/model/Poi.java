/*
 * Plain bean for a place. It holds an original photo path, latitude and longitude as strings, an
 * address, a local path, where the fix came from and a MyAMapLocation. Values come from the
 * four-argument constructor or from setters, and toString serialises the whole object to JSON with
 * the shared Gson from GsonHelper.
 */
package com.brisatix.rennevel.data.model;

import com.brisatix.service.location.MyAMapLocation;

import util.json.GsonHelper;

/**
 * POI,地点信息
 */

public class Poi implements IBean {
    /**
     * photo starts as "" so a Poi built with the no-argument constructor has a non-null photo,
     * while the other fields stay null until they are set.
     */
    private String photo = "";//原始照片路径
    private String latitude;//纬度
    private String longitude;//经度
    private String position;//地址
    private String localPath;//本地路径
    private String location_from;//定位来源
    private MyAMapLocation location;


    public Poi() {
    }

    /**
     * Longitude comes before latitude in the parameters, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public Poi(String photo, String longitude, String latitude, String position) {
        this.photo = photo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.position = position;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocalPath() {
        return localPath;
    }

    public MyAMapLocation getLocation() {
        return location;
    }

    public String getLocation_from() {
        return location_from;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocation(MyAMapLocation location) {
        this.location = location;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Passing getClass() makes Gson serialise by runtime type, so fields of any subclass are
        // included too.
        return GsonHelper.getInstance().getGson().toJson(this, getClass());
    }
}

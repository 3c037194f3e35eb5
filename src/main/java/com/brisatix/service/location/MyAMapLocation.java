/*
 * Extends the platform Location with address fields and its own latitude and longitude, several of
 * them pre-filled with a fixed default place, and lets the object travel through a Parcel.
 * getLatitude, getLongitude and their setters are overridden to use this class's fields, so
 * callers never see the coordinates held in the base Location. writeToParcel writes the base
 * object first and the extra fields after it, and CREATOR reads them back in that same order.
 */
package com.brisatix.service.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class MyAMapLocation extends android.location.Location implements Parcelable, Cloneable {
    /**
     * Fields given a value here start at a fixed default address; AoiName, RoadName and PoiName
     * start null, and the parcel carries them as null.
     */
    public String postalCode = "47810";//邮政编码
    public String building = "Example Company, Unit 1-01,";   //建筑
    public String AoiName;
    public String City = "Kota Damansara";
    public String Country = "Malaysia";
    public String RoadName;
    /**
     * The coordinates live in these fields, not in the base Location, and keep these defaults
     * until a setter or the parcel replaces them.
     */
    public double Latitude = 3.154896;//纬度
    public double Longitude = 101.596759;//经度
    public String District = " Petaling Jaya";//区
    public String PoiName;
    public String State = "Selangor";
    public String Street = "Example Street 1 ";

    /**
     * The argument is the provider name, as for Location(String); every extra field keeps its
     * default.
     */
    public MyAMapLocation(String location) {
        super(location);
    }

    @Override
    public MyAMapLocation clone() {
        MyAMapLocation result = null;
        try {
            // The copy is shallow, so its String fields refer to the same objects as the
            // original's. The class declares Cloneable, so the checked exception is turned into an
            // AssertionError instead of being declared.
            result = (MyAMapLocation) super.clone();
        } catch(CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return result;
    }

    /**
     * Only the base Location state is copied. Field initializers run after super returns, so this
     * class's fields start at their defaults even when the argument is itself a MyAMapLocation.
     */
    public MyAMapLocation(Location location) {
        super(location);
    }

    /** Writes the base Location, then this class's own fields, which CREATOR reads back in order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(postalCode);
        dest.writeString(building);
        dest.writeString(AoiName);
        dest.writeString(City);
        dest.writeString(Country);
        dest.writeString(RoadName);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeString(District);
        dest.writeString(PoiName);
        dest.writeString(State);
        dest.writeString(Street);
    }

    public static final Creator<MyAMapLocation> CREATOR = new Creator<MyAMapLocation>() {
        @Override
        public MyAMapLocation createFromParcel(Parcel in) {
            // The base part is read first with the platform creator, mirroring
            // super.writeToParcel. The reads below must match writeToParcel one for one, in the
            // same order and type; otherwise every later value is read from the wrong position.
            MyAMapLocation location = new MyAMapLocation(Location.CREATOR.createFromParcel(in));
            location.postalCode = in.readString();
            location.building = in.readString();
            location.AoiName = in.readString();
            location.City = in.readString();
            location.Country = in.readString();
            location.RoadName = in.readString();
            // These two are doubles placed between strings, so they must stay at this position on
            // both sides.
            location.Latitude = in.readDouble();
            location.Longitude = in.readDouble();
            location.District = in.readString();
            location.PoiName = in.readString();
            location.State = in.readString();
            location.Street = in.readString();
            return location;
        }

        @Override
        public MyAMapLocation[] newArray(int size) {
            return new MyAMapLocation[size];
        }
    };

    public String getPostalCode() {
        return postalCode;
    }

    public String getBuilding() {
        return building;
    }

    public String getAoiName() {
        return AoiName;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getRoadName() {
        return RoadName;
    }

    /**
     * Returns this class's field, not the base Location's latitude, even when the base value came
     * from a copied Location or the parcel's base part.
     */
    @Override
    public double getLatitude() {
        return Latitude;
    }

    @Override
    public double getLongitude() {
        return Longitude;
    }

    public String getDistrict() {
        return District;
    }

    public String getPoiName() {
        return PoiName;
    }

    public String getState() {
        return State;
    }

    public String getStreet() {
        return Street;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setAoiName(String aoiName) {
        AoiName = aoiName;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setPoiName(String poiName) {
        PoiName = poiName;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStreet(String street) {
        Street = street;
    }
    /**
     * Only this class's field changes; the base Location's latitude is left as it was.
     */
    @Override
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}

/*
 * Holds a player parsed from backend JSON by Gson, with @SerializedName mapping keys such as
 * image_url to fields. The fields are package-private, which lets Parceler's generated code read
 * and write them directly when the object goes into a Bundle.
 */
package com.norrinor.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A player as the backend sends it; travels in Bundles through Parceler.
 */
@Parcel
public class Player {

    /**
     * A boxed Integer, so a missing id stays null; unboxing getId's result would then throw.
     */
    @Expose
    @SerializedName("id")
    Integer id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("role")
    String role;

    @Expose
    @SerializedName("number")
    String number;

    @Expose
    @SerializedName("image_url")
    String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getNumber() {
        return number;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

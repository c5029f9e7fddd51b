/*
 * Holds a team parsed from backend JSON by Gson and passed in Bundles by Parceler through its
 * package-private fields. The id, active flag and player count are primitives, so keys missing
 * from the JSON leave them at 0 and false.
 */
package com.norrinor.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A team as the backend sends it; travels in Bundles through Parceler.
 */
@Parcel
public class Team {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("logo")
    String logo;

    @Expose
    @SerializedName("active")
    boolean active;

    @Expose
    @SerializedName("players_count")
    int playersCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean getActive() {
        return active;
    }

    public int getPlayersCount() {
        return playersCount;
    }

    /**
     * playersCount is the only field with a setter, so it can change after parsing while the rest
     * stay as received.
     */
    public void setPlayersCount(int playersCount) {
        this.playersCount = playersCount;
    }
}

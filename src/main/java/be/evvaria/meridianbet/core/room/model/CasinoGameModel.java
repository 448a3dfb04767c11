package be.evvaria.meridianbet.core.room.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of casino_games: a game of a casino section, as a section's game list arrives from the
 * server. The section it belongs to is set locally before the row is stored.
 */
public final class CasinoGameModel {
    @SerializedName("gameId")
    private int id;
    private String name;
    private Integer sectionId;
    private Integer displayOrder;
    private Boolean favourite;
    private Boolean isIncludedInPromotion;
    private Boolean isRecentlyPlayed;

    /** For Gson, which fills the fields from a game of the server's answer. */
    public CasinoGameModel() {
    }

    /** A row as read back from casino_games. */
    public CasinoGameModel(int id, Integer sectionId, Integer displayOrder, Boolean favourite,
                           Boolean isIncludedInPromotion, Boolean isRecentlyPlayed) {
        this.id = id;
        this.sectionId = sectionId;
        this.displayOrder = displayOrder;
        this.favourite = favourite;
        this.isIncludedInPromotion = isIncludedInPromotion;
        this.isRecentlyPlayed = isRecentlyPlayed;
    }

    public int getId() {
        return id;
    }

    /** The game's name as the server gives it; null for a row read back from casino_games. */
    public String getName() {
        return name;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public Boolean isIncludedInPromotion() {
        return isIncludedInPromotion;
    }

    public Boolean isRecentlyPlayed() {
        return isRecentlyPlayed;
    }
}

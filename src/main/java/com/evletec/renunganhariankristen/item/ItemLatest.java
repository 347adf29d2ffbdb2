package com.evletec.renunganhariankristen.item;

/**
 * One devotion: its name, its category's name and its thumbnail's file name.
 */
public class ItemLatest {
    private String mp3Name;
    private String categoryName;
    private String image;

    /**
     * No equals is defined; the favorite table's UNIQUE rule alone keeps duplicates out.
     */
    public ItemLatest(String mp3Name, String categoryName, String image) {
        this.mp3Name = mp3Name;
        this.categoryName = categoryName;
        this.image = image;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }
}

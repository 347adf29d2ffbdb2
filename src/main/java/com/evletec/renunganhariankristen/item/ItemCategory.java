package com.evletec.renunganhariankristen.item;

/**
 * A devotion listed in its category.
 */
public class ItemCategory extends ItemLatest {

    /**
     * Built by readItems from category files and latest.json alike.
     */
    public ItemCategory(String mp3Name, String categoryName, String image) {
        super(mp3Name, categoryName, image);
    }
}

package com.evletec.renunganhariankristen.favorite;

import com.evletec.renunganhariankristen.item.ItemLatest;

/**
 * A devotion kept as a favorite.
 */
public class Pojo extends ItemLatest {

    /**
     * One row of the favorite table, as getFavorites reads it.
     */
    public Pojo(String mp3Name, String categoryName, String image) {
        super(mp3Name, categoryName, image);
    }
}

/*
 * Holds one category as read from categories.json; MainActivity uses its id to build the name of
 * the category's own file, such as category_2.json.
 */
package com.evletec.renunganhariankristen.item;

/**
 * A category of devotions.
 */
public class ItemAllMp3 {
    private int categoryId;
    private String categoryName;
    private String categoryImageurl;

    public ItemAllMp3(int categoryId, String categoryName, String categoryImageurl) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImageurl = categoryImageurl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImageurl() {
        return categoryImageurl;
    }
}

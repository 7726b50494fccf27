/*
 * Holds a category's display name and numeric id as a mutable pair, set in the constructor or
 * through the setters.
 */
package com.quaretec.reference.unlimitedjokes.data;

public class CategoryItem {
	private String categoryName = null;
    private int categoryId = 0;
        

    /**
     * Stores both values as given, with no checks on null or zero.
     */
    public CategoryItem(String categoryName, int categoryId) {
    	
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public void setStrCategoryName(String categoryName) {
    	this.categoryName = categoryName;
    }
    
    public String getStrCategoryName() {
        return categoryName;
    }

    public void setiCategoryId(int categoryId) {
    	this.categoryId = categoryId;
    }
    
    public int getiCategoryId() {
        return categoryId;
    }
}

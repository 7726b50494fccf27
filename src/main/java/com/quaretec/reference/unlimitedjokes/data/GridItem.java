/*
 * Mutable holder for one grid entry: a long item id, an int image resource and an image name, each
 * set in the constructor and changeable through its own setter.
 */
package com.quaretec.reference.unlimitedjokes.data;

public class GridItem {
	private long itemId = 0;
	private int imageRes = 0;
	private String imageName = null;

	/**
	 * Copies all three values without validation, so a null name or a zero id or resource is kept
	 * as passed.
	 */
	public GridItem(long itemId,int imageRes,String imageName) {
		this.itemId = itemId;
		this.imageRes = imageRes;
		this.imageName = imageName;
	}
	
	public void setImageRes(int imageRes){
		this.imageRes = imageRes;
	}
	
	public int getImageRes(){
		return this.imageRes;
	}
	
	public void setImageName(String imageName){
		this.imageName = imageName;
	}
	
	public String getImageName(){
		return this.imageName;
	}
	
	public void setItemId(long itemId) {
    	this.itemId = itemId;
    }
    
    public long getItemId() {
        return itemId;
    }
	
}

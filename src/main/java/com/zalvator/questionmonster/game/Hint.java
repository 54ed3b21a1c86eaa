/*
 * Plain mutable holder for a hint's text and its tile, slot and position numbers. Position starts
 * at -1 and both ids start at 0 until they are set. The no-argument constructor leaves the text
 * null.
 */
package com.zalvator.questionmonster.game;

public class Hint {
	
	private int tileId = 0;
	private int slotId = 0;
	private int position = -1;
	private String text;
	
	public Hint(){
	}
	
	public Hint(String text, int tileId){
		this.text = text;
		this.tileId = tileId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTileId() {
		return tileId;
	}

	public void setTileId(int tileId) {
		this.tileId = tileId;
	}

	public int getSlotId() {
		return slotId;
	}

	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}
}

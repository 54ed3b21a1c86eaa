package com.zalvator.questionmonster.game;

public class Hint {
	
	private int cost = 0;
	private int index = 0;
	private int position = -1;
	private String text;
	
	public Hint(){
	}
	
	public Hint(String text, int cost){
		this.text = text;
		this.cost = cost;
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

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

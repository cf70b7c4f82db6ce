package com.jalronex.unblockit;

/**
 * One item of a puzzle's string: column digit, row digit (row 0 at the top), H or V, span digit,
 * and a trailing G for the green brick. Example: "02H2G" is the green two-cell brick at column 0
 * of row 2; "31V3" a three-cell vertical brick at column 3 covering rows 1 to 3.
 */
public class Brick {

	public enum Direction {
		Horizontal,
		Vertical
	}

	private int x, y, colSpan, rowSpan;
	private Direction direction;
	private boolean green;
	private float maxIn, maxOut;
	private int inMargin, outMargin;

	public static Brick parseBrick(String item) {
		Brick brick = new Brick();
		brick.x = item.charAt(0) - '0';
		brick.y = item.charAt(1) - '0';
		brick.direction = item.charAt(2) == 'H' ? Direction.Horizontal : Direction.Vertical;
		int span = item.charAt(3) - '0';
		brick.colSpan = brick.direction == Direction.Horizontal ? span : 1;
		brick.rowSpan = brick.direction == Direction.Vertical ? span : 1;
		brick.green = item.contains("G");
		return brick;
	}

	public int getX() { return x; }

	public void setX(int x) { this.x = x; }

	public int getY() { return y; }

	public void setY(int y) { this.y = y; }

	public int getColSpan() { return colSpan; }

	public int getRowSpan() { return rowSpan; }

	public Direction getDirection() { return direction; }

	public boolean isGreen() { return green; }

	public float getMaxIn() { return maxIn; }

	public void setMaxIn(float maxIn) { this.maxIn = maxIn; }

	public float getMaxOut() { return maxOut; }

	public void setMaxOut(float maxOut) { this.maxOut = maxOut; }

	public int getInMargin() { return inMargin; }

	public void setInMargin(int inMargin) { this.inMargin = inMargin; }

	public int getOutMargin() { return outMargin; }

	public void setOutMargin(int outMargin) { this.outMargin = outMargin; }
}

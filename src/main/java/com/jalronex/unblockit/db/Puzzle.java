package com.jalronex.unblockit.db;

/** A puzzle row: its bricks as Brick items joined by commas, and the best move count, 0 for none. */
public class Puzzle {

	private int id;
	private final String puzzle;
	private final boolean solved;
	private final int moves;

	public Puzzle(int id, String puzzle, boolean solved, int moves) {
		this.id = id;
		this.puzzle = puzzle;
		this.solved = solved;
		this.moves = moves;
	}

	public int getId() { return id; }

	public void setId(int id) { this.id = id; }

	public String getPuzzle() { return puzzle; }

	public boolean isSolved() { return solved; }

	public int getCount() { return moves; }
}

/*
 * Runs one sliding-block puzzle screen: createScene lays out the static art, buttons and labels,
 * then createSprites loads the current puzzle from the database, splits its comma-separated brick
 * list, marks each brick's cells in a 6x6 board grid and adds one draggable sprite per brick.
 * calculateInOut turns the board into each brick's free range, as the farthest sprite positions
 * (maxIn/maxOut) and free cell counts (margins). Each sprite's touch handler clamps dragging to
 * that range, snaps to a cell on release, rewrites its grid cells, recomputes every range and
 * counts the move. A green brick reaching column 4 starts onWin, whose 4-second timer saves the
 * result and loads the next puzzle; board, puzzle and moveCount are static fields.
 */
package com.jalronex.unblockit;

import android.util.Log;

import com.jalronex.unblockit.db.Puzzle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;

public class GameScene extends BaseScene implements ButtonSprite.OnClickListener {

	/**
	 * Pixel size of one grid cell; every position, margin-to-distance conversion and snap
	 * threshold is derived from it.
	 */
	private static final float CELL_WIDTH = 100;
	private static final float HALF_CELL_WIDTH = CELL_WIDTH/2;
	private Sprite cleared;
	private ButtonSprite next,back,restart;
	/**
	 * Re-entry guard shared by all brick sprites: a touch arriving while another is being handled
	 * is ignored but still reported as consumed.
	 */
	private boolean isInEvent; 
	private List<Sprite> brickSprites;
	/**
	 * Indexed [row][column]; each cell holds the brick covering it or null when free, and the
	 * range calculations read only this grid.
	 */
	private static Brick board[][] = null;
	private Text puzzleNoText,movesCountText,bestText;
	
	/**
	 * Screen centre of cell (0,0) for a one-cell span; row indices grow downward, so Y decreases
	 * as the row index rises.
	 */
	private float originX,originY;
	
	private static Puzzle puzzle = null;
	
	private Sprite winner;
	/**
	 * Counts only releases that actually moved a brick at least one cell; reset whenever a puzzle
	 * is built.
	 */
	private static int moveCount= 0;
	
	public void createScene(){

		// Binding keeps later move and up events going to the sprite that got the down event even
		// after the finger leaves its bounds.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setBackground(new Background(Color.WHITE));
		// BG
		createBackground();
		originX = 117;
		originY = 819;
		attachChild(new Sprite(360, 1180, resourcesManager.gameLogoRegion, vbom));
		attachChild(new Sprite(368, 1000, resourcesManager.gameTopbarRegion, vbom));
		attachChild(new Sprite(390, 570, resourcesManager.gameBoardRegion, vbom));

		next = new ButtonSprite(430, 1000, resourcesManager.gameNextRegion, vbom, this);
		back = new ButtonSprite(120,1000, resourcesManager.gameBackRegion, vbom, this);
		restart = new ButtonSprite(360, 200,resourcesManager.gameRestartRegion, vbom, this);
		
		registerTouchArea(next);
		registerTouchArea(back);
		registerTouchArea(restart);
		
		attachChild(next);
		attachChild(back);
		attachChild(restart);
		
		puzzleNoText = new Text(280, 975, resourcesManager.font, "", 200, new TextOptions(), vbom);
		puzzleNoText.setHorizontalAlign(HorizontalAlign.CENTER);
		movesCountText = new Text(590, 995, resourcesManager.font, "0", 200, new TextOptions(), vbom);
		movesCountText.setHorizontalAlign(HorizontalAlign.CENTER);
		
		bestText = new Text(590, 940, resourcesManager.bestFont, "Best: ...", 200, new TextOptions(), vbom);
		bestText.setHorizontalAlign(HorizontalAlign.CENTER);

		attachChild(puzzleNoText);
		attachChild(movesCountText);
		attachChild(bestText);

		attachChild(new Text(280, 1035, resourcesManager.puzzleFont, "Puzzle", 200, new TextOptions(), vbom));
		attachChild(new Text(590, 1055, resourcesManager.puzzleFont, "Moves", 200, new TextOptions(), vbom));
		
		// Must follow the creation of the three labels, because createSprites writes the puzzle
		// number, move count and best score into them.
		createSprites();
		winner = new Sprite(370, 570,resourcesManager.gameWinnerRegion, vbom);
		
	}

	/**
	 * Attaching winner also makes onClick ignore the buttons and blocks a second win, until the
	 * timer detaches it.
	 */
	private void onWin(){
		winner.setX(370);
		winner.setY(570);
		attachChild(winner);
		resourcesManager.gameWinSound.play();

		// One-shot 4-second timer: it unregisters itself, stores the puzzle as solved with the
		// better score, removes the overlay and advances.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {                      
			public void onTimePassed(final TimerHandler pTimerHandler) {
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
				
				resourcesManager.getDB().update(puzzle.getId(), puzzle.getPuzzle(),true,getBest());
				
				detachChild(winner);
				next();
			}
		}));
		
		// handleAdPreLoading belongs to the activity, so it is posted to the UI thread rather than
		// run on the engine thread.
		resourcesManager.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resourcesManager.activity.handleAdPreLoading();
			}
		});
	}
	
	/**
	 * A stored count of 0 means no best yet, so the current moves win; otherwise the smaller is
	 * kept, e.g. stored 12, moves 9 gives 9.
	 */
	private int getBest(){
		if (puzzle.getCount()==0)
			return moveCount;
		else if (moveCount < puzzle.getCount())
			return moveCount;
		else return puzzle.getCount();
	}
	
	/**
	 * Called only after a release that shifted a brick, so taps and snap-backs are not counted.
	 */
	private void updateMovesCount(){
		moveCount++;
		movesCountText.setText(""+moveCount);
		resourcesManager.gameTouchedSound.play();
	}
	
	private void createBackground()
	{
		attachChild(new Sprite(360, 640, resourcesManager.backgroundRegion, vbom){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on each time the background draws, to smooth colour
				// banding in the image.
				pGLState.enableDither();
			}
		});
	}
	
	@Override
	public void onBackKeyPressed() {
		// Leaving the game goes back to the menu, with this scene's type passed along.
		SceneManager.getInstance().loadMenuScene(engine,SceneManager.SceneType.SCENE_GAME);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Removes the scene from its parent before releasing its resources.
		detachSelf();
		dispose();
	}

	private void createSprites(){
		// Old brick sprites lose their animations, handlers and touch areas before removal, so a
		// rebuild never leaves stale draggable bricks.
		if(brickSprites!=null && brickSprites.size()>0){
			for (Sprite s :brickSprites){
				s.clearEntityModifiers();
				s.clearUpdateHandlers();
				unregisterTouchArea(s);
				detachChild(s);
			}
		}
		
		// The puzzle id stored in the app settings picks which puzzle gets loaded.
		puzzle = resourcesManager.getDB().get( resourcesManager.getAppSettings().getCurrent());
		
		// With no puzzle for that id, the old bricks are already removed and nothing else is
		// rebuilt.
		if (puzzle!=null){
			puzzleNoText.setText(""+puzzle.getId());
			movesCountText.setText("0");
			
			if(puzzle.getCount()>0){
				bestText.setText("best: "+puzzle.getCount());
			}else {
				bestText.setText("best: ...");
			}
			
			// The cleared badge is created and attached once while solved puzzles follow each
			// other, and removed when an unsolved one loads.
			if(puzzle.isSolved()){
				if(cleared==null){
					cleared = new Sprite(280,1000,resourcesManager.gameClearedRegion,vbom);
					attachChild(cleared);
				}
			}else {
				if (cleared!=null){
					detachChild(cleared);
					cleared = null;
				}
			}

		
			// Each comma-separated token becomes one Brick via Brick.parseBrick, and the grid is
			// allocated fresh for every puzzle.
			String splitStr[] = puzzle.getPuzzle().split(",");
			brickSprites = new ArrayList<Sprite>();
			// Instantiate board array
			board = new Brick[6][6];
			
			Brick brick;
			Sprite spriteToAdd = null;
			String strCell;
			moveCount = 0;
			
			for (int i=0;i<splitStr.length;i++){
				// Each item describes one horizontal or vertical brick

				strCell = splitStr[i];
				brick = Brick.parseBrick(strCell);
				

				spriteToAdd = getSprite(brick);
				spriteToAdd.setUserData(brick);
				
				
				// Mark every cell covered by the brick
				board[brick.getY()][brick.getX()] = brick;

				// The head cell is set above; only spans of 2 or 3 mark extra cells to the right
				// or below.
				switch (brick.getDirection()){
				case Horizontal:
					switch (brick.getColSpan()){
					case 2:
						board[brick.getY()][brick.getX()+1] = brick;
						break;
					case 3:
						board[brick.getY()][brick.getX()+1] = brick;
						board[brick.getY()][brick.getX()+2] = brick;
						break;
					}
					break;
				case Vertical:
					switch (brick.getRowSpan()){
					case 2:
						board[brick.getY()+1][brick.getX()] = brick;
						break;
					case 3:
						board[brick.getY()+1][brick.getX()] = brick;
						board[brick.getY()+2][brick.getX()] = brick;
						break;
					}
					break;
				}
					
				
				// The Brick rides on the sprite as user data, so touch handlers and calculateInOut
				// reach it without a lookup.
				brickSprites.add(spriteToAdd);
				registerTouchArea(spriteToAdd);
				attachChild(spriteToAdd);
			}
			
			// Ranges can only be computed once every brick is on the board, as each one depends on
			// its neighbours.
			calculateInOut();
			Log.i("INFO","abc");
		}
		
	}
	
	/**
	 * Recomputes every brick's range, because one move can widen or narrow the ranges of others in
	 * the same row or column.
	 */
	private void calculateInOut(){
		
		for(Sprite sprite : brickSprites)
		{
			Brick b = (Brick)sprite.getUserData();
			
			switch (b.getDirection()){
			case Horizontal:
				setHorizontalMaxIn(b);
				setHorizontalMaxOut(b);
				break;
			case Vertical:
				setVerticalMaxIn(b);
				setVerticalMaxOut(b);
				break;
			}
		}
	}

	
	/**
	 * Walks left from the brick until a filled cell or the edge; e.g. a 2-wide brick at column 2
	 * with columns 0 and 1 empty gets margin 2 and maxIn 367 - 200 = 167.
	 */
	private void setHorizontalMaxIn(Brick b){
		
		int margin = 0;
		// Count free cells to the left
		for (int x=b.getX();x>0;x--)
			if (board[b.getY()][x-1] == null)
				margin++;
			else
				break;
		b.setMaxIn(getXPosition(b.getX(),b.getColSpan()) - (CELL_WIDTH * margin));
		b.setInMargin(margin);
	}
	
	/**
	 * Walks right from the cell past the brick's tail; e.g. a 2-wide brick at column 0 with
	 * columns 2 and 3 empty and 4 filled gets maxOut 167 + 200 = 367.
	 */
	private void setHorizontalMaxOut(Brick b){
		
		int margin = 0;
		// Count free cells to the right
		for (int x=b.getX()+b.getColSpan();x<6;x++)
			if (board[b.getY()][x] == null)
				margin++;
			else
				break;

		b.setMaxOut(getXPosition(b.getX(),b.getColSpan()) + (CELL_WIDTH * margin));
		b.setOutMargin(margin);
	}
	
	/**
	 * Upward is toward row 0, which on screen is a larger Y, so the margin is added to the
	 * position.
	 */
	private void setVerticalMaxIn(Brick b){
		int margin = 0;
		// Count free cells above
		for (int y=b.getY();y>0;y--)
			if (board[y-1][b.getX()] == null)
				margin++;
			else
				break;
		b.setMaxIn(getYPosition(b.getY(),b.getRowSpan()) + (CELL_WIDTH * margin));
		b.setInMargin(margin);
	}
	
	/**
	 * Downward means a smaller Y, so the margin is subtracted; the "out" bound is the lowest Y the
	 * sprite may reach.
	 */
	private void setVerticalMaxOut(Brick b){
		int margin = 0;
		// Count free cells below
		for (int y=b.getY()+b.getRowSpan();y<6;y++)
			if (board[y][b.getX()] == null)
				margin++;
			else
				break;

		b.setMaxOut(getYPosition(b.getY(),b.getRowSpan()) - (CELL_WIDTH * margin));
		b.setOutMargin(margin);
	}
	
	/**
	 * Sprites are centred on their covered cells; green bricks use their own texture whatever
	 * their span.
	 */
	private Sprite getSprite(Brick brick){
		
		return new Sprite(getXPosition(brick.getX(), brick.getColSpan()),
						  getYPosition(brick.getY(), brick.getRowSpan()),
						  (brick.isGreen()?
							 resourcesManager.gameGreenRegion:
							 getRegion(brick)), vbom){
			
			// Per sprite: x1/y1 hold the down point and x2/y2 the latest move point, whose
			// comparison gives the drag direction on release.
			float x1=0,x2=0,y1=0,y2=0,newX=0,newY=0;
			
			
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (!isInEvent){
					isInEvent = true;
						
					final Brick b = (Brick)getUserData();
					float xTo=0,diff=0,yTo=0;
					// Locks on this brick sprite while the grid and the brick's coordinates
					// change.
					synchronized (this) {
						switch(pSceneTouchEvent.getAction())
						{
							case TouchEvent.ACTION_DOWN:
								x1 = pSceneTouchEvent.getX();
								y1 = pSceneTouchEvent.getY();
								break;
							case TouchEvent.ACTION_UP:
								
								// marginDiff is the number of cells the brick actually moves; it
								// stays 0 for a snap back to oldPos.
								int marginDiff = 0;
								float oldPos;
								
									// Snap the brick to the nearest reachable cell
									switch (b.getDirection()){
									case Horizontal:
										oldPos = getXPosition(b.getX(),b.getColSpan());
										// Direction is judged from the down point to the last move
										// point, not from where the sprite sits.
										if (x2>x1){
											if(getX() < b.getMaxOut()){
												diff = (b.getMaxOut()-getX());
												// Snap thresholds are 45, 145, 245 and 345 px short
												// of the limit, each allowed only when that many
												// cells are free; e.g. outMargin 3, maxOut 400 and
												// sprite at 320 give diff 80, so xTo 300 and a
												// 2-cell move.
												if (diff < (CELL_WIDTH/2)-5){
													xTo = b.getMaxOut();
													marginDiff = b.getOutMargin();
												} else if (b.getOutMargin() >= 2 && diff < (CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxOut()-CELL_WIDTH;
													marginDiff = b.getOutMargin()-1;
												} else if (b.getOutMargin() >= 3 && diff < (2*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxOut()-(2*CELL_WIDTH);
													marginDiff = b.getOutMargin()-2;
												} else if (b.getOutMargin() >= 4 && diff < (3*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxOut()-(3*CELL_WIDTH);
													marginDiff = b.getOutMargin()-3;
												} else xTo=oldPos;
												b.setX(b.getX()+marginDiff);
												moveHorizontally(this, getX(), xTo);
											} else if (getX() >= b.getMaxOut()){
												marginDiff = b.getOutMargin();
												b.setX(b.getX()+marginDiff);
											}
											
											// A green brick whose head reaches column 4 wins,
											// unless the overlay is already showing.
											if((b.isGreen())&&(b.getX()==4)&&!winner.hasParent()){
												onWin();
											}
											
											// Frees the vacated cells left of the new head, then
											// marks the brick's span from the new head.
											if(marginDiff >0){
												for (int i=0; i<marginDiff;i++){
													board[b.getY()][b.getX()-(i+1)] = null;
												}
												for(int i=0; i<b.getColSpan(); i++){
													board[b.getY()][b.getX()+(i)] = b;
												}
											}
											
										} else { 
											// Mirror of the rightward case: leftward positions
											// snap toward maxIn and the column index goes down by
											// marginDiff.
											if(getX() > b.getMaxIn()){
												diff = (getX()-b.getMaxIn());
												if (diff < (CELL_WIDTH/2)-5){
													xTo = b.getMaxIn();
													marginDiff = b.getInMargin();
												} else if (b.getInMargin() >= 2 && diff < (CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxIn()+CELL_WIDTH;
													marginDiff = b.getInMargin()-1;
												} else if (b.getInMargin() >= 3 && diff < (2*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxIn()+(2*CELL_WIDTH);
													marginDiff = b.getInMargin()-2;
												} else if (b.getInMargin() >= 4 && diff < (3*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													xTo = b.getMaxIn()+(3*CELL_WIDTH);
													marginDiff = b.getInMargin()-3;
												} else xTo=oldPos;
												b.setX(b.getX()-marginDiff);
												moveHorizontally(this, getX(), xTo);
											} else if (getX() <= b.getMaxIn()){
												marginDiff = b.getInMargin();
												b.setX(b.getX()-marginDiff);
											}
											
											if(marginDiff >0){
												for (int i=0; i<marginDiff;i++){
													board[b.getY()][b.getX()+b.getColSpan()+(i)] = null;
												}
												for(int i=0; i<b.getColSpan(); i++){
													board[b.getY()][b.getX()+(i)] = b;
												}
											}
										}
										break;
									case Vertical:
										oldPos = getYPosition(b.getY(),b.getRowSpan());
										// A rising Y means an upward drag, toward row 0 and maxIn;
										// e.g. a 2-tall brick at row 2 with 2 free cells above has
										// maxIn 769, and a release at Y 700 (diff 69) snaps to
										// 669, one row up.
										if (y2>y1){
											if(getY() < b.getMaxIn()){
												diff = (b.getMaxIn()-getY());
												if (diff < (CELL_WIDTH/2)-5){
													yTo = b.getMaxIn();
													marginDiff = b.getInMargin();
												} else if (b.getInMargin() >= 2 && diff < (CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxIn()-CELL_WIDTH;
													marginDiff = b.getInMargin()-1;
												} else if (b.getInMargin() >= 3 && diff < (2*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxIn()-(2*CELL_WIDTH);
													marginDiff = b.getInMargin()-2;
												} else if (b.getInMargin() >= 4 && diff < (3*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxIn()-(3*CELL_WIDTH);
													marginDiff = b.getInMargin()-3;
												} else yTo=oldPos;
												b.setY(b.getY()-marginDiff);
												moveVertically(this, getY(), yTo);
											} else if (getY() >= b.getMaxIn()){
												marginDiff = b.getInMargin();
												b.setY(b.getY()-marginDiff);
											}
											
											// Frees the cells below the new tail, then marks the
											// brick's new rows.
											if(marginDiff >0){
												for (int i=0; i<marginDiff;i++){
													board[b.getY()+b.getRowSpan()+i][b.getX()] = null;
												}
												for(int i=0; i<b.getRowSpan(); i++){
													board[b.getY()+i][b.getX()] = b;
												}
											}
										} else { 
											// Downward drag: the sprite moves toward maxOut, a
											// lower Y, and the row index rises by marginDiff.
											if(getY() > b.getMaxOut()){
												diff = (getY()-b.getMaxOut());
												if (diff < (CELL_WIDTH/2)-5){
													yTo = b.getMaxOut();
													marginDiff = b.getOutMargin();
												} else if (b.getOutMargin() >= 2 && diff < (CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxOut()+CELL_WIDTH;
													marginDiff = b.getOutMargin()-1;
												} else if (b.getOutMargin() >= 3 && diff < (2*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxOut()+(2*CELL_WIDTH);
													marginDiff = b.getOutMargin()-2;
												} else if (b.getOutMargin() >= 4 && diff < (3*CELL_WIDTH + (CELL_WIDTH/2)-5)){
													yTo = b.getMaxOut()+(3*CELL_WIDTH);
													marginDiff = b.getOutMargin()-3;
												} else yTo=oldPos;
												b.setY(b.getY()+marginDiff);
												moveVertically(this, getY(), yTo);
											} else if (getY() <= b.getMaxOut()){
												marginDiff = b.getOutMargin();
												b.setY(b.getY()+marginDiff);
											}										

											if(marginDiff >0){
												for (int i=0; i<marginDiff;i++){
													board[b.getY()-(i+1)][b.getX()] = null;
												}
												for(int i=0; i<b.getRowSpan(); i++){
													board[b.getY()+i][b.getX()] = b;
												}
											}
										}
										break;
									}

									// Only a real move updates the ranges and the counter; a snap
									// back to oldPos changes neither.
									if(marginDiff >0){
										calculateInOut();
										updateMovesCount();
									}
								break;
							case TouchEvent.ACTION_MOVE:
								// The last move point is kept for the direction test at release.
								x2 = pSceneTouchEvent.getX();
								y2 = pSceneTouchEvent.getY();
								
								// Drag the brick, clamped to its free range
								switch (b.getDirection()){
								case Horizontal:
									newX = pSceneTouchEvent.getX();
									Log.i("INFO", ">>>>>>>>>> X : "+getX());
									Log.i("INFO", ">>>>>>>>>> newX : "+newX);
									Log.i("INFO", ">>>>>>>>>> b.getMaxOut() : "+b.getMaxOut());
									Log.i("INFO", ">>>>>>>>>> b.getMaxIn() : "+b.getMaxIn());
									// The sprite follows the finger along its axis, clamped to the
									// bound on the side the finger has moved toward.
									if (x2>x1){
										if(newX > b.getMaxOut())
											setX(b.getMaxOut());
										else if(newX <= b.getMaxOut())
											setX(newX);
									} else { 
										
										if(newX < b.getMaxIn())
											setX(b.getMaxIn());
										else if(newX >= b.getMaxIn())
											setX(newX);
									}
									break;
								case Vertical:
									newY = pSceneTouchEvent.getY();

									// A vertical brick's upper screen bound is maxIn, its lower
									// one maxOut.
									if (y2>y1){
										if(newY > b.getMaxIn())
											setY(b.getMaxIn());
										else if(newY <= b.getMaxIn())
											setY(newY);
									} else { 
										
										if(newY < b.getMaxOut())
											setY(b.getMaxOut());
										else if(newY >= b.getMaxOut())
											setY(newY);
									}
									break;
								}
								break;
						}
					}
					isInEvent=false;
				}
				return true;

			}

		};
	}
	
	/**
	 * Slides the sprite to its snapped X in 0.1 s; the finish listener clears the sprite's
	 * modifiers.
	 */
	private void moveHorizontally(Sprite spt, float xFrom, float xTo)
	{
		spt.registerEntityModifier(new MoveXModifier(0.1f,xFrom,xTo,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Removes the finished modifier so later snaps do not pile them up on the entity.
				pItem.clearEntityModifiers();
			}
			
		}));
		
	}

	private void moveVertically(Sprite spt, float yFrom, float yTo)
	{
		spt.registerEntityModifier(new MoveYModifier(0.1f,yFrom,yTo, new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				pItem.clearEntityModifiers();
			}
			
		}));
	}
	
	/**
	 * Only 2- and 3-cell spans have textures; any other span leaves the region null.
	 */
	private ITextureRegion getRegion(Brick brick){
		ITextureRegion region = null;
		switch (brick.getDirection()){
		case Horizontal:
			switch (brick.getColSpan()){
			case 2: region = resourcesManager.gameCol2Region; break;
			case 3: region = resourcesManager.gameCol3Region; break;
			}
			break;
		case Vertical:
			switch (brick.getRowSpan()){
			case 2: region = resourcesManager.gameRow2Region; break;
			case 3: region = resourcesManager.gameRow3Region; break;
			}
			break;
		}
		return region;
	}

	/**
	 * Shifts the origin by half a cell per extra cell of span; e.g. a 3-wide brick at column 1
	 * sits at 117 + 100 + 100 = 317.
	 */
	private float getXPosition(float index,int colSpan){
		float x = originX;
		switch (colSpan){
		case 2: x = x + HALF_CELL_WIDTH; break;
		case 3: x = x + (HALF_CELL_WIDTH*2); break;
		}
		return x + (index * CELL_WIDTH);
	}

	/**
	 * Same as X but subtracting, since rows go down the screen; e.g. a 2-tall brick at row 2 sits
	 * at 819 - 50 - 200 = 569.
	 */
	private float getYPosition(float index,int rowSpan){
		float y = originY;
		switch (rowSpan){
		case 2: y = y - HALF_CELL_WIDTH; break;
		case 3: y = y - (HALF_CELL_WIDTH*2); break;
		}
		return y - (index * CELL_WIDTH);
	}

	/**
	 * Always calls createSprites, so the current puzzle is rebuilt when no next id exists.
	 */
	private void next(){
		int id = puzzle.getId();
		id++; 
		
		// Past the last puzzle the current one stays and is reloaded.
		if (resourcesManager.getDB().get(id) != null)
			resourcesManager.getAppSettings().setCurrent(id);
		createSprites();
		
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Under the winner overlay the buttons wait: the timer saves the won puzzle, then advances.
		if (winner.hasParent()) return;
		// The next button advances exactly as a win does, though nothing is saved to the database.
		if (pButtonSprite == next){
			next();
		}
		else if(pButtonSprite == back){
			// Puzzle ids start at 1, so back does nothing on the first puzzle.
			int id = puzzle.getId();
			
			if(id>1){
				id--;
				
				resourcesManager.getAppSettings().setCurrent(id);
				createSprites();
			}
			
		}
		else if(pButtonSprite == restart){
			// Lowering the in-memory id makes next() reselect the same id and rebuild it;
			// createSprites then replaces this puzzle object with a fresh load.
			puzzle.setId(puzzle.getId()-1);
			next();
		}
	}

	
}

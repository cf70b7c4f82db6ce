/*
 * A shared holder for what scenes use: prepareManager stores the engine, activity and vertex
 * buffer manager, and loadResources uses them to load every texture region, three fonts, two
 * sounds, the puzzle database helper and the settings. Scenes read the public fields directly, so
 * both calls must finish, in that order, before any BaseScene is built.
 */
package com.jalronex.unblockit;

import android.graphics.Typeface;

import com.jalronex.unblockit.db.DBHelper;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {

	/**
	 * Created with the class, so getInstance never returns null, though its fields stay null until
	 * the two setup calls.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public VertexBufferObjectManager vbom;

	public ITextureRegion backgroundRegion, gameLogoRegion, gameTopbarRegion, gameBoardRegion;
	public ITextureRegion gameNextRegion, gameBackRegion, gameRestartRegion, menuPlayRegion;
	public ITextureRegion gameWinnerRegion, gameClearedRegion;
	public ITextureRegion gameGreenRegion, gameCol2Region, gameCol3Region, gameRow2Region, gameRow3Region;
	public Font font, bestFont, puzzleFont;
	public Sound gameWinSound, gameTouchedSound;

	private DBHelper db;
	private AppSettings appSettings;

	public static void prepareManager(Engine engine, GameActivity activity, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public void loadResources() throws IOException {
		backgroundRegion = loadRegion("background.png");
		gameLogoRegion = loadRegion("logo.png");
		gameTopbarRegion = loadRegion("topbar.png");
		gameBoardRegion = loadRegion("board.png");
		gameNextRegion = loadRegion("next.png");
		gameBackRegion = loadRegion("back.png");
		gameRestartRegion = loadRegion("restart.png");
		menuPlayRegion = loadRegion("play.png");
		gameWinnerRegion = loadRegion("winner.png");
		gameClearedRegion = loadRegion("cleared.png");
		gameGreenRegion = loadRegion("green.png");
		gameCol2Region = loadRegion("col2.png");
		gameCol3Region = loadRegion("col3.png");
		gameRow2Region = loadRegion("row2.png");
		gameRow3Region = loadRegion("row3.png");

		font = loadFont(48);
		bestFont = loadFont(30);
		puzzleFont = loadFont(36);

		// Sound names resolve under sfx/, giving sfx/win.wav and sfx/touch.wav, the paths the
		// tests find in the log.
		SoundFactory.setAssetBasePath("sfx/");
		gameWinSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "win.wav");
		gameTouchedSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "touch.wav");

		// getDB and getAppSettings return null until these two lines have run.
		db = new DBHelper(activity);
		appSettings = new AppSettings(activity);
	}

	private ITextureRegion loadRegion(String file) throws IOException {
		// Each image gets its own texture under gfx/, loaded at once, and the region covers the
		// whole texture, so a region is as wide as its image.
		AssetBitmapTexture texture = new AssetBitmapTexture(engine.getTextureManager(), activity.getAssets(), "gfx/" + file);
		texture.load();
		return TextureRegionFactory.extractFromTexture(texture);
	}

	private Font loadFont(float size) {
		// All three fonts use a 256 by 256 glyph texture and the default bold typeface; only the
		// size differs.
		Font loaded = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size);
		loaded.load();
		return loaded;
	}

	public DBHelper getDB() {
		return db;
	}

	public AppSettings getAppSettings() {
		return appSettings;
	}
}

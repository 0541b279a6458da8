/*
 * Holds the game's shared textures, atlas regions, digit drawables and sounds in static fields
 * that other classes read directly. Loading happens in two phases. First, load queues three
 * atlases and the audio files on one AssetManager. Only after the manager has finished may
 * getLoadingAtlas, getGameAtlas and getMusic pull the objects out and fill the fields.
 * getMultRegion fills the fixed-size region arrays from indexed atlas entries, and dispose
 * releases the atlases, the separately created line textures, the manager and the background
 * music.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

public class Assets {

	public static TextureAtlas tupian1;
	/**
	 * Filled by getLoadingAtlas from tupian1 indices 0 to 2; the array length matches the count
	 * passed there.
	 */
	public static TextureAtlas.AtlasRegion[] loading = new TextureAtlas.AtlasRegion[3];
	/**
	 * Declared beside the tupian1 fields but filled from tupian2 in getGameAtlas, indices 0 and 1.
	 */
	public static TextureAtlas.AtlasRegion[] littlestar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion menu_bg;
	public static TextureAtlas.AtlasRegion zhezhao;

	public static TextureAtlas tupian2;
	public static TextureAtlas.AtlasRegion level_title;
	public static TextureAtlas.AtlasRegion unlockbg;
	public static TextureAtlas.AtlasRegion lockbg;
	/**
	 * Keyed by the strings "0" to "9", each mapping to the tupian2 region "level" with that index;
	 * it stays empty until getGameAtlas runs.
	 */
	public static HashMap<String, TextureRegionDrawable> levelHashMap = new HashMap<String, TextureRegionDrawable>();

	/**
	 * Slot 0 is never filled. Slots 1 to 5 hold the plain "fruit" regions and slots 6 to 10 the
	 * matching "fruit_selected" ones, so a kind and its selected form sit five apart; FruitCube
	 * indexes with value and value+5 on that basis.
	 */
	public static TextureAtlas.AtlasRegion[] fruit = new TextureAtlas.AtlasRegion[11];
	public static TextureAtlas.AtlasRegion btn_play;
	public static TextureAtlas.AtlasRegion title;
	public static TextureAtlas.AtlasRegion main_bg;

	public static HashMap<String, TextureRegionDrawable> scoreHashMap = new HashMap<String, TextureRegionDrawable>();
	public static TextureAtlas.AtlasRegion[] progress = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion pause_bg;
	public static TextureAtlas.AtlasRegion thunder_prop;
	public static TextureAtlas.AtlasRegion time_prop;
	public static TextureAtlas.AtlasRegion bomb_prop;
	public static TextureAtlas.AtlasRegion bingdong_prop;

	/**
	 * Package-private, unlike the other fields; holds three drawables built from "bingdongbaopo"
	 * indices 0 to 2.
	 */
	static TextureRegionDrawable[] baopo = new TextureRegionDrawable[3];

	/**
	 * Created directly from files rather than through assetManager, so dispose frees them itself.
	 */
	public static Texture[] lineTextures = new Texture[5];

	public static TextureAtlas tupian3;
	public static TextureAtlas.AtlasRegion[] btn_gplus = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_rate = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_leadboard = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_menu = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_music = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_sound = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_pause = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_resume = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_retry = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_next = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] boom = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] lei = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion score_letter;
	public static TextureAtlas.AtlasRegion fen5;
	public static TextureAtlas.AtlasRegion fen10;
	public static TextureAtlas.AtlasRegion fen20;
	public static TextureAtlas.AtlasRegion fen100;
	public static TextureAtlas.AtlasRegion fen200;
	public static TextureAtlas.AtlasRegion jianfen5;
	public static TextureAtlas.AtlasRegion high_score;
	public static TextureAtlas.AtlasRegion pass_bg;
	public static TextureAtlas.AtlasRegion fail_bg;
	/**
	 * This map and the next use the same "0" to "9" keys as levelHashMap, but are built from
	 * tupian3.
	 */
	public static HashMap<String, TextureRegionDrawable> highscoreHashMap = new HashMap<String, TextureRegionDrawable>();
	public static HashMap<String, TextureRegionDrawable> dialogscoreHashMap = new HashMap<String, TextureRegionDrawable>();

	// music
	public static Music bgMusic;
	public static Sound click;// 按钮点击
	public static Sound xuanguan;
	public static Sound pass; //成功
	public static Sound fail; //失败
	public static Sound select;//点击选中
	public static Sound clear; //单个消除
	public static Sound supercandy;//超级糖果爆炸
	public static Sound wonderful;
	public static Sound unfreeze;
	public static Sound fire;
	public static Sound addtime;
	public static Sound thunder;

	/**
	 * Created when the class initialises; every file queued in load and loadMusic goes through
	 * this single manager.
	 */
	public static AssetManager assetManager = new AssetManager();

	/**
	 * Only queues work: AssetManager loads asynchronously, so the fields stay unset until the
	 * manager reports completion and the matching get method runs.
	 */
	public static void load() {
		assetManager.load("tupian1.txt", TextureAtlas.class);
		assetManager.load("tupian2.txt", TextureAtlas.class);
		assetManager.load("tupian3.txt", TextureAtlas.class);
		loadMusic();
	}

	/***************************************************************************
	 * 加载音效
	 **************************************************************************/
	public static void loadMusic() {
		// 背景音乐
		assetManager.load("sound/bgmusic.mp3", Music.class);
		assetManager.load("sound/click.mp3", Sound.class);
		assetManager.load("sound/xuanguan.mp3", Sound.class);
		assetManager.load("sound/pass.mp3", Sound.class);
		assetManager.load("sound/fail.mp3", Sound.class);
		assetManager.load("sound/select.mp3", Sound.class);
		assetManager.load("sound/clear.mp3", Sound.class);
		assetManager.load("sound/supercandy.mp3", Sound.class);
		assetManager.load("sound/wonderful.mp3", Sound.class);
		assetManager.load("sound/unfreeze.mp3", Sound.class);
		assetManager.load("sound/fire.mp3", Sound.class);
		assetManager.load("sound/addtime.mp3", Sound.class);
		assetManager.load("sound/thunder.mp3", Sound.class);
	}

	/**
	 * Requires tupian1.txt to have finished loading, since AssetManager.get throws for an asset
	 * that is queued but not yet loaded.
	 */
	public static void getLoadingAtlas() {
		tupian1 = assetManager.get("tupian1.txt", TextureAtlas.class);
		// 获取loading资源
		getMultRegion(tupian1, loading,"loading", 3);
		menu_bg = tupian1.findRegion("menu_bg");
		zhezhao = tupian1.findRegion("zhezhao");
	}

	/**
	 * Must run after the whole queue from load has finished, because it reads both tupian2 and
	 * tupian3 from assetManager; a name missing from an atlas leaves the field null.
	 */
	public static void getGameAtlas() {
		//get FindRegion1
		tupian2 = assetManager.get("tupian2.txt", TextureAtlas.class);
		level_title = tupian2.findRegion("level_title");
		unlockbg = tupian2.findRegion("unlockbg");
		lockbg = tupian2.findRegion("lockbg");
		getMultRegion(tupian2, littlestar,"littlestar", 2);
		int i;
		// Integer keys become strings through i + "", so lookups must use "0" to "9", not Integer
		// values.
		for (i = 0; i < 10; i++)
			levelHashMap.put(i + "", new TextureRegionDrawable(tupian2.findRegion("level", i)));
		// Starts at 1 so atlas index i lands in slot i and its selected form in slot i+5; for
		// example i = 3 fills slots 3 and 8.
		for (i = 1; i < 6; i++) {
			fruit[i] = tupian2.findRegion("fruit", i);
			fruit[i + 5] = tupian2.findRegion("fruit_selected", i);
		}
		// 按钮资源
		btn_play = tupian2.findRegion("btn_play");
		title = tupian2.findRegion("title");
		main_bg = tupian2.findRegion("main_bg");
		for (i = 0; i < 10; i++)
			scoreHashMap.put(i + "", new TextureRegionDrawable(tupian2.findRegion("score", i)));
		// 进度条
		getMultRegion(tupian2, progress,"progress", 2);
		pause_bg = tupian2.findRegion("pause_bg");

		thunder_prop = tupian2.findRegion("thunder");
		time_prop = tupian2.findRegion("time");
		bomb_prop = tupian2.findRegion("bomb");
		bingdong_prop = tupian2.findRegion("bingdong");

		for (i = 0; i < 3; i++)
			baopo[i] = new TextureRegionDrawable(tupian2.findRegion("bingdongbaopo", i));
		// line
		for (i = 0; i < 5; i++) {
			// The file name uses i+1, so line/xian1.png to line/xian5.png go into slots 0 to 4.
			lineTextures[i] = new Texture(
					Gdx.files.internal("line/xian" + (i + 1) + ".png"));
			// Linear filtering for both minification and magnification smooths the line when it is
			// drawn at a size other than its pixel size.
			lineTextures[i].setFilter(
					Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		//tupian3
		tupian3 = assetManager.get("tupian3.txt", TextureAtlas.class);

		//get FindRegion2
		getMultRegion(tupian3, btn_gplus,"btn_gplus", 2);
		getMultRegion(tupian3, btn_rate,"btn_rate", 2);
		getMultRegion(tupian3, btn_leadboard,"btn_leadboard", 2);
		getMultRegion(tupian3, btn_menu,"btn_menu", 2);
		getMultRegion(tupian3, btn_music,"btn_music", 2);
		getMultRegion(tupian3, btn_sound,"btn_sound", 2);
		getMultRegion(tupian3, btn_pause,"btn_pause", 2);
		getMultRegion(tupian3, btn_resume,"btn_resume", 2);
		getMultRegion(tupian3, btn_retry,"btn_retry", 2);
		getMultRegion(tupian3, btn_next,"btn_next", 2);
		// Start index 1 shifts the numbering: boom indices 1 to 5 go into slots 0 to 4, and lei_
		// on the next line works the same with indices 1 to 3.
		getMultRegion(tupian3, boom,"boom", 5,1);
		getMultRegion(tupian3, lei,"lei_", 3,1);
		getMultRegion(tupian3, star,"star", 2);
		// Index -1 matches only a "score" region packed without an index, keeping it apart from
		// any numbered "score" entries.
		score_letter = tupian3.findRegion("score", -1);
		// Here the index is part of the region's name rather than a position in a sequence, so
		// only these exact indices are read.
		fen5 = tupian3.findRegion("fen", 5);
		fen10 = tupian3.findRegion("fen", 10);
		fen20 = tupian3.findRegion("fen", 20);
		fen100 = tupian3.findRegion("fen", 100);
		fen200 = tupian3.findRegion("fen", 200);
		jianfen5 = tupian3.findRegion("jianfen", 5);
		high_score = tupian3.findRegion("high_score");
		// Field name and region name differ: pass_bg reads "success_bg".
		pass_bg = tupian3.findRegion("success_bg");
		fail_bg = tupian3.findRegion("fail_bg");

		for (i = 0; i < 10; i++) {
			highscoreHashMap.put(i + "", new TextureRegionDrawable(tupian3.findRegion("highscore", i)));
			dialogscoreHashMap.put(i + "", new TextureRegionDrawable(tupian3.findRegion("dialogscore", i)));
		}

	}


	/**
	 * Requires the audio queued by loadMusic to have finished loading; bgMusic is a streamed Music
	 * object while the rest are Sound effects.
	 */
	public static void getMusic() {
		// 背景音乐
		bgMusic = assetManager.get("sound/bgmusic.mp3", Music.class);
		click = assetManager.get("sound/click.mp3", Sound.class);
		xuanguan = assetManager.get("sound/xuanguan.mp3", Sound.class);
		pass = assetManager.get("sound/pass.mp3", Sound.class);
		fail = assetManager.get("sound/fail.mp3", Sound.class);
		select = assetManager.get("sound/select.mp3", Sound.class);
		clear = assetManager.get("sound/clear.mp3", Sound.class);
		supercandy = assetManager.get("sound/supercandy.mp3", Sound.class);
		wonderful = assetManager.get("sound/wonderful.mp3", Sound.class);
		unfreeze = assetManager.get("sound/unfreeze.mp3", Sound.class);
		fire = assetManager.get("sound/fire.mp3", Sound.class);
		addtime = assetManager.get("sound/addtime.mp3", Sound.class);
		thunder = assetManager.get("sound/thunder.mp3", Sound.class);
	}
	public static void getFont(){
	}
	/**
	 * Shorter form that starts at atlas index 0, so slot i gets index i.
	 */
	public static void getMultRegion(TextureAtlas textureAtlas,
			TextureAtlas.AtlasRegion[] atlasRegions, String name,int num) {
		getMultRegion(textureAtlas, atlasRegions, name, num, 0);

	}
	/**
	 * Fills atlasRegions[0..num-1] from atlas indices startIndex..startIndex+num-1. num must not
	 * exceed the array length. A region that is not found is stored as null.
	 */
	public static void getMultRegion(TextureAtlas textureAtlas,
			TextureAtlas.AtlasRegion[] atlasRegions, String name,int num,int startIndex) {
		for (int i = 0; i < num; i++)
			atlasRegions[i] = textureAtlas.findRegion(name,i+startIndex);
	}
	/**
	 * Each step dereferences a field set by one of the get methods, so calling this before they
	 * have run throws NullPointerException.
	 */
	public static void dispose () {
		tupian1.dispose();
		tupian2.dispose();
		tupian3.dispose();
		for (int i = 0; i < lineTextures.length; i++) {
			lineTextures[i].dispose();
		}
		// clear unloads everything the manager still tracks before dispose releases the manager
		// itself.
		assetManager.clear();
		assetManager.dispose();
		bgMusic.dispose();
	}
}

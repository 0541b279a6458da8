/*
 * Runs one level of a fruit-chaining puzzle as a libGDX Screen. show() builds a background stage
 * with the timer bar and a front stage holding a 7-by-7 grid of FruitCube actors, labels and
 * dialogs. render() drains the timer and draws both stages, the chain lines and particle effects
 * each frame. Touch down starts a chain in the inner GameState, drags add cubes or backtrack, and
 * release (doActionUp) scores the chain, fires super candies, drops surviving cubes down each
 * column and refills the cleared slots. When progress hits zero, timeUp() shows the pass or fail
 * dialog, both of which save scores to preferences.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds board, score and timer state for one level; retry and next level each build a fresh
 * instance, so only preferences and the static slot sizes carry over.
 */
public class GameScreen implements Screen {
	
	/**
	 * fruitArray is allocated from these when an instance is created, so changing them later does
	 * not resize an existing board.
	 */
	static int COLUMNS = 7;
	static int ROWS = 7;
	/**
	 * Static and recomputed by every constructor; integer division drops leftover pixels, so a
	 * 450-pixel span gives 450/7 = 64 with 2 pixels unused.
	 */
	public static int slotWidth;
	public static int slotHeight;
	public static int fruitWidth;
	public static int fruitHeight;
	/**
	 * Indexed [column][row] with row 0 at the bottom, matching the y arithmetic in the touch
	 * handlers; doActionUp swaps entries to make cubes fall.
	 */
	FruitCube[][] fruitArray = new FruitCube[COLUMNS][ROWS];
	
	/**
	 * Effects returned by exploding cubes; render draws each and disposes it once complete.
	 */
	ArrayList<ParticleEffect> particleEffects = new ArrayList<ParticleEffect>();
	/**
	 * Bomb and thunder animations; render removes each from the stage and this list when finished.
	 */
	ArrayList<MyAnimation> animation = new ArrayList<MyAnimation>();
	/**
	 * The background stage holds only the backdrop and the timer bar; everything interactive lives
	 * on frontstage.
	 */
	Stage backstage;
	MyGameStage frontstage;
	
	/**
	 * Runs from 1 (full) to 0; render subtracts 1/5400 per call while not paused, so a full bar
	 * lasts 5400 frames, e.g. 90 seconds at 60 frames per second.
	 */
	float progress;
	ProgressBar progressBar;
	ImageFont currentScoreLabel;
	/**
	 * current_score is the real total; current_display_score is what the label shows and is walked
	 * toward it in render.
	 */
	public int current_score;
	public int current_display_score;
	public int target_score;
	/**
	 * Zero-based: the level label shows current_level+1, while preference keys use the raw value.
	 */
	public int current_level;
	GameState state;
	/**
	 * isGamePause stops the timer and new chains; isFinished, set by timeUp, blocks all touch
	 * handling and any second timeUp.
	 */
	boolean isGamePause = false;
	boolean isFinished = false;
	Game game;
	/**
	 * Only sizes and selection state are set here; stages and actors come from show(), which
	 * Game.setScreen runs before any render.
	 */
	public GameScreen(Game game,int level) {
		this.game = game;
		slotWidth = (Settings.WIDTH - Settings.HORIZONTAL_MARGIN*2)/COLUMNS;
		slotHeight = slotWidth;
		fruitWidth = slotWidth -Settings.CANDY_PADDING*2; 
		fruitHeight = slotHeight - Settings.CANDY_PADDING*2;
		current_level = level;
		state = new GameState();
		state.lineTexture = Assets.lineTextures[0];
	}
	

	@Override
	public void render(float delta) {
		if(!isGamePause)
		{
			if(progress>0)
				progress-=(float)1/5400;
			else
			{
				// Clamped at zero; timeUp runs once because it sets isFinished first.
				progress = 0;
				if(!isFinished)
					timeUp();
			}
		}
		progressBar.setProgress(progress);
		backstage.act();
		backstage.draw();
		
		// Uses whichever GL context is present; both branches bind the chain's texture and draw
		// every line mesh as a 4-vertex triangle strip.
		if(Gdx.graphics.getGL20()!=null)
		{
			Gdx.graphics.getGL20().glEnable(GL20.GL_TEXTURE_2D);
			state.lineTexture.bind();
			for(int i = 0;i < state.lines.size();i++)
				state.lines.get(i).render(GL20.GL_TRIANGLE_STRIP,0,4);
		}
		else
		{
			Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
			state.lineTexture.bind();
			for(int i = 0;i < state.lines.size();i++)
				state.lines.get(i).render(GL10.GL_TRIANGLE_STRIP,0,4);
		}
		// Large gaps close 100 per frame, then 1 per frame: with score 250 and display 0, frames
		// show 101, 202, 203 and so on up to 250.
		if(current_display_score<(current_score-100))
			current_display_score+=100;
		if(current_display_score<current_score)
			current_display_score++;
		else if(current_display_score>current_score)
			current_display_score--;
		currentScoreLabel.setText(""+current_display_score);
		
		frontstage.act();
		// A dialog button that switched screens has disposed both stages inside act(), so nothing
		// more is drawn with them.
		if(game.getScreen() != this) return;
		// Particles are drawn in the front stage's batch after the stage itself, so they appear
		// above the cubes.
		frontstage.draw();
		frontstage.getSpriteBatch().begin();
		for(int i =0;i< particleEffects.size();i++)
		{
			particleEffects.get(i).draw(frontstage.getSpriteBatch(),Gdx.graphics.getDeltaTime());
		}
		// Reverse iteration lets finished entries be removed by index without skipping the next
		// one.
		for(int i = particleEffects.size()-1;i>=0;i--)
		{
			if(particleEffects.get(i).isComplete())
			{
				particleEffects.get(i).dispose();
				particleEffects.remove(i);
			}
		}
		// remove() detaches the animation actor from the stage before it is dropped from the list.
		for(int i = animation.size()-1;i>=0;i--)
		{
			if(animation.get(i).isFinish()){
			animation.get(i).remove();
			animation.remove(i);}
		}
		frontstage.getSpriteBatch().end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		FruitMatch.myRequestHandler.gameResume();
		// Both stages use the fixed Settings size without keeping aspect ratio.
		backstage = new Stage(Settings.WIDTH,Settings.HEIGHT,false);
		frontstage = new MyGameStage(Settings.WIDTH,Settings.HEIGHT,false);
		progressBar = new ProgressBar();
		progressBar.setPos(5, 564);
		progressBar.setProgress(1);
		backstage.addActor(new Image(Assets.main_bg));
		backstage.addActor(progressBar);
		// Must exist before init(), because initScore writes its text.
		currentScoreLabel = new ImageFont(Assets.scoreHashMap,2,4,0.8f);
		KImageButton pauseButton = new KImageButton(Assets.btn_pause);
		pauseButton.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				showPauseDialog();
				return true;
			}});
		ImageFont levelLabel = new ImageFont(Assets.scoreHashMap,2,4,0.8f);
		levelLabel.setText(""+(current_level+1));
		levelLabel.setPosition(60,720);
		ImageFont targetLabel = new ImageFont(Assets.scoreHashMap,2,4,0.8f);
		// Level 0 needs 1500 points, level 3 needs 1800.
		target_score = current_level*100+1500;
		targetLabel.setText(""+target_score);
		targetLabel.setPosition(355,730);
		pauseButton.setPosition(360,618);
		currentScoreLabel.setPosition(160,667);
		frontstage.addActor(levelLabel);
		frontstage.addActor(targetLabel);
		frontstage.addActor(currentScoreLabel);
		frontstage.addActor(pauseButton);
		init();
		// Only the front stage receives input; the background stage has no listener.
		Gdx.input.setInputProcessor(frontstage);
		// Added to the stage root, so it receives touches over the whole screen.
		frontstage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// New chains start only while neither paused nor finished; drag and release check
				// only isFinished, so a chain already open can still grow or end while paused.
				if(!isFinished&&!isGamePause)
				touchDownLogic(x,y); 
				// Returning true makes scene2d send the following touchDragged and touchUp to this
				// listener.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				if(!isFinished)
					touchMoveLogic(x,y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(!isFinished)
					touchUpLogic(x,y);
			}
		});
		frontstage.setMyKeyAction(new MyGameStage.MyKeyAction(){

			@Override
			public void keyDownAction(int keyCode) {
				// Back toggles the pause dialog, which is found by the name showPauseDialog gives
				// its container.
				if(keyCode==Keys.BACK&&!isFinished){
					if(frontstage.getRoot().findActor(Settings.PAUSE_DIALOG)!=null)
					{
						frontstage.getRoot().findActor(Settings.PAUSE_DIALOG).remove();
						isGamePause = false;
						FruitMatch.myRequestHandler.gameResume();
					}
						else
							showPauseDialog();
				}
			}});
	}


	/**
	 * Called once from show(), after the score label exists.
	 */
	public void init()
	{
		isFinished = false;
		isGamePause = false;
		initScore();
		initCandy();
	}
	public void initScore()
	{
		progress = 1;
		current_score = 0;
		current_display_score = 0;
		currentScoreLabel.setText(""+current_display_score);
	}
	private void initCandy()
	{
		for(int i =0;i<COLUMNS;i++) {
			for(int j=0;j<ROWS;j++) {
				fruitArray[i][j] = new FruitCube();
				fruitArray[i][j].setPos(i, j);
				frontstage.addActor(fruitArray[i][j]);
				fruitArray[i][j].start(0);
			}
		}
	}
	/**
	 * A press starts a chain only on a cube that isTouched confirms inside a board slot.
	 */
	private void touchDownLogic(float x, float y) {
		// Closes out any chain still open before checking for a new start.
		doActionUp();
		int subx,suby;
		if(x <= Settings.HORIZONTAL_MARGIN || x >= Settings.WIDTH - Settings.HORIZONTAL_MARGIN)
			return;
		// y equal to the top edge passes here but gives suby == ROWS, which the check below
		// rejects.
		if(y < Settings.BOTTOM_MARGIN || y > Settings.BOTTOM_MARGIN+ROWS*slotHeight)
				return;
		subx = (int)((x-Settings.HORIZONTAL_MARGIN)/slotWidth);
		suby = (int)((y-Settings.BOTTOM_MARGIN)/slotHeight);
		if(subx<0||subx>=COLUMNS) return;
		if(suby<0||suby>=ROWS) return;
		if(y<0) return;
		if(fruitArray[subx][suby].isTouched(x,y)) {
			state.first_select(subx, suby);
		}
	}

	/**
	 * Ignored while no chain is open (selected_count -1).
	 */
	private void touchMoveLogic(float x, float y) {
		if(state.selected_count==-1) return;
		int subx,suby;
		subx = (int)((x-Settings.HORIZONTAL_MARGIN)/slotWidth);
		suby = (int)((y-Settings.BOTTOM_MARGIN)/slotHeight);
		// Checked before the bounds tests, so a drag jumping more than one column or row from the
		// last cube, including off the board, ends the chain; single-slot moves in any direction,
		// diagonals included, continue it.
		if(Math.abs(subx-state.lastx)>1||Math.abs(suby-state.lasty)>1)
		{			
			doActionUp();
			return;
		}
		if(x <= Settings.HORIZONTAL_MARGIN || x >= Settings.WIDTH - Settings.HORIZONTAL_MARGIN)
			return;
		if(y < Settings.BOTTOM_MARGIN || y > Settings.BOTTOM_MARGIN+ROWS*slotHeight)
				return;
		if(subx<0||subx>=COLUMNS) return;
		if(suby<0||suby>=ROWS) return;
		if(y<0) return;
		// A cube already in the chain passes this test too, and addCandy then backtracks to it.
		if(fruitArray[subx][suby].isTouched(x,y)&&state.equalLastCandy(subx,suby)) {
			state.addCandy(subx, suby);
		}
	}

	private void touchUpLogic(float x, float y) {
		doActionUp();
	}
	/**
	 * Settles the chain on release: one cube is just deselected, longer chains are scored and the
	 * board refilled; the selection state is cleared in every case.
	 */
	private void doActionUp() 
	{
		if(state.selected_count==1)
		{
			fruitArray[state.firstx][state.firsty].reset();
		}
		else if(state.selected_count>1)
		{
			List<FruitCube>superCandys = new ArrayList<FruitCube>(); 
			int i;
			// With exactly two cubes, super candies are deselected rather than fired, and each
			// lowers selected_count.
			if(state.selected_count==2)
			{
			for(i=0;i<2;i++)
			{
				if(state.selected_candys.get(i).isSuperCandy())
				{
					state.selected_candys.get(i).reset();
					state.selected_count--;
				}
			}
			}
			else
			{
			  // Three or more: every super candy in the chain is collected, last selected first.
			  for(i = state.selected_candys.size()-1;i>=0;i--)
			{
				if(state.selected_candys.get(i).isSuperCandy())
				{
					Gdx.app.log("MyAnimation", "add supercandy"+i);
					superCandys.add(state.selected_candys.get(i));
				}
			}
			}
			
			// Fired before the board scan below; bomb and thunder call setSelected on nearby cubes
			// there.
			if(superCandys.size()>0)
			{
				for( i = superCandys.size()-1;i>=0;i--)
				{
					explodeSuperCandy(superCandys.get(i));
				}
			}
			int scoreType;
			// Two or fewer cubes cost MINUS5 each, 3 to 5 earn ADD10 each, 6 or more earn ADD20
			// each; the same constant picks the floating label image.
			if(state.selected_count<=2)
			{
				scoreType=Settings.MINUS5;
			}
			else if(state.selected_count<6)
				scoreType=Settings.ADD10;
			else scoreType=Settings.ADD20;
			
			int num = 0;
			// Scans the whole board rather than the chain, exploding and counting every cube whose
			// value() is above 5.
			for(i = 0;i < COLUMNS;i++)
			{
				for(int j =0;j<ROWS;j++)
				{
					if(fruitArray[i][j].value()>5){
						particleEffects.add(fruitArray[i][j].explode());
						addScoreLabel(scoreType, i, j);
						num++;
					}
				}
			}
			if(num>0)
				Utilities.playSound(Assets.clear);
			// A 4-cube chain with nothing else marked gives num 4 and adds 4*ADD10.
			current_score += num*scoreType;
			// Chains of 12 or more add ADD200, chains of 6 to 11 add ADD100; both also place a new
			// super candy.
			if(state.selected_count>=12)
			{
				Utilities.playSound(Assets.wonderful);
				current_score+=Settings.ADD200;
				addBigScoreLabel(Settings.ADD200);
				generateSuperCandy();
			}
			else if(state.selected_count>=6)
			{
				current_score+=Settings.ADD100;
				addBigScoreLabel(Settings.ADD100);
				generateSuperCandy();
			}
			// Each column is walked bottom-up, swapping an exploded slot with the first survivor
			// above it. With rows 1 and 2 exploded, row 1 takes row 3's cube, row 2 takes row 4's,
			// then rows 3 and 4 take rows 5 and 6, leaving exploded cubes in rows 5 and 6.
			for( i = 0;i<COLUMNS;i++)
			{
				for(int j=0;j<ROWS;j++)
				{
					if(fruitArray[i][j].isExplode()) 
					{
						FruitCube temp = fruitArray[i][j];
						for(int k = j;k<ROWS;k++) {
							if(!fruitArray[i][k].isExplode()) {
								fruitArray[i][k].changeTo(j);
								fruitArray[i][j] = fruitArray[i][k];
								temp.changeTo(k);
								fruitArray[i][k] = temp;
								break;
							}
						}
					}
				}
			}
			// Exploded cubes now sit above the survivors in each column, and reGain(0) refills
			// each one in place.
			for( i = 0;i<COLUMNS;i++)
			{
				for(int j=0;j<ROWS;j++)
				{
					if(fruitArray[i][j].isExplode()) fruitArray[i][j].reGain(0); 
				}
			}
			superCandys.clear();
		}
		state.reset();
	}
	
	 /**
	  * Inner, non-static class, so it reads the screen's fruitArray and slot sizes. It tracks the
	  * chain: first and last cells, cubes in order, and one line mesh per link, so lines stays one
	  * entry shorter than selected_candys.
	  */
	 public class GameState {
			static final int UNSELECTED = -1;
			int firstx;
			int firsty;
			int lastx;
			int lasty;
			
			Mesh mesh;
			List<Mesh>lines = new ArrayList<Mesh>();
			List<FruitCube>selected_candys = new ArrayList<FruitCube>();
			/**
			 * -1 means no chain; first_select sets 1 and each cube added or backtracked moves it
			 * by one.
			 */
			int selected_count = UNSELECTED;
			int selected_kind = UNSELECTED;
			Texture lineTexture = Assets.lineTextures[0];
			/**
			 * mValue is used as a 1-based index into lineTextures, so the whole chain is drawn in
			 * the first cube's texture.
			 */
			public void first_select(int x,int y) {
				selected_kind = fruitArray[x][y].mValue;
				Gdx.app.log("select type",""+selected_kind);
				lineTexture = Assets.lineTextures[selected_kind-1];
				fruitArray[x][y].setSelected();
				selected_candys.add(fruitArray[x][y]);
				Utilities.playSound(Assets.select);
				firstx = lastx = x;
				firsty = lasty = y;
				selected_count = 1;
			}
			public void addCandy(int subx,int suby)
			{ 
				int index = selected_candys.indexOf(fruitArray[subx][suby]);
				if(index != -1) {
					int size = selected_candys.size();
					for(int i = size-1;i>index;i--) {
						selected_candys.remove(i).reset();
						lines.remove(i-1).dispose();
						selected_count--;
					}
				} else {
					Utilities.playSound(Assets.select);
					fruitArray[subx][suby].setSelected();
					selected_candys.add(fruitArray[subx][suby]);
					// Built before lastx and lasty change below, so the line runs from the
					// previous cube to this one.
					Mesh line = createNewLine(subx,suby);
					lines.add(line);
					selected_count++;
				}
				// Set in both branches, so after backtracking the chain continues from the cube
				// touched.
				lastx = subx;
				lasty = suby;
			}
			public Mesh createNewLine(int x,int y) {
				// Vertices are x, y, z, u, v. The mesh field keeps only the newest; the lines list
				// owns every mesh, and addCandy and reset dispose them.
				mesh = new Mesh(true,4,4,new VertexAttribute(Usage.Position,3,"a_position")
				,new VertexAttribute(Usage.TextureCoordinates,2,"a_texture"));
				// A cell centre is (2i+1)*slotWidth/2 plus the margin, e.g. column 2 with 64-pixel
				// slots is 160 plus the margin; vertical links are widened by LINE_WIDTH on each
				// side in x.
				if(lastx == x) {
				mesh.setVertices(new float[]{
						(lastx*2+1)*slotWidth/2+Settings.LINE_WIDTH+Settings.HORIZONTAL_MARGIN,(lasty*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN,0,0,1,
						(x*2+1)*slotWidth/2+Settings.LINE_WIDTH+Settings.HORIZONTAL_MARGIN,(y*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN,0,1,1,
						(lastx*2+1)*slotWidth/2-Settings.LINE_WIDTH+Settings.HORIZONTAL_MARGIN,(lasty*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN,0,0,0,
						(x*2+1)*slotWidth/2-Settings.LINE_WIDTH+Settings.HORIZONTAL_MARGIN,(y*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN,0,1,0});
				} else {
					// Other links are widened in y by LINE_WIDTH times 1/cos of the slope angle,
					// keeping the perpendicular width: 1 for a horizontal link, about 1.414 for a
					// diagonal.
					float scale =(float) (1/Math.cos((float)Math.atan(Math.abs((lasty-y)*1.0f/(lastx-x)))));
					mesh.setVertices(new float[]{
							(lastx*2+1)*slotWidth/2+Settings.HORIZONTAL_MARGIN,(lasty*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN - Settings.LINE_WIDTH*scale,0,0,1,
							(x*2+1)*slotWidth/2+Settings.HORIZONTAL_MARGIN,(y*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN - Settings.LINE_WIDTH*scale,0,1,1,
							(lastx*2+1)*slotWidth/2+Settings.HORIZONTAL_MARGIN,(lasty*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN + Settings.LINE_WIDTH*scale,0,0,0,
							(x*2+1)*slotWidth/2+Settings.HORIZONTAL_MARGIN,(y*2+1)*slotHeight/2+Settings.BOTTOM_MARGIN + Settings.LINE_WIDTH*scale,0,1,0});
				}
				mesh.setIndices(new short[]{0,1,2,3});
				return mesh;
			}
			public void reset() {
				Gdx.app.log("reset", "reset");
				for(Mesh line : lines) line.dispose();
				lines.clear();
				selected_candys.clear();
				selected_count = UNSELECTED;
				selected_kind = UNSELECTED;
				lastx = lasty = firstx = firsty = -1;
			}
			public boolean equalLastCandy(int subx, int suby) {
				// The last cube itself never counts as a match, so holding still adds nothing.
				if(subx == lastx && suby == lasty) return false;
				return fruitArray[lastx][lasty].isequal(fruitArray[subx][suby]);
			}
		}

	/**
	 * The image rises one slot height while fading over 0.8 s, then removes itself, so no list
	 * tracks it.
	 */
	public void addScoreLabel(int scoreType,int posx,int posy)
	{
		Image score;
		if(scoreType==Settings.MINUS5)
			score = new Image(Assets.jianfen5);
		else if(scoreType==Settings.ADD20)	
			score = new Image(Assets.fen20);
		else
			score = new Image(Assets.fen10);
		
		score.setPosition(slotWidth*posx, slotHeight*posy+95);
		score.addAction(new SequenceAction(Actions.parallel(Actions.moveBy(0,slotHeight,0.8f),Actions.fadeOut(0.8f)),
		Actions.removeActor()));
		frontstage.addActor(score);
	}
	/**
	 * Centred horizontally at y 400, it rises two slot heights while fading over 1.4 s, then
	 * removes itself.
	 */
	public void addBigScoreLabel(int scoreType)
	{
		Image score;
		if(scoreType==Settings.ADD200)
			score = new Image(Assets.fen200);
		else
			score = new Image(Assets.fen100);
		
		Utilities.setScreenXCenter(score);
		score.setY(400);
		score.addAction(new SequenceAction(Actions.parallel(Actions.moveBy(0,slotHeight*2,1.4f),Actions.fadeOut(1.4f)),
		Actions.removeActor()));
		frontstage.addActor(score);
	}
	private void explodeSuperCandy(FruitCube candy)
	{
		int i,j;
		SuperCandyCube superCandy = candy.getSuperCandy();
		switch(superCandy.type)
		{
		case Settings.FREEZE_CANDY:
			//解冻
			Utilities.playSound(Assets.unfreeze);
			candy.unfreeze();
		    break;
		case Settings.BOMB_CANDY:
			//炸弹
			Utilities.playSound(Assets.fire);
			// Marks the 3-by-3 block around the bomb, clipped to the board, skipping super
			// candies; a bomb in column 0 visits columns 0 and 1 only.
			for(i = candy.getPosX()-1;i<=candy.getPosX()+1;i++)
				if(i<0||i>=COLUMNS) continue;
				else
				  for(j = candy.getPosY()-1;j<=candy.getPosY()+1;j++)
				  {
					  if(j<0||j>=ROWS) continue;
					  if(!fruitArray[i][j].isSuperCandy()) fruitArray[i][j].setSelected();
				  }
			MyAnimation bomb = new MyAnimation(0.1f,Assets.boom);
			bomb.setPlayMode(Animation.NORMAL);
			// Centres the animation on the bomb cube.
			bomb.setPosition(candy.getX()+(candy.getWidth()-bomb.getWidth())/2, candy.getY()+
					(candy.getHeight()-bomb.getHeight())/2);
			frontstage.addActor(bomb);
			animation.add(bomb);
			break;
		case Settings.TIME_CANDY:
			//增加时间
			Utilities.playSound(Assets.addtime);
			// 1/18 equals 300 of the 5400 per-frame steps; progress is not capped at 1 here.
			progress+=(float)1/18;
			break;
		case Settings.THUNDER_CANDY:
			//横排打散
			Utilities.playSound(Assets.thunder);
			// Marks every cube in the thunder candy's row except super candies.
			for(i= 0;i<COLUMNS;i++)
			{
				if(!fruitArray[i][candy.getPosY()].isSuperCandy())fruitArray[i][candy.getPosY()].setSelected();
			}
			MyAnimation thunder = new MyAnimation(0.1f,Assets.lei);
			thunder.setPlayMode(Animation.NORMAL);
			// x 0 starts the animation at the left screen edge.
			thunder.setPosition(0, candy.getY()+
					(candy.getHeight()-thunder.getHeight())/2);
			frontstage.addActor(thunder);
			animation.add(thunder);
			break;
		}
	}
	/**
	 * Called before the gravity pass, so exploded slots are still marked and are excluded along
	 * with cells already holding a super candy.
	 */
	private void generateSuperCandy()
	{
		Utilities.playSound(Assets.supercandy);
		int x,y;
		do
		{
		x = MathUtils.random(0,COLUMNS-1);
		y = MathUtils.random(0,ROWS-1);
		}while(fruitArray[x][y].isSuperCandy()||fruitArray[x][y].isExplode());
		SuperCandyCube superCandy = new SuperCandyCube();
		fruitArray[x][y].setSuperCandy(superCandy);
		frontstage.addActor(superCandy);
	}
	/**
	 * isFinished is set first so later frames and touches stop.
	 */
	public void timeUp()
	{
		isFinished = true;
		if(current_score>=target_score)
			stageClear();
		else
			showFailedDialog();
	}
	/**
	 * Stars: at most 1.2 times the target gives 1, at most 1.3 gives 2, above that 3; with target
	 * 1500, 1800 gives 1 and 1951 gives 3.
	 */
	public void stageClear()
	{
		int star;
		if(current_score<=target_score*1.2f)
			star = 1;
		else if(current_score<=target_score*1.3f)
			star = 2;
		else 
			star = 3;
		// -1 means no record; the star count is written only when it improves.
		if(star>Settings.prefs.getInteger("stage"+current_level, -1))
		{
			Settings.prefs.putInteger("stage"+current_level, star);
			Settings.prefs.flush();
		}
		
		// Unlocks the next level by storing 0 stars if it has no entry yet.
		if(Settings.prefs.getInteger("stage"+(current_level+1),-1)==-1)
		{
			Settings.prefs.putInteger("stage"+(current_level+1), 0);
			Settings.prefs.flush();
		}
		showPassDialog();
	}
	
	public void showPauseDialog()
	{
		isGamePause = true;
		// The name lets the back key and pause() find and remove this dialog.
		final Group container = new Group(); 
		container.setName(Settings.PAUSE_DIALOG);
		FruitMatch.myRequestHandler.gamePause(Settings.GAME_PAUSE);
		container.addActor(new Image(Assets.zhezhao));
		Image dialog = new Image(Assets.pause_bg);
		Utilities.setScreenXCenter(dialog);
		dialog.setY(300);
		container.addActor(dialog);
		
	
		KImageButton resumeButton = new KImageButton(Assets.btn_resume);
		resumeButton.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				isGamePause = false;
				FruitMatch.myRequestHandler.gameResume();
				container.remove();
				return true;
			}});
		KImageButton menuButton = new KImageButton(Assets.btn_menu);
		menuButton.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				// setScreen hides this screen, which disposes both stages.
				game.setScreen(new SelectScreen(game));
				return true;
			}});
		KImageButton retryButton = new KImageButton(Assets.btn_retry);
		retryButton.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				// A fresh instance restarts the same level from scratch.
				game.setScreen(new GameScreen(game,current_level));
				return true;
			}});
		container.addActor(resumeButton);
		container.addActor(menuButton);
		container.addActor(retryButton);
		menuButton.setPosition(dialog.getX()+10,dialog.getY()+80);
		resumeButton.setPosition(dialog.getX()+140,dialog.getY()+80);
		retryButton.setPosition(dialog.getX()+220,dialog.getY()+80);
		frontstage.addActor(container);
	}
	public void showPassDialog()
	{
		Group container = new Group(); 
		Utilities.playSound(Assets.pass);
		FruitMatch.myRequestHandler.gamePause(Settings.GAME_PASS);
		container.addActor(new Image(Assets.zhezhao));
		Image dialog = new Image(Assets.pass_bg);
		Utilities.setScreenXCenter(dialog);
		dialog.setY(300);
		Image yourScore= new Image(Assets.score_letter);
		ImageFont scoreLabel = new ImageFont(Assets.dialogscoreHashMap,
				4,8,0.9f);
		scoreLabel.setText(""+current_score);
		Utilities.setScreenXCenter(dialog);
		container.addActor(dialog);
		container.addActor(yourScore);
		container.addActor(scoreLabel);
		yourScore.setPosition(dialog.getX()+60, dialog.getY()+95);
		scoreLabel.setPosition(yourScore.getRight(), dialog.getY()+95);
		// Saved before the best score is read below; the second call at the end finds the score
		// already stored and writes nothing.
		commitScore();
		//显示星级
		int star;
		if(current_score<=target_score*1.2f)
			star = 1;
		else if(current_score<=target_score*1.3f)
			star = 2;
		else 
			star = 3;
		for(int i =0;i<3;i++)
		{
			Image starImage;
			if(i<star)
				starImage = new Image(Assets.star[0]);
			else 
				starImage = new Image(Assets.star[1]);
			container.addActor(starImage);
			// Stars step right by 0.8 of a star's width plus 20.
			starImage.setPosition(dialog.getX()+30+i*(starImage.getWidth()*0.8f+20), dialog.getY()+135);
		}
		KImageButton menuButton = new KImageButton(Assets.btn_menu);
		menuButton.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				game.setScreen(new SelectScreen(game));
				return true;
			}});
		
		KImageButton nextButton = new KImageButton(Assets.btn_next);
		nextButton.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				// Reaching Settings.max_level restarts at level 1.
				current_level++;
				if(current_level == Settings.max_level) current_level = 1;
				game.setScreen(new GameScreen(game,current_level));
				return true;
			}});
		menuButton.setPosition(dialog.getX()+50,dialog.getY()+15);
		nextButton.setPosition(dialog.getX()+175,dialog.getY()+15);
		container.addActor(menuButton);
		container.addActor(nextButton);
		commitScore();
		
		Image high_score = new Image(Assets.high_score);
		high_score.setY(200);
		Utilities.setScreenXCenter(high_score);
		container.addActor(high_score);
		ImageFont bestScore = new ImageFont(Assets.highscoreHashMap,
				4,8,0.8f);
		bestScore.setText(""+Settings.prefs.getInteger(Settings.BEST_SCORE, 0));
		// (120 - width)/2 centres the number within a 120-pixel slot beside the high-score image.
		bestScore.setPosition(high_score.getX()+110+ (120-bestScore.getWidth())/2,
				high_score.getY()+22);
		container.addActor(bestScore);
		frontstage.addActor(container);
	}
	public void commitScore() {
		// Saves only on a better level score, then recomputes best_score as the sum of all 120
		// levels, 0 to 119.
		if(current_score>Settings.prefs.getInteger("score"+current_level, 0))
		{
			Settings.prefs.putInteger("score"+current_level, current_score);
			Settings.prefs.flush();
			// Adds the stored best of each level; levels never saved count as 0.
			int total_score = 0;
			for(int i = 0;i<Settings.max_level;i++)
				total_score+=Settings.prefs.getInteger("score"+i, 0);
			Settings.prefs.putInteger(Settings.BEST_SCORE, total_score);
			Settings.prefs.flush();
			// Reached only when this level's best improved, so unchanged totals are not submitted.
			FruitMatch.myRequestHandler.submitScore(total_score);
		}
	}

	public void showFailedDialog()
	{
		FruitMatch.myRequestHandler.gamePause(Settings.GAME_FAIL);
		Utilities.playSound(Assets.fail);
		Group container = new Group(); 
		container.addActor(new Image(Assets.zhezhao));
		Image dialog = new Image(Assets.fail_bg);
		Utilities.setScreenXCenter(dialog);
		dialog.setY(300);
		container.addActor(dialog);
		Image yourScore= new Image(Assets.score_letter);
		ImageFont scoreLabel = new ImageFont(Assets.dialogscoreHashMap,
				4,8,0.9f);
		scoreLabel.setText(""+current_score);
		yourScore.setPosition(dialog.getX()+60, dialog.getY()+95);
		scoreLabel.setPosition(yourScore.getRight(), yourScore.getY());
		container.addActor(yourScore);
		container.addActor(scoreLabel);
		commitScore();
		//显示星级
		int star;
		// The score is below the target here, so any positive target yields one star.
		if(current_score<=target_score*1.2f)
			star = 1;
		else if(current_score<=target_score*1.3f)
			star = 2;
		else 
			star = 3;
		for(int i =0;i<3;i++)
		{
			Image starImage;
			if(i<star)
				starImage = new Image(Assets.star[0]);
			else 
				starImage = new Image(Assets.star[1]);
			container.addActor(starImage);
			starImage.setPosition(dialog.getX()+30+i*(starImage.getWidth()*0.8f+20), dialog.getY()+135);
		}
		KImageButton restartButton = new KImageButton(Assets.btn_retry);
		restartButton.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				game.setScreen(new GameScreen(game,current_level));
				return true;
			}});
		KImageButton menuButton = new KImageButton(Assets.btn_menu);
		menuButton.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				game.setScreen(new SelectScreen(game));
				return true;
			}});
		menuButton.setPosition(dialog.getX()+50,dialog.getY()+15);
		restartButton.setPosition(dialog.getX()+175,dialog.getY()+15);
		container.addActor(restartButton);
		container.addActor(menuButton);
		Image high_score = new Image(Assets.high_score);
		high_score.setY(200);
		Utilities.setScreenXCenter(high_score);
		container.addActor(high_score);
		ImageFont bestScore = new ImageFont(Assets.highscoreHashMap,
				4,8,0.8f);
		bestScore.setText(""+Settings.prefs.getInteger(Settings.BEST_SCORE, 0));
		bestScore.setPosition(high_score.getX()+110+ (120-bestScore.getWidth())/2,
				high_score.getY()+22);
		container.addActor(bestScore);
		// show login dialog
		if(FruitMatch.showLoginPrompt)
		{
			// Cleared before the sign-in request, so later failures do not ask again unless the
			// flag is set back.
			FruitMatch.showLoginPrompt = false;
			FruitMatch.myRequestHandler.signIn(true);
		}
		frontstage.addActor(container);
	}
	@Override
	public void hide() {
		// Disposes both stages whenever the game switches away, which is why render checks the
		// current screen after act().
		dispose();
	}

	@Override
	public void pause() {
		// Shows the pause dialog when the app is paused, unless the level is over or the dialog is
		// already up, so two dialogs never stack.
		if(!isFinished&&frontstage.getRoot().findActor(Settings.PAUSE_DIALOG)==null)showPauseDialog();
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		backstage.dispose();
		frontstage.dispose();
	}
}

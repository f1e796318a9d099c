/*
 * Runs one stage of a block-dropping battle on AndEngine with Box2D physics: each tap drops a
 * block into a walled play area, and touching blocks of the same type are removed, filling that
 * type's gauge until it fires an attack that damages the enemy or, for type 5, adds time. The
 * contact listener only marks touching blocks in the shared removeArray; a per-frame update
 * handler then destroys their bodies, updates gauges, combos and the fever meter, and triggers
 * attacks. A repeating one-second timer counts the stage time down, and the fever button spends
 * the combo meter to pour rows of blocks in. Pausing, clearing, failing and the final win all go
 * through stopGame, which removes most update handlers but pauses and keeps CustomTimerHandler
 * instances so resumeGame can restart them. The result screens build a fresh MainScene to retry or
 * go on.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.opengl.GLES20;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.IUpdateHandler.IUpdateHandlerMatcher;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * メイン画面
 */
public class MainScene extends KeyListenScene implements IOnSceneTouchListener {

	//////////////////////////////////////////////////////////////////
	//
	//　変数・定数領域（基本的な変数、自機関連）
	//
	//////////////////////////////////////////////////////////////////

	private static final int ZINDEX_RESULT = 4; // リザルト画面用zindex
	/**
	 * Shared by the enemy, its life bar, the player, the timer texts, the combo text and the
	 * attack animations, so they draw above blocks and labels left at the default 0 and below the
	 * pause and result overlays at 4.
	 */
	private static final int ZINDEX_ENEMY = 1; // 敵用zindex

	/**
	 * The fever code finds blocks by scanning the scene's children for this tag; block labels and
	 * masks carry tags 0 to blockCount-1, so they never match it.
	 */
	private static final int TAG_BLOCK = 101; // ブロック専用タグ

	/**
	 * Always in 0 to blockCount-1; the preview shows it and the next tap drops it.
	 */
	private static int nextBlockType; // 次に出現するブロックの種類
	/**
	 * Set for 0.2 s after each drop; while it holds, taps and the fever button are ignored. These
	 * flags are static, so every MainScene instance shares them, and stageChange resets them for
	 * each new scene.
	 */
	private static boolean isDrop;    // ブロックドロッが可能かどうかの判定

	/**
	 * True while an attack animation plays; it blocks further animations and also halts the
	 * countdown.
	 */
	private static boolean isAttackAnime; // 攻撃アニメ中かの判定
	/**
	 * True for 0.8 s after a fever press; contacts are ignored and drops are blocked while it
	 * holds.
	 */
	private static boolean isAdding; // ゴッドハンド発動中判定用

	/**
	 * Points back to this scene for use inside the anonymous handlers below.
	 */
	private MainScene mainScene;
	private PhysicsWorld physicsWorld; // フィジカル用
	private StageClass stageClass;

	private BlockAnimateSprite nextBlockAnimateSprite;
	private Sprite godHandSprite;
	private Sprite maskSprite;
	private AnimatedSprite enemySprite;
	private AnimatedSprite blockLabels[];
	private Sprite blockMasks[];
	private Sprite enemyLife;
	private AnimatedSprite playerSprite;

	/**
	 * Per block type: removed blocks counted toward the gauge, capped at that type's gauge value.
	 */
	private float[] attackArray; // ブロック消去時にカウント（ゲージ）
	/**
	 * Indexed by block type: the cost, read from the weapon data, that the count must reach to
	 * fire an attack.
	 */
	private float[] attackGauge; // 攻撃ゲージ上限

	/**
	 * Zero-based stage index; stageChange reads the row for stage+1, and a clear increments it
	 * before the next scene is built.
	 */
	private int stage; // ステージ指定用
	/**
	 * Zero-based player index; playerSprite frames player*3 to player*3+2 belong to this player.
	 */
	private int player; // プレイヤー選択用

	/**
	 * Row for the chosen player: columns 2 and 3 hold the name text, 4 the combo meter size, and
	 * 5+type the attack multiplier for each block type.
	 */
	private String[] playerData;

	/**
	 * Set once a result screen starts; it stops block processing and makes any later stage-end
	 * call return early.
	 */
	private static boolean isDetachStage;

	/**
	 * Remaining enemy life, lowered by attackPlayer; the enemy falls at 0 or below.
	 */
	private static float enemyLifeMeter; //敵のライフ量
	private float enemyLifeMax; //敵のライフ最大値

	/**
	 * Bottom of the play area, four fifths of the camera height; the hand sprites and block labels
	 * sit below it.
	 */
	private float worldHeight;

	/**
	 * Number of block types in play this stage, from the stage data.
	 */
	private int blockCount; // 使用ブロック数

	/**
	 * True while the pause screen is up; touch handlers and the countdown check it.
	 */
	private static boolean isPaused = false;

	private Music startMusic;
	private Sound clearSound;
	private Sound deadSound;
	private Sound blockSound;
	private Sound feverSound;

	private Sound gameEndSound;

	// 攻撃アニメーション・効果音のリスト
	private ArrayList<AnimatedSprite> attackAnimationLst;
	/**
	 * Same order as attackAnimationLst; both are indexed by block type 0 to 7.
	 */
	private ArrayList<Sound> soundLst;

	private final float cameraWidth;
	private final float cameraHeight;

	Locale locale = Locale.getDefault();

	//////////////////////////////////////////////////////////////////
	//
	//　変数・定数領域（ヘルプ関連）
	//
	//////////////////////////////////////////////////////////////////

	private Sprite instructionSprite;
	private Text instructionText;

	//////////////////////////////////////////////////////////////////
	//
	//　変数・定数領域（カウンター関連）
	//
	//////////////////////////////////////////////////////////////////

	private AnimatedSprite feverSprite;
	/**
	 * Its width grows from 0 to 316 pixels as comboMeter approaches comboMaxCount.
	 */
	private Sprite feverMeterSprite;
	// コンボカウント数
	private static int comboCount;
	// コンボメーター用
	private static float comboMeter;
	// コンボ最大カウント数
	private static float comboMaxCount;
	// コンボ中判定用
	private static boolean isCombo;

	// コンボ用テキスト
	private Text comboText;

	//////////////////////////////////////////////////////////////////
	//
	//　変数・定数領域（タイム関連・時間指定ステージ用）
	//
	//////////////////////////////////////////////////////////////////

	// 残り時間
	private int limitTime;

	//////////////////////////////////////////////////////////////////
	//
	//　変数・定数領域（テキスト関連）
	//
	//////////////////////////////////////////////////////////////////

	private Text limitTimeText;

	private Texture textureRegular;
	private Font fontRegular;

	private Texture textureRegularSmall;
	private Font fontRegularSmall;

	private Texture textureBold;
	private Font fontBold;

	private Text statsText;
	private Text retryText;
	private Text endText;

	/**
	 * Overlay for the pause and result screens; each screen builds a new one.
	 */
	private Rectangle resultBg;

	/**
	 * Timers paused by stopGame, held here until resumeGame restarts them.
	 */
	private ArrayList<CustomTimerHandler> updateHandlerArray;

	//////////////////////////////////////////////////////////////////
	//
	//　コンストラクタ群
	//
	//////////////////////////////////////////////////////////////////

	public MainScene(MultiSceneActivity baseActivity, int stage, int player) {
		// stage and player must be set before init, because init builds the whole stage from them.
		this(baseActivity);
		this.stage = stage;
		this.player = player;
		this.init();
	}

	/**
	 * Takes the camera size once; every layout below is relative to it.
	 */
	public MainScene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		mainScene = this;
		this.cameraWidth = getBaseActivity().getEngine().getCamera().getWidth();
		this.cameraHeight = getBaseActivity().getEngine().getCamera().getHeight();
	}

	//////////////////////////////////////////////////////////////////
	//
	//　初期化処理
	//
	//////////////////////////////////////////////////////////////////

	@Override
	public void init() {

		updateHandlerArray = new ArrayList<CustomTimerHandler>();
		// The stage data object gets the saved unlock level.
		stageClass = new StageClass(this, SPUtil.getInstance(getBaseActivity()).getUnLock());

		// バウンド処理用の物理空間
		Vector2 vector2 = new Vector2(0, 300);
		// Gravity of 300 along +y pulls blocks down, since screen y grows downward; the false
		// argument turns off body sleeping.
		physicsWorld = new PhysicsWorld(vector2, false);
		physicsWorld.setContactListener(contactListener);

		// With an 800-pixel-high camera the play area ends at y = 640 and the ground wall's top
		// edge lies at 638.
		worldHeight = (cameraHeight / 5) * 4;

		// 壁の設定
		final Rectangle ground = new Rectangle(
				0, worldHeight - 2,
				cameraWidth, 2,
				getBaseActivity().getVertexBufferObjectManager());
		final Rectangle roof = new Rectangle(
				0, 0,
				cameraWidth, 2,
				getBaseActivity().getVertexBufferObjectManager());
		final Rectangle left = new Rectangle(
				0, 0,
				2, worldHeight,
				getBaseActivity().getVertexBufferObjectManager());
		final Rectangle right = new Rectangle(cameraWidth - 2, 0,
				2, worldHeight,
				getBaseActivity().getVertexBufferObjectManager());

		// Walls are static with zero density and bounce and friction 1000 (createFixtureDef takes
		// density, elasticity, friction). Their bodies get no user data, which is how the contact
		// listener tells them from blocks.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 1000);
		PhysicsFactory.createBoxBody(physicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physicsWorld, right, BodyType.StaticBody, wallFixtureDef);
		attachChild(ground);
		attachChild(roof);
		attachChild(left);
		attachChild(right);

		// Processes queued removals every frame from now on, but nothing is queued until
		// attachMainSceneEvent registers the physics world, so a help card leaves the stage
		// frozen.
		registerUpdateHandler(blockCollisionUpdate);

		stageChange(stage);
	}
	//////////////////////////////////////////////////////////////////
	//
	//　ステージチェンジ用のメソッド
	//
	//////////////////////////////////////////////////////////////////

	private void stageChange(int stage) {

		// Stage and player rows are one-based, hence +1. Stage columns used: 2 enemy frame, 3
		// enemy life, 4 time limit, 5 block types in play, 6 background frame.
		String stageData[] = stageClass.getStageData(stage + 1);

		playerData = stageClass.getPlayerData(this.player + 1);

		godHandSprite = getBaseActivity().getResourceUtil().getSprite("godhand.png");
		godHandSprite.setPosition(cameraWidth / 2 - godHandSprite.getWidth() / 2, worldHeight);
		this.attachChild(godHandSprite);
		setBackground(new SpriteBackground(godHandSprite));

		maskSprite = getBaseActivity().getResourceUtil().getSprite("godhandmask.png");
		maskSprite.setPosition(cameraWidth / 2 - maskSprite.getWidth() / 2, worldHeight);
		this.attachChild(maskSprite);
		setBackground(new SpriteBackground(maskSprite));

		AnimatedSprite gBackground = getBaseActivity()
				.getResourceUtil().getAnimatedSprite("back.png", 1, 10);
		gBackground.setCurrentTileIndex(Integer.parseInt(stageData[6]));
		placeToCenterX(gBackground, cameraHeight - gBackground.getHeight());
		this.attachChild(gBackground);

		blockCount = Integer.parseInt(stageData[5]);

		// Each setBackground call replaces the previous one, so the background ends up as
		// gBackground.
		setBackground(new SpriteBackground(gBackground));

		// Three 512x512 atlases, one per font: regular at 42 pixels, regular at 21 for player
		// names, and bold at 42 for the OK button and combo text.
		this.textureRegular = new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontRegular = FontFactory.createFromAsset(getBaseActivity().getFontManager(), textureRegular,
				getBaseActivity().getAssets(), "font/PixelMplus12-Regular.ttf", 42, true, Color.WHITE_ABGR_PACKED_INT);

		this.textureRegularSmall = new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontRegularSmall = FontFactory.createFromAsset(getBaseActivity().getFontManager(), textureRegularSmall,
				getBaseActivity().getAssets(), "font/PixelMplus12-Regular.ttf", 21, true, Color.WHITE_ABGR_PACKED_INT);

		this.textureBold = new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontBold = FontFactory.createFromAsset(getBaseActivity().getFontManager(), textureBold,
				getBaseActivity().getAssets(), "font/PixelMplus12-Bold.ttf", 42, true, Color.WHITE_ABGR_PACKED_INT);

		this.fontRegular.load();
		this.fontRegularSmall.load();
		this.fontBold.load();

		// 次ブロック表示

		Text nextText = new Text(10, 10, fontRegular, "NEXT",
				36
				,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager());
		this.attachChild(nextText);

		// Math.random() is below 1, so the product truncates to a type from 0 to blockCount-1.
		nextBlockType = (int) (Math.random() * blockCount);

		nextBlockAnimateSprite = new BlockAnimateSprite(0, 0, getBaseActivity()
				.getResourceUtil().getAnimatedSprite("block.png", 16, 1).getTiledTextureRegion(),
				getBaseActivity().getVertexBufferObjectManager());

		// block.png holds two frames per type: even frame type*2 shows a block that is still
		// moving, odd frame type*2+1 a settled one. The preview uses the settled frame, e.g. frame
		// 7 for type 3.
		nextBlockAnimateSprite.setCurrentTileIndex(nextBlockType * 2 + 1);
		nextBlockAnimateSprite.setPosition(nextText.getX() + (nextText.getWidth() / 2 - nextBlockAnimateSprite.getWidth() / 2),
				nextText.getY() + nextText.getHeight());

		this.attachChild(nextBlockAnimateSprite);

		// The placeholder sizes the text to four characters and is replaced right below.
		this.limitTimeText = new Text(0, 0, fontRegular, "9999",
				new TextOptions(HorizontalAlign.RIGHT),
				getBaseActivity().getVertexBufferObjectManager());

		this.limitTimeText.setZIndex(ZINDEX_ENEMY);
		this.limitTime = Integer.parseInt(stageData[4]);
		this.limitTimeText.setText(this.limitTime + "");
		// Right-aligned: the number's right edge sits 10 pixels from the camera's right edge.
		this.limitTimeText.setPosition(cameraWidth - this.limitTimeText.getWidth() - 10, 10);

		this.attachChild(this.limitTimeText);

		Text limitLabel = new Text(0, 0, fontRegular, "Time",
				new TextOptions(HorizontalAlign.RIGHT),
				getBaseActivity().getVertexBufferObjectManager());

		// Placed just left of the number, with a 10-pixel gap.
		limitLabel.setPosition(this.limitTimeText.getX() - limitLabel.getWidth() - 10, 10);
		limitLabel.setZIndex(ZINDEX_ENEMY);

		this.attachChild(limitLabel);

		enemySprite = getBaseActivity()
				.getResourceUtil().getAnimatedSprite("enemy.png", 4, 8);
		// The enemy stands right of centre, 40 pixels below the timer.
		enemySprite.setPosition(cameraWidth / 2 + 20, limitTimeText.getY() + limitTimeText.getHeight() + 40);
		enemySprite.setCurrentTileIndex(Integer.parseInt(stageData[2]));
		enemySprite.setZIndex(ZINDEX_ENEMY);

		this.attachChild(enemySprite);

		// Life values from the stage data; attackPlayer sizes the bar from their ratio.
		enemyLifeMax = Integer.parseInt(stageData[3]);
		enemyLifeMeter = enemyLifeMax;

		enemyLife = getBaseActivity().getResourceUtil().getSprite("life.png");

		enemyLife.setPosition(enemySprite.getX(), enemySprite.getY()
				+ enemySprite.getHeight() + 10);
		// The bar starts 96 pixels wide; after the first hit its width becomes the life ratio
		// times the enemy sprite's width.
		enemyLife.setSize(96, enemyLife.getHeight());
		enemyLife.setZIndex(ZINDEX_ENEMY);
		this.attachChild(enemyLife);

		playerSprite = getBaseActivity()
				.getResourceUtil().getAnimatedSprite("player.png", 3, 17);
		playerSprite.setPosition(cameraWidth / 2 - playerSprite.getWidth() - 20, enemySprite.getY()
				+ (enemySprite.getHeight() - playerSprite.getHeight()));
		// Frame player*3 is the standing pose; +1 is the attack pose and +2 the defeat pose shown
		// on the result screen.
		playerSprite.setCurrentTileIndex(this.player * 3);
		playerSprite.setZIndex(ZINDEX_ENEMY);

		this.attachChild(playerSprite);

		// Labels, masks and counts are sized by blockCount, so only the types in play get a gauge.
		this.blockLabels = new AnimatedSprite[blockCount];
		this.blockMasks = new Sprite[blockCount];
		this.attackArray = new float[blockCount];
		// attackGauge is indexed by block type, so blockCount must not exceed WEAPON_MAX − 1.
		this.attackGauge = new float[StageClass.WEAPON_MAX - 1];

		// Labels run right to left below the play area: x = cameraWidth - w*(i+1) - 10*i - 10.
		// With 48-pixel labels on a 480-wide camera, type 0 sits at 422 and type 1 at 364.
		for (int i = 0; i < this.blockCount; i++) {

			attackArray[i] = 0;

			this.blockLabels[i] = getBaseActivity()
					.getResourceUtil().getAnimatedSprite("block.png", 16, 1);
			this.blockLabels[i].setCurrentTileIndex(i * 2 + 1);
			this.blockLabels[i].setPosition(cameraWidth
					- blockLabels[i].getWidth() * (i + 1) - i * 10 - 10, worldHeight + 10);
			// The tag equals the index; attackPlayer reads it back as the block type.
			this.blockLabels[i].setTag(i);
			registerTouchArea(this.blockLabels[i]);
			// The mask sits over the label at the same spot; its height shrinks as the gauge
			// fills, uncovering the label from the bottom up.
			this.blockMasks[i] = getBaseActivity()
					.getResourceUtil().getSprite("mask.png");
			this.blockMasks[i].setPosition(cameraWidth - blockLabels[i].getWidth() * (i + 1) - i * 10 - 10, worldHeight + 10);
			this.blockMasks[i].setTag(i);

			this.attachChild(this.blockLabels[i]);
			this.attachChild(this.blockMasks[i]);
		}

		// Eight animations in block-type order; index 0 to 7 must line up with soundLst and
		// attackGauge.
		attackAnimationLst = new ArrayList<AnimatedSprite>();

		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("attackAnime.png", 10, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("weaponAnime.png", 9, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("fireAnime.png", 10, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("iceAnime.png", 8, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("thunderAnime.png", 8, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("timeAnime.png", 10, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("moonAnime.png", 10, 1));
		attackAnimationLst.add(getBaseActivity().getResourceUtil()
				.getAnimatedSprite("sunAnime.png", 10, 1));

		for (int i = 0; i < attackAnimationLst.size(); i++) {

			// The type-5 animation is pinned to the top-right, near the timer it changes; the
			// others are children of the enemy sprite, so they play over it and are detached along
			// with it.
			if (i == 5) {
				attackAnimationLst.get(i).setPosition(cameraWidth - attackAnimationLst.get(i).getWidth(), 0);
				this.attachChild(attackAnimationLst.get(i));
			} else {
				enemySprite.attachChild(attackAnimationLst.get(i));
			}
			attackAnimationLst.get(i).setVisible(false);
			attackAnimationLst.get(i).setZIndex(ZINDEX_ENEMY);
		}

		// Reads the cost for every weapon type, not only the blockCount types in play.
		for (int i = 0; i < StageClass.WEAPON_MAX - 1; i++) {

			String data[] = stageClass.getWeaponData(i + 1);

			// 攻撃必要コスト
			this.attackGauge[i] = Integer.parseInt(data[1]);
		}

		feverMeterSprite = getBaseActivity()
				.getResourceUtil().getSprite("fevermeter.png");
		feverMeterSprite.setPosition(10, cameraHeight - feverMeterSprite.getHeight() - 10);

		this.attachChild(feverMeterSprite);
		// Sits at the meter's height; its x is set again each time a combo pops in.
		comboText = new Text(cameraWidth / 2, feverMeterSprite.getY(), fontBold, "",
				36,

				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager());

		comboText.setColor(0, 1, 1);

		comboText.setZIndex(ZINDEX_ENEMY);

		this.attachChild(comboText);

		// フィーバーボタン
		feverSprite = new AnimatedSprite(0, 0,

				getBaseActivity()
						.getResourceUtil().getAnimatedSprite("fever.png", 6, 1).getTiledTextureRegion(),
				getBaseActivity().getVertexBufferObjectManager()) {
			// Fever button: its frame 0 to 5 is the current fever level. A press while idle spawns
			// that many rows of random blocks across nine columns, pushes the pile down, raises
			// the hand and empties the meter.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Ignored while paused, during an earlier fever or within 0.2 s of a drop;
				// returning true still consumes the touch.
				if (isPaused || isAdding || isDrop)
					return true;
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Set before spawning, so the contact listener skips the overlaps between the
					// new blocks and the pile; the 0.8 s timer below clears it.
					isAdding = true;

					// The frame index doubles as the row count: frame 0 adds nothing, frame 5 adds
					// 45 blocks.
					final int row = feverSprite.getCurrentTileIndex();

					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < row; j++) {

							final int r = (int) (Math.random() * blockCount);

							final BlockAnimateSprite block = new BlockAnimateSprite(0, 0,

									getBaseActivity()
											.getResourceUtil().getAnimatedSprite("block.png", 16, 1).getTiledTextureRegion(),
									getBaseActivity().getVertexBufferObjectManager());

							block.setCurrentTileIndex(r * 2 + 1);
							// Column i sits at x = 48*i + 20, and row j stacks up from 8 pixels
							// above the floor by block height; with 48-pixel blocks, i = 2 and j =
							// 0 give x = 116 and y = worldHeight - 56.
							block.setPosition(48 * i + 20,
									worldHeight - ((block.getHeight()) * (j + 1)) - 8);

							// Density 1, no bounce, friction 100: the same fixture as a tapped
							// block.
							FixtureDef blockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 100);
							Body blockBody;

							// 種類6,7のブロックは円形ボディにする
							if (r % 8 == 7 || r % 8 == 6) {
								blockBody = PhysicsFactory.createCircleBody(
										physicsWorld, block,
										BodyType.DynamicBody,
										blockFixtureDef);
							} else {
								blockBody = PhysicsFactory.createBoxBody(
										physicsWorld, block,
										BodyType.DynamicBody,
										blockFixtureDef);
							}

							block.setTag(TAG_BLOCK);
							block.setBlockType(r);
							// The user data links the body back to its sprite; the contact
							// listener and the removal loop both rely on it.
							blockBody.setUserData(block);

							physicsWorld.registerPhysicsConnector(new PhysicsConnector(block, blockBody));
							mainScene.attachChild(block);
						}
					}

					// Switches every block on screen to its even, moving frame while the fever
					// lasts: odd frames step back by one and even ones stay.
					for (int i = 0; i < mainScene
							.getChildCount(); i++) {

						if (mainScene
								.getChildByIndex(i).getTag() == TAG_BLOCK) {

							int index = ((BlockAnimateSprite) mainScene
									.getChildByIndex(i)).getCurrentTileIndex();

							if (index % 2 == 0) {
								((BlockAnimateSprite) mainScene.getChildByIndex(i))
										.setCurrentTileIndex(index);
							} else {
								((BlockAnimateSprite) mainScene.getChildByIndex(i))
										.setCurrentTileIndex(index - 1);
							}
						}
					}

					// ブロックを追加したときだけSE鳴らす
					if (row > 0) {

						feverSound.play();
					}

					// 全ボディに下向きの強い力を加える
					Iterator<Body> forceBodies = physicsWorld
							.getBodies();
					Body body;
					Vector2 delta;

					// Static walls don't move under this force, because Box2D applies forces only
					// to dynamic bodies.
					while (forceBodies.hasNext()) {
						body = forceBodies.next();
						delta = new Vector2(0, 1000000);
						body.applyForce(delta, body.getPosition(), true);
					}

					// The hand rises by row/5 of its height (all of it at level 5, two fifths at
					// level 2), taking 0.2 s up, holding 0.6 s and taking 0.2 s back down.
					float godMoveHeight = ((float) row / 5) * godHandSprite.getHeight();

					godHandSprite.registerEntityModifier(new SequenceEntityModifier(
							new MoveByModifier(0.2f, 0, -godMoveHeight),
							new DelayModifier(0.6f),
							new MoveByModifier(0.2f, 0, godMoveHeight)
					));

					// After 0.8 s, as the hand starts down, contacts count again and every block
					// returns to its odd, settled frame; blocks already touching then need a new
					// contact to be removed.
					registerUpdateHandler(new CustomTimerHandler(0.8f, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							isAdding = false;

							for (int i = 0; i < mainScene
									.getChildCount(); i++) {

								if (mainScene
										.getChildByIndex(i).getTag() == TAG_BLOCK) {

									int index = ((BlockAnimateSprite) mainScene
											.getChildByIndex(i)).getCurrentTileIndex();

									if (index % 2 == 0) {
										((BlockAnimateSprite) mainScene.getChildByIndex(i))
												.setCurrentTileIndex(index + 1);
									} else {
										((BlockAnimateSprite) mainScene.getChildByIndex(i))
												.setCurrentTileIndex(index);
									}

								}
							}
						}
					}));

					// Spending the fever empties the meter, and comboMeter restarts from 0.
					feverMeterSprite.setSize(0,
							feverMeterSprite.getHeight());

					feverSprite.setCurrentTileIndex(0);
					comboMeter = 0;

					// Re-sorts by z-index so the new blocks, at 0, stay under the HUD sprites.
					sortChildren();

					return true;
				}
				return true;
			}
		};

		feverSprite.setPosition(cameraWidth - feverSprite.getWidth() - 10,
				feverMeterSprite.getY());

		// The meter starts empty.
		feverMeterSprite.setWidth(0);
		feverSprite.setCurrentTileIndex(0);

		this.attachChild(feverSprite);

		// Resets the static flags, which would otherwise carry over from the previous scene.
		isDetachStage = false;
		isAdding = false;
		isDrop = false;
		isCombo = false;
		isAttackAnime = false;

		// comboMaxCount is the number of combo steps that fill the meter; for stages 0 to 5,
		// showHelp below replaces it with 10.
		comboMaxCount = Float.parseFloat(playerData[4]);
		comboMeter = 0;
		comboCount = 0;

		isPaused = false;

		// Stages 0 to 5 open with a help card and play starts from its OK button; later stages
		// start play at once.
		if (stage < 6) {
			showHelp(stage);
		} else {
			attachMainSceneEvent();
		}

		// startMusic must already have been loaded by prepareSoundAndMusic at this point; it plays
		// once.
		startMusic.setLooping(false);
		startMusic.play();

	}

	/**
	 * Starts play: scene touches drop blocks, the fever button responds, the countdown runs and
	 * the physics world steps. It is called once per scene, either from stageChange or from the
	 * help card's OK.
	 */
	private void attachMainSceneEvent() {
		// 画面タッチイベント
		this.setOnSceneTouchListener(this);
		registerTouchArea(feverSprite);
		registerUpdateHandler(updateHandler);
		registerUpdateHandler(physicsWorld);
	}

	//////////////////////////////////////////////////////////////////
	//
	//　ヘルプ画面呼び出しメソッド
	//
	//////////////////////////////////////////////////////////////////

	/**
	 * ヘルプ画面
	 */
	private void showHelp(int stage) {

		// Any locale other than ja_JP, including Japanese without a country, gets the English
		// card: stage 0 loads instruction_en1.png instead of instruction1.png.
		String languageSuffix = "";

		if (!locale.equals(Locale.JAPAN))
			languageSuffix = "_en";

		// stageは0始まりなので+1
		instructionSprite = getBaseActivity().getResourceUtil()
				.getSprite("instruction" + languageSuffix + (stage + 1) + ".png");
		// Help stages fill the fever meter after 10 combo steps, whatever the player.
		comboMaxCount = 10;

		placeToCenter(instructionSprite);

		this.attachChild(instructionSprite);

		// The padding spaces widen the text, and with it the OK button's touch area.
		instructionText = new Text(0, 0, fontBold, "       O K !!      ",
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (isPaused)
					return true;
				if (event.getAction() == TouchEvent.ACTION_DOWN) {
					// Unregistered right away so a second tap cannot start play twice; the
					// detaching is deferred to the update thread, like the other detaches in this
					// class.
					unregisterTouchArea(instructionText);
					getBaseActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							instructionSprite.detachSelf();
							instructionText.detachSelf();
						}

					});
					// タッチイベントを開始する。
					attachMainSceneEvent();

				}
				return true;
			}
		};

		// Centred horizontally on the card, 30 pixels above its bottom.
		instructionText
				.setPosition(instructionSprite.getWidth() / 2 - instructionText.getWidth() / 2,
						instructionSprite.getHeight() - instructionText.getHeight() - 30);
		instructionSprite.attachChild(instructionText);
		registerTouchArea(instructionText);
	}

	//////////////////////////////////////////////////////////////////
	//
	//　攻撃処理の共通メソッド
	//　この中にアニメーション処理も使わせる
	//
	//////////////////////////////////////////////////////////////////

	private void attackPlayer(int id) {

		// The label's tag equals id, so tag is the block type. Damage is the count times this
		// player's multiplier for that type, truncated: a count of 5 with a multiplier of 1.5
		// gives 7.
		int tag = blockLabels[id].getTag();
		int attack = (int) (attackArray[tag] * Float.parseFloat(playerData[tag + 5]));

		// A zero multiplier or an already reset count does nothing, not even the animation or
		// sound.
		if (attack <= 0)
			return;

		//一旦リセット
		attackArray[tag] = 0;

		// Called even while another animation runs; runAttackAnime then skips the visuals, but the
		// effect below still applies.
		runAttackAnime(tag);

		if (tag == 5) {
			// 時間攻撃の場合は、時間を調整
			limitTime += attack;
			limitTimeText.setText(this.limitTime + "");
			limitTimeText
					.setX(cameraWidth - limitTimeText.getWidth() - 10);
		} else {

			// メーター増減
			enemyLifeMeter -= attack;
			// Bar width is the remaining life ratio times the enemy width: 30 of 100 life on a
			// 96-pixel enemy gives 28.8.
			final float length = (enemyLifeMeter / enemyLifeMax) * enemySprite.getWidth();

			// Shifted right by 15 pixels per type, so numbers from different types don't sit on
			// top of each other.
			final Text damageText = new Text(enemySprite.getX() - 30 + tag * 15, enemySprite.getHeight(), this.fontRegular, attack + "",
					36,
					getBaseActivity().getVertexBufferObjectManager());

			damageText.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mainScene.attachChild(damageText);

			// The text rises 100 pixels over 2 s and fades over 1 s; the 1 s delay detaches it, so
			// it covers only about half the rise.
			damageText.registerEntityModifier(new ParallelEntityModifier(
					new MoveByModifier(2f, 0, -100),
					new FadeOutModifier(1f),
					new DelayModifier(1f, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							getBaseActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									damageText.detachSelf();
								}
							});
						}
					})));

			// Defeat: the enemy fades for 1 s and is then detached. Stage index 215 leads to the
			// game-end screen, any other to the clear screen.
			if (length <= 0) {
				enemyLife.setSize(0, enemyLife.getHeight());
				enemySprite.registerEntityModifier(new FadeOutModifier(1f,
						new IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								getBaseActivity()
										.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												enemySprite
														.detachSelf();
												if (stage == 215) {
													showGameEnd();
												} else {
													showStageEnd(true);

												}
											}
										});
							}
						}));
			} else {
				// Kept at the enemy's left edge, so the bar shrinks toward it.
				enemyLife.setSize(length, enemyLife.getHeight());
				enemyLife.setPosition(enemySprite.getX(), enemyLife.getY());
			}
		}

	}

	// 攻撃に対応するアニメーションを実施
	private void runAttackAnime(int tag) {

		// Only one attack animation runs at a time; while one plays, other attacks still apply but
		// get no sound, animation or player lunge.
		if (!isAttackAnime) {

			isAttackAnime = true;

			soundLst.get(tag).play();

			// 特殊SE処理(炎と雷の音は一定時間たったら止める)
			if (tag == 2 || tag == 4) {
				// A CustomTimerHandler, so a pause in between holds the timer instead of dropping
				// it.
				registerUpdateHandler(new CustomTimerHandler(0.8f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						soundLst.get(tag).stop();

					}
				}));
			}

			attackAnimationLst.get(tag).setVisible(true);

			// 60 ms per frame, played once: a 10-frame animation lasts 0.6 s and an 8-frame one
			// 0.48 s.
			attackAnimationLst.get(tag).animate(60, false, new IAnimationListener() {
				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite,
						int pInitialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite,
						int pRemainingLoopCount,
						int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite,
						int pOldFrameIndex,
						int pNewFrameIndex) {
				}

				@Override
				public void onAnimationFinished(
						AnimatedSprite pAnimatedSprite) {
					// The flag clears only when the animation ends, and the countdown stays frozen
					// until then.
					getBaseActivity()
							.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									isAttackAnime = false;
									attackAnimationLst.get(tag).setVisible(false);
								}
							});
				}
			});

			// The attack pose is applied only from the standing pose, a frame index divisible by
			// 3.
			int playerActionType = playerSprite.getCurrentTileIndex();

			if (playerActionType % 3 == 0) {
				playerSprite.setCurrentTileIndex(playerActionType + 1);
			}

			// The player lunges 50 pixels right and back over 0.4 s, then returns to the standing
			// frame if still in the attack pose.
			playerSprite.registerEntityModifier(new SequenceEntityModifier(
					new MoveByModifier(0.2f, 50, 0),
					new MoveByModifier(0.2f, -50, 0),
					new DelayModifier(0f, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							if (playerSprite.getCurrentTileIndex() % 3 == 1) {
								playerSprite.setCurrentTileIndex(playerSprite.getCurrentTileIndex() - 1);
							}
						}
					})));
		}
	}

	/**
	 * Turns the bodies queued by beginContact into gauge, combo and fever progress, then removes
	 * them. Bodies are destroyed here, not in the listener, because Box2D does not allow
	 * destroying bodies during a world step.
	 */
	private IUpdateHandler blockCollisionUpdate = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {

			// While paused or after the stage ends, queued bodies stay in the list untouched.
			if (isPaused || isDetachStage)
				return;

			// Snapshot used after the loop to tell whether this frame removed any block.
			int tempCombo = comboCount;

			for (Body body : removeArray) {
				if (body.getUserData() != null) {

					final BlockAnimateSprite block = (BlockAnimateSprite) body.getUserData();

					if (block.getDead()) {

						final int type = block.getBlockType();

						// 消したブロック数をカウント
						attackArray[type] += 1;

						// ゲージが満タンになったら攻撃
						if (attackArray[type] >= attackGauge[type]) {
							// Capped at the gauge, so attackPlayer's damage uses exactly the cost;
							// attackPlayer zeroes the count, and the 1 s timer zeroes it again.
							attackArray[type] = attackGauge[type];
							attackPlayer(type);
							// メーターのリセット時間
							registerUpdateHandler(new CustomTimerHandler(1f, new ITimerCallback() {

								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									attackArray[type] = 0;
								}

							})

							);
						}

						// Mask height is the unfilled share of the label's height: with a gauge of
						// 4, one removal on a 48-pixel label leaves 36 pixels covered. After an
						// attack the count is 0 and the mask covers the whole label again.
						blockMasks[type].setSize(blockMasks[type].getWidth(),
								blockLabels[type].getHeight() - (attackArray[type] / attackGauge[type] * blockLabels[type].getHeight()));

						blockMasks[type].setPosition(blockMasks[type].getX(), blockLabels[type].getY());

						// コンボ用

						comboCount++;

						// Uses comboMeter, which grows only after this loop, so the meter shows
						// the level before this frame's step. With comboMeter 6 and comboMaxCount
						// 10, the ratio 0.6 gives button frame 3 and a 189.6-pixel meter; at 1 or
						// more it is frame 5 and the full 316.
						float length = (comboMeter / comboMaxCount);

						if (length >= 1) {
							feverSprite.setCurrentTileIndex(5);
							length = 316;
						} else {
							feverSprite.setCurrentTileIndex((int) (5 * length));
							length *= 316;
						}

						feverMeterSprite.setSize(length, feverMeterSprite.getHeight());

						// 衝突したブロックを物理空間から削除
						PhysicsConnector physicsConnector = physicsWorld
								.getPhysicsConnectorManager().findPhysicsConnectorByShape(block);

						// The connector goes first, so the sprite stops following the body before
						// the body is destroyed; the sprite stays in the scene for its fade.
						physicsWorld.unregisterPhysicsConnector(physicsConnector);
						physicsWorld.destroyBody(body);
						// The block doubles in size while fading over 0.5 s, plays the block sound
						// as the fade starts, and is detached on the update thread when the fade
						// ends.
						block.registerEntityModifier(
								new ParallelEntityModifier(
										new ScaleModifier(.5f, 1, 2),
										new FadeOutModifier(.5f,
												new IEntityModifierListener() {

													@Override
													public void onModifierStarted(
															IModifier<IEntity> pModifier,
															IEntity pItem) {
														blockSound.play();
													}

													@Override
													public void onModifierFinished(
															IModifier<IEntity> pModifier,
															IEntity pItem) {
														getBaseActivity()
																.runOnUpdateThread(
																		new Runnable() {
																			@Override
																			public void run() {
																				block
																						.detachSelf();
																			}
																		});
													}
												})));

						// 一定時間後にコンボ数をリセット
						registerUpdateHandler(new CustomTimerHandler(1f, new ITimerCallback() {

							// Each removal schedules its own reset one second later, so the count
							// drops to zero one second after any removal, regardless of the ones
							// that follow.
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								comboCount = 0;
							}

						}));
					}
				}
			}
			// A combo step needs at least one removal this frame and a count above 1; a frame that
			// removes several blocks still adds only one to comboMeter.
			if (comboCount > tempCombo && comboCount > 1) {

				String comboLabel = "";

				if (!locale.equals(Locale.JAPAN))
					comboLabel = " COMBO";
				else
					comboLabel = " 連打";

				comboText.setText(comboCount + comboLabel);

				comboMeter++;

				// The colour tracks the accumulated comboMeter, which only the fever button
				// resets: above 10 red, 8 to 10 pink, 5 to 7 yellow, otherwise white.
				if (comboMeter > 10) {

					comboText.setColor(Color.RED);

				} else if (comboMeter > 7) {

					comboText.setColor(Color.PINK);

				} else if (comboMeter > 4) {

					comboText.setColor(Color.YELLOW);
				} else {

					comboText.setColor(Color.WHITE);
				}

				// One pop-in at a time: a 0.3 s scale from 3x to 1x and a 1 s hold, after which
				// the text is cleared. Combo steps during the hold change only the text and
				// colour.
				if (!isCombo) {

					// Placed just right of the meter's current width.
					comboText.setX(feverMeterSprite.getX() + feverMeterSprite.getWidth() + 10);

					comboText.registerEntityModifier(
							new ParallelEntityModifier(
									new ScaleModifier(.3f, 3, 1),
									new DelayModifier(1f, new IEntityModifierListener() {

										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											isCombo = true;
										}

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											isCombo = false;
											comboText.setText("");
										}
									})));

				}

			}

			// Emptying the queue keeps each body from being counted twice.
			removeArray.clear();
		}
	};

	//////////////////////////////////////////////////////////////////
	//
	//　ストップ処理メソッド群
	//
	//////////////////////////////////////////////////////////////////

	private ArrayList<Body> removeArray = new ArrayList<Body>();

	/**
	 * Stops input and play without losing timers. The matcher runs over every registered handler:
	 * each CustomTimerHandler is paused, saved in updateHandlerArray and left registered, and
	 * every other handler, such as the physics world and blockCollisionUpdate, is removed. The
	 * countdown updateHandler is a CustomTimerHandler, so it is kept and paused.
	 */
	private void stopGame() {

		this.setOnSceneTouchListener(null);
		unregisterTouchArea(feverSprite);

		getBaseActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mainScene.unregisterTouchArea(feverSprite);

				// タイマーは一時停止して保持し、それ以外のハンドラは解除する
				mainScene
						.unregisterUpdateHandlers(new IUpdateHandlerMatcher() {

							@Override
							public boolean matches(
									IUpdateHandler pObject) {

								if (pObject instanceof CustomTimerHandler) {
									updateHandlerArray.add((CustomTimerHandler) pObject);
									((CustomTimerHandler) pObject).pause();
									return false;
								}

								return true;
							}
						});

			}
		});
	}

	/**
	 * Pause screen: stops the music and play, covers the scene in black and offers resume or quit;
	 * a second call while paused does nothing.
	 */
	public void showMenu() {

		if (!isPaused) {

			isPaused = true;

			startMusic.stop();

			stopGame();

			resultBg = new Rectangle(0, 0, cameraWidth, cameraHeight,
					getBaseActivity().getVertexBufferObjectManager());

			resultBg.setColor(Color.BLACK);

			// リザルト画面を最前面に
			resultBg.setZIndex(ZINDEX_RESULT);
			// Attached and then sorted at z-index 4, so it draws over everything.
			this.attachChild(resultBg);

			mainScene.sortChildren();

			String label = "ポーズ";

			if (!locale.equals(Locale.JAPAN))
				label = "PAUSE";

			// Saves the current stage index.
			SPUtil.getInstance(getBaseActivity()).setStage(stage);

			statsText = new Text(0, 0, this.fontRegular, label,
					42, new TextOptions(HorizontalAlign.CENTER),
					getBaseActivity().getVertexBufferObjectManager());

			statsText.setPosition(cameraWidth / 2 - statsText.getWidth() / 2, 40);
			statsText.setColor(1, 1, 0);

			label = "再 開";

			if (!locale.equals(Locale.JAPAN))
				label = "RESUME";

			retryText = new Text(0, 0, this.fontRegular, label,
					44
					,
					new TextOptions(HorizontalAlign.CENTER),
					getBaseActivity().getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Resume: removes the overlay, then, on the update thread, puts back what
					// stopGame removed and lifts the pause.
					if (event.getAction() == TouchEvent.ACTION_DOWN) {

						resultBg.detachSelf();
						statsText.detachSelf();
						retryText.detachSelf();
						endText.detachSelf();
						unregisterTouchArea(retryText);
						unregisterTouchArea(endText);

						getBaseActivity().runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								resultBg.detachChildren();
								resultBg.detachSelf();

								// Re-registered because stopGame removed them; the paused timers
								// resume in resumeGame. While help still shows, play has not
								// started yet: OK starts it in attachMainSceneEvent.
								mainScene.registerUpdateHandler(blockCollisionUpdate);

								if (instructionSprite == null || instructionSprite.getParent() == null) {
									mainScene.registerUpdateHandler(physicsWorld);
									mainScene.registerTouchArea(feverSprite);

									resumeGame();
								}
								// isPaused clears only on the update thread, after the handlers
								// are back.
								isPaused = false;
							}

						});

						return true;
					}
					return true;
				}
			};

			retryText.setPosition(cameraWidth - retryText.getWidth(), cameraHeight - retryText.getHeight() - 120);
			label = "おわり";

			if (!locale.equals(Locale.JAPAN))
				label = "END";

			endText = new Text(0, 0, this.fontRegular, label,
					42, new TextOptions(HorizontalAlign.CENTER),
					getBaseActivity().getVertexBufferObjectManager()) {
				// Quits on any touch action, not only a press, after releasing all textures.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();

					getBaseActivity().finish();
					return true;
				}
			};

			endText.setPosition(0, cameraHeight - endText.getHeight() - 120);

			registerTouchArea(retryText);
			registerTouchArea(endText);

			resultBg.attachChild(statsText);
			resultBg.attachChild(retryText);
			resultBg.attachChild(endText);
		}

	}

	/**
	 * Restores scene touches and restarts every timer stopGame paused; clearing the list makes the
	 * next pause start from an empty one.
	 */
	public void resumeGame() {

		this.setOnSceneTouchListener(this);
		for (CustomTimerHandler handler : updateHandlerArray) {
			handler.resume();
		}

		updateHandlerArray.clear();
	}

	/**
	 * Result screen for a clear or a time-out. The isDetachStage guard lets only the first call
	 * through, e.g. when time runs out while the enemy is fading.
	 */
	private void showStageEnd(final boolean isClear) {

		if (isDetachStage)
			return;

		if (startMusic != null)
			startMusic.stop();

		isDetachStage = true;

		stopGame();

		resultBg = new Rectangle(0, 0, cameraWidth, cameraHeight,
				getBaseActivity().getVertexBufferObjectManager());

		resultBg.setColor(Color.BLACK);

		// リザルト画面を最前面に
		resultBg.setZIndex(ZINDEX_RESULT);
		this.attachChild(resultBg);

		mainScene.sortChildren();

		String label = "失 敗";

		if (!locale.equals(Locale.JAPAN))
			label = "Failed";

		if (isClear) {
			// stage is zero-based, so after the increment it is both the number of the stage just
			// cleared and the index of the next: clearing index 9 shows STAGE 10.
			stage++;
			label = "STAGE " + stage + " CLEAR!!";

			// Every tenth stage unlocks one more player (stage 10 gives level 1, stage 20 level 2)
			// if that level is below PLAYER_MAX and above the saved one.
			if (stage % 10 == 0) {
				int nextUnLock = stage / 10;

				if (nextUnLock < StageClass.PLAYER_MAX
						&& nextUnLock > SPUtil.getInstance(getBaseActivity()).getUnLock()) {
					SPUtil.getInstance(getBaseActivity()).setUnLock(nextUnLock);
				}
			}

			// The panel starts off-screen, on the left for a clear and on the right for a failure,
			// and slides in by one camera width at the end of the method.
			resultBg.setPosition(-resultBg.getWidth(), 0);
			clearSound.play();
		} else {
			deadSound.play();
			resultBg.setPosition(cameraWidth, 0);
		}

		// Saves the stage to play next: the next one after a clear, the same one after a failure.
		SPUtil.getInstance(getBaseActivity()).setStage(stage);

		statsText = new Text(0, 0, this.fontRegular, label,
				42
				,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager());

		statsText.setPosition(cameraWidth / 2 - statsText.getWidth() / 2, 40);
		statsText.setColor(1, 1, 0);

		AnimatedSprite resultPlayerSprite = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("player.png", 3, 17);

		placeToCenterX(resultPlayerSprite, statsText.getY() + statsText.getHeight()
				+ 20);

		if (isClear) {
			// Alternates the standing frame (500 ms) and the attack frame (1000 ms), four times.
			resultPlayerSprite.animate(new long[] { 500, 1000 }, new int[] { player * 3 + 0, player * 3 + 1 }, 4);
		} else {
			// On failure the second frame is the defeat pose, player*3 + 2.
			resultPlayerSprite.animate(new long[] { 500, 1000 }, new int[] { player * 3 + 0, player * 3 + 2 }, 4);
		}

		resultBg.attachChild(resultPlayerSprite);

		// One slot per unlocked player: unlock level n shows players 0 to n.
		final AnimatedSprite[] selPlayer = new AnimatedSprite[SPUtil.getInstance(getBaseActivity())
				.getUnLock() + 1];
		final Text[] jobText = new Text[SPUtil.getInstance(getBaseActivity()).getUnLock() + 1];

		final Sprite select = getBaseActivity().getResourceUtil().getSprite("select.png");

		for (int i = 0; i < StageClass.PLAYER_MAX && selPlayer.length > i; i++) {

			final int id = i;

			selPlayer[i] = new AnimatedSprite(0, 0,

					getBaseActivity()
							.getResourceUtil().getAnimatedSprite("player.png", 3, 17).getTiledTextureRegion(),
					getBaseActivity().getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// The tag, set below to i, picks the player; the choice is saved at once,
						// so the next scene uses it.
						int tag = selPlayer[id].getTag();

						player = tag;

						select.setPosition(selPlayer[tag].getX()
								- selPlayer[tag].getWidth() / 2,
								selPlayer[tag].getY()
										+ selPlayer[tag].getHeight() / 2);

						SPUtil.getInstance(getBaseActivity()).setPlayer(player);
					}

					return true;
				}
			};

			// Name column 2 for a ja_JP locale, 3 otherwise; the text holds at most 16 characters.
			int jobIndex = 2;
			if (!locale.equals(Locale.JAPAN))
				jobIndex = 3;
			jobText[i] = new Text(0, 0, fontRegularSmall,
					stageClass.getPlayerData(i + 1)[jobIndex], 16,
					new TextOptions(HorizontalAlign.LEFT),
					getBaseActivity().getVertexBufferObjectManager());

			// 5体ずつ行を分けて配置
			if (i < 5)
				selPlayer[i].setPosition(
						((selPlayer[i].getWidth() * (i % 5)) + ((i % 5 == 0) ? 0 : 20 * (i % 5)) + 10),
						resultPlayerSprite.getY() + resultPlayerSprite.getHeight() + 20);
			else if (i < 10)
				selPlayer[i].setPosition(
						((selPlayer[i].getWidth() * (i % 5)) + ((i % 5 == 0) ? 0 : 20 * (i % 5)) + 10),
						resultPlayerSprite.getY() + resultPlayerSprite.getHeight()
								+ 20 + (selPlayer[i].getHeight() * 1 + 30));
			else if (i < 15)
				selPlayer[i].setPosition(
						((selPlayer[i].getWidth() * (i % 5)) + ((i % 5 == 0) ? 0 : 20 * (i % 5)) + 10),
						resultPlayerSprite.getY() + resultPlayerSprite.getHeight()
								+ 20 + (selPlayer[i].getHeight() * 2 + 60));
			else if (i < 20) {
				// Each row down adds the sprite height plus 30; x is w*(i%5) + 20*(i%5) + 10, so
				// with 48-pixel sprites player 7 sits in column 2 at x = 146 on the second row. An
				// index of 20 or more gets no position.
				selPlayer[i].setPosition(
						((selPlayer[i].getWidth() * (i % 5)) + ((i % 5 == 0) ? 0 : 20 * (i % 5)) + 10),
						resultPlayerSprite.getY() + resultPlayerSprite.getHeight()
								+ 20 + (selPlayer[i].getHeight() * 3 + 90));
			}

			// Each name sits right under its sprite.
			jobText[i].setPosition(selPlayer[i].getX(),
					selPlayer[i].getY() + selPlayer[i].getHeight());

			resultBg.attachChild(jobText[i]);
			resultBg.attachChild(selPlayer[i]);

			selPlayer[i].setTag(i);
			selPlayer[i].setCurrentTileIndex(i * 3);

			registerTouchArea(selPlayer[i]);

			// The selector starts on the current player, offset half a sprite to the left and
			// down.
			if (player == i) {
				select.setPosition(
						selPlayer[i].getX()
								- selPlayer[i].getWidth() / 2,
						selPlayer[i].getY()
								+ selPlayer[i].getHeight() / 2);

				SPUtil.getInstance(getBaseActivity()).setPlayer(player);
			}
		}

		resultBg.attachChild(select);

		label = "再挑戦";

		if (!locale.equals(Locale.JAPAN))
			label = "RETRY";

		if (isClear) {
			label = "次のステージ";

			if (!locale.equals(Locale.JAPAN))
				label = "NEXT STAGE";
		}

		retryText = new Text(0, 0, this.fontRegular, label,
				44
				,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Retry and next stage share this path, since both rebuild the scene from stage
				// and player, and after a clear stage is already incremented. The physics world is
				// disposed first because the new scene makes its own.
				if (event.getAction() == TouchEvent.ACTION_DOWN) {
					resultBg.detachSelf();
					statsText.detachSelf();
					retryText.detachSelf();
					endText.detachSelf();
					unregisterTouchArea(retryText);
					unregisterTouchArea(endText);
					for (int i = 0; i < selPlayer.length; i++) {
						unregisterTouchArea(selPlayer[i]);
					}

					clearSound.stop();
					deadSound.stop();
					physicsWorld.dispose();

					MainScene scene = new MainScene(getBaseActivity(), stage, player);
					getBaseActivity().refreshRunningScene(scene);
					return true;
				}
				return true;
			}
		};

		retryText.setPosition(cameraWidth - retryText.getWidth(), cameraHeight - retryText.getHeight() - 100);
		label = "おわり";

		if (!locale.equals(Locale.JAPAN))
			label = "END";

		endText = new Text(0, 0, this.fontRegular, label,
				42, new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
				getBaseActivity().finish();

				return true;
			}
		};

		endText.setPosition(0, cameraHeight - endText.getHeight() - 100);

		registerTouchArea(retryText);
		registerTouchArea(endText);

		resultBg.attachChild(statsText);
		resultBg.attachChild(retryText);
		resultBg.attachChild(endText);

		// Slides the panel by one camera width over 1 s, easing out, from whichever side it
		// started on.
		if (isClear) {
			resultBg.registerEntityModifier(new MoveModifier(1f,
					resultBg.getX(), resultBg.getX() + cameraWidth, 0, 0,
					EaseQuadOut.getInstance()));
		} else {
			resultBg.registerEntityModifier(new MoveModifier(1f,
					resultBg.getX(), resultBg.getX() - cameraWidth, 0, 0,
					EaseQuadOut.getInstance()));
		}
	}

	/**
	 * Final screen after the last stage's enemy falls: records the stage and the game-clear flag,
	 * slides a panel in from the left, and offers the title screen or quit. The music stops before
	 * the guard, so it stops even when a result screen is already showing.
	 */
	private void showGameEnd() {

		if (startMusic != null)
			startMusic.stop();

		if (isDetachStage)
			return;

		isDetachStage = true;

		stopGame();

		resultBg = new Rectangle(0, 0, cameraWidth, cameraHeight,
				getBaseActivity().getVertexBufferObjectManager());

		resultBg.setColor(Color.BLACK);

		resultBg.setPosition(-resultBg.getWidth(), 0);

		// リザルト画面を最前面に
		resultBg.setZIndex(ZINDEX_RESULT);
		this.attachChild(resultBg);

		mainScene.sortChildren();

		String label = "Congratulation!!";

		gameEndSound.play();

		SPUtil.getInstance(getBaseActivity()).setStage(stage);

		SPUtil.getInstance(getBaseActivity()).setGameClear(1);

		statsText = new Text(0, 0, this.fontRegular, label,
				42
				,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager());

		statsText.setPosition(cameraWidth / 2 - statsText.getWidth() / 2, 40);
		statsText.setColor(1, 1, 0);

		label = "タイトル画面";

		if (!locale.equals(Locale.JAPAN))
			label = "to TITLE";

		retryText = new Text(0, 0, this.fontRegular, label,
				44
				,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.getAction() == TouchEvent.ACTION_DOWN) {
					resultBg.detachSelf();
					statsText.detachSelf();
					retryText.detachSelf();
					endText.detachSelf();
					unregisterTouchArea(retryText);
					unregisterTouchArea(endText);

					if (clearSound != null) {
						gameEndSound.stop();
					}
					physicsWorld.dispose();

					// Goes back to the title scene instead of building another MainScene.
					InitialScene scene = new InitialScene(getBaseActivity());
					getBaseActivity().refreshRunningScene(scene);
				}

				return true;
			}
		};

		retryText.setPosition(cameraWidth - retryText.getWidth(), cameraHeight - retryText.getHeight() - 100);
		label = "おわり";

		if (!locale.equals(Locale.JAPAN))
			label = "END";

		endText = new Text(0, 0, this.fontRegular, label,
				42, new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
				getBaseActivity().finish();

				return true;
			}
		};

		endText.setPosition(0, cameraHeight - endText.getHeight() - 100);

		registerTouchArea(retryText);
		registerTouchArea(endText);

		resultBg.attachChild(statsText);
		resultBg.attachChild(retryText);
		resultBg.attachChild(endText);

		resultBg.registerEntityModifier(new MoveModifier(1f,
				resultBg.getX(), resultBg.getX() + cameraWidth, 0, 0,
				EaseQuadOut.getInstance()));

	}

	//////////////////////////////////////////////////////////////////
	//
	//　ブロック累積処理開始
	//
	//////////////////////////////////////////////////////////////////

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

		// Lifting the finger drops nothing; presses and drags each try to drop a block, and the
		// isDrop gate lets a drag drop at most one every 0.2 s.
		if (event.getAction() == TouchEvent.ACTION_UP)
			return false;

		if (isAdding || isDrop)
			return true;

		final BlockAnimateSprite block = new BlockAnimateSprite(0, 0,

				getBaseActivity()
						.getResourceUtil().getAnimatedSprite("block.png", 16, 1).getTiledTextureRegion(),
				getBaseActivity().getVertexBufferObjectManager());

		// Even frame: the block shows as moving until the 0.5 s timer below.
		block.setCurrentTileIndex(nextBlockType * 2);
		// The left edge is at the touch, but never past the right wall.
		block.setPosition(Math.min(event.getX(), cameraWidth - 2 - block.getWidth()), 0);

		FixtureDef blockFixtureDef = PhysicsFactory.createFixtureDef(
				1, 0, 100);

		Body blockBody;

		// Types 6 and 7 get circle bodies, as in the fever spawn.
		if (nextBlockType % 8 == 7 || nextBlockType % 8 == 6) {
			blockBody = PhysicsFactory.createCircleBody(physicsWorld, block,
					BodyType.DynamicBody, blockFixtureDef);
		} else {
			blockBody = PhysicsFactory.createBoxBody(physicsWorld, block,
					BodyType.DynamicBody, blockFixtureDef);
		}

		block.setTag(TAG_BLOCK);
		block.setBlockType(nextBlockType);
		blockBody.setUserData(block);

		// A moving block is never queued by the contact listener, but a settled same-type block it
		// hits is; the dropped block clears what it lands on and survives that first touch.
		block.setMoving(true);

		isDrop = true;

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(block,
				blockBody));
		attachChild(block);

		// ドロップされた直後のドロップ可能フラグ
		registerUpdateHandler(new CustomTimerHandler(0.2f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isDrop = false;
			}
		})

		);

		// 一定時間後に配置中フラグを解除
		registerUpdateHandler(new CustomTimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// From here the block can be removed, but only by a contact that begins after this
				// point; one that started while it was moving is not reported again.
				block.setMoving(false);

				if (block.getCurrentTileIndex() % 2 == 0) {
					block.setCurrentTileIndex(block.getCurrentTileIndex() + 1);
				} else {
					block.setCurrentTileIndex(block.getCurrentTileIndex());
				}
			}
		}));

		// Rolls the type for the next tap and shows it in the preview with its settled frame.
		nextBlockType = (int) (Math.random() * blockCount);

		nextBlockAnimateSprite.setCurrentTileIndex(nextBlockType * 2 + 1);

		mainScene.sortChildren();

		return true;
	}

	/**
	 * Countdown: fires every second and repeats. It skips ticks while paused or while an attack
	 * animation plays, so animations don't cost time.
	 */
	private CustomTimerHandler updateHandler = new CustomTimerHandler(1f, true,

			new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					if (isPaused || isAttackAnime) {
						return;
					}
					// Checked after the decrement: with 1 second left the display reaches 0, and
					// the stage fails on the next tick, when the value would go to -1.
					if (--limitTime < 0) {
						// 時間切れ
						showStageEnd(false);
					} else {
						limitTimeText.setText(limitTime + "");
						limitTimeText.setX(cameraWidth - limitTimeText.getWidth() - 10);
					}

				}
			});

	/**
	 * Box2D calls these during the world step; only beginContact does anything, and it only marks
	 * bodies, leaving removal to blockCollisionUpdate.
	 */
	private ContactListener contactListener = new ContactListener() {

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

		}

		@Override
		public void endContact(Contact contact) {

		}

		@Override
		public void beginContact(Contact contact) {
			// During a fever spawn, contacts are ignored entirely.
			if (isAdding)
				return;

			final Body bodyA = contact.getFixtureA().getBody();
			final Body bodyB = contact.getFixtureB().getBody();

			// 同じ種類のブロック同士が接触した場合
			if (bodyA.getUserData() != null && bodyB.getUserData() != null
					&& (((BlockAnimateSprite) bodyA
							.getUserData()).getBlockType() == ((BlockAnimateSprite) bodyB
							.getUserData()).getBlockType())) {

				// 配置中のブロックは除外
				if (!removeArray.contains(bodyA) && !((BlockAnimateSprite) bodyA.getUserData()).getMoving()) {
					((BlockAnimateSprite) bodyA.getUserData()).setDead(true);
					// The contains check keeps a body that touches two same-type blocks in one
					// step from being queued twice.
					removeArray.add(bodyA);
				}

				if (!removeArray.contains(bodyB) && !((BlockAnimateSprite) bodyB.getUserData()).getMoving()) {
					((BlockAnimateSprite) bodyB.getUserData()).setDead(true);
					removeArray.add(bodyB);
				}

			}
		}
	};

	//////////////////////////////////////////////////////////////////
	//
	//　サウンド初期化用メソッド
	//
	//////////////////////////////////////////////////////////////////

	@Override
	public void prepareSoundAndMusic() {
		// soundLst follows block type order 0 to 7 and must match attackAnimationLst. All loads
		// share one try, so a failure on any file leaves that field and every later one unset.
		soundLst = new ArrayList<Sound>();

		try {
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"attack.wav"));

			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"weapon.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"fire.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"ice.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"thunder.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"time.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"moon.wav"));
			soundLst.add(SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"sun.wav"));

			blockSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"block.wav");
			feverSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"fever.wav");

			clearSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"clear.wav");
			deadSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"dead.wav");

			// start.wav is loaded as Music, so stopMusic can pause it and the pause and stage-end
			// paths can stop it.
			startMusic = MusicFactory.createMusicFromAsset(
					getBaseActivity().getMusicManager(), getBaseActivity(),
					"start.wav");

			gameEndSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"gameend.wav");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Menu opens the pause screen unless the game is already paused or the stage has ended; Back
	 * or Home releases textures and closes the activity. && binds tighter than ||, so each key is
	 * tested together with ACTION_DOWN. It always returns false.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_MENU) {

			if (!isPaused && !isDetachStage)
				showMenu();
		} else if (e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_HOME) {

			ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
			getBaseActivity().finish();

		}
		return false;
	}

	/**
	 * Pauses rather than stops the stage music; the null check covers music that was never loaded.
	 */
	@Override
	public void stopMusic() {
		if (startMusic != null) {
			startMusic.pause();
		}
	}

	@Override
	public void restartMusic() {
	}

}

/*
 * Builds sprites from asset images on the activity's engine. getTextureRegion keeps one region per
 * file name: the first request for a name creates its own 2048 by 2048 atlas, cuts the image into
 * column by row tiles at (0, 0) and loads it, and later requests return that same region.
 * getSprite asks for a single tile, getAnimatedSprite for a grid, and both build a fresh sprite at
 * the origin on every call. resetAllTexture unloads every pooled texture and empties the pool, so
 * the next request loads the file again.
 */
package jp.gr.java_conf.red_developer.godhand;

import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 画像の読み込み。テクスチャはファイル名ごとに一度だけ読み込み、スプライトは毎回新しく作る。
 */
public class ResourceUtil {

	/**
	 * One instance per activity, replaced in getInstance when another activity asks.
	 */
	private static ResourceUtil self;

	private final MultiSceneActivity gameActivity;
	private final HashMap<String, TiledTextureRegion> textureRegionPool = new HashMap<String, TiledTextureRegion>();

	private ResourceUtil(MultiSceneActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	/**
	 * テクスチャはアクティビティのエンジンに属するので、別のアクティビティでは作り直す
	 */
	public static synchronized ResourceUtil getInstance(MultiSceneActivity gameActivity) {
		// The activity is compared by identity, so a newly created activity gets a new instance
		// with an empty pool.
		if (self == null || self.gameActivity != gameActivity) {
			self = new ResourceUtil(gameActivity);
		}
		return self;
	}

	public Sprite getSprite(String fileName) {
		return new Sprite(0, 0, getTextureRegion(fileName, 1, 1), gameActivity.getVertexBufferObjectManager());
	}

	public AnimatedSprite getAnimatedSprite(String fileName, int column, int row) {
		return new AnimatedSprite(0, 0, getTextureRegion(fileName, column, row),
				gameActivity.getVertexBufferObjectManager());
	}

	private TiledTextureRegion getTextureRegion(String fileName, int column, int row) {
		// The key is the file name alone: a later request for the same file with another column
		// and row count gets the tiling of the first request.
		TiledTextureRegion region = textureRegionPool.get(fileName);
		if (region == null) {
			// Each file gets an atlas of its own; the image is placed at (0, 0), so it has to fit
			// within 2048 by 2048.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(gameActivity.getTextureManager(), 2048, 2048,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, fileName, 0,
					0, column, row);
			// The atlas is loaded before the region is pooled, so every pooled region's texture
			// has been loaded once.
			atlas.load();
			textureRegionPool.put(fileName, region);
		}
		return region;
	}

	/**
	 * 読み込んだテクスチャをすべて解放する
	 */
	public void resetAllTexture() {
		for (TiledTextureRegion region : textureRegionPool.values()) {
			region.getTexture().unload();
		}
		// Cleared after unloading, so no unloaded region can be handed out again.
		textureRegionPool.clear();
	}
}

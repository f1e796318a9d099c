/*
 * An AnimatedSprite that carries three plain values which other code sets and reads: its block
 * type, a dead flag and a moving flag. It has no logic of its own, and the constructor only passes
 * its arguments on to AnimatedSprite.
 */
package jp.gr.java_conf.red_developer.godhand;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * ブロック。種類、消去済みか、配置中かを持つ。
 */
public class BlockAnimateSprite extends AnimatedSprite {

	private int blockType;
	/**
	 * A dead block can still be a child of the scene; GameTest.blocks leaves such blocks out as
	 * vanishing.
	 */
	private boolean isDead;
	private boolean isMoving;

	public BlockAnimateSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getBlockType() {
		return blockType;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public boolean getDead() {
		return isDead;
	}

	public void setDead(boolean isDead) {
		this.isDead = isDead;
	}

	public boolean getMoving() {
		return isMoving;
	}

	public void setMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}
}

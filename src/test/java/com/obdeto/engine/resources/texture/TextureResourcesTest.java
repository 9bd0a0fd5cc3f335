/*
 * Loads an atlas description from the app's assets and checks one named tiled region: three tiles,
 * each 240 by 72. It also checks that each PackerSprite built from that name gets its own region,
 * so changing one sprite's tile leaves the other sprite and the shared region at tile 0.
 */
package com.obdeto.engine.resources.texture;

import static org.junit.Assert.assertEquals;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureResourcesTest {
	@Test
	public void atlasFromAssetsServesItsRegionsAndEachSpriteGetsItsOwnCopy() {
		TextureResources.loadTexturesFromAssets(RuntimeEnvironment.getApplication(), new TextureManager(), "gfx/ucresource.xml");
		PackerTiledTextureRegion region = TextureResources.getPackerRegion("BT_startGame_uc");
		assertEquals(3, region.getTileCount());
		assertEquals(240, region.getWidth());
		assertEquals(72, region.getHeight());
		PackerSprite pressed = new PackerSprite(10, 20, "BT_startGame_uc"), other = new PackerSprite(0, 0, "BT_startGame_uc");
		pressed.getTextureRegion().setCurrentTileIndex(1);
		assertEquals(240, pressed.getWidth(), 0);
		// Tile 1 starts at x 240, one tile width along the texture.
		assertEquals(240, pressed.getTextureRegion().getCurrentTileTexturePositionX());
		assertEquals(0, other.getCurrentTileIndex());
		assertEquals(0, region.getCurrentTileIndex());
	}
}

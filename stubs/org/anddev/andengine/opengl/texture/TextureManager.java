// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The loaded textures. */
public class TextureManager {
	private final Set<Texture> mTextures = new CopyOnWriteArraySet<Texture>();

	/**
	 * Only records the texture in a set, so it counts as loaded at once; AndEngine queues it and
	 * uploads it to OpenGL on the render thread.
	 */
	public boolean loadTexture(final Texture pTexture) { return this.mTextures.add(pTexture); }

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public boolean unloadTexture(final Texture pTexture) { return this.mTextures.remove(pTexture); }
	public boolean isTextureLoaded(final Texture pTexture) { return this.mTextures.contains(pTexture); }
	public void clear() { this.mTextures.clear(); }
}

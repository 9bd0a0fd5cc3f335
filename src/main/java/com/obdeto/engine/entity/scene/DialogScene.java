package com.obdeto.engine.entity.scene;

/** A scene shown over the one that started it, which stays alive under it. */
public abstract class DialogScene extends ObdeToScene {
}

package com.obdeto.engine.entity.scene;

/** A full-screen scene. */
public abstract class SingleScreenScene extends ObdeToScene {
}

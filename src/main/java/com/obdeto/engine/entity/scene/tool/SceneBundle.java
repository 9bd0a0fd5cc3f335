package com.obdeto.engine.entity.scene.tool;

/** What a scene is started with; startScene passes an empty one. */
public class SceneBundle {
}

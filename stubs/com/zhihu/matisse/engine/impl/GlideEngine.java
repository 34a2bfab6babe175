// A small replacement of Matisse (GlideEngine), written for this project.
package com.zhihu.matisse.engine.impl;

/**
 * The thumbnail engine a picker is given. The replacement hands picking to the system's document
 * picker, which draws its own thumbnails, so this engine only stands for the choice.
 */
public class GlideEngine {
}

/*
 * Stand-in for Matisse's GlideEngine (not served by any registry reachable here). The stand-in
 * picker hands on to Android's own picker, which draws its own thumbnails, so the engine has no
 * work of its own.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

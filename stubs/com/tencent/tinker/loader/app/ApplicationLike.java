/*
 * Stand-in for Tinker's com.tencent.tinker.loader.app.ApplicationLike, part of a plain stand-in of
 * the TinkerPatch patch service: the application delegate that Tinker's loader would create. No
 * loader runs here, so none is ever made.
 */
package com.tencent.tinker.loader.app;

public abstract class ApplicationLike {
}

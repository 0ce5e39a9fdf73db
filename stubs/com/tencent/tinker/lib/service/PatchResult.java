/*
 * Stand-in for Tinker's com.tencent.tinker.lib.service.PatchResult, part of a plain stand-in of
 * the TinkerPatch patch service: the outcome of applying a patch. No patch is ever found, so none
 * is ever made.
 */
package com.tencent.tinker.lib.service;

public class PatchResult {
}

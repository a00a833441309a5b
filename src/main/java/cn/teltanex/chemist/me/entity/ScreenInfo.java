package cn.teltanex.chemist.me.entity;

/**
 * The screenInfo part of the store list answer; no member is read.
 */
public class ScreenInfo {
}

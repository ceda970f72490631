package com.galrinor.play.listener;

/**
 * Declaration order fixes each ordinal(). Reordering the constants changes them.
 */
public enum AppBarStateChangeListener$State {
	EXPANDED,
	COLLAPSED,
	IDLE
}

/*
 * Only declares the State enum that reports where the collapsing app bar sits.
 */
package com.galrinor.play.listener;

/**
 * The app bar's collapse states.
 */
public class AppBarStateChangeListener {

	/**
	 * Declaration order fixes each ordinal(). Reordering the constants changes them.
	 */
	public enum State {
		EXPANDED,
		COLLAPSED,
		IDLE
	}
}

package com.pelnomex.telugudevotional.adapters;

/**
 * The home screen as GodGridAdapter's owner.
 */
public interface GodListener {
}

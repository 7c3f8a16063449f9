/*
 * Supplies the lyrics pages for one song. From JELLY_BEAN on there are two pages, Telugu lyrics at
 * 0 and English at 1, and earlier versions get one page with the English lyrics. Each page is a
 * LyricsPageFragment built from a lyrics URL, the song and the position.
 */
package com.pelnomex.telugudevotional.fragments;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelnomex.telugudevotional.models.GodSong;
import com.pelnomex.telugudevotional.views.LyricsPageFragment;

class LyricsPagerAdapter extends FragmentStatePagerAdapter {

	final LyricsFragment fragment;
    private int pageCount = LyricsFragment.LANGUAGES.length;
    GodSong song;
    public LyricsPagerAdapter(LyricsFragment fragment,FragmentManager fm,GodSong song) {
		super(fm);
		this.fragment = fragment;
        this.song = song;
	}
	@Override
    public int getCount() {
        // Before JELLY_BEAN only one page is offered, so position 0 there falls back to the
        // English URL.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? pageCount : 1;
    }

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) fragment = LyricsPageFragment.newInstance(song.telLyricsUrl,song,position);
			else fragment = LyricsPageFragment.newInstance(song.engLyricsUrl,song,position);
			break;
		case 1:
			fragment = LyricsPageFragment.newInstance(song.engLyricsUrl,song,position);
			break;
		default:
			fragment = LyricsPageFragment.newInstance(song.engLyricsUrl,song,position);
			break;
		}
		return fragment;
	}
    @Override
    public CharSequence getPageTitle(int position) {
			return LyricsFragment.LANGUAGES[position];
    }
}

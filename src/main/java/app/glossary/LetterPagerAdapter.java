package app.glossary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter holding the letter labels A to Z.
 */

public class LetterPagerAdapter extends FragmentPagerAdapter {
    public String[] letters;

    public LetterPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        // Fills letters[0..25] with "A".."Z", since 65 is 'A' in ASCII; for example x = 1 gives
        // (char) 65 = "A".
        letters = new String[26];

        for (int x = 1; x < 27; x++) {
            letters[x - 1] = String.valueOf((char) (x + 64));
        }
    }

    /**
     * One letter page per tab; the page reads its letter from the "position" argument.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new GlossaryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One tab per letter, A to Z.
     */
    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return letters[position];
    }
}

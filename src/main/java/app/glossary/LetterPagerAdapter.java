package app.glossary;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

/**
 * Pager adapter holding the letter labels A to Z.
 */

public class LetterPagerAdapter extends i0_2 {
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
}

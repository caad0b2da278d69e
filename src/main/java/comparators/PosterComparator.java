/*
 * Compares objects in the mode given by kind. Kind 8 takes section-key Strings and kind 9 takes
 * BoothData; any other value takes PosterData, and kind 11 compares rooms before falling back to
 * the poster's own compareTo. The casts mean a kind given the wrong type throws
 * ClassCastException.
 */
package comparators;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.Comparator;

/**
 * Poster orders: 10 by poster number, 11 by room then poster number. Booth list orders: 8 the section keys
 * ("@", the priority booths, first, then numbers by value, then the rest ignoring case), 9 booths by sort name.
 */
public final class PosterComparator implements Comparator<Object> {
    public final int kind;

    public PosterComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (kind == 8) {
            return compareKeys((String) o1, (String) o2);
        }
        if (kind == 9) {
            return sortName((BoothData) o1).compareToIgnoreCase(sortName((BoothData) o2));
        }
        PosterData p1 = (PosterData) o1;
        PosterData p2 = (PosterData) o2;
        if (kind == 11) {
            // A missing room counts as empty text, so posters without a room sort ahead of named
            // rooms. Posters in equal rooms fall through to compareTo.
            String r1 = p1.getRoom() == null ? "" : p1.getRoom();
            String r2 = p2.getRoom() == null ? "" : p2.getRoom();
            int byRoom = r1.compareToIgnoreCase(r2);
            if (byRoom != 0) {
                return byRoom;
            }
        }
        return p1.compareTo(p2);
    }

    private static int compareKeys(String k1, String k2) {
        if (k1.equals(k2)) {
            return 0;
        }
        if ("@".equals(k1) || "@".equals(k2)) {
            return "@".equals(k1) ? -1 : 1;
        }
        // Keys made only of digits compare as numbers, so "9" precedes "10". A digit key beyond
        // long's range makes parseLong throw NumberFormatException.
        if (k1.matches("[0-9]+") && k2.matches("[0-9]+")) {
            return Long.compare(Long.parseLong(k1), Long.parseLong(k2));
        }
        return k1.compareToIgnoreCase(k2);
    }

    private static String sortName(BoothData booth) {
        return com.bumptech.glide.c_2.F(booth.getNameSort()) ? booth.getNameSort() : booth.getCompanyDisplayName(true);
    }
}

package comparators;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.Comparator;

/** Poster orders: 10 by poster number, 11 by room then poster number. */
public final class PosterComparator implements Comparator<Object> {
    public final int kind;

    public PosterComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        PosterData p1 = (PosterData) o1;
        PosterData p2 = (PosterData) o2;
        if (kind == 11) {
            String r1 = p1.getRoom() == null ? "" : p1.getRoom();
            String r2 = p2.getRoom() == null ? "" : p2.getRoom();
            int byRoom = r1.compareToIgnoreCase(r2);
            if (byRoom != 0) {
                return byRoom;
            }
        }
        return p1.compareTo(p2);
    }
}

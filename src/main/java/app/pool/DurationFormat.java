/*
 * Static helpers that check arguments, append an object's class name with its identity hash, and
 * format a millisecond duration as a compact string such as "+1h2m3s4ms". formatDuration writes
 * into one shared char buffer and returns the length used. printDuration holds LOCK across
 * formatting and printing so concurrent callers do not overwrite each other's text.
 */
package app.pool;

import java.io.PrintWriter;

/*
 * Argument checks, object identity strings and a compact duration format
 * (for example "+1d2h3m4s5ms") written into a shared buffer.
 */
public abstract class DurationFormat {

    public static void appendObjectIdentity(final StringBuilder builder, final Object obj) {
        if (obj == null) {
            builder.append("null");
        }
        else {
            // Anonymous classes have an empty simple name, so the full name is used with its
            // package prefix cut off.
            String str = obj.getClass().getSimpleName();
            if (str.length() <= 0) {
                str = obj.getClass().getName();
                int lastDot = str.lastIndexOf('.');
                if (lastDot > 0) {
                    str = str.substring(lastDot + 1);
                }
            }
            // The hash comes from System.identityHashCode, so an overridden hashCode does not
            // change it.
            builder.append(str).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    public static void checkArgument(final String message, final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNegative(final int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(final Object object, final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void printDuration(long duration, PrintWriter writer) {
        // The buffer is shared, so any other caller of formatDuration must also hold LOCK while it
        // reads the result.
        synchronized (LOCK) {
            final int formatDuration = formatDuration(duration);
            writer.print(new String(buffer, 0, formatDuration));
        }
    }

    /**
     * Shared output of formatDuration, guarded by LOCK.
     */
    public static char[] buffer  = new char[ 24 ];
    public static final Object LOCK = new Object();

    /**
     * Writes up to three digits of the value followed by the token and returns the new position.
     */
    public static int writeDigits(char[] buffer,
                                   int value,
                                   char token,
                                   int pos,
                                   boolean force,
                                   int minWidth) {
        // A zero value writes nothing unless force is set. Digits are stored as offsets from '0',
        // whose character code is 48. Example: value 105 writes "105" and value 7 writes "7", each
        // followed by the token.
        if (force || value > 0) {
            final int start = pos;
            int tmp;

            if ((force && minWidth >= 3) || value > 99) {
                tmp = value / 100;
                buffer[ pos++ ] = (char) ( tmp + 48 );
                value -= tmp * 100;
            }
            final int sixty = value;
            // Once a hundreds digit has been written (start != pos), the tens digit follows even
            // when it is zero, so 105 keeps its middle 0.
            if ((force && minWidth >= 2) || sixty > 9 || start != pos) {
                tmp = value / 10;
                buffer[ pos++ ] = (char) ( tmp + 48 );
                value -= tmp * 10;
            }
            buffer[ pos++ ] = (char) ( value + 48 );
            buffer[ pos++ ] = token;
        }
        return pos;
    }

    /**
     * Writes the duration in milliseconds into the shared buffer and returns its length.
     */
    public static int formatDuration(long ms) {
        if (buffer.length < 0) {
            buffer = new char[ 0 ];
        }

        char[] tmp = buffer;
        int pos = 0;
        // A zero duration gives just "0", with no sign or unit.
        if (ms == 0) {
            tmp[ pos++ ] = '0';
            return pos;
        }

        long rest = ms;
        if (ms > 0) {
            tmp[ pos++ ] = '+';
        }
        else {
            tmp[ pos++ ] = '-';
            rest = -ms;
        }

        // Example: 3723004 ms gives mil 4 and sec 3723; the steps below turn that into hour 1 and
        // sec 123, then min 2 and sec 3.
        int mil = (int) ( rest % 1000 );
        int sec = (int) Math.floor( rest / 1000 );
        int min = 0;
        int hour = 0;
        int day = 0;
        if (sec > 86400) {
            day = sec / 86400;
            sec -= ( day * 86400 );
        }
        if (sec > 3600) {
            hour = sec / 3600;
            sec -= ( hour * 3600 );
        }
        if (sec > 60) {
            min = sec / 60;
            sec -= ( min * 60 );
        }

        // force is pos != 1, so zero units right after the sign are skipped, but once any unit is
        // written, later units appear even when zero; the example yields "+1h2m3s4ms".
        pos = writeDigits( tmp, day, 'd', pos, (pos != 1), 0 );
        pos = writeDigits( tmp, hour, 'h', pos, (pos != 1), 0 );
        pos = writeDigits( tmp, min, 'm', pos, (pos != 1), 0 );
        pos = writeDigits( tmp, sec, 's', pos, (pos != 1), 0 );
        // Milliseconds are always written, and the 's' appended after them turns the 'm' token
        // into "ms".
        pos = writeDigits( tmp, mil, 'm', pos, true, 0 );
        tmp[ pos++ ] = 's';

        return pos;
    }

}

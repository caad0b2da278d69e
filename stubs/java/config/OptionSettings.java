// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package config;

public class OptionSettings {
    public boolean enabled;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
}

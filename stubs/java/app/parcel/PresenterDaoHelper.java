// Stand-in for a renamed library class that app.parcel.ParcelFactory creates empty (it carries nothing in the Parcel).
package app.parcel;

public class PresenterDaoHelper {
}

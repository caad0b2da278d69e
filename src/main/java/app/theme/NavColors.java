package app.theme;

/**
 * The event's navigation colours. Icons drawn on list rows use the navigation background colour,
 * so they keep the brand colour on light rows.
 */
public final class NavColors {

	public final int foregroundColor;
	public final int backgroundColor;
	public final int iconColor;

	public NavColors(int foregroundColor, int backgroundColor) {
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
		this.iconColor = backgroundColor;
	}
}

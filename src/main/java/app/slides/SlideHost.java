package app.slides;

/** The screen whose slide thumbnails (SlideAdapter) open a slide on it: the slide show. */
public interface SlideHost {
	/** Shows the slide of that number, counted from 1. */
	void showSlide(int number);
}

package com.velnevio.mydefaultpname;

import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import slidedrawing.SlideDrawing;

/** The slide viewer: the drawing on each slide, the slide shown and the drawings saved by page key. */
public class SlideShowActivity extends AppCompatActivity {

	public final SparseArray<SlideDrawing> drawings = new SparseArray<>();
	public int currentSlide;
	public final Map<String, List<Object>> savedDrawings = new HashMap<>();

	public void saveDrawing(List<Object> paths, String pageKey) {
		savedDrawings.put(pageKey, new ArrayList<>(paths));
	}
}

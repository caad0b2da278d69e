/*
 * Builds its view in code, a TextView holding the rendered HTML extra wrapped in a ScrollView, so
 * long pages scroll without a layout file.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows an event info page's HTML ("about_event_html") as text. */
public class AboutEventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank lines.
        text.setText(Html.fromHtml(getIntent().getStringExtra("about_event_html"), Html.FROM_HTML_MODE_LEGACY));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

/*
 * Adds an always-shown Search item to a web view screen's menu. It builds a SearchView whose
 * listener runs an in-page find on every text change and moves to the next match on submit. The
 * kind field is stored but is not read here.
 */
package menu;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.SearchView;

import app.imageload.ActivityMenuHelper;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Action-bar menu of a web view screen: a search field that finds and highlights text in the page.
 */
public class MenuHelper extends ActivityMenuHelper {
    public final WebView webView;
    public final int kind;

    public MenuHelper(Conference conference, WebView webView, int kind) {
        super(conference);
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void prepareMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Search");
        // The SearchView is built with the web view's context, so it picks up that screen's theme.
        SearchView searchView = new SearchView(webView.getContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit does not search again, because findAllAsync has already run for the
                // current text. It only moves forward to the next match and wraps around at the
                // end.
                webView.findNext(true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Every change restarts the search: typing "ab" searches for "a" and then for
                // "ab". findAllAsync highlights the matches without blocking the UI thread.
                webView.findAllAsync(text);
                return true;
            }
        });
        item.setActionView(searchView);
        // COLLAPSE_ACTION_VIEW shows the item as a collapsed entry that expands into the search
        // field when it is tapped.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }
}

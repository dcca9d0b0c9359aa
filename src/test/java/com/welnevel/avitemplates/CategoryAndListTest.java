/*
 * Robolectric tests that drive the category screen, the category and language video lists, and the
 * search box against the test server. Each test opens an activity, waits for adapter counts or
 * first-row titles from that server's data, and then taps, clicks or scrolls. Started intents are
 * read from TestSupport.nextStarted. Order matters: a test waits for a load to finish before it
 * acts on the rows.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.VideoListActivity;
import com.welnevel.avitemplates.search.SearchVideoActivity;
import com.welnevel.avitemplates.search.model.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndListTest extends WithServer {

    @Test
    public void categoryGridAndLanguagesLoadAndATapOpensThatCategorysList() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.fCategory_rvCategory);
        RecyclerView languages = main.findViewById(R.id.fCategory_rvLanguage);
        // The categories and languages load separately, so the test waits until both lists hold
        // their full counts.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 4 && languages.getAdapter().getItemCount() == 3);
        // Discards an intent started during setup, so the next one read comes from the tap.
        TestSupport.nextStarted();
        // Row 2 of the grid is the category with id 3, "Funny", in the server's data.
        TestSupport.tapRow(grid, 2);
        Intent intent = TestSupport.nextStarted();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("category_id", 0));
        assertEquals("Funny", intent.getStringExtra("category_name"));
        // Row 1 of the languages list is language id 2, "English".
        TestSupport.tapRow(languages, 1);
        intent = TestSupport.nextStarted();
        assertEquals(2, intent.getIntExtra("language_id", 0));
        assertEquals("English", intent.getStringExtra("language_name"));
    }

    @Test
    public void offlineCategoriesShowTheNoInternetView() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        View page = main.findViewById(R.id.fCategory_rlMainView);
        RecyclerView grid = main.findViewById(R.id.fCategory_rvCategory);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        HomeFeedTest.setOnline(false);
        ((com.welnevel.avitemplates.category.CategoryFragment) main.getSupportFragmentManager().getFragments().get(2)).loadCategories(false);
        // The offline text must appear among the error view's texts after the reload.
        assertTrue(TestSupport.texts(page.findViewById(R.id.error_view)).contains(main.getString(R.string.error_network_no_internet)));
    }

    @Test
    public void categoryListSortsByEachButtonWithItsToastAndPages() {
        VideoListActivity activity = TestSupport.open(VideoListActivity.class,
                new Intent().putExtra("category_id", 1).putExtra("category_name", "Love").putExtra("language_id", -1));
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // The first page holds 6 rows, and the toast from opening shows the starting order, new to
        // old.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Morning Love 24", HomeFeedTest.titleAt(list, 0));
        assertEquals("Love", activity.getSupportActionBar().getTitle());
        assertEquals(activity.getString(R.string.new_to_old), ShadowToast.getTextOfLatestToast());
        // Each press re-sorts and reloads the list; the test waits for the new first title before
        // it checks the toast.
        activity.findViewById(R.id.layoutSortByNewAndOld).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 && HomeFeedTest.titleAt(list, 0).equals("Smile Love 4"));
        assertEquals(activity.getString(R.string.old_to_new), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.layoutSortByDownload).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 && HomeFeedTest.titleAt(list, 0).equals("Holi Love 8"));
        assertEquals(activity.getString(R.string.most_popular), ShadowToast.getTextOfLatestToast());
        // A second press on the same button flips most popular to least popular.
        activity.findViewById(R.id.layoutSortByDownload).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 && HomeFeedTest.titleAt(list, 0).equals("Holi Love 20"));
        assertEquals(activity.getString(R.string.least_popular), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageListPagesToTheEndAndStops() {
        List<JsonObject> extra = new ArrayList<>();
        for (JsonObject video : server.videos) if (video.get("language_id").getAsInt() == 2) extra.add(video.deepCopy());
        // Copies every English video under new ids from 100 upward, so English has 16 videos in
        // all.
        for (int i = 0; i < extra.size(); i++) extra.get(i).addProperty("id", 100 + i);
        server.videos.addAll(extra);
        VideoListActivity activity = TestSupport.open(VideoListActivity.class,
                new Intent().putExtra("language_id", 2).putExtra("language_name", "English").putExtra("category_id", -1));
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // The first page shows 10 of the 16 videos.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("English", activity.getSupportActionBar().getTitle());
        // Lays the list out so it has children and can scroll. The large scrollBy reaches the
        // bottom and triggers the next page.
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 16);
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        // Gives pending work one turn. The count staying at 16 shows that nothing more was
        // requested once the last page was in.
        TestSupport.waitFor(() -> true);
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void searchBoxSubmitOpensSearchResults() {
        VideoListActivity activity = TestSupport.open(VideoListActivity.class,
                new Intent().putExtra("category_id", 1).putExtra("category_name", "Love"));
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        searchView.showSearch();
        // Child 0 of MaterialSearchView is taken to be its text box.
        EditText box = (EditText) searchView.getChildAt(0);
        box.setText("holi");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = TestSupport.nextStarted();
        // Skips intents started for other reasons until the one for SearchVideoActivity.
        while (intent != null && !SearchVideoActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = TestSupport.nextStarted();
        }
        // The query travels as a SearchItem extra whose title is the typed text.
        assertEquals("holi", ((SearchResponse.SearchItem) intent.getSerializableExtra("search_data")).getTitle());
        activity.onBackPressed();
        // Back closes the open search box first and leaves the search view closed.
        assertTrue(!searchView.isSearchOpen());
    }
}

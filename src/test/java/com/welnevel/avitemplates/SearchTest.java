/*
 * Drives the search screens under Robolectric against the stub server. The trend screen lists
 * trending videos and filters keyword suggestions as the user types. The keyword screen lists one
 * keyword's videos and offers its own suggestions. Each test opens an activity with
 * TestSupport.open and waits on the main looper until the network answers fill a list. It then
 * taps rows or types text and checks the Intent each action started, popped through
 * TestSupport.nextStarted.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.search.SearchVideoActivity;
import com.welnevel.avitemplates.search.TrendSearchActivity;
import com.welnevel.avitemplates.search.model.SearchResponse;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

    /**
     * Builds the item SearchVideoActivity reads from the "search_data" extra; only the title is
     * set, and that alone carries the keyword in these tests.
     */
    static SearchResponse.SearchItem keyword(String text) {
        SearchResponse.SearchItem item = new SearchResponse.SearchItem();
        item.setTitle(text);
        return item;
    }

    @Test
    public void trendsThenSuggestionsTypingFiltersAndEachTapOpensItsScreen() {
        TrendSearchActivity activity = TestSupport.open(TrendSearchActivity.class, new Intent());
        RecyclerView trends = activity.findViewById(R.id.aSearch_rvTrendList);
        RecyclerView suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        // Waits for both answers: the trend list must hold its 5 rows and the suggestion list must
        // have an adapter, or the tap and typing below would find nothing.
        TestSupport.waitFor(() -> trends.getAdapter().getItemCount() == 5 && suggestions.getAdapter() != null);
        TestSupport.tapRow(trends, 0);
        // nextStarted pops the oldest started Intent, so each check sees only the Intent the tap
        // just before it started.
        Intent intent = TestSupport.nextStarted();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(19, ((VideoListResponse.Video) intent.getSerializableExtra("pass_video_data")).getId());

        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        // Typing swaps the trend list for the suggestion list; "HOLI" in capitals still matches 2
        // titles, one of them "Holi Love 8", so the filter ignores case.
        box.setText("HOLI");
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getAdapter().getItemCount());
        TestSupport.tapRow(suggestions, 0);
        assertEquals("Holi Love 8", ((SearchResponse.SearchItem) TestSupport.nextStarted().getSerializableExtra("search_data")).getTitle());
        // Clearing the box brings the trend list back.
        box.setText("");
        assertEquals(View.VISIBLE, trends.getVisibility());

        // The spaces around " rain " are trimmed before the search, so SearchVideoActivity
        // receives "rain".
        box.setText(" rain ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        intent = TestSupport.nextStarted();
        assertEquals(SearchVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rain", ((SearchResponse.SearchItem) intent.getSerializableExtra("search_data")).getTitle());
    }

    @Test
    public void searchShowsTheKeywordsVideosAndItsSuggestionsOpenAnotherSearch() {
        // The keyword goes in under the same "search_data" extra the trend screen fills.
        SearchVideoActivity activity = TestSupport.open(SearchVideoActivity.class, new Intent().putExtra("search_data", keyword("love")));
        RecyclerView videos = activity.findViewById(R.id.aSearch_rvVideoList);
        TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 6);
        TestSupport.tapRow(videos, 0);
        assertEquals(VideoDetailsActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        // This screen has its own box and suggestion list; a tapped suggestion starts a new
        // SearchVideoActivity rather than reloading this one.
        box.setText("party");
        RecyclerView suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        TestSupport.tapRow(suggestions, 0);
        Intent intent = TestSupport.nextStarted();
        assertEquals(SearchVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Party Festival 11", ((SearchResponse.SearchItem) intent.getSerializableExtra("search_data")).getTitle());
    }

    @Test
    public void aResumeKeepsTheResultsOfTheUsersOwnSearch() {
        // Built through its own controller instead of TestSupport.open, so the test can pause and
        // resume this very activity.
        ActivityController<SearchVideoActivity> controller = Robolectric.buildActivity(SearchVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("search_data", keyword("love"))).setup();
        RecyclerView videos = controller.get().findViewById(R.id.aSearch_rvVideoList);
        TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 6);
        EditText box = controller.get().findViewById(R.id.aSearch_edtSearchKeyword);
        // A search typed here replaces the 6 results for "love" with the 2 for "holi".
        box.setText("holi");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 2);
        // The adapter is kept so the test can tell when the resume has reloaded the list, which
        // shows up as a new adapter.
        RecyclerView.Adapter<?> before = videos.getAdapter();
        controller.pause().resume();
        TestSupport.waitFor(() -> videos.getAdapter() != before);
        // settle lets any later answer land before counting. 2 rows then prove the resume reloaded
        // the typed keyword, not "love" from the Intent, which would give 6.
        TestSupport.settle();
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void aKeywordWithoutVideosSaysNoDataFound() {
        SearchVideoActivity activity = TestSupport.open(SearchVideoActivity.class, new Intent().putExtra("search_data", keyword("zebra")));
        // A keyword with no videos ends in a toast, and the list still gets an adapter, with 0
        // rows.
        TestSupport.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.aSearch_rvVideoList)).getAdapter().getItemCount());
    }
}

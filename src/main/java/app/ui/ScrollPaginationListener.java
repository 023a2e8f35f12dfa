/*
 * Drives infinite scrolling: the RecyclerView listener it builds calls onLoadMore when a downward
 * scroll brings the end of the list within visibleThreshold items of the viewport. A loading flag
 * blocks further calls until the adapter's item count grows past the count last recorded. The
 * RecyclerView's layout manager must be a LinearLayoutManager, or the cast inside the listener
 * fails.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPaginationListener {
    private int firstVisibleItem;
    /**
     * Starts true, so nothing fires until the list holds items. Once the count exceeds
     * previousTotal the flag clears, and the load check then runs in that same scroll event.
     */
    private boolean loading = true;
    private final Runnable onLoadMore;
    private int previousTotal = 0;
    private int totalItemCount;
    private final int visibleThreshold;
    private int visibleItemCount;

    public ScrollPaginationListener(int visibleThreshold, Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
        this.visibleThreshold = visibleThreshold;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls and purely horizontal scrolls (dy <= 0) are ignored.
                if (dy > 0) {
                    ScrollPaginationListener.this.visibleItemCount = recyclerView.getChildCount();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    ScrollPaginationListener.this.totalItemCount = linearLayoutManager.getItemCount();
                    ScrollPaginationListener.this.firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: a load grows the count from 20 to 40. The next downward scroll sees
                    // 40 > 20, records 40 and clears loading.
                    if (ScrollPaginationListener.this.loading && ScrollPaginationListener.this.totalItemCount > ScrollPaginationListener.this.previousTotal) {
                        ScrollPaginationListener.this.previousTotal = ScrollPaginationListener.this.totalItemCount;
                        ScrollPaginationListener.this.loading = false;
                    }
                    // Example: 40 items, 10 visible, first visible 28, threshold 5 gives 30 <= 33,
                    // so a load starts. With first visible at 20, 30 <= 25 fails and nothing
                    // happens.
                    if (!ScrollPaginationListener.this.loading && ScrollPaginationListener.this.totalItemCount - ScrollPaginationListener.this.visibleItemCount <= ScrollPaginationListener.this.firstVisibleItem + ScrollPaginationListener.this.visibleThreshold) {
                        ScrollPaginationListener.this.loading = true;
                        ScrollPaginationListener.this.onLoadMore.run();
                    }
                }
            }
        };
    }

    /**
     * loading is left unchanged. Because previousTotal is back at 0, a list refilled from empty
     * clears the flag again as soon as it holds items.
     */
    public void reset() {
        this.previousTotal = 0;
        this.firstVisibleItem = 0;
        this.visibleItemCount = 0;
        this.totalItemCount = 0;
    }
}

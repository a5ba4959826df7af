/*
 * Lays out one numbered toggle tile per page in a horizontal row. The active tile sits at the top
 * and the others are lowered by inactiveTopMargin. Tapping a tile moves the raised state to it
 * through setActivePage. The tap then casts the listener to PageSelectorScreen and calls
 * selectPage on its selector, so the listener must be that type.
 */
package app.game.board;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.game.screen.PageSelectorScreen;

import java.util.ArrayList;
import java.util.List;

public class PagingView extends RelativeLayout {
	public interface PageListener { }
	public PageListener listener;
	public List<ToggleLabel> pageViews = new ArrayList<>();
	public int pagingWidth = 0;
	public int pagingHeight = 0;
	public int inactiveTopMargin = 0;

	public int getPagingHeight() {
		return pagingHeight;
	}

	public int getPagingWidth() {
		return pagingWidth;
	}
	
	public PagingView(Context context, int pages, int currentPage, int tileWidth, int tileHeight, PageListener listener) {
		super(context);
		this.listener = listener;
		// One seventh of the tile width serves as both the drop for inactive tiles and the
		// horizontal gap between tiles.
		inactiveTopMargin = tileWidth / 7;
		pagingHeight = tileHeight + inactiveTopMargin;
		// For 3 pages of width 70 the gap is 10, so the width is 3 × 70 + 2 × 10 = 230.
		pagingWidth = (pages * tileWidth + (pages - 1) * inactiveTopMargin);
		
		int left = 0;
		for (int i = 0; i < pages; i++) {
			int top = i == currentPage ? 0 : inactiveTopMargin;
			ToggleLabel view = new ToggleLabel(context, String.valueOf(i + 1), tileWidth, tileHeight, false);
			// The tag holds the zero-based page index, while the label shows index + 1.
			view.setTag(i);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This reads the zero-based index stored when the tile was created.
					int page = (Integer) v.getTag();
					setActivePage(page);
					((PageSelectorScreen)PagingView.this.listener).selector.selectPage(page);
				}
			});
			pageViews.add(view);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(left, top, 0, 0);
			view.setLayoutParams(params);
			left += tileWidth + inactiveTopMargin;
			this.addView(view);
		}
		
		// The loop already placed the current tile at the top, but this call also sets each tile's
		// active flag.
		setActivePage(currentPage);
	}
	
	public void setActivePage(int page) {
		for (int i =0; i < pageViews.size(); i++) {
			ToggleLabel view = pageViews.get(i);
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
			// Only the top margin changes. The left margin set at construction is kept, so the
			// horizontal layout stays fixed.
			int left = params.leftMargin;
			if (i == page) {
				params.setMargins(left, 0, 0, 0);
				view.setLayoutParams(params);
				view.setActive(true);
			} else {
				params.setMargins(left, inactiveTopMargin, 0, 0);
				view.setLayoutParams(params);
				view.setActive(false);
			}
			view.invalidate();
		}
	}

}

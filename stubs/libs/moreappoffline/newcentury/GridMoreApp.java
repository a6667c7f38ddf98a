package libs.moreappoffline.newcentury;

import android.widget.AbsListView;
import android.widget.GridView;

/**
 * Stand-in for the maker's offline cross-promotion screen: ListMoreApp's apps as a grid.
 */
public class GridMoreApp extends ListMoreApp {

    @Override
    protected AbsListView createList() {
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        return grid;
    }
}

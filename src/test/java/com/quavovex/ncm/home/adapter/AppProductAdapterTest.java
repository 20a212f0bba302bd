/*
 * Checks AppProductAdapter rows under Robolectric. Two products go in through addItems, and
 * getView builds their rows. refreshProduct then moves the check mark from one row to another. The
 * status icon is read back through the shadow of its drawable, so the assertions compare resource
 * ids rather than images.
 */
package com.quavovex.ncm.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.home.been.ProductElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppProductAdapterTest {

    /**
     * Robolectric's drawable shadow records which resource the drawable was created from, so this
     * returns a mipmap id that can be compared with R constants.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.item_product_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowNameAndYearlyPriceAndCheckTheChosenOne() {
        ArrayList<ProductElement> products = new ArrayList<>();
        for (String[] p : new String[][]{{"精选版", "3980"}, {"优选版", "1980"}}) {
            ProductElement e = new ProductElement();
            e.mProductName = p[0];
            e.mProductPrice = p[1];
            products.add(e);
        }
        AppProductAdapter adapter = new AppProductAdapter(RuntimeEnvironment.getApplication());
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        adapter.addItems(products);
        View row = adapter.getView(0, null, parent);
        // Name and price are joined with a space and a yearly suffix: "精选版" and "3980" give "精选版
        // 3980元/年".
        assertEquals("精选版 3980元/年", ((TextView) row.findViewById(R.id.item_product_name)).getText().toString());
        // Before refreshProduct is called, no row is chosen, so position 0 shows the normal icon.
        assertEquals(R.mipmap.ic_check_normal, icon(row));
        adapter.refreshProduct(1);
        // The same row view is passed back as convertView for positions 1 and then 0. The icon
        // must therefore be set on every bind, not only when the row is first inflated.
        assertEquals(R.mipmap.ic_check_pressed, icon(adapter.getView(1, row, parent)));
        assertEquals(R.mipmap.ic_check_normal, icon(adapter.getView(0, row, parent)));
        assertSame(products.get(1), adapter.getChooseProduct());
    }
}

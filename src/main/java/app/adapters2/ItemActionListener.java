/*
 * Single-method callback that receives two views and an int position for an item action.
 */
package app.adapters2;

import android.view.View;

public interface ItemActionListener
{
    void onItemAction(View view, View view2, int position);
}

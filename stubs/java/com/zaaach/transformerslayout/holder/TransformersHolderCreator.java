// Stand-in for TransformersLayout's TransformersHolderCreator (not served by any registry): the cell layout and the
// holder made for each cell.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}

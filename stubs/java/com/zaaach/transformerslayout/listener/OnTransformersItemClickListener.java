// Stand-in for TransformersLayout's OnTransformersItemClickListener (not served by any registry): told the index of a
// tapped cell.
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {

    void onItemClick(int position);
}

// Stand-in for FlowTagLayout's OnInitSelectedPosition: the adapter names the initially selected tags.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}

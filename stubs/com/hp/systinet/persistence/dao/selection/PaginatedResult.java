// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.persistence.dao.selection;

import java.util.List;

/**
 * The items of one page and the total count of all matching items, -1 when not counted.
 *
 * @param <E> type of the items
 */
public class PaginatedResult<E> {
    private final List<E> items;
    private final int totalCount;

    public PaginatedResult(List<E> items, int totalCount) {
        this.items = items;
        this.totalCount = totalCount;
    }

    public List<E> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
